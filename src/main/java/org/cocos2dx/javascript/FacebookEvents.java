/*
 * Wraps the Facebook AppEventsLogger in a lazily created singleton. init stores the activity and
 * builds the logger, and only after that can logEvent send a bare named event or fbCustomEvent
 * send one with four string parameters. The logger is static, so each init replaces it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import org.cocos2dx.javascript.service.ActivityService;

public class FacebookEvents extends ActivityService {
    private static Activity activity;
    private static AppEventsLogger logger;
    private static FacebookEvents instance = null;

    public static FacebookEvents getInstance() {
        if (instance == null) {
            instance = new FacebookEvents();
        }
        return instance ;
    }

    /**
     * Requires init to have run first; the logger is null until then.
     */
    public void logEvent(String name) {
        logger.logEvent(name);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        activity = (Activity) context;
        logger = AppEventsLogger.newLogger(activity);
    }

    public void fbCustomEvent(String name, String key1, String key2, String key3, String key4,
                              String val1, String val2, String val3, String val4) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, val1);
        bundle.putString(key2, val2);
        bundle.putString(key3, val3);
        bundle.putString(key4, val4);
        // Sends the fixed number 54.23 as the event's valueToSum along with the bundle; a repeated
        // key keeps only its last value, since putString overwrites.
        logger.logEvent(name, 54.23, bundle);
    }
}
