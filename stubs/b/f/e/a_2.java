// Stand-in for the shrunken androidx context helper: each call hands on to the Android framework.
package b.f.e;

import android.content.Context;
import android.os.Process;

public class a_2 {

    /** Whether this process holds the permission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The colour of a colour resource. */
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
