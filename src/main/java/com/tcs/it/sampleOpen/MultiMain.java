/*
 * Turns a Spinner into a multi-select control. setListAdapter supplies the labels and sizes the
 * checked flags, and performClick shows an AlertDialog of check boxes over a copy of those flags.
 * Pressing OK stores the copy, rebuilds the shown text and notifies the listener. Once a list
 * adapter is set, showSelection replaces the spinner's own adapter with a single row holding the
 * chosen text, and every setter that changes that text calls it.
 */
package com.tcs.it.sampleOpen;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select spinner: once given a list adapter, a tap opens a dialog of check boxes over its
 * items; OK hands the checked flags to the listener and the spinner shows the picked names (or the
 * all / none text). selectItem pre-checks items by position. Every setter returns this for chaining.
 */
public class MultiMain extends Spinner {

    /**
     * Receives a copy of the checked flags, one per adapter position, after OK is accepted.
     */
    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ListAdapter listAdapter;
    private MultiSpinnerListener listener;
    /**
     * One flag per adapter position. It stays empty until setListAdapter is called, so
     * setSelectAll and selectItem change nothing before then.
     */
    private boolean[] selected = new boolean[0];
    private int spinnerItemLayout = android.R.layout.simple_spinner_item;
    private String allCheckedText;
    private String allUncheckedText;
    private String title;
    /**
     * This limit is checked only when OK is pressed.
     */
    private int maxSelectedItems = Integer.MAX_VALUE;

    public MultiMain(Context context) {
        super(context);
    }

    public MultiMain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resizes the flags to the adapter's count with all of them unchecked, which drops any earlier
     * selection. Call it before selectItem or setSelectAll.
     */
    public MultiMain setListAdapter(ListAdapter listAdapter) {
        this.listAdapter = listAdapter;
        selected = new boolean[listAdapter.getCount()];
        showSelection();
        return this;
    }

    public MultiMain setListener(MultiSpinnerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Refreshes at once because showSelection builds its one-row adapter with this layout.
     */
    public MultiMain setSpinnerItemLayout(int spinnerItemLayout) {
        this.spinnerItemLayout = spinnerItemLayout;
        showSelection();
        return this;
    }

    public MultiMain setAllCheckedText(String allCheckedText) {
        this.allCheckedText = allCheckedText;
        showSelection();
        return this;
    }

    public MultiMain setAllUncheckedText(String allUncheckedText) {
        this.allUncheckedText = allUncheckedText;
        showSelection();
        return this;
    }

    public MultiMain setSelectAll(boolean selectAll) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = selectAll;
        }
        showSelection();
        return this;
    }

    /** Checks (or unchecks) the items at the given positions, written as numbers. */
    public MultiMain selectItem(List<String> positions, boolean select) {
        // Each entry is trimmed and then parsed, so " 2" sets position 2. A non-numeric entry
        // throws NumberFormatException, and a position outside 0 to length-1 is skipped.
        for (String position : positions) {
            int i = Integer.parseInt(position.trim());
            if (i >= 0 && i < selected.length) {
                selected[i] = select;
            }
        }
        showSelection();
        return this;
    }

    /**
     * The title and the limit are read only when the dialog opens, so these setters need no
     * refresh.
     */
    public MultiMain setTitle(String title) {
        this.title = title;
        return this;
    }

    public MultiMain setMaxSelectedItems(int maxSelectedItems) {
        this.maxSelectedItems = maxSelectedItems;
        return this;
    }

    @Override
    public boolean performClick() {
        // Without a list adapter the control behaves as a plain spinner.
        if (listAdapter == null) {
            return super.performClick();
        }
        CharSequence[] items = new CharSequence[selected.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(listAdapter.getItem(i));
        }
        // The dialog edits a copy, so Cancel or a rejected OK leaves the stored flags as they
        // were.
        final boolean[] checked = selected.clone();
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int count = 0;
                    for (boolean b : checked) {
                        count += b ? 1 : 0;
                    }
                    // Example: with a limit of 2 and three boxes checked, the toast shows and the
                    // method returns before the copy is stored, so the earlier selection is kept.
                    if (count > maxSelectedItems) {
                        Toast.makeText(getContext(), "Select at most " + maxSelectedItems, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selected = checked;
                    showSelection();
                    if (listener != null) {
                        // The listener gets a copy so it cannot change the stored flags.
                        listener.onItemsSelected(selected.clone());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private void showSelection() {
        if (listAdapter == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                names.add(String.valueOf(listAdapter.getItem(i)));
            }
        }
        String text;
        // With nothing checked the text is the all-unchecked text, or an empty string if that is
        // unset. With every item checked and an all-checked text set, that text is used. Otherwise
        // the names are joined, so items A, B and C with the first and third checked give "A, C".
        if (names.isEmpty()) {
            text = allUncheckedText != null ? allUncheckedText : "";
        } else if (names.size() == selected.length && allCheckedText != null) {
            text = allCheckedText;
        } else {
            text = TextUtils.join(", ", names);
        }
        List<String> row = new ArrayList<>();
        row.add(text);
        // Replaces the spinner's adapter with a one-row adapter, so the chosen text is the only
        // item it shows.
        setAdapter(new ArrayAdapter<>(getContext(), spinnerItemLayout, row));
    }
}
