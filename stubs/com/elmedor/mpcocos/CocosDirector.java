// Stand-in for the Cocos game director (the native Cocos engine is not here): it keeps, per game, the layout
// the game is attached to and its orientation; a screenshot is drawn from that layout.
package com.elmedor.mpcocos;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.cocos2dx.lib.ResizeLayout;

import java.util.HashMap;
import java.util.Map;

public final class CocosDirector {
    public interface CocosScreenShotListener {
        void onScreenShot(Bitmap screenShot);
    }

    private static final Map<Long, ResizeLayout> containers = new HashMap<>();
    private static final Map<Long, Boolean> portrait = new HashMap<>();

    private CocosDirector() {
    }

    public static void attachGame(long gameId, ResizeLayout container) {
        containers.put(gameId, container);
    }

    public static void detachGame(long gameId, ResizeLayout container) {
        containers.remove(gameId, container);
    }

    public static void closeGame(long gameId, Runnable onClosed) {
        containers.remove(gameId);
        portrait.remove(gameId);
        onClosed.run();
    }

    public static void setOrientation(long gameId, boolean isPortrait, Runnable onDone) {
        portrait.put(gameId, isPortrait);
        onDone.run();
    }

    /** No engine scene takes touches here. */
    public static boolean cocosProcessingTouches(long gameId) {
        return false;
    }

    public static void getGameScreenShot(long gameId, CocosScreenShotListener listener) {
        ResizeLayout container = containers.get(gameId);
        if (container == null || container.getWidth() <= 0 || container.getHeight() <= 0) {
            listener.onScreenShot(null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        listener.onScreenShot(bitmap);
    }
}
