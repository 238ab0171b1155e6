/*
 * An unlock check and an unlock action run against an Activity; UnlockPresenter implements it.
 */
package com.prirovik.musicvideo.photo.video.presenter;

import android.app.Activity;

public interface ActivityHelper {

    void checkUnlock(Activity activity);

    void unlock(Activity activity);

}
