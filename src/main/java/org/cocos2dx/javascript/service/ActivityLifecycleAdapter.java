/*
 * Gives ActivityLifecycleListener an empty default for every callback, plus a stored Context. A
 * subclass overrides only the hooks it needs, as AdjustTracker does with onResume and onPause.
 * Whichever code dispatches lifecycle events calls these methods; nothing here calls them itself.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public abstract class ActivityLifecycleAdapter implements ActivityLifecycleListener
{
    /**
     * Null until setContext is called; the adapter never reads it and only exposes it to
     * subclasses through getContext.
     */
    private Context context = null;

    public ActivityLifecycleAdapter()
    {

    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
    @Override
    public void onSaveInstanceState(Bundle outState) { }
    @Override
    public void onSurfaceViewReady(GLSurfaceView surfaceView) {
    }

}
