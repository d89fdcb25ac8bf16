/*
 * Wraps runtime broadcast registration and sending. registerBroadcastReceiver builds one
 * IntentFilter from the given actions and registers a private receiver that forwards each delivery
 * to a callback. It returns that receiver, which the caller later passes to
 * unRegisterBroadcastReceiver with the same context. Each sendBroadcast overload builds an
 * implicit Intent with one action and zero, one or two extras, then sends it through
 * Context.sendBroadcast.
 */
package com.drasaria.sealpavilion.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

public class BroadCastReceiverUtil {

    public static BroadcastReceiver registerBroadcastReceiver(Context context,
                                                              String[] action, OnReceiveBroadcast onReceiveBroadcast) {
        CustomBroadcastReceiver mBroadCastReceiver = new CustomBroadcastReceiver(onReceiveBroadcast);
        IntentFilter filter = new IntentFilter();
        for (String string : action) {
            filter.addAction(string);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED, available from API 33, keeps broadcasts sent by other apps
            // from reaching this receiver.
            context.registerReceiver(mBroadCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older versions take no export flag, so no such restriction applies.
            context.registerReceiver(mBroadCastReceiver, filter);
        }
        // Keep this instance: unRegisterBroadcastReceiver needs exactly this receiver and the same
        // context.
        return mBroadCastReceiver;
    }

    public static void sendBroadcast(Context context, String action) {
        // A null context returns quietly and nothing is sent.
        if (context == null) {
            return;
        }
        Intent _intent = new Intent();
        _intent.setAction(action);
        context.sendBroadcast(_intent);
    }

    public static void sendBroadcast(Context context, String action, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent _intent = new Intent();
        _intent.setAction(action);
        // The bundle's entries become top-level extras, read directly by key from the received
        // intent.
        _intent.putExtras(bundle);
        context.sendBroadcast(_intent);
    }

    public static void sendBroadcast(Context context, String action, String intentKey, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent _intent = new Intent();
        _intent.setAction(action);
        // Here the whole bundle is nested as one extra under intentKey, and is read back with
        // getBundleExtra(intentKey).
        _intent.putExtra(intentKey, bundle);
        context.sendBroadcast(_intent);
    }

    public static void sendBroadcast(Context context, String action,
                                     String intentKey, Serializable serializable) {
        Intent _intent = new Intent();
        _intent.putExtra(intentKey, serializable);
        _intent.setAction(action);
        context.sendBroadcast(_intent);
    }

    public static void sendBroadcast(Context context, String action,
                                     String intentKey, String intentValue) {
        Intent _intent = new Intent();
        _intent.putExtra(intentKey, intentValue);
        _intent.setAction(action);
        context.sendBroadcast(_intent);
    }

    /**
     * Stored as a long extra, so the receiver must read it with getLongExtra; getIntExtra would
     * return its default value.
     */
    public static void sendBroadcast(Context context, String action,
                                     String intentKey, long intentValue) {
        Intent _intent = new Intent();
        _intent.putExtra(intentKey, intentValue);
        _intent.setAction(action);
        context.sendBroadcast(_intent);
    }

    /**
     * Stored as an int extra and read with getIntExtra; which overload runs depends on the
     * argument's declared type.
     */
    public static void sendBroadcast(Context context, String action,
                                     String intentKey, int intentValue) {
        Intent _intent = new Intent();
        _intent.putExtra(intentKey, intentValue);
        _intent.setAction(action);
        context.sendBroadcast(_intent);
    }

    /**
     * Two string extras go under separate keys; if intentKey2 equals intentKey, the second value
     * replaces the first.
     */
    public static void sendBroadcast(Context context, String action,String intentKey, String intentValue,String intentKey2, String intentValue2) {
        Intent _intent = new Intent();
        _intent.putExtra(intentKey, intentValue);
        _intent.putExtra(intentKey2, intentValue2);
        _intent.setAction(action);
        context.sendBroadcast(_intent);
    }

    public static void unRegisterBroadcastReceiver(Context context,BroadcastReceiver broadcastReceiver){
        // Unregistering a receiver that was not registered with this context throws
        // IllegalArgumentException.
        if (context != null && broadcastReceiver != null)
        context.unregisterReceiver(broadcastReceiver);
    }

    private static class CustomBroadcastReceiver extends BroadcastReceiver {

        /**
         * May be null, in which case broadcasts are received and dropped.
         */
        private OnReceiveBroadcast onReceiveBroadcast;

        public CustomBroadcastReceiver(OnReceiveBroadcast onReceiveBroadcast) {
            this.onReceiveBroadcast = onReceiveBroadcast;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (onReceiveBroadcast != null) {
                // With no Handler given at registration, this runs on the main thread.
                onReceiveBroadcast.onReceive(context, intent);
            }
        }
    }

    public interface OnReceiveBroadcast {
        void onReceive(Context context, Intent intent);
    }

}
