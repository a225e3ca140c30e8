package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The analytics instance, activity and token flag are static, so every instance shares them.
 */
public class InheritanceTragedyFuture extends FirebaseMessagingService {
	private static InheritanceTragedyFuture instance = null;
	private static Activity currentActivity = null;
	private static FirebaseAnalytics firebaseAnalytics;

	/**
	 * Expects JSON with "userid" and "time". Bad JSON or a missing key is printed and no event is
	 * logged.
	 */
	public static void dangerNeighborhoodStream(String jsonString) {
		try {
			JSONObject jsonData = new JSONObject(jsonString);

			Bundle bundle = new Bundle();
			bundle.putString("userId",jsonData.getString("userid"));
			bundle.putString("time",jsonData.getString("time"));
			firebaseAnalytics.logEvent("login_info",bundle);
		}catch (JSONException e){
			System.out.printf("LoginStatistics ---------> %s", e);
		}
	}

	public static InheritanceTragedyFuture getInstance(){
		if(instance == null){
			instance = new InheritanceTragedyFuture();
		}
		return instance;
	}

	/**
	 * A null count throws when unboxed. The currency name is the number as text, e.g. 12.5 becomes
	 * "12.5".
	 */
	public static void earnVirtualCurrency(Double count) {
		Bundle bundle = new Bundle();
		bundle.putDouble("value",count);
		bundle.putString("virtual_currency_name",count+"");

		firebaseAnalytics.logEvent("earn_virtual_currency",bundle);

	}

	public void logTransaction(String eventName,String transactionId,String price,String currencyType) {
		Bundle bundle = new Bundle();
		bundle.putString("transaction_id",transactionId);
		// price must parse as a double; "abc" throws NumberFormatException, which is not caught
		// here.
		bundle.putDouble("value",Double.parseDouble(price));
		bundle.putString("currency",currencyType);
		firebaseAnalytics.logEvent(eventName,bundle);
	}

	private static boolean tokenReceived = false;

	public void logShare(String jsonString) {
		try {
			JSONObject jsonData = new JSONObject(jsonString);

			Bundle bundle = new Bundle();
			bundle.putString("content_type",jsonData.getString("content_type"));
			// item_id is read from the "time_id" key. Any JSON error is dropped silently and no
			// event is logged.
			bundle.putString("item_id",jsonData.getString("time_id"));

			firebaseAnalytics.logEvent("share",bundle);

		}catch (JSONException e){
		}
	}
	/**
	 * Runs the token-dependent call only if a token was already received.
	 */
	public void init(Activity activity) {
		currentActivity = activity;
		firebaseAnalytics = FirebaseAnalytics.getInstance(activity );
		Log.d("TEST1",String.valueOf(firebaseAnalytics));

		if(tokenReceived){
			NotificationManagerCompat.from(currentActivity).cancelAll();
		}
	}


	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		// Together with the check in init, this covers a token arriving before or
		// after the activity is set.
		tokenReceived = true;
		if(currentActivity != null){
			NotificationManagerCompat.from(currentActivity).cancelAll();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		Map<String,String> payload = remoteMessage.getData();
		if (payload.containsKey("af-uinstall-tracking")){
		}

		
	}

	/**
	 * key1, key2 and key3 name val1, val2 and val3. A repeated key keeps the later value, e.g. key1
	 * equal to key2 keeps val2.
	 */
	public void logEventWithParams(String name,String key1,String key2,String key3,String val1 ,String val2,String val3) {
		Bundle bundle = new Bundle();
		bundle.putString(key1,val1);
		bundle.putString(key2,val2);
		bundle.putString(key3,val3);
		firebaseAnalytics.logEvent(name,bundle);
	}

	/**
	 * Logs the event with a single "id" parameter.
	 */
	public void logEventWithId( String name,String id) {
		Bundle bundle = new Bundle();
		bundle.putString("id",id);
		firebaseAnalytics.logEvent(name,bundle);
	}
}
