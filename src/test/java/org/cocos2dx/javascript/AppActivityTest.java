/*
 * Checks that starting AppActivity hands the activity to its services: the location warning
 * appears, the TEST1 tag logs once, and the Adjust tag records creation, then resume and pause in
 * order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class AppActivityTest extends AppTest {

    @Test
    public void startGivesEachServiceTheActivity() {
        // With GPS off at start, the test expects the provider warning dialog to be showing as
        // soon as setup returns.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, logs("TEST1").size());
        assertEquals("onCreate appToken=your_app_token environment=production logLevel=VERBOSE sendInBackground=true",
                logs("Adjust").get(0));
        controller.pause();
        // Entry 0 is the onCreate line, so the resume and pause lines are entries 1 and 2.
        assertEquals(List.of("onResume", "onPause"), logs("Adjust").subList(1, 3));
    }
}
