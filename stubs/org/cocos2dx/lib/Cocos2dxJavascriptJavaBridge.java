// Stand-in for the Cocos2d-x JavaScript bridge. There is no JS engine here: evalString logs the
// script it was given, so that a run shows what reached the script layer.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
