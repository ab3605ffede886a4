/*
 * Launches the game and joins the Java parts. onCreate publishes the activity to SDKWrapper,
 * starts ZeusPlay and push, registers the YBLog logger with JLog and asks ZeusPlay for the
 * real-name check. Every lifecycle override calls super first and then the same ZeusPlay method,
 * and openEnter with onActivityResult carries text typed on EnterActivity back to the script.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import log.JLog;
import log.YBLog;

import org.cocos2dx.lib.Cocos2dxActivity;

import push.N7Push;

/**
 * The start: the launcher activity joins the SDK, push and analytics, and hands each lifecycle
 * call to ZeusPlay.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because SDKWrapper.getAppActivity, n7calltojs and kill read
        // this field and fail on null until it is set.
        SDKWrapper.appActivity = this;
        ZeusPlay.getInstance().vinit(this);
        N7Push.vinit(this);
        JLog.register(YBLog.instance(this));
        // When the check is refused, a dialog is shown, and cancelling it finishes the activity
        // and kills the process, as ZeusPlayTest shows.
        ZeusPlay.getInstance().realName();
    }

    /**
     * Opens the text-entry screen holding defaultText; the typed text comes back to the script as
     * "sdk_yb.entered".
     */
    public static void openEnter(String defaultText) {
        // Needs a created AppActivity. The request code is EnterActivity.s_iActivityResultId, and
        // a null defaultText leaves the field empty.
        Intent intent = new Intent(SDKWrapper.getAppActivity(), EnterActivity.class);
        intent.putExtra("default", defaultText);
        SDKWrapper.getAppActivity().startActivityForResult(intent, EnterActivity.s_iActivityResultId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code equal to EnterActivity.s_iActivityResultId carries text. A back press
        // gives another code, so nothing reaches the script, yet ZeusPlay below still sees every
        // result.
        if (resultCode == EnterActivity.s_iActivityResultId) {
            SDKWrapper.n7calltojs("sdk_yb.entered", data.getStringExtra("text"));
        }
        ZeusPlay.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZeusPlay.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZeusPlay.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZeusPlay.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZeusPlay.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZeusPlay.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZeusPlay.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlay.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ZeusPlay.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusPlay.getInstance().onConfigurationChanged(newConfig);
    }
}
