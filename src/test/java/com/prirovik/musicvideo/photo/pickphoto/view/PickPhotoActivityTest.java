/*
 * Drives the photo picker against files on emulated shared storage. It must list image files from
 * Pictures and DCIM/Camera newest first, refuse to go on with nothing ticked, and open the editor
 * with the ticked photos.
 */
package com.prirovik.musicvideo.photo.pickphoto.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.video.views.PhotoVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoActivityTest {

    /**
     * Makes an empty file with a chosen modification time; only the name and the time matter to
     * the picker's list.
     */
    private static File photo(String folder, String name, long modified) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsTheDevicesPhotosAndOpensTheEditorWithTheTickedOnes() throws Exception {
        // Times run old 1000000, middle 2000000, new 3000000 and notes 4000000. The text file is
        // newest but must not appear, and new.PNG shows that the extension check ignores case and
        // that the camera folder is scanned.
        File old = photo(Environment.DIRECTORY_PICTURES, "old.jpg", 1000000L);
        photo(Environment.DIRECTORY_DCIM + "/Camera", "new.PNG", 3000000L);
        photo(Environment.DIRECTORY_PICTURES, "middle.jpeg", 2000000L);
        photo(Environment.DIRECTORY_PICTURES, "notes.txt", 4000000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_AUDIO");

        PickPhotoActivity activity = Robolectric.buildActivity(PickPhotoActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.pick_photo_list);
        // The list is filled by background work, so this polls up to 100 times at 20 ms until the
        // adapter appears.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        assertEquals("[new.PNG, middle.jpeg, old.jpg]", names.toString());

        // With nothing ticked, next shows the none toast and starts no activity.
        activity.findViewById(R.id.pick_photo_next).performClick();
        assertEquals(activity.getString(R.string.pick_photo_none), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Ticks old.jpg at position 2 before new.PNG at position 0.
        list.setItemChecked(2, true);
        list.setItemChecked(0, true);
        activity.findViewById(R.id.pick_photo_next).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoVideoActivity.class.getName(), editor.getComponent().getClassName());
        ArrayList<Photo> picked = editor.getParcelableArrayListExtra("PHOTO_LIST");
        assertEquals(2, picked.size());
        // old.jpg comes second, so the photos are passed in list order, not in the order they were
        // ticked.
        assertEquals(old.getPath(), picked.get(1).getPath());
    }
}
