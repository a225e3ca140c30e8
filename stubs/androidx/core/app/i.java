// Stand-in for the shrunken androidx notification helper: it hands on to the Android framework.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class i {
    private final NotificationManager manager;

    private i(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static i a(Context context) {
        return new i(context);
    }

    /** Cancels all of the app's notifications. */
    public void a() {
        manager.cancelAll();
    }
}
