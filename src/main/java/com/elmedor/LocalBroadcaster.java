/*
 * Every public method here ends in the two-argument send, so they differ only in name. send builds
 * an Intent for the action and copies in the extras when given. It then posts the intent through
 * the local broadcast manager tied to the application context. Only receivers registered with that
 * manager in this process get it.
 */
package com.elmedor;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmedor.casinog.App;

/**
 * Sends the messaging part's in-app broadcasts, with their optional extras, to receivers registered
 * with the local broadcast manager.
 */
public final class LocalBroadcaster {
    private LocalBroadcaster() {
    }

    public static void send(String action) {
        send(action, null);
    }

    public static void send(String action, Bundle extras) {
        Intent intent = new Intent(action);
        // A null bundle sends a bare intent with only the action set.
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }

    public static void sendWithExtras(String action, Bundle extras) {
        send(action, extras);
    }

    public static void sendBroadcast(String action, Bundle extras) {
        send(action, extras);
    }

    public static void sendSimpleBroadcast(String action) {
        send(action);
    }

    public static void broadcast(String action) {
        send(action);
    }
}
