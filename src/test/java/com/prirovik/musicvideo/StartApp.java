/*
 * Launches the app's declared launcher activity under Robolectric with chosen photos and music on
 * the emulated storage, lets its background work settle, and saves a picture of the first screen.
 * The files are copied before launch so they are already in place when the app starts. Media
 * playback and permissions are set up in advance. The screenshot is drawn from the window's decor
 * view once the looper has run the posted work.
 */
package com.prirovik.musicvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Starts the app as the device's launcher would, after copying -Dphotos=DIR into the emulated
 * device's Pictures folder and -Dmusic=DIR into its Music folder, and saves a screenshot of the
 * screen. Not a test: run it by name, `mvn -q test -Dtest=StartApp -Dphotos=DIR`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Either property may be absent; copyFiles then does nothing and the app starts with that
        // folder empty.
        copyFiles(System.getProperty("photos"), Environment.DIRECTORY_PICTURES);
        copyFiles(System.getProperty("music"), Environment.DIRECTORY_MUSIC);
        // The device's decoder: every sound plays for three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The person using the device allows reading the pictures and music when asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE");

        // The launcher activity is looked up through the package manager rather than named here,
        // so the run follows whatever activity the manifest declares as launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        launcher.setClassName(RuntimeEnvironment.getApplication(), name);
        // setup takes the activity through create, start, resume and visible, so its window is
        // laid out before the screenshot.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
                .setup().get();
        // Fifty rounds of a 20 ms sleep give background threads about a second of real time, and
        // each idle runs whatever they posted to the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        // The decor view's size after setup gives the screenshot the dimensions of the emulated
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is resolved against the working directory and printed in full below so the file
        // can be found.
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static void copyFiles(String from, String publicFolder) throws Exception {
        if (from == null) {
            return;
        }
        // Targets the device's shared public folder and creates it if needed.
        File to = Environment.getExternalStoragePublicDirectory(publicFolder);
        to.mkdirs();
        for (File file : new File(from).listFiles()) {
            if (file.isFile()) {
                // Only regular files are copied, not subfolders; Files.copy without options fails
                // if a file of that name already exists.
                Files.copy(file.toPath(), new File(to, file.getName()).toPath());
            }
        }
    }
}
