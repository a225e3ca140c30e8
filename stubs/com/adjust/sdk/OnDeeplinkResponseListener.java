// Stand-in for the Adjust SDK, which is not rebuilt here: a listener interface.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
