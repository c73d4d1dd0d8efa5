package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Set;

/**
 * Each handled message becomes an intent with action serviceMessages whose Messagekeys extra is
 * the message object's text.
 */
public class BroadcastHandler extends Handler {

    public static final int NO_FLAGS = 0x0;
    public Context context;

    // Delivers the message text as a local broadcast, resolving matching receivers inline.
    @Override
    public void handleMessage(Message message) {
        Intent intent = new Intent("serviceMessages");
        // message.obj must be non-null, since toString() is called on it.
        intent.putExtra("Messagekeys", message.obj.toString());

        c.r.a.a localBroadcastManager = c.r.a.a.a(context);

        // Held for the whole match, so another block synchronized on b cannot run between marking
        // and clearing the c flags.
        synchronized (localBroadcastManager.b) {
            final String action = intent.getAction();
            final String type = intent.resolveTypeIfNeeded(localBroadcastManager.a.getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            // Verbose logging happens only when FLAG_DEBUG_LOG_RESOLUTION is set on the intent.
            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION)
                    != 0;

            if (debug) Log.v(
                    "LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme
                            + " of intent " + intent);

            // Entries are looked up by action; with no entry list nothing is queued or sent.
            ArrayList<c.r.a.a.c_2> entries = localBroadcastManager.c.get(intent.getAction());
            if (entries != null) {
                if (debug) Log.v("LocalBroadcastManager", "Action list: " + entries);

                ArrayList<c.r.a.a.c_2> receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    c.r.a.a.c_2 receiver = entries.get(i);
                    if (debug) Log.v("LocalBroadcastManager",
                            "Matching against filter " + receiver.a);

                    // c marks an entry already taken in this pass, so each entry appears at most
                    // once in receivers.
                    if (receiver.c) {
                        if (debug) Log.v("LocalBroadcastManager", "  Filter's target already added");
                        continue;
                    }

                    // Negative results are IntentFilter NO_MATCH codes; zero or above is a match.
                    int match = receiver.a.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                    if (match >= 0) {
                        if (debug) Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" +
                                Integer.toHexString(match));
                        if (receivers == null) {
                            receivers = new ArrayList<c.r.a.a.c_2>();
                        }
                        receivers.add(receiver);
                        receiver.c = true;
                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }

                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); i++) {
                        // Flags are reset before queuing, so the next broadcast starts with every
                        // entry unmarked.
                        receivers.get(i).c = false;
                    }
                    localBroadcastManager.d.add(new c.r.a.a.b_2(intent, receivers));
                    // Message 1 is sent only if none is pending on e, so repeated broadcasts do
                    // not stack duplicates.
                    if (!localBroadcastManager.e.hasMessages(1)) {
                        localBroadcastManager.e.sendEmptyMessage(1);
                    }
                }
            }
        }

    }
}
