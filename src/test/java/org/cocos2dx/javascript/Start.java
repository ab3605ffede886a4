/*
 * Runs the app once off a device: Robolectric builds and starts AppActivity, and ShadowLog's
 * output goes to standard out. Nothing is asserted.
 */
package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: launches AppActivity under Robolectric with the stand-ins and prints the
 * Android log, where the script's replies stand. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
    }
}
