/*
 * Static bridge between game code and the Java UI. attachGame, detachGame and closeGame forward to
 * CocosDirector, and closeGame defers the native close to a callback it hands to CocosDirector.
 * _onCloseGame notifies the registered listeners on the main thread.
 */
package com.elmedor.mpcocos;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.ResizeLayout;

public class CocosDemoGameManager {

    public interface Listener {

        void onCloseGame(long webViewPtr);
    }

    /**
     * Bound to the main looper, so listener callbacks posted through it run on the UI thread
     * whatever thread calls _onCloseGame.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A process-wide static set: adding the same listener twice has no effect, and a listener
     * stays registered until removeListener is called.
     */
    private static Set<Listener> listeners = new HashSet<>();

    private static native void closeGameNative(long webViewPtr);

    public static native long createGame();

    /**
     * The parameter is named gameId here but is passed to listeners as onCloseGame's webViewPtr
     * argument.
     */
    private static void _onCloseGame(long gameId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Set<Listener> listeners = getListeners();

                for (Listener listener : listeners) {
                    listener.onCloseGame(gameId);
                }
            }
        });
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void attachGame(long webViewPtr, ResizeLayout resizeLayout) {
        CocosDirector.attachGame(webViewPtr, resizeLayout);
    }

    static Set getListeners() {
        return listeners;
    }

    public static void closeGame(long webViewPtr) {
        // closeGameNative runs only when CocosDirector invokes this Runnable, not directly from
        // closeGame.
        CocosDirector.closeGame(webViewPtr, new Runnable() {
            @Override
            public void run() {
                closeGameNative(webViewPtr);
            }
        });
    }

    public static void detachGame(long webViewPtr, ResizeLayout resizeLayout) {
        CocosDirector.detachGame(webViewPtr, resizeLayout);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
