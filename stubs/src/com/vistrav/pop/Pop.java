// Stand-in for the Pop library (not served by any registry): only the members this app calls.
// Shows an AlertDialog with the given title and inflated layout, hands the layout to View.prepare
// and calls Yah / Nah from the positive / negative button.
package com.vistrav.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class Pop {
    private final Activity activity;
    private int title;
    private boolean cancelable = true;
    private int layout;
    private Yah yah;
    private Nah nah;

    public interface Yah {
        void clicked(DialogInterface dialog, android.view.View view);
    }

    public interface Nah {
        void clicked(DialogInterface dialog, android.view.View view);
    }

    public interface View {
        void prepare(android.view.View view);
    }

    private Pop(Activity activity) {
        this.activity = activity;
    }

    public static Pop on(Activity activity) {
        return new Pop(activity);
    }

    public Pop with() {
        return this;
    }

    public Pop title(int title) {
        this.title = title;
        return this;
    }

    public Pop cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public Pop layout(int layout) {
        this.layout = layout;
        return this;
    }

    public Pop when(Yah yah) {
        this.yah = yah;
        return this;
    }

    public Pop when(Nah nah) {
        this.nah = nah;
        return this;
    }

    public void show(View view) {
        final android.view.View content = layout == 0 ? null
                : LayoutInflater.from(activity).inflate(layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable);
        if (title != 0) {
            builder.setTitle(title);
        }
        if (content != null) {
            builder.setView(content);
        }
        if (yah != null) {
            builder.setPositiveButton("OK", (dialog, which) -> yah.clicked(dialog, content));
        }
        if (nah != null) {
            builder.setNegativeButton("Close", (dialog, which) -> nah.clicked(dialog, content));
        }
        if (view != null && content != null) {
            view.prepare(content);
        }
        builder.show();
    }
}
