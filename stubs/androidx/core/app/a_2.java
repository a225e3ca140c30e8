// Stand-in for the shrunken androidx activity helper: it hands on to the Android framework.
package androidx.core.app;

import android.app.Activity;

public class a_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
