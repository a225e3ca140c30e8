// Stand-in for Facebook's app-events logger, which is not rebuilt here: it logs each event.
package com.facebook.c0;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class g {
    private static final String TAG = "AppEventsLogger";

    public static g b(Context context) {
        return new g();
    }

    public void a(String eventName) {
        Log.i(TAG, eventName);
    }

    public void a(String eventName, double valueToSum, Bundle parameters) {
        Log.i(TAG, eventName + " " + valueToSum + " " + parameters);
    }
}
