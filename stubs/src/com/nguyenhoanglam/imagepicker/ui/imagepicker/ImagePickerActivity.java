// Stand-in for the ImagePicker library (not served by any registry): lists the image files in the
// shared DCIM and Pictures folders for picking, and returns the ones checked under
// "ImagePickerImages".
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows show only the file names, with no thumbnails, unlike the library's picker, which shows the
 * images themselves in a grid.
 */
public class ImagePickerActivity extends Activity {
    static final String TITLE = "folderTitle";
    static final String MULTIPLE = "multipleMode";
    static final String MAX_SIZE = "maxSize";
    static final String KEEP_SCREEN_ON = "keepScreenOn";
    static final String SELECTED = "selectedImages";

    private final ArrayList<Image> images = new ArrayList<>();
    private ListView list;
    private int maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxSize = intent.getBooleanExtra(MULTIPLE, true) ? intent.getIntExtra(MAX_SIZE, Integer.MAX_VALUE) : 1;
        if (intent.getStringExtra(TITLE) != null) {
            setTitle(intent.getStringExtra(TITLE));
        }
        if (intent.getBooleanExtra(KEEP_SCREEN_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        ArrayList<String> names = new ArrayList<>();
        for (Image image : images) {
            names.add(image.getName());
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<Image> selected = intent.getParcelableArrayListExtra(SELECTED);
        if (selected != null) {
            for (Image image : selected) {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).getPath().equals(image.getPath())) {
                        list.setItemChecked(i, true);
                    }
                }
            }
        }
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> done());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp")) {
                images.add(new Image(file.getName(), file.getAbsolutePath()));
            }
        }
    }

    private void done() {
        ArrayList<Image> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked.get(i)) {
                picked.add(images.get(i));
            }
        }
        if (picked.size() > maxSize) {
            Toast.makeText(this, "You can select up to " + maxSize + " images", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        finish();
    }
}
