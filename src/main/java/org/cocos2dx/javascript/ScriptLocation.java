/*
 * Turns a script request into a location string. requestLocation stores the event name and, on the
 * main thread, either shows a prompt when no GPS or network provider is enabled or checks
 * permissions. Once permission is granted, GPS and network updates are registered along with a
 * 5-second timeout. The first fix is emitted through onLocationChanged, or, when the timeout fires
 * first, the most accurate last-known fix. Returning from the settings screen restarts the
 * request. init() must run first because it sets the static activity and locationManager that
 * every step reads.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.cocos2dx.javascript.service.ActivityService;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.R;

import java.util.List;

/**
 * Gets a location for the script layer. The result is emitted under the event name passed to
 * requestLocation, as "longitude/latitude" or "" when none is found.
 */
public class ScriptLocation extends ActivityService implements LocationListener {

	/**
	 * Must match the request code checked in onRequestPermissionsResult.
	 */
	public static final int LOCATION_CODE = 301;//定位权限的请求码
	/**
	 * Created on first call, so all callers share one instance and its eventName and bestLocation.
	 */
	private static ScriptLocation instance = null;
	private static Activity activity = null;
	private static LocationManager locationManager;
	/**
	 * Dialogs and permission requests from requestLocation are posted here so they run on the UI
	 * thread. timeoutHandler uses the looper of whichever thread constructs the instance.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private Handler timeoutHandler = new Handler();
	/**
	 * Never reset between requests. A later timeout can therefore emit a fix kept from an earlier
	 * request if that fix still has the best accuracy.
	 */
	Location bestLocation = null;
	/**
	 * Holds only the latest name, so a second requestLocation call made before a result arrives
	 * redirects the first request's result to the new event.
	 */
	private String eventName = "";

	public static ScriptLocation getInstance() {
		if (instance == null) {
			instance = new ScriptLocation();
		}
		return instance;
	}

	public static boolean isLocationEnabled(Activity activity) {
		// This also overwrites the shared locationManager with the given activity's service.
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);//GPS定位提供者
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//网络定位提供者
		return gps || network;// 是否允许获取位置信息
	}

	@Override
	public void init(Context context) {
		super.init(context);
		activity = (Activity) context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("onActivityResult", "onActivitasdfasdyResult");
		// requestCode is not checked, so any activity result, including return from the settings
		// screen opened with code 1, reruns the request for the stored event name.
		this.requestLocation(eventName);
	}

	public void checkLocationPermission() {
		// Both permissions are required. If either is missing both are requested, and the answer
		// arrives in onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
					LOCATION_CODE);
		} else {
			//有权限获取
			locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			registerLocationUpdateListener();
		}
	}

	public void emitLocation(final String result) {
		// Removing the timeout and the updates first makes each registration produce one result.
		// Later fixes no longer reach onLocationChanged.
		timeoutHandler.removeCallbacks(locationUpdatesTimeout);
		locationManager.removeUpdates(this);
		try {
			((Cocos2dxActivity) activity).runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// The result is placed inside single quotes in the evaluated script. An empty
					// result yields cc.director.emit('name',''). Any exception, such as an
					// activity that is not a Cocos2dxActivity, is swallowed.
					Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit(\'" + eventName + "\',\'" + result + "\')");
				}
			});
		} catch (Exception e) {
		}

	}

	public void emitLastKnownLocation() {
		try {
			String str = "";
			List<String> providers = locationManager.getProviders(true);
			Location l;
			for (String provider : providers) {
				l = locationManager.getLastKnownLocation(provider);
				if (l == null) {
					continue;
				}
				// A lower getAccuracy() value means a smaller error radius. For example, a network
				// fix at 30 m loses to a GPS fix at 8 m.
				if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {

					bestLocation = l;
				}
			}
			if (bestLocation != null) {
				// Longitude comes first, e.g. 116.4 and 39.9 give "116.4/39.9". If no provider has
				// a fix, the empty string is emitted.
				str = bestLocation.getLongitude() + "/" + bestLocation.getLatitude();
			}
			this.emitLocation(str);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case LOCATION_CODE:
				// Only the first result is checked. It belongs to ACCESS_FINE_LOCATION, the first
				// permission in the request array.
				if (grantResults.length > 0 &&
						grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					registerLocationUpdateListener();
				} else {//拒绝授权
					showLocationTips();
				}
				break;
			default:
				break;
		}
	}

	public void requestLocation(String eventName) {
		Log.d("native", "requestLocation");
		this.eventName = eventName;
		// Posting the check to the main thread lets a request made from another thread still show
		// the dialog or the permission prompt.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!isLocationEnabled(activity)) {//定位服务未开启
					showLocationTips();
				} else {
					checkLocationPermission();
				}
			}
		});

	}

	@Override
	public void onLocationChanged(Location location) {
		// Only the first fix is used, because emitLocation unregisters this listener.
		emitLocation(location.getLongitude() + "/" + location.getLatitude());
		Log.d("simpleTag()", "onLocationChanged fundSerializeHouse = " + location.getLatitude());
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d("simpleTag()", "onStatusChanged competeClasstemplateDead heatTemporarytableHand = " + status);
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.d("simpleTag()", "onProviderEnabled competeClasstemplateDead = " + provider);
	}

	public void showLocationTips() {
		showLocationTipsDialog(false);
	}

	private void showLocationTipsDialog(final boolean isRequest) {
		// SURE opens the location settings screen, and coming back triggers onActivityResult,
		// which retries. CANCEL emits "" so the script still receives a result.
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("WARN")
				.setMessage("Please enable GPS and Internet access, refuse to normal game")
				.setIcon(R.mipmap.ic_launcher)
				.setPositiveButton("SURE", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);//跳转到手机打开GPS页面
						Log.d("showLocationTips", "showLocationTips");
						activity.startActivityForResult(intent, 1);
					}
				})
				.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						emitLocation("");
					}
				})
				.create();
		// Touches outside do not close the dialog. The back key still can, and in that case
		// neither button's handler runs.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void registerLocationUpdateListener() {
		try {	//注册监听
			// Failures during registration are only logged, so the caller gets no error.
			addRequestLocationUpdates(false);
		} catch (Throwable t) {
			Log.d("simpleTag()", "registerLocationUpdateListener error = " + t.getMessage());
		}
	}

	@SuppressLint("MissingPermission")

	private void addRequestLocationUpdates(boolean isSingleUpdate) {
		Log.d("tips", "addRequestLocationUpdates");
		// Clearing old registrations first keeps repeated requests from adding the same listener
		// twice.
		locationManager.removeUpdates(this);
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Minimum interval 5000 ms and minimum distance 0, so any movement is reported.
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 5000, 0, this);
		}
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 5000, 0, this);
		}
		Log.d("tips", "add Timeout");
		timeoutHandler.removeCallbacks(locationUpdatesTimeout);
		// The earlier timeout is removed first, so only one is pending. If no fix arrives within
		// 5000 ms, the last-known fallback runs.
		timeoutHandler.postDelayed(locationUpdatesTimeout, 5000);
	}

	//时间到 调用 onRequestLocationUpdatesTimeout
	private Runnable locationUpdatesTimeout = new Runnable() {
		@Override
		public void run() {
			onRequestLocationUpdatesTimeout();
		}
	};

	/**
	 * Runs only when no update arrived within 5 seconds, since emitLocation cancels this callback.
	 */
	private void onRequestLocationUpdatesTimeout() {
		Log.d("simpleTag()", "onRequestLocationUpdatesTimeout");
		//判断获取非定位更新的位置 根据 bestLocation 返回
		emitLastKnownLocation();
	}

}
