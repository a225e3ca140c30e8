/*
 * Drives the two location users through the shadow LocationManager: LocationTracker, started with
 * the activity, and ScriptLocation, which answers a script request. Tests cover the provider-off
 * warning and its settings round trip, permission requests and results, following new fixes, and
 * ScriptLocation's single answer sent through the JavaScript bridge log, either the first fix or,
 * after 5000 ms, the most accurate last known fix. listening and click are shared helpers.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class LocationTest extends AppTest {
    /**
     * Results in the order of LOCATION_PERMISSIONS, fine first and coarse second.
     */
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
    static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void startWarnsWhileAProviderIsOffAndSureOpensTheSettings() {
        AppActivity activity = start(false, true);
        LocationTracker tracker = LocationTracker.getInstance();
        // The positive button opens the location source settings for a result, with
        // LOCATION_CODE2, and starts no listening yet.
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(LocationTracker.LOCATION_CODE2, settings.requestCode);
        assertFalse(listening(tracker));

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Returning from settings with both providers on makes the tracker register; idle runs
        // anything the result posted first.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(listening(tracker));
    }

    @Test
    public void startWarningCancelOnlyCloses() {
        AppActivity activity = start(false, true);
        LocationTracker tracker = LocationTracker.getInstance();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The warning's title is "WARN".
        assertEquals("WARN", shadowOf(dialog).getTitle().toString());
        click(dialog, BUTTON_NEGATIVE);

        assertFalse(dialog.isShowing());
        // Cancel only closes: no settings screen and no listening.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(listening(tracker));
    }

    @Test
    public void startAsksForBothPermissionsThenFollowsTheFixes() {
        // Providers on but no permissions, so the activity asks for both under LOCATION_CODE and
        // has no fix yet, giving an empty string.
        AppActivity activity = start(true, false);
        LocationTracker tracker = LocationTracker.getInstance();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(LocationTracker.LOCATION_CODE, request.requestCode);
        assertArrayEquals(LOCATION_PERMISSIONS, request.requestedPermissions);
        assertEquals("", tracker.getLongitudeLatitude());

        shadowOf(app).grantPermissions(LOCATION_PERMISSIONS[0]);
        // One denial out of two is not enough; listening starts only when both are granted.
        activity.onRequestPermissionsResult(request.requestCode, LOCATION_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(listening(tracker));

        shadowOf(app).grantPermissions(LOCATION_PERMISSIONS);
        // The last known GPS fix is set before the granted result, so the tracker reports it at
        // once as longitude/latitude, "116.4/39.9".
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 116.4, 39.9, 20));
        activity.onRequestPermissionsResult(request.requestCode, LOCATION_PERMISSIONS, GRANTED);
        assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(tracker));
        assertTrue(locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).contains(tracker));
        assertEquals("116.4/39.9", tracker.getLongitudeLatitude());

        // A newer fix from the network provider replaces the stored one.
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 2.35, 48.85, 50));
        idle();
        assertEquals("2.35/48.85", tracker.getLongitudeLatitude());

        // Turning GPS off while listening brings the warning up, and turning it back on closes it
        // and keeps the tracker registered.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(listening(tracker));

        // removeLocationUpdates unregisters the tracker from every provider.
        tracker.removeLocationUpdates();
        assertFalse(listening(tracker));
    }

    // ScriptLocation: the location that the script asks for.

    @Test
    public void scriptLocationOffWarnsCancelEmitsEmptyAndSureAsksAgain() {
        AppActivity activity = start(false, true);
        // The request is handled on the main looper, so each request is followed by idle before
        // the dialog is read.
        ScriptLocation.getInstance().requestLocation("where");
        idle();
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
        // Cancel answers the script at once with an empty location under its callback name.
        assertEquals(List.of("cc.director.emit('where','')"), logs("Cocos2dxJavascriptJavaBridge"));

        ScriptLocation.getInstance().requestLocation("where");
        idle();
        // The positive button opens settings, and returning with GPS on makes ScriptLocation
        // listen.
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(listening(ScriptLocation.getInstance()));
    }

    @Test
    public void aDeniedPermissionWarnsAndTheScriptAsksAgain() {
        AppActivity activity = start(true, false);
        ShadowActivity.PermissionsRequest atStart = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(atStart.requestCode, LOCATION_PERMISSIONS, DENIED);
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_NEGATIVE);
        // Denied at start, cancel emits with an empty name as well as an empty location, since no
        // script request is pending.
        assertEquals(List.of("cc.director.emit('','')"), logs("Cocos2dxJavascriptJavaBridge"));

        ScriptLocation.getInstance().requestLocation("where");
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A later script request asks for permissions again, as a new request under
        // ScriptLocation.LOCATION_CODE.
        assertNotSame(atStart, request);
        assertEquals(ScriptLocation.LOCATION_CODE, request.requestCode);
        assertArrayEquals(LOCATION_PERMISSIONS, request.requestedPermissions);
    }

    @Test
    public void scriptLocationEmitsTheFirstFixAndStops() {
        start(true, true);
        ScriptLocation scriptLocation = ScriptLocation.getInstance();
        scriptLocation.requestLocation("where");
        idle();
        assertTrue(listening(scriptLocation));

        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 116.4, 39.9, 20));
        idle();
        // The first fix is emitted as "116.4/39.9" and the listener is removed straight away.
        assertEquals(List.of("cc.director.emit('where','116.4/39.9')"), logs("Cocos2dxJavascriptJavaBridge"));
        assertFalse(listening(scriptLocation));
        idle(5000);
        // The 5000 ms timeout that follows emits nothing more, so one message stays in the log.
        assertEquals(1, logs("Cocos2dxJavascriptJavaBridge").size());
    }

    @Test
    public void scriptLocationTimesOutToTheMostAccurateLastFix() {
        start(true, true);
        ScriptLocation scriptLocation = ScriptLocation.getInstance();
        scriptLocation.requestLocation("where");
        idle(5000);
        // No fix and no last known location, so the timeout answers with an empty string.
        assertEquals(List.of("cc.director.emit('where','')"), logs("Cocos2dxJavascriptJavaBridge"));

        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1, 1, 65));
        // GPS reports 65 m and network 20 m, so the network fix wins and its doubles print as
        // "2.0/2.0".
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 2, 2, 20));
        scriptLocation.requestLocation("again");
        // The first idle runs the posted request and starts the timer, so 4999 ms emits nothing
        // and 1 ms more reaches 5000.
        idle();
        idle(4999);
        assertEquals(1, logs("Cocos2dxJavascriptJavaBridge").size());
        idle(1);
        assertEquals("cc.director.emit('again','2.0/2.0')", logs("Cocos2dxJavascriptJavaBridge").get(1));
    }

    boolean listening(Object listener) {
        // Checks the listeners of all providers together.
        return locations.getLocationUpdateListeners().contains(listener);
    }

    static void click(AlertDialog dialog, int button) {
        // Idle after the click lets anything the button handler posted run before the test checks.
        dialog.getButton(button).performClick();
        idle();
    }
}
