/*
 * Drives the photo video editor end to end under Robolectric with native graphics. It writes
 * solid-color photos, opens the editor with them, and checks the preview, transition, theme, music
 * and save flows. Preview time is advanced through the main looper's clock, while saving runs on
 * real background threads and is awaited by polling. Several checks read private fields of the
 * editor and its presenters by reflection, so renaming currentPresenter, musicPresenter, player,
 * mediaPlayer, frameProvider, transitions, frames or selectedAudio breaks them.
 */
package com.prirovik.musicvideo.photo.video.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.prirovik.music.beans.Audio;
import com.prirovik.musicvideo.FileStorage;
import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.music.VideoMakerMusicActivity;
import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.video.presenter.PhotoVideoPresenter;
import com.prirovik.musicvideo.photo.video.presenter.TemplatePhotoVideoPresenter;
import com.prirovik.musicvideo.photo.video.transition.FenceTransition;
import com.prirovik.musicvideo.preferences.AppPreferences;
import com.prirovik.musicvideo.preview.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoVideoActivityTest {

    /**
     * Photo i is filled with COLORS[i], so open takes at most two photos; red then blue lets a
     * sampled pixel tell which photo is showing.
     */
    private static final int[] COLORS = {Color.RED, Color.BLUE};

    /**
     * Set by open; every test must call it, because tearDown reads activity.
     */
    private ActivityController<PhotoVideoActivity> controller;
    private PhotoVideoActivity activity;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer shadow needs media info for each source; here every sound
        // lasts 3000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        // Skipped when a test, such as closingEmptiesTheRecordFolder, has already destroyed the
        // activity.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    private void open(int photoCount) throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (int i = 0; i < photoCount; i++) {
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            // Written as real 400 by 300 PNG files, so the editor decodes actual pixels.
            File file = new File(folder, i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new Photo(file.getPath()));
        }
        // PHOTO_LIST is the same extra the picker uses to hand photos to the editor.
        Intent intent = new Intent().putParcelableArrayListExtra("PHOTO_LIST", photos);
        // setup takes the activity through create, start and resume, so the editor is running when
        // the test begins.
        controller = Robolectric.buildActivity(PhotoVideoActivity.class, intent).setup();
        activity = controller.get();
    }

    private static void idleFor(long millis) {
        // Moves the paused main looper's clock forward and runs every task that falls due in that
        // span, so preview time passes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the background work posts what the condition waits for. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Background threads run in real time, so this sleeps 50 ms between idles and allows up to
        // 30 seconds before the final assert fails.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private int previewPixel() {
        View preview = activity.findViewById(R.id.mock_recorder_view);
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes draw paint real pixels, so the center pixel can tell the red
        // photo from the blue one.
        preview.draw(new Canvas(bitmap));
        return bitmap.getPixel(preview.getWidth() / 2, preview.getHeight() / 2);
    }

    private int playButton() {
        return activity.findViewById(R.id.play_button).getVisibility();
    }

    private void click(int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Scrolling first binds the item, because findViewHolderForAdapterPosition has no holder
        // for a position that was never laid out; each idle lets the scroll or click take effect.
        list.scrollToPosition(position);
        idleFor(20);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(20);
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass is not found.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private Object presenter() throws Exception {
        return field(activity, "currentPresenter");
    }

    private ShadowMediaPlayer.State songState() throws Exception {
        // Follows the editor's presenter to its music presenter, then to the player wrapper and
        // the MediaPlayer inside it, whose shadow reports the playback state.
        Object player = field(field(presenter(), "musicPresenter"), "player");
        return shadowOf((android.media.MediaPlayer) field(player, "mediaPlayer")).getState();
    }

    @Test
    public void previewPlaysThePhotosToTheEnd() throws Exception {
        // Two photos, red then blue.
        open(2);
        idleFor(50);
        // A gone play button means the preview is running; 50 ms in, the center still shows the
        // first, red photo.
        assertEquals(View.GONE, playButton());
        assertEquals(Color.RED, previewPixel());
        // 6000 ms is enough for the two-photo preview to end; the button comes back and the center
        // shows red again.
        idleFor(6000);
        assertEquals(View.VISIBLE, playButton());
        assertEquals(Color.RED, previewPixel());
    }

    @Test
    public void tapsPauseAndResumeThePreview() throws Exception {
        open(2);
        // A picked song lets the pause be checked on the music player as well.
        pickSong();
        // Transition 5 is chosen and 700 ms played before the first tap; the later checks rely on
        // the frame still changing at that point.
        click(R.id.transition_list, 5);
        idleFor(700);
        // A tap on the preview pauses both the picture and the song.
        activity.findViewById(R.id.mock_recorder_view).performClick();
        assertEquals(View.VISIBLE, playButton());
        assertEquals(ShadowMediaPlayer.State.PAUSED, songState());
        // The held frame must stay the same 500 ms later.
        int held = previewPixel();
        idleFor(500);
        assertEquals(held, previewPixel());

        // A second tap resumes both, and the frame moves on within 500 ms.
        activity.findViewById(R.id.mock_recorder_view).performClick();
        assertEquals(View.GONE, playButton());
        assertEquals(ShadowMediaPlayer.State.STARTED, songState());
        idleFor(500);
        assertNotEquals(held, previewPixel());
    }

    @Test
    public void choosingATransitionRebuildsThePreviewWithIt() throws Exception {
        open(2);
        // Picking transition 3 must highlight its border and rebuild the frame provider.
        click(R.id.transition_list, 3);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.transition_list);
        View border = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.border);
        assertEquals(View.VISIBLE, border.getVisibility());
        // One FenceTransition per photo, two in all, shows that the choice applies to every photo.
        List<?> transitions = (List<?>) field(field(presenter(), "frameProvider"), "transitions");
        assertEquals(2, transitions.size());
        for (Object transition : transitions) {
            assertTrue(transition instanceof FenceTransition);
        }
        // The rebuilt preview is playing.
        assertEquals(View.GONE, playButton());
    }

    @Test
    public void customThemeGivesEachPhotoPairATransition() throws Exception {
        open(2);
        // onTheme is called directly, with a null view, to open the theme panel.
        activity.onTheme(null);
        // Theme 0 is the custom theme, which is backed by PhotoVideoPresenter.
        click(R.id.theme_list, 0);
        assertTrue(presenter() instanceof PhotoVideoPresenter);
        Object generator = field(presenter(), "frameProvider");
        // Two photos give two transitions and two frames.
        assertEquals(2, ((List<?>) field(generator, "transitions")).size());
        assertEquals(2, ((List<?>) field(generator, "frames")).size());
        assertEquals(View.GONE, playButton());
    }

    @Test
    public void templateThemePlaysItsScenesToItsSound() throws Exception {
        open(2);
        // The system may empty the cache after the templates were first copied there.
        assertTrue(new File(activity.getExternalCacheDir(), "Summer.zip").delete());
        activity.onTheme(null);
        // Theme 1 is Summer; it must load even though its zip was just deleted from the cache.
        click(R.id.theme_list, 1);
        // A template theme switches to TemplatePhotoVideoPresenter, whose music is the template's
        // Summer.m4a, present on disk.
        assertTrue(presenter() instanceof TemplatePhotoVideoPresenter);
        Audio audio = ((com.prirovik.musicvideo.photo.video.presenter.MusicView) field(presenter(), "musicPresenter"))
                .getSelectedAudio();
        assertTrue(audio.getDownloadPath().endsWith("Summer.m4a"));
        assertTrue(new File(audio.getDownloadPath()).isFile());
        assertEquals(View.GONE, playButton());
        // 200 ms in, the preview shows something other than black, and 5000 ms later it has ended.
        idleFor(200);
        assertNotEquals(Color.BLACK, previewPixel());
        idleFor(5000);
        assertEquals(View.VISIBLE, playButton());
    }

    @Test
    public void tabsShowTheirOwnPanel() throws Exception {
        open(1);
        View transitions = activity.findViewById(R.id.transition_list);
        View music = activity.findViewById(R.id.music_tab);
        View themes = activity.findViewById(R.id.theme_list);
        // Starts on the transition panel; each tab is clicked through its title's parent and must
        // show its own panel alone.
        assertEquals("VISIBLE GONE GONE", visibilities(transitions, music, themes));
        ((View) activity.findViewById(R.id.music_title).getParent()).performClick();
        assertEquals("GONE VISIBLE GONE", visibilities(transitions, music, themes));
        ((View) activity.findViewById(R.id.theme_title).getParent()).performClick();
        assertEquals("GONE GONE VISIBLE", visibilities(transitions, music, themes));
        // The selected tab's title takes the primary color.
        assertEquals(activity.getColor(R.color.primary_color),
                ((TextView) activity.findViewById(R.id.theme_title)).getCurrentTextColor());
        ((View) activity.findViewById(R.id.transition_title).getParent()).performClick();
        assertEquals("VISIBLE GONE GONE", visibilities(transitions, music, themes));
    }

    /**
     * Writes each view as VISIBLE or GONE, so INVISIBLE also reads as GONE; the leading space is
     * trimmed off.
     */
    private static String visibilities(View... views) {
        StringBuilder text = new StringBuilder();
        for (View view : views) {
            text.append(view.getVisibility() == View.VISIBLE ? " VISIBLE" : " GONE");
        }
        return text.toString().trim();
    }

    @Test
    public void pickedMusicIsShownAndPlayed() throws Exception {
        open(1);
        pickSong();
        // The shown name is the file name without its .mp3 extension, and the name row appears.
        assertEquals("Night Song", ((TextView) activity.findViewById(R.id.song_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.music_name).getVisibility());
        Object music = field(presenter(), "musicPresenter");
        // Picking a song creates the player and records the chosen file as the selected audio.
        assertNotNull(field(music, "player"));
        assertTrue(((Audio) field(music, "selectedAudio")).getDownloadPath().endsWith("album/Night Song.mp3"));
    }

    /** Picks "Night Song" through the music tab and the music picker. */
    private void pickSong() throws Exception {
        // An empty mp3 in Music/album is the only music file, so it is the picker's first row.
        File musicFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        new File(musicFolder, "album").mkdirs();
        new File(musicFolder, "album/Night Song.mp3").createNewFile();
        ((ViewGroup) activity.findViewById(R.id.music_tab)).getChildAt(1).performClick();
        // The music tab's second child opens the picker, and the click is recorded in preferences.
        assertTrue(new AppPreferences(activity).isEditVideoMusicClicked().get());
        // The picker is started for a result, and its intent is reused to build the picker itself.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoMakerMusicActivity.class.getName(), request.getComponent().getClassName());

        Activity picker = Robolectric.buildActivity(VideoMakerMusicActivity.class, request).setup().get();
        android.widget.ListView list = (android.widget.ListView) picker.findViewById(R.id.music_list);
        // Choosing the first row finishes the picker, and its result code and intent are handed
        // back to the editor as if it had returned.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Gives the editor time to act on the result.
        idleFor(50);
    }

    @Test
    public void doneSavesTheVideoWithItsMusicAndShowsIt() throws Exception {
        open(1);
        // The title bar text acts as done and starts saving off the main thread; the media scanner
        // call shows that the file has been written.
        activity.findViewById(R.id.title_bar).findViewById(R.id.title_bar_text).performClick();
        waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        List<String> handlers = new ArrayList<>();
        // mp4parser lists the saved file's tracks; even with no song picked, the file holds a
        // video track and then a sound track.
        for (Track track : MovieCreator.build(saved).getTracks()) {
            handlers.add(track.getHandler());
        }
        assertEquals("[vide, soun]", handlers.toString());
        // Saving opens the preview screen and finishes the editor.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        idleFor(50);
        assertTrue(activity.isFinishing());
        // The saved video is not left in the record folder.
        assertFalse(new File(saved).getParentFile().equals(FileStorage.getRecordDir(null)));
    }

    @Test
    public void doneWithATemplateThemeLogsItAndKeepsAThumbnail() throws Exception {
        open(1);
        activity.onTheme(null);
        // Theme 1 is the Summer template.
        click(R.id.theme_list, 1);
        activity.findViewById(R.id.title_bar).findViewById(R.id.title_bar_text).performClick();
        waitFor(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // A non-empty jpg with the video's name sits beside it.
        assertTrue(new File(saved.replace(".mp4", ".jpg")).length() > 0);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            logged.add(item.msg);
        }
        // The theme in use is logged under the Answers tag on save.
        assertTrue(logged.toString(), logged.contains("Theme {Type=Summer}"));
    }

    @Test
    public void closingEmptiesTheRecordFolder() throws Exception {
        open(1);
        // A stale file placed in the record folder while the editor is open.
        File leftover = new File(FileStorage.getRecordDir(null), "old.mp4");
        assertTrue(leftover.createNewFile());
        // Closing goes through pause, stop and destroy; the file is removed asynchronously, so the
        // check polls until it is gone.
        controller.pause().stop().destroy();
        waitFor(() -> !leftover.exists());
    }
}
