/*
 * Keeps a device location for the app as a lazily created singleton. init stores the activity and
 * calls requestLocation, which first checks that the GPS and network providers are on and
 * otherwise shows a dialog leading to the location settings. On Android 6.0 and later it then
 * requests fine and coarse permission if they are missing, and finally registers for updates from
 * both providers and seeds the last known position. The settings result, the permission result and
 * a re-enabled provider all loop back into requestLocation. Every fix passes through setLocation,
 * and getLongitudeLatitude reads the stored fix.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.cocos2dx.javascript.service.ActivityService;
import org.cocos2dx.lib.R;

public class LocationTracker extends ActivityService implements LocationListener {
    private static Activity activity;
    private static LocationTracker instance = null;

    public static LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    /**
     * LOCATION_CODE tags the permission request and LOCATION_CODE2 the settings screen, so each
     * callback can tell its own result apart.
     */
    public static final int LOCATION_CODE = 301;
    public static final int LOCATION_CODE2 = 302;

    private LocationManager locationManager;
    private AlertDialog dialog;
    public Location currentLocation;

    private void requestLocation() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // 判断GPS是否开启，没有开启请开启定位
        if (currentLocation == null && (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            // The provider check only stops the request while no fix is known; once
            // currentLocation is set, a disabled provider no longer blocks it here.
            showLocationTips();
            return;
        }

        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请权限
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                }, LOCATION_CODE);

                // The result arrives in onRequestPermissionsResult, which calls back here once both are
                // granted.
                return;
            }
        }

        // 请求定位
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);//是否需要返回海拔信息
        criteria.setBearingRequired(false);//是否需要返回方位信息
        criteria.setCostAllowed(true);//是否允许付费(或者会产生费用)
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);//取值有：ACCURACY_FINE,ACCURACY_COARSE,NO_REQUIREMENT
        // setAccuracy is called three times and the last call wins, so the criteria ask for fine
        // accuracy.
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//位置信息的精度。
        criteria.setCostAllowed(true);//如果这个标志为真，则意味着提供者有资格对用户产生经济费用，例如电话费或发送数据的费用。
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        //手机上面有许多的定位的sensor提供者,要为制定的标准选择一个最优的提供者就使用这个方法
        String provider = locationManager.getBestProvider(criteria, true);

        // Updates are registered on GPS and network directly with zero time and distance
        // thresholds, so every change reaches onLocationChanged; the best provider chosen above is
        // used only for the last known location below.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);

        //通过最优提供者获取最后已知位置
        setLocation(locationManager.getLastKnownLocation(provider));
    }

    private void finishActivity() {
        // new Handler() binds to the calling thread's looper, so activity.finish runs on that
        // thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                activity.finish();
            }
        }, 500);

    }

    private void setLocation(Location location) {
        // A null location, as getLastKnownLocation gives with no cached fix, is ignored so an
        // earlier fix is kept.
        if(location == null) return;

        // A real fix shows location works, so any pending warning dialog is closed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        this.currentLocation = location;
    }


    public void init(Context context) {
        super.init(context);
        activity = (Activity) context;

        // Starts the first location request as soon as the activity is known; later attempts come
        // from the callbacks below.
        requestLocation();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returning from the location settings screen retries the whole request, which re-checks
        // the providers and may show the dialog again.
        if (requestCode == LOCATION_CODE2) {
            requestLocation();
        }
    }

    public String discriminationSuccessFarm() {
        return "asdfasdfdfasdf";
    }

    /**
     * Replaces any existing warning dialog with a new one, so only one is on screen; SURE opens
     * the system location settings, while CANCEL only closes the dialog and leaves location unset.
     */
    public void showLocationTips() {
        //提示用户开启GPS
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("WARN")
                .setMessage("Please enable GPS and Internet access, refuse to normal game")
                .setIcon(R.mipmap.ic_launcher)
                .setPositiveButton("SURE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocationTracker.this.dialog.dismiss();
                        LocationTracker.this.dialog = null;

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // LOCATION_CODE2 routes the settings result to onActivityResult.
                        activity.startActivityForResult(intent, LOCATION_CODE2);

                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create();
        dialog.show();
        // Touching outside the dialog does not close it, so the user has to pick a button.
        dialog.setCanceledOnTouchOutside(false);//点击无效果
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_CODE) {
            // Retries only when the first two results, fine then coarse in the order requested,
            // are both granted; a denial leaves the tracker without updates.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
        }
    }

    public void onLocationChanged(Location l) {
        setLocation(l);
    }

    /**
     * Turning a provider off brings the warning back, even if a fix is already known.
     */
    public void onProviderDisabled(String provider) {
        showLocationTips();
    }

    /**
     * Re-enabling a provider closes the warning and runs the full request again, so the provider
     * and permission checks repeat.
     */
    public void onProviderEnabled(String provider) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        requestLocation();
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.e("TAG", "11111111");
    }

    public String getLongitudeLatitude() {
        if(currentLocation != null) {
            // Longitude comes first, then latitude, joined by a slash: longitude 116.4 and
            // latitude 39.9 give "116.4/39.9"; before any fix the result is an empty string.
            return currentLocation.getLongitude() + "/" + currentLocation.getLatitude();
        }
        return "";
    }

    public String tenNarrowMovement() {
        return "asdfgfhjsdf";
    }

    /**
     * locationManager is only set by requestLocation, so this must follow init.
     */
    public void removeLocationUpdates() {
        locationManager.removeUpdates(this);
    }

}
