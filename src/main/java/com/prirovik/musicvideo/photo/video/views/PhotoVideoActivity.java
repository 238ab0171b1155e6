/*
 * Drives the screen that turns a list of picked photos into a video with a chosen transition,
 * theme and music. The photo list arrives in the launching intent and is shared by two presenters,
 * one used for transitions and custom themes and one for the other themes. currentPresenter points
 * at whichever is active, and lifecycle calls, preview taps, export and activity results all go to
 * it. Theme and transition clicks clear both lists' selections, pause the outgoing presenter and
 * switch. initViews must run before initData because initData fills the adapters that initViews
 * creates.
 */
package com.prirovik.musicvideo.photo.video.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirovik.musicvideo.FileStorage;
import com.prirovik.musicvideo.R;
import com.prirovik.musicvideo.analytics.EditVideoPhotoEvents;
import com.prirovik.musicvideo.analytics.ThemeEvents;
import com.prirovik.musicvideo.analytics.TransitionEvents;
import com.prirovik.musicvideo.base.BaseAppCompatActivity;
import com.prirovik.musicvideo.events.Bus;
import com.prirovik.musicvideo.exceptions.StorageException;
import com.prirovik.musicvideo.photo.pickphoto.beans.Photo;
import com.prirovik.musicvideo.photo.video.adapter.PhotoThemeAdapter;
import com.prirovik.musicvideo.photo.video.adapter.TransitionAdapter;
import com.prirovik.musicvideo.photo.video.event.PhotoVideoEvent;
import com.prirovik.musicvideo.photo.video.presenter.ActivityHelper;
import com.prirovik.musicvideo.photo.video.presenter.PhotoVideoPresenter;
import com.prirovik.musicvideo.photo.video.presenter.TemplatePhotoVideoPresenter;
import com.prirovik.musicvideo.photo.video.presenter.UnlockPresenter;
import com.prirovik.musicvideo.photo.video.presenter.VideoView;
import com.prirovik.musicvideo.photo.video.theme.ThemeItem;
import com.prirovik.musicvideo.photo.video.theme.ThemeList;
import com.prirovik.musicvideo.photo.video.transition.Transition;
import com.prirovik.musicvideo.photo.video.transition.TransitionFactory;
import com.prirovik.musicvideo.photo.video.widgets.RecordProgressDialog;
import com.prirovik.musicvideo.utils.AsyncExecutor;
import com.prirovik.musicvideo.utils.DisplayUtils;
import com.prirovik.musicvideo.widgets.titlebar.BackTitleTextTitleBar;
import com.prirovik.musicvideo.widgets.toast.ToastUtils;
import com.prirovik.videorecorder.bitmaprecorder.mock.MockRecorderView;
import com.prirovik.zenutilis.FileHelper;
import com.prirovik.zenutilis.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class PhotoVideoActivity extends BaseAppCompatActivity implements ProgressListener, PhotoVideoView {

    private BackTitleTextTitleBar titleBar;

    private MockRecorderView recorderView;

    private TextView musicNameText;

    private RecyclerView transitionList;

    private TextView transitionTitle;

    private View transitionIndicator;

    private RecyclerView themeList;

    private TextView themeTitle;

    private View themeIndicator;

    private TextView musicTitleText;

    private View musicIndicator;

    private View musicTab;

    private TextView songNameText;

    private ImageView playButton;

    private TransitionAdapter transitionAdapter;

    private PhotoThemeAdapter themeAdapter;

    /**
     * Receives lifecycle, preview, export and result calls. After initData it only ever holds
     * customPresenter or templatePresenter.
     */
    private VideoView currentPresenter;

    private VideoView customPresenter;

    private VideoView templatePresenter;

    /**
     * Set by showProgress and reset to null only when dismissProgress closes a showing dialog.
     * Presenters read it through getProgressDialog.
     */
    private RecordProgressDialog progressDialog;

    /**
     * Read from the launching intent in initData and shared by both presenters and getPhoto.
     */
    private List<Photo> photos;

    private ActivityHelper musicPicker;

    private int currentPosition;

    /**
     * Puts the photos under the PHOTO_LIST extra, the key initData reads back, so the two keys
     * must stay equal.
     */
    public static void start(Context context, ArrayList<Photo> photos) {
        Intent intent = new Intent(context, PhotoVideoActivity.class);
        intent.putParcelableArrayListExtra("PHOTO_LIST", photos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empties Glide's memory cache before the layout is inflated and the lists and presenters
        // are built.
        Glide.get(getApplicationContext()).clearMemory();
        setupViews();
    }

    private void setupViews() {
        initViews();
        initData();
    }

    private void initViews() {
        setContentView(R.layout.activity_photo_video);
        titleBar = (BackTitleTextTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.photo_edit_video);
        titleBar.setText(R.string.photo_edit_video_done);
        titleBar.setTextEnable(true);
        titleBar.setBackClickListener(new BackTitleTextTitleBar.OnBackClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleBar.setTextClickListener(new BackTitleTextTitleBar.OnTextClickListener() {
            @Override
            public void onClick(View view) {
                // Exports through whichever presenter is active, with the same 360 both presenters
                // receive in initData.
                currentPresenter.export(360);
                EditVideoPhotoEvents.log(photos.size());
                // The theme is logged only while a template theme's presenter is active, so
                // getSelectedItem() is reached only when the instanceof check passes.
                if (currentPresenter instanceof TemplatePhotoVideoPresenter) {
                    ThemeEvents.logTheme(themeAdapter.getSelectedItem().getName());
                }
            }
        });

        recorderView = (MockRecorderView) findViewById(R.id.mock_recorder_view);
        recorderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPresenter.togglePreview();
            }
        });
        // The recorder view takes the height left over by the title bar and the bottom panels
        int height = DisplayUtils.getScreenHeight(this)
                - DisplayUtils.getStatusBarHeight(this)
                - getResources().getDimensionPixelSize(R.dimen.widget_title_bar_height)
                - getResources().getDimensionPixelSize(R.dimen.photo_edit_video_transition_title_height)
                - getResources().getDimensionPixelSize(R.dimen.photo_edit_video_transition_height)
                - getResources().getDimensionPixelSize(R.dimen.photo_edit_video_photo_height);
        // The cast requires the recorder view's parent to be a RelativeLayout, or a
        // ClassCastException is thrown. For example, a 1920 px screen with a 72 px status bar and
        // dimensions of 144, 96, 240 and 360 px gives 1920 − 72 − 144 − 96 − 240 − 360 = 1008 px.
        RelativeLayout.LayoutParams recorderParams = (RelativeLayout.LayoutParams) recorderView.getLayoutParams();
        recorderParams.height = height;
        recorderView.setLayoutParams(recorderParams);
        musicNameText = (TextView) findViewById(R.id.music_name);
        transitionTitle = (TextView) findViewById(R.id.transition_title);
        transitionIndicator = findViewById(R.id.transition_indicator);
        musicTitleText = (TextView) findViewById(R.id.music_title);
        musicIndicator = findViewById(R.id.music_indicator);
        musicTab = findViewById(R.id.music_tab);
        songNameText = (TextView) findViewById(R.id.song_name);
        themeTitle = (TextView) findViewById(R.id.theme_title);
        themeIndicator = findViewById(R.id.theme_indicator);

        playButton = (ImageView) findViewById(R.id.play_button);

        themeList = (RecyclerView) findViewById(R.id.theme_list);
        themeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeAdapter = new PhotoThemeAdapter(this);
        themeAdapter.setListener(new PhotoThemeAdapter.OnThemeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both adapters are cleared first, so after selectTheme marks the tapped theme it
                // is the only highlighted item across the theme and transition lists.
                clearSelections();
                selectTheme(position);
                // Logged after the switch, using the name of the item at the tapped position.
                ThemeEvents.logThemeClick(themeAdapter.getItem(position).getName());
            }
        });
        themeList.setAdapter(themeAdapter);

        transitionList = (RecyclerView) findViewById(R.id.transition_list);
        transitionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        transitionAdapter = new TransitionAdapter(this);
        transitionAdapter.setListener(new TransitionAdapter.OnTransitionClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clearSelections();
                // The outgoing presenter is paused before being replaced; the null check covers
                // the first selection.
                if (currentPresenter != null) {
                    currentPresenter.pausePreview();
                }
                // A transition always routes back to customPresenter, even when a template theme
                // was active.
                currentPresenter = customPresenter;
                selectTransition(position);
                // Reads back the item selectTransition just marked, so its title is what goes to
                // analytics.
                Transition transition = transitionAdapter.getSelectedItem();
                TransitionEvents.logTransitionClick(getString(transition.getTitleRes()));
            }
        });
        transitionList.setAdapter(transitionAdapter);
    }

    /**
     * Custom themes use customPresenter and every other type uses templatePresenter. The old
     * presenter is paused before the swap, and the new one gets pausePreview(), the template and
     * startPreview() in that order.
     */
    private void applyTheme(ThemeItem theme) {
        if (currentPresenter != null) {
            currentPresenter.pausePreview();
        }
        if (theme.getType() == ThemeItem.ThemeType.Custom) {
            currentPresenter = customPresenter;
        } else {
            currentPresenter = templatePresenter;
        }
        currentPresenter.pausePreview();
        currentPresenter.onTemplateChanged(theme);
        currentPresenter.startPreview();
    }

    /**
     * Order matters. Photos must be read before the presenters are built. customPresenter must be
     * set before selectTransition(0) so its setTransition receives position 0.
     */
    private void initData() {
        Bus.registerListener(this);
        // No theme is selected here, so the screen starts on customPresenter with transition 0.
        themeAdapter.setItems(ThemeList.getThemes());
        photos = getIntent().getParcelableArrayListExtra("PHOTO_LIST");
        // Both presenters get this activity, 360 and the same photo list object, so they and
        // getPhoto index the same photos.
        customPresenter = new PhotoVideoPresenter(this, 360, photos);
        templatePresenter = new TemplatePhotoVideoPresenter(this, 360, photos);
        musicPicker = new UnlockPresenter(this);
        musicPicker.checkUnlock(this);
        List<Transition> transitions = TransitionFactory.getTransitions();
        // The transitions must be in the adapter before selectTransition(0) marks position 0 in
        // it.
        transitionAdapter.setItems(transitions);
        currentPresenter = customPresenter;
        selectTransition(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentPresenter is set in onCreate through initData, so it is non-null by the first
        // onResume. Each return to the foreground restarts the preview of whichever presenter is
        // active then.
        currentPresenter.startPreview();
    }

    /**
     * Any PhotoVideoEvent delivered through the bus closes this screen. Delivery depends on the
     * registration made in initData and removed in onDestroy.
     */
    public void onEventMainThread(PhotoVideoEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Each result goes only to the presenter active when it arrives, not to the one swapped
        // out.
        currentPresenter.onActivityResult(requestCode, resultCode, data);
    }

    public void selectTheme(int position) {
        // The adapter is marked before applyTheme reads the item at that same position.
        themeAdapter.select(position);
        applyTheme(themeAdapter.getItem(position));
    }

    /**
     * Stores the position, highlights it and, once customPresenter exists, passes it on.
     * customPresenter receives the transition whichever presenter is active.
     */
    public void selectTransition(int position) {
        this.currentPosition = position;
        transitionAdapter.select(position);
        if (customPresenter != null) {
            customPresenter.setTransition(position);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // On stop, the active presenter is paused, as an outgoing presenter is on a switch.
        currentPresenter.pausePreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the presenter active at this moment gets onDestroy. Bus delivery then stops, and
        // the recording folder is emptied in the background.
        currentPresenter.onDestroy();
        Bus.unregisterListener(this);
        clearCache();
    }

    @Override
    public void setMusicNameVisibility(int visibility) {
        musicNameText.setVisibility(visibility);
    }

    @Override
    public void setMusicName(String name) {
        musicNameText.setText(name);
        songNameText.setText(name);
    }

    /**
     * Shows the transition panel. Its title takes primary_color and its indicator and list become
     * visible, while the music and theme tabs get primary_unselect_color and GONE. onMusic and
     * onTheme do the same for their own tab, so exactly one panel is visible after any of the
     * three runs.
     */
    public void onTransition(View view) {
        transitionTitle.setTextColor(getResources().getColor(R.color.primary_color));
        transitionIndicator.setVisibility(View.VISIBLE);
        transitionList.setVisibility(View.VISIBLE);
        musicTitleText.setTextColor(getResources().getColor(R.color.primary_unselect_color));
        musicIndicator.setVisibility(View.GONE);
        musicTab.setVisibility(View.GONE);
        themeTitle.setTextColor(getResources().getColor(R.color.primary_unselect_color));
        themeIndicator.setVisibility(View.GONE);
        themeList.setVisibility(View.GONE);
    }

    public void onMusic(View view) {
        transitionTitle.setTextColor(getResources().getColor(R.color.primary_unselect_color));
        transitionIndicator.setVisibility(View.GONE);
        transitionList.setVisibility(View.GONE);
        musicTitleText.setTextColor(getResources().getColor(R.color.primary_color));
        musicIndicator.setVisibility(View.VISIBLE);
        musicTab.setVisibility(View.VISIBLE);
        themeTitle.setTextColor(getResources().getColor(R.color.primary_unselect_color));
        themeIndicator.setVisibility(View.GONE);
        themeList.setVisibility(View.GONE);
    }

    public void onTheme(View view) {
        transitionTitle.setTextColor(getResources().getColor(R.color.primary_unselect_color));
        transitionIndicator.setVisibility(View.GONE);
        transitionList.setVisibility(View.GONE);
        musicTitleText.setTextColor(getResources().getColor(R.color.primary_unselect_color));
        musicIndicator.setVisibility(View.GONE);
        musicTab.setVisibility(View.GONE);
        themeTitle.setTextColor(getResources().getColor(R.color.primary_color));
        themeIndicator.setVisibility(View.VISIBLE);
        themeList.setVisibility(View.VISIBLE);
    }

    public void pickUpMusic(View view) {
        musicPicker.unlock(this);
    }

    @Override
    public int getPlayButtonVisibility() {
        return playButton.getVisibility();
    }

    @Override
    public void setPlayButtonVisibility(int visibility) {
        playButton.setVisibility(visibility);
    }

    @Override
    public void showProgress() {
        // Any dialog still showing is dismissed first, so at most one is on screen. A finishing
        // activity gets no new dialog.
        dismissProgress();
        if (!isFinishing()) {
            progressDialog = new RecordProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void updateProgress(int progress) {
        // Updates are dropped when no dialog exists, when it is hidden or when the activity is
        // finishing, so late progress changes nothing.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void dismissProgress() {
        // progressDialog is cleared only when it was actually dismissed, also while finishing, so
        // its window is gone before the activity is. A hidden dialog stays referenced.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public RecordProgressDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public MockRecorderView getRecorderView() {
        return recorderView;
    }

    @Override
    public Photo getPhoto(int position) {
        // position indexes the intent's photo list, and List.get throws IndexOutOfBoundsException
        // outside 0 to size − 1.
        return photos.get(position);
    }

    /**
     * Shows one fixed message for any exception without reading the exception itself.
     */
    public void showError(Exception e) {
        ToastUtils.show(R.string.mock_error);
    }

    /**
     * Runs on a background thread so deletion does not block onDestroy. A StorageException from
     * locating the record folder is logged and nothing is deleted.
     */
    private void clearCache() {
        AsyncExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    FileHelper.deleteFiles(FileStorage.getRecordDir(null).getAbsolutePath(), false);
                } catch (StorageException e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Unmarks every item in both lists. Callers then select a single item, so only one list shows
     * a choice.
     */
    private void clearSelections() {
        themeAdapter.clearSelection();
        transitionAdapter.clearSelection();
    }
}
