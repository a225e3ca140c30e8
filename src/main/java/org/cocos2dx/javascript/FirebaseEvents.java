/*
 * Forwards analytics calls from the activity-service hooks to the shared InheritanceTragedyFuture
 * instance and adds no logic of its own. init() must run first: it passes the activity on, and
 * that is where the shared FirebaseAnalytics instance gets created. Every logging method after
 * that reads the shared instance.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.javascript.service.ActivityService;

public class FirebaseEvents extends ActivityService {

	private static FirebaseEvents instance = null;
	private static Activity currentActivity = null;

	public static FirebaseEvents getInstance(){
		if(instance == null){
			instance = new FirebaseEvents();
		}
		return instance;
	}

	public static void earnVirtualCurrency(Double count) {
		InheritanceTragedyFuture.getInstance().earnVirtualCurrency(count);
	}
	
	public void logTransaction(String eventName,String transactionId,String price,String currencyType) {
		InheritanceTragedyFuture.getInstance().logTransaction(eventName,transactionId,price,currencyType);
	}

	private boolean tokenReceived = false;

	public void logShare(String jsonString) {
		InheritanceTragedyFuture.getInstance().logShare(jsonString);
	}

	@Override
	public void init(Context context) {
		super.init(context);
		// The context must be an Activity, or this cast throws ClassCastException before analytics
		// is set up.
		currentActivity = (Activity)context;
		InheritanceTragedyFuture.getInstance().init(currentActivity);
	}

	public void logEventWithParams(String name,String key1,String key2,String key3,String val1 ,String val2,String val3) {
		InheritanceTragedyFuture.getInstance().logEventWithParams(name,key1,key2,key3,val1,val2,val3);
	}

	public void logEventWithId( String name,String id) {
		InheritanceTragedyFuture.getInstance().logEventWithId(name,id);
	}
}
