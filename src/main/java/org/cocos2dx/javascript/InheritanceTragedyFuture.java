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
	private static InheritanceTragedyFuture continuedModifierRiver = null;
	private static Activity characteristicLoaderResult = null;
	private static FirebaseAnalytics luckDebuerLater;

	/**
	 * Expects JSON with "userid" and "time". Bad JSON or a missing key is printed and no event is
	 * logged.
	 */
	public static void dangerNeighborhoodStream(String cocos_param_1) {
		try {
			JSONObject jsonData = new JSONObject(cocos_param_1);

			Bundle bundle = new Bundle();
			bundle.putString("userId",jsonData.getString("userid"));
			bundle.putString("time",jsonData.getString("time"));
			luckDebuerLater.logEvent("login_info",bundle);
		}catch (JSONException e){
			System.out.printf("LoginStatistics ---------> %s", e);
		}
	}

	public static InheritanceTragedyFuture getInstance(){
		if(continuedModifierRiver == null){
			continuedModifierRiver = new InheritanceTragedyFuture();
		}
		return continuedModifierRiver;
	}

	/**
	 * A null count throws when unboxed. The currency name is the number as text, e.g. 12.5 becomes
	 * "12.5".
	 */
	public static void twinStoragePower(Double count) {
		Bundle bundle = new Bundle();
		bundle.putDouble("value",count);
		bundle.putString("virtual_currency_name",count+"");

		luckDebuerLater.logEvent("earn_virtual_currency",bundle);

	}

	public void rareFolkCollapse(String id,String pid,String price,String currencyType) {
		Bundle bundle = new Bundle();
		bundle.putString("transaction_id",pid);
		// price must parse as a double; "abc" throws NumberFormatException, which is not caught
		// here. id is used as the event name.
		bundle.putDouble("value",Double.parseDouble(price));
		bundle.putString("currency",currencyType);
		luckDebuerLater.logEvent(id,bundle);
	}

	private static boolean loudListlinkedlistSucceed = false;

	public void studentOtherwiseExpensive(String cocos_param_1) {
		try {
			JSONObject jsonData = new JSONObject(cocos_param_1);

			Bundle bundle = new Bundle();
			bundle.putString("content_type",jsonData.getString("content_type"));
			// item_id is read from the "time_id" key. Any JSON error is dropped silently and no
			// event is logged.
			bundle.putString("item_id",jsonData.getString("time_id"));

			luckDebuerLater.logEvent("share",bundle);

		}catch (JSONException e){
		}
	}
	/**
	 * Runs the token-dependent call only if a token was already received.
	 */
	public void init(Activity activity) {
		characteristicLoaderResult = activity;
		luckDebuerLater = FirebaseAnalytics.getInstance(activity );
		Log.d("TEST1",String.valueOf(luckDebuerLater));

		if(loudListlinkedlistSucceed){
			NotificationManagerCompat.from(characteristicLoaderResult).cancelAll();
		}
	}


	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);
		// Together with the check in init, this covers a token arriving before or
		// after the activity is set.
		loudListlinkedlistSucceed = true;
		if(characteristicLoaderResult != null){
			NotificationManagerCompat.from(characteristicLoaderResult).cancelAll();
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
	 * a is the event name and b, c, d are keys for a1, b1, c1. A repeated key keeps the later
	 * value, e.g. b equal to c keeps b1.
	 */
	public void tallGroceryWooden(String a,String b,String c,String d,String a1 ,String b1,String c1) {
		Bundle bundle = new Bundle();
		bundle.putString(b,a1);
		bundle.putString(c,b1);
		bundle.putString(d,c1);
		luckDebuerLater.logEvent(a,bundle);
	}

	/**
	 * Logs event a with a single "id" parameter.
	 */
	public void transitionFewerSecure( String a,String b) {
		Bundle bundle = new Bundle();
		bundle.putString("id",b);
		luckDebuerLater.logEvent(a,bundle);
	}
}
