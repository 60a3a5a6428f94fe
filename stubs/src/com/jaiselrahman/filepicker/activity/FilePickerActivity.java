// Stand-in for the FilePicker library (not served by any registry): only the members this app
// calls. Lists the files of the shared folders that the Configurations under CONFIGS allow, and
// returns the ones checked under MEDIA_FILES.
package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class FilePickerActivity extends Activity {
    public static final String CONFIGS = "CONFIGS";
    public static final String MEDIA_FILES = "MEDIA_FILES";

    private final ArrayList<MediaFile> files = new ArrayList<>();
    private Configurations configs;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) {
            configs = new Configurations.Builder().build();
        }
        // Only these five shared folders are walked, file by file, unlike FilePicker, which lists
        // files by querying MediaStore.
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_DOCUMENTS}) {
            collect(Environment.getExternalStoragePublicDirectory(dir));
        }

        ArrayList<String> names = new ArrayList<>();
        for (MediaFile file : files) {
            names.add(new File(file.getPath()).getName());
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (MediaFile selected : configs.getSelectedMediaFiles()) {
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getPath().equals(selected.getPath())) {
                    list.setItemChecked(i, true);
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
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                collect(file);
                continue;
            }
            String name = file.getName();
            String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String mimeType = URLConnection.guessContentTypeFromName(name);
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }
            boolean image = mimeType.startsWith("image/");
            boolean video = mimeType.startsWith("video/");
            boolean shown = image ? configs.isShowImages() : video ? configs.isShowVideos() : configs.isShowFiles();
            if (!shown || (configs.isSkipZeroSizeFiles() && file.length() == 0)
                    || (configs.getSuffixes().length > 0 && !Arrays.asList(configs.getSuffixes()).contains(suffix))) {
                continue;
            }
            files.add(new MediaFile(file.getAbsolutePath(), file.length(), mimeType));
        }
    }

    private void done() {
        ArrayList<MediaFile> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked.get(i)) {
                picked.add(files.get(i));
            }
        }
        int max = configs.getMaxSelection();
        if (max >= 0 && picked.size() > max) {
            Toast.makeText(this, "You can select up to " + max + " files", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MEDIA_FILES, picked));
        finish();
    }
}
