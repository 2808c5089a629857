// Stand-in for the cocos2d-x Java helper (no registry serves Cocos): it keeps the listener and the activity
// the app hands it and tracks whether the engine is paused; there is no native engine behind it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;

public final class Cocos2dxHelper {
    public interface Cocos2dxHelperListener {
        void showDialog(String title, String message);

        void runOnGLThread(Runnable runnable);
    }

    private static Context context;
    private static Cocos2dxHelperListener listener;
    private static Activity activity;
    private static boolean paused = true;

    private Cocos2dxHelper() {
    }

    public static void init(Context context, Cocos2dxHelperListener listener) {
        Cocos2dxHelper.context = context;
        Cocos2dxHelper.listener = listener;
    }

    public static void setActivity(Activity activity) {
        Cocos2dxHelper.activity = activity;
    }

    public static void onResume() {
        paused = false;
    }

    public static void onPause() {
        paused = true;
    }
}
