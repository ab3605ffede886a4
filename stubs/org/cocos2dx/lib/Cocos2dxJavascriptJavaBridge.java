// Stand-in for the Cocos2d-x engine's script bridge, which is not here: the script line that the
// engine would run is written to the Android log instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
