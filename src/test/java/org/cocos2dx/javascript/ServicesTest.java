/*
 * Checks the analytics and push services after an activity start by reading what each reports
 * under its log tag: Firebase event names and parameters, push tokens clearing notifications,
 * Facebook logger events, and Adjust event lines and ids. assertEvent matches a logged line by its
 * leading name and contained parameters.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;

import org.cocos2dx.javascript.adjust.AdjustTracker;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class ServicesTest extends AppTest {

    @Test
    public void analyticsEventsReachFirebase() {
        start(false, true);
        FirebaseEvents firebase = FirebaseEvents.getInstance();
        // The single amount shows up as both value and virtual_currency_name.
        FirebaseEvents.earnVirtualCurrency(12.5);
        firebase.logTransaction("purchase", "order-7", "4.99", "USD");
        firebase.logShare("{\"content_type\":\"image\",\"time_id\":\"42\"}");
        // Malformed JSON logs nothing: seven calls give six events.
        firebase.logShare("{bad");
        // JSON userid and time become a login_info event with userId and time.
        InheritanceTragedyFuture.dangerNeighborhoodStream("{\"userid\":\"u1\",\"time\":\"99\"}");
        // Three keys then three values, paired by position.
        firebase.logEventWithParams("level", "k1", "k2", "k3", "v1", "v2", "v3");
        firebase.logEventWithId("tap", "b7");

        List<String> events = logs("FirebaseAnalytics");
        assertEquals(6, events.size());
        assertEvent(events.get(0), "earn_virtual_currency", "value=12.5", "virtual_currency_name=12.5");
        assertEvent(events.get(1), "purchase", "transaction_id=order-7", "value=4.99", "currency=USD");
        // The JSON time_id is logged as item_id.
        assertEvent(events.get(2), "share", "content_type=image", "item_id=42");
        assertEvent(events.get(3), "login_info", "userId=u1", "time=99");
        assertEvent(events.get(4), "level", "k1=v1", "k2=v2", "k3=v3");
        assertEvent(events.get(5), "tap", "id=b7");
    }

    @Test
    public void aPushTokenClearsNotificationsBeforeOrAfterTheActivityIsSet() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = new Notification.Builder(app, "push")
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        notifications.notify(1, notification);
        InheritanceTragedyFuture push = Robolectric.setupService(InheritanceTragedyFuture.class);
        push.onNewToken("early");
        // A token arriving before any activity started leaves the notification in place.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        start(false, true);
        // Starting the activity clears notifications posted before it.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        notifications.notify(1, notification);
        push.onMessageReceived(new RemoteMessage(Map.of("af-uinstall-tracking", "1")));
        push.onNewToken("token");
        // With the activity set, the new token clears the notification posted again after start.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void facebookEventsReachTheLogger() {
        start(false, true);
        FacebookEvents.getInstance().logEvent("level_up");
        // Four keys then four values, paired by position.
        FacebookEvents.getInstance().fbCustomEvent("spin", "a", "b", "c", "d", "1", "2", "3", "4");

        List<String> events = logs("AppEventsLogger");
        assertEquals("level_up", events.get(0));
        // The event name is expected to be logged as "spin 54.23".
        assertEvent(events.get(1), "spin 54.23", "a=1", "b=2", "c=3", "d=4");
    }

    @Test
    public void adjustEventsAndIds() {
        start(false, true);
        AdjustTracker.trackRevenueEvent("rev", 5, "USD");
        AdjustTracker.trackCallbackEvent("cb");
        AdjustTracker.trackCallbackParameterEvent("param", "uid", "u1");
        // Entries 0 and 1 are the onCreate and onResume lines from start, so the three events are
        // entries 2 to 4.
        List<String> events = logs("Adjust").subList(2, 5);
        assertEquals(List.of(
                "trackEvent token=rev revenue=5.0 currency=USD callbackId=null callbackParameters={}",
                "trackEvent token=cb revenue=null currency=null callbackId=PrettyRandomIdentifier callbackParameters={}",
                "trackEvent token=param revenue=null currency=null callbackId=null callbackParameters={uid=u1}"),
                events);

        assertNotNull(AdjustTracker.getAdid());
        // The id is non-null and the same on each call.
        assertEquals(AdjustTracker.getAdid(), AdjustTracker.getAdid());
        AdjustTracker.fetchGoogleAdId();
        String notice = logs("Cocos2dxJavascriptJavaBridge").get(0);
        // fetchGoogleAdId sends a 36-character id of hex digits and dashes to the script through
        // ryyl.platform.onAdjustNotice.
        assertTrue(notice, notice.matches("ryyl\\.platform\\.onAdjustNotice\\('[0-9a-f-]{36}'\\)"));
    }

    static void assertEvent(String event, String name, String... parameters) {
        // A line must start with the name followed by a space; the parameters may appear anywhere
        // after it.
        assertTrue(event, event.startsWith(name + " "));
        for (String parameter : parameters) {
            assertTrue(event, event.contains(parameter));
        }
    }
}
