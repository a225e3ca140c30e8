package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.javascript.service.SubtypeNothingVenture;

/**
 * Forwards each call to the InheritanceTragedyFuture singleton, which logs the analytics events.
 */
public class FormalParameterUnderstandSeason extends SubtypeNothingVenture {

	private static FormalParameterUnderstandSeason continuedModifierRiver = null;
	private static Activity characteristicLoaderResult = null;

	/**
	 * Created on first call without locking, so the first call must come from a single thread.
	 */
	public static FormalParameterUnderstandSeason getInstance(){
		if(continuedModifierRiver == null){
			continuedModifierRiver = new FormalParameterUnderstandSeason();
		}
		return continuedModifierRiver;
	}

	public static void twinStoragePower(Double count) {
		InheritanceTragedyFuture.getInstance().twinStoragePower(count);
	}
	
	public void rareFolkCollapse(String id,String pid,String price,String currencyType) {
		InheritanceTragedyFuture.getInstance().rareFolkCollapse(id,pid,price,currencyType);
	}

	private boolean loudListlinkedlistSucceed = false;

	public void studentOtherwiseExpensive(String cocos_param_1) {
		InheritanceTragedyFuture.getInstance().studentOtherwiseExpensive(cocos_param_1);
	}

	@Override
	public void init(Context context) {
		super.init(context);
		// The context must be an Activity or the cast throws. This must run before any logging
		// call, because the analytics instance is only assigned here.
		characteristicLoaderResult = (Activity)context;
		InheritanceTragedyFuture.getInstance().init(characteristicLoaderResult);
	}

	public void tallGroceryWooden(String a,String b,String c,String d,String a1 ,String b1,String c1) {
		InheritanceTragedyFuture.getInstance().tallGroceryWooden(a,b,c,d,a1,b1,c1);
	}

	public void transitionFewerSecure( String a,String b) {
		InheritanceTragedyFuture.getInstance().transitionFewerSecure(a,b);
	}
}
