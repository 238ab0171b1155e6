package com.prirovik.musicvideo.base;

import android.app.Activity;

/**
 * The base of the app's screens.
 */
public class BaseAppCompatActivity extends Activity {
}
