/*
 * Starts the tracking and location singletons when the Cocos activity is created, then forwards
 * its later lifecycle, activity-result and permission-result callbacks to them. Every callback
 * calls super first and then reaches the services in array order.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.teenpatti.luckystart.R;

import org.cocos2dx.javascript.adjust.AdjustTracker;
import org.cocos2dx.javascript.service.ActivityLifecycleListener;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: gives itself to each service and hands its lifecycle callbacks on to them.
 */
public class AppActivity extends Cocos2dxActivity {
    private ActivityLifecycleListener[] services;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationTracker.getInstance().init(this);
        ScriptLocation.getInstance().init(this);
        FirebaseEvents.getInstance().init(this);
        FacebookEvents.getInstance().init(this);
        // Adjust also needs an app token, read here from a string resource. The other services
        // take only the activity.
        AdjustTracker.getInstance().initAdjust(this, getString(R.string.adjust_app_token));
        // The array is built only after every init has run. The forwarding methods below depend on
        // it being non-null, which holds once onCreate has returned.
        services = new ActivityLifecycleListener[]{
                LocationTracker.getInstance(),
                ScriptLocation.getInstance(),
                FirebaseEvents.getInstance(),
                FacebookEvents.getInstance(),
                AdjustTracker.getInstance(),
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityLifecycleListener service : services) {
            service.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ActivityLifecycleListener service : services) {
            service.onPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityLifecycleListener service : services) {
            service.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ActivityLifecycleListener service : services) {
            service.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
