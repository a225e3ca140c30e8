// Stand-in for the Adjust SDK, which is not rebuilt here: a listener interface.
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
