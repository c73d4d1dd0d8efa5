/*
 * Turns each message handled on this Handler's looper into a local broadcast with action
 * serviceMessages, carrying message.obj as text under the extra Messagekeys.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastHandler extends Handler {

    public static final int NO_FLAGS = 0x0;
    public Context context;

    // Delivers the message text as a local broadcast.
    @Override
    public void handleMessage(Message message) {
        Intent intent = new Intent("serviceMessages");
        // message.obj must be non-null because toString is called on it, and context must be
        // assigned before any message arrives.
        intent.putExtra("Messagekeys", message.obj.toString());

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);

        localBroadcastManager.sendBroadcast(intent);

    }
}
