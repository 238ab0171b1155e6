/*
 * Walks the public Music folder and its subfolders on the main thread, collecting mp3 and m4a
 * files, then sorts them by name without regard to case and lists the file names. Tapping a row
 * returns a LocalAudio whose path is the file, whose title is the name without its extension, with
 * duration 0 and empty artist and album, then closes the screen. Callers open it with
 * startForResult and read the "MUSIC" extra in onActivityResult.
 */
package com.prirovik.musicvideo.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prirovik.music.beans.LocalAudio;
import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.base.BaseAppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the mp3 and m4a files of the public Music folder by name; the chosen one comes back as a
 * LocalAudio in the "MUSIC" extra.
 */
public class VideoMakerMusicActivity extends BaseAppCompatActivity {

    /**
     * Kept in the same order as the adapter's names, so a clicked list position indexes straight
     * into this list.
     */
    private List<File> files = new ArrayList<File>();

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoMakerMusicActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_maker_music);
        setTitle(R.string.pick_music_title);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                // compareToIgnoreCase puts "b.mp3" before "C.mp3", where a plain compare would put
                // the capital C first.
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
        List<String> names = new ArrayList<String>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView listView = (ListView) findViewById(R.id.music_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                String name = file.getName();
                // Every collected name ends in .mp3 or .m4a, so the dot always exists; "song.mp3"
                // gives the title "song".
                String title = name.substring(0, name.lastIndexOf('.'));
                setResult(RESULT_OK, new Intent().putExtra("MUSIC", new LocalAudio(file.getAbsolutePath(), title, 0, "", "")));
                finish();
            }
        });
    }

    private void collect(File folder) {
        File[] children = folder.listFiles();
        // listFiles returns null for a missing or unreadable folder, for example when storage
        // permission is refused; the folder is then skipped and the list stays empty.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child);
            } else if (child.getName().toLowerCase(Locale.ROOT).matches(".*\\.(mp3|m4a)")) {
                files.add(child);
            }
        }
    }
}
