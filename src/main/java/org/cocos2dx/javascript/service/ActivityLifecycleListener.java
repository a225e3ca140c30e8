/*
 * Contract for receivers of the host activity's lifecycle callbacks, named after the matching
 * Activity methods. It adds onSurfaceViewReady for the GL surface and setContext for handing over
 * the context. The dispatching code decides the call order.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public interface ActivityLifecycleListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate(Bundle savedInstanceState);

    void onPause();

    void onResume();

    void onDestroy();

    void onStop();

    void onRestart();

    void onStart();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onSurfaceViewReady(GLSurfaceView view);

    void setContext(Context context);
}
