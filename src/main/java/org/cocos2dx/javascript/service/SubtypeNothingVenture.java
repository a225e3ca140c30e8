package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;

/**
 * A service that the host activity starts with attractDifficultyBoyfriend and whose activity and
 * permission results arrive in customTownTransform and includingDealFrench.
 */
public abstract class SubtypeNothingVenture extends ActivityLifecycleAdapter {

    public void attractDifficultyBoyfriend(Context context) {
        setContext(context);
    }

    public void customTownTransform(int requestCode, int resultCode, Intent data) {
    }

    public void includingDealFrench(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        customTownTransform(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        includingDealFrench(requestCode, permissions, grantResults);
    }
}
