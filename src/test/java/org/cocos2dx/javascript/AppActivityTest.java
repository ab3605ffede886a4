/*
 * Checks the start: the activity is published to SDKWrapper, ZeusPlay sees init and every
 * lifecycle step in order, and the real-name check succeeds.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AppActivityTest extends AppTest {

    @Test
    public void startJoinsThePartsAndForwardsTheLifecycle() {
        assertSame(app.get(), SDKWrapper.getAppActivity());
        app.pause().stop().destroy();
        // onStart and onResume come from setup, the rest from the chain above.
        assertEquals(Arrays.asList("init " + app.get(), "Lifecycle.onStart", "Lifecycle.onResume",
                "Lifecycle.onPause", "Lifecycle.onStop", "Lifecycle.onDestroy"), logs("ZeusPlatform"));
        assertTrue(logs("SDKWrapper").contains("ZP:realname.success"));
    }
}
