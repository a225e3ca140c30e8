// Stand-in for Firebase Cloud Messaging's service, which is not rebuilt here: a plain Service
// whose hooks the push service overrides; nothing delivers tokens or messages to it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
