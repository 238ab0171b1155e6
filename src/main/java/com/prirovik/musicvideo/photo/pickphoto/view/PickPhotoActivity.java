/*
 * The launcher screen. It builds a multiple-choice list and a Next button, makes a
 * PickPhotoPresenter and asks it to refresh once the needed read permissions are held. Photos
 * arrive through onPhotosPicked, which replaces the list and its adapter together. next gathers
 * the ticked rows in list order and opens PhotoVideoActivity with them, or shows a toast when none
 * are ticked. onDestroy clears the presenter before the activity goes.
 */
package com.prirovik.musicvideo.photo.pickphoto.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.base.BaseAppCompatActivity;
import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.pickphoto.presenter.PickPhotoPresenter;
import com.prirovik.musicvideo.photo.video.views.PhotoVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the device's photos for ticking and opens the video editor with the ticked
 * ones.
 */
public class PickPhotoActivity extends BaseAppCompatActivity implements PhotoPickCallback {

    private PickPhotoPresenter presenter;

    private ListView listView;

    private List<Photo> photos = new ArrayList<Photo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_photo);
        setTitle(R.string.pick_photo_title);
        listView = (ListView) findViewById(R.id.pick_photo_list);
        // Multiple-choice mode lets isItemChecked report each row's tick in next.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.pick_photo_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
        presenter = new PickPhotoPresenter(this, this);

        // The pictures permission comes first; the music one is asked for the music picker.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}
                : new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The first missing permission requests the whole set and returns, so refresh waits for
        // onRequestPermissionsResult. When all are held, it runs at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 1);
                return;
            }
        }
        presenter.refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0], the pictures permission, decides whether to load. A refused music
        // permission still lets photos show. An empty result (a cancelled request) loads nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.refresh();
        }
    }

    @Override
    public void onPhotosPicked(List<Photo> photos) {
        // The list and the adapter are replaced together, so row i always matches photos.get(i) in
        // next.
        this.photos = photos;
        List<String> names = new ArrayList<String>();
        for (Photo photo : photos) {
            names.add(new File(photo.getPath()).getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
    }

    private void next() {
        ArrayList<Photo> picked = new ArrayList<Photo>();
        for (int i = 0; i < photos.size(); i++) {
            // Positions are read in ascending order, so the editor gets the ticked photos in the
            // order they are listed.
            if (listView.isItemChecked(i)) {
                picked.add(photos.get(i));
            }
        }
        if (picked.isEmpty()) {
            Toast.makeText(this, R.string.pick_photo_none, Toast.LENGTH_SHORT).show();
        } else {
            PhotoVideoActivity.start(this, picked);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.clear();
        super.onDestroy();
    }
}
