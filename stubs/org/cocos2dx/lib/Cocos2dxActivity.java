// Stand-in for the Cocos2d-x engine's activity, which is not here: no GL view, and the GL thread
// is the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        // Unlike Cocos2d-x, which queues the runnable on its GL view's render thread.
        runOnUiThread(runnable);
    }
}
