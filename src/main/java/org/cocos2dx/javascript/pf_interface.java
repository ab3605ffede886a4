/*
 * Declares what a platform SDK takes from the app activity: vinit with the activity as a Context,
 * then the Android lifecycle, activity-result, permission-result and configuration callbacks,
 * passed through unchanged.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * What a platform SDK takes from the app activity: its init and each lifecycle call.
 */
public interface pf_interface {
    void vinit(Context activity);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(Context activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChanged(Configuration newConfig);
}
