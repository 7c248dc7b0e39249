/**
 * Stand-in for the GeTui intent service (not served). No GeTui server delivers anything here;
 * a message reaches the app's subclass by starting it with an Intent carrying one of the extras
 * below, e.g. EXTRA_MESSAGE with a GTTransmitMessage, which calls onReceiveMessageData.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    /** A GTTransmitMessage, GTCmdMessage or GTNotificationMessage. */
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.MESSAGE";
    /** With a GTNotificationMessage: true for a click, false for arrival. */
    public static final String EXTRA_CLICKED = "com.igexin.sdk.CLICKED";
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.CLIENT_ID";
    public static final String EXTRA_ONLINE = "com.igexin.sdk.ONLINE";
    public static final String EXTRA_PID = "com.igexin.sdk.PID";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            deliver(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void deliver(Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) message);
        } else if (message instanceof GTCmdMessage) {
            onReceiveCommandResult(this, (GTCmdMessage) message);
        } else if (message instanceof GTNotificationMessage) {
            if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
                onNotificationMessageClicked(this, (GTNotificationMessage) message);
            } else {
                onNotificationMessageArrived(this, (GTNotificationMessage) message);
            }
        }
        if (intent.hasExtra(EXTRA_CLIENT_ID)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
        if (intent.hasExtra(EXTRA_ONLINE)) {
            onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
        }
        if (intent.hasExtra(EXTRA_PID)) {
            onReceiveServicePid(this, intent.getIntExtra(EXTRA_PID, 0));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
