/*
 * Checks the text-entry round trip. openEnter's intent is captured from the app activity,
 * EnterActivity is started with it, and its result is fed back so the tests can see what reaches
 * the script.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.kwad.sdk.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EnterActivityTest extends AppTest {

    private Intent request;

    /** Opens the screen as the script does. */
    private Activity open(String defaultText) {
        AppActivity.openEnter(defaultText);
        request = shadowOf(app.get()).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(EnterActivity.class, request).setup().get();
    }

    /** Hands the finished screen's result back to the app activity, as Android does. */
    private void returnResult(Activity enter) {
        // The saved request intent is needed to match the result to openEnter's call.
        shadowOf(app.get()).receiveResult(request, shadowOf(enter).getResultCode(), shadowOf(enter).getResultIntent());
    }

    @Test
    public void typedTextGoesToTheScript() {
        Activity enter = open("Bob");
        EditText edit = enter.findViewById(R.id.textView);
        assertEquals("Bob", edit.getText().toString());
        // The cursor sits after the default text, at its length of 3.
        assertEquals(3, edit.getSelectionStart());
        edit.setText("Alice");
        enter.findViewById(R.id.button).performClick();
        assertTrue(enter.isFinishing());
        returnResult(enter);
        assertEquals(Arrays.asList("sdk_yb.entered('Alice')"), js());
    }

    @Test
    public void noDefaultAndBackSendNothing() {
        Activity enter = open(null);
        assertEquals("", ((EditText) enter.findViewById(R.id.textView)).getText().toString());
        enter.onBackPressed();
        returnResult(enter);
        assertEquals(Collections.emptyList(), js());
        // Index 3 follows init, onStart and onResume; 89762 is the request code openEnter passed,
        // and 0 is the result code of a back press.
        assertEquals("Lifecycle.onActivityResult 89762 0", logs("ZeusPlatform").get(3));
    }
}
