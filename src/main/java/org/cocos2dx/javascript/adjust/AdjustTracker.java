/*
 * Connects the Cocos JavaScript game to the Adjust attribution SDK. initAdjust must run first: it
 * stores the activity in a static field, builds an AdjustConfig whose listeners only log, and
 * starts the SDK. The static tracking methods each build one AdjustEvent from a token and pass it
 * to Adjust.trackEvent. onResume and onPause forward activity state to the SDK, and
 * fetchGoogleAdId reads the ad id and hands it back to script.
 */
package org.cocos2dx.javascript.adjust;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import org.cocos2dx.javascript.service.ActivityLifecycleAdapter;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Lifecycle hooks come through ActivityLifecycleAdapter, so only onResume and onPause are
 * overridden here; every other callback stays the adapter's no-op.
 */
public class AdjustTracker extends ActivityLifecycleAdapter {

    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static AdjustTracker instance = null;

    /**
     * Set only by initAdjust and read by fetchGoogleAdId; it stays null until initAdjust has run.
     */
    private static Activity currentActivity;

    /**
     * The id arrives in the callback, which posts its work with runOnGLThread so that evalString
     * runs on the Cocos GL thread. The id is placed inside single quotes as the argument to
     * ryyl.platform.onAdjustNotice. currentActivity must be a Cocos2dxActivity for the cast to
     * succeed.
     */
    public static void fetchGoogleAdId() {

        final OnDeviceIdsRead callback = googleAdId -> ((Cocos2dxActivity) currentActivity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(
                        "ryyl.platform.onAdjustNotice('" + googleAdId+ "')"
                );
            }
        });

        Adjust.getGoogleAdId(currentActivity, callback);
    }

    public static AdjustTracker getInstance() {
        if (AdjustTracker.instance == null) {
            AdjustTracker.instance = new AdjustTracker();
        }
        return instance;
    }

    /**
     * Runs the adapter's empty hook first, then tells Adjust the app is in the foreground; the
     * host activity has to forward its own onResume here for sessions to be tracked.
     */
    public void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    /**
     * Mirror of onResume: Adjust.onPause marks the app as backgrounded.
     */
    public void onPause() {
        super.onPause();
        Adjust.onPause();
    }

    /**
     * Reads the id straight from the SDK on each call; nothing is cached here.
     */
    public static String getAdid() {
        return Adjust.getAdid();
    }

    /**
     * revenue is an int widened to the double that setRevenue takes, so 3 is reported as 3.0 in
     * the given currency; fractional amounts cannot be passed through this method.
     */
    public static void trackRevenueEvent(String token, int revenue, String currency) {
        AdjustEvent adjustEvent = new AdjustEvent(token);
        adjustEvent.setRevenue(revenue, currency);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Every event sent through this method carries the same fixed callback id.
     */
    public static void trackCallbackEvent(String token) {
        AdjustEvent adjustEvent = new AdjustEvent(token);
        adjustEvent.setCallbackId("PrettyRandomIdentifier");
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Attaches exactly one key/value callback parameter per event.
     */
    public static void trackCallbackParameterEvent(String token, String key, String value) {
        AdjustEvent adjustEvent = new AdjustEvent(token);
        adjustEvent.addCallbackParameter(key, value);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public void initAdjust(Context context, String appToken) {
        currentActivity = (Activity) context;
        // Adjust 原始参数
        String env = AdjustConfig.ENVIRONMENT_PRODUCTION;

        // The environment is fixed to production, so all tracked events count as live traffic.
        AdjustConfig config = new AdjustConfig(currentActivity, appToken, env, true);
        config.setLogLevel(LogLevel.VERBOSE); // 设置CCLOG等级（可以通过LOG查看是否参数初始化成功）
        Log.e("appToken:",appToken);
        // 设置接收参数的方法
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            // Like each listener below, this one only writes to the "example" log tag; no result
            // is passed back to the game.
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Log.d("example", "Attribution twentyStackunwindinexceptionCounty called!");
                Log.d("example", "Attribution: " + attribution.toString());
            }
        });

        // Event tracking success
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Log.d("example", "Event success twentyStackunwindinexceptionCounty called!");
                Log.d("example", "Event success introduceSpecificationMusical: " + eventSuccessResponseData.toString());
            }
        });
        // Event Tracking FailedListener
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                Log.d("example", "Event failure twentyStackunwindinexceptionCounty called!");
                Log.d("example", "Event failure introduceSpecificationMusical: " + eventFailureResponseData.toString());
            }
        });

        // Session track success listener
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                Log.d("example", "Session success twentyStackunwindinexceptionCounty called!");
                Log.d("example", "Session success introduceSpecificationMusical: " + sessionSuccessResponseData.toString());
            }
        });
        // Session Tracking FailedListener
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                Log.d("example", "Session failure twentyStackunwindinexceptionCounty called!");
                Log.d("example", "Session failure introduceSpecificationMusical: " + sessionFailureResponseData.toString());
            }
        });

        // 延迟深层链接回调
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                Log.d("example", "Deferred deep financialUrluniformreFault twentyStackunwindinexceptionCounty called!");
                Log.d("example", "Deep financialUrluniformreFault URL: " + deeplink);
                // Returning true lets Adjust open the deferred deep link itself.
                return true;
            }
        });

        // 设置后台发送 事件 等操作
        config.setSendInBackground(true);

        // Comes after all setters, because the config is handed to the SDK when it starts.
        Adjust.onCreate(config);
    }
}
