/*
 * Base for the Robolectric tests: before each test it clears the static state of the service
 * classes, then gives helpers that set providers and permissions before starting AppActivity,
 * build location fixes, run the main looper and read logged messages by tag. Subclasses call start
 * first, then drive the shadow LocationManager and the looper.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.cocos2dx.javascript.adjust.AdjustTracker;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity as the device would, with the services' process-wide state forgotten. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Fine then coarse; the tests compare requested permissions against this exact order.
     */
    static final String[] LOCATION_PERMISSIONS =
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's LocationManager, used to switch providers, set last known fixes
     * and feed new ones.
     */
    final ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));

    @Before
    public void forgetServices() throws IllegalAccessException {
        // The services are singletons, and Robolectric keeps static fields from test to test.
        for (Class<?> service : new Class<?>[]{LocationTracker.class, ScriptLocation.class,
                FirebaseEvents.class, InheritanceTragedyFuture.class,
                FacebookEvents.class, AdjustTracker.class}) {
            for (Field field : service.getDeclaredFields()) {
                // Final fields are skipped because reflection cannot set a static final field;
                // only non-final statics are reset.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // Boolean fields go back to false and every other field to null.
                    field.set(null, field.getType() == boolean.class ? false : null);
                }
            }
        }
    }

    /** Both location providers on or off, and both permissions granted or not, then the start. */
    AppActivity start(boolean providersOn, boolean granted) {
        // Providers and permissions are set before setupActivity, since the activity checks them
        // while it starts.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, providersOn);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, providersOn);
        if (granted) {
            shadowOf(app).grantPermissions(LOCATION_PERMISSIONS);
        }
        // setupActivity runs the activity through create, start and resume before returning it.
        return Robolectric.setupActivity(AppActivity.class);
    }

    /**
     * Each fix is stamped with the current time; accuracy is in metres, and a smaller value counts
     * as more accurate in LocationTest.
     */
    static Location fix(String provider, double longitude, double latitude, float accuracy) {
        Location location = new Location(provider);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idle(long millis) {
        // Moves the main looper clock forward, so delayed tasks such as a 5000 ms timeout run once
        // their time is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns only the message texts for the tag, oldest first, so tests can compare whole lists
     * or pick by index.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
