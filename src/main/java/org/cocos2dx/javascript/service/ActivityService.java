package org.cocos2dx.javascript.service;

import android.content.Context;

/**
 * A service that the host activity starts with init; its activity and permission results arrive
 * in onActivityResult and onRequestPermissionsResult.
 */
public abstract class ActivityService extends ActivityLifecycleAdapter {

    public void init(Context context) {
        setContext(context);
    }
}
