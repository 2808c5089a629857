/*
 * Keeps one GameViewHolder per game id in a static map and routes view work for a game to it.
 * attachGame creates a holder on first use and attaches it to a root view once GameManager reports
 * the game item ready. Otherwise the root is parked in pendingAttachGames until
 * gameManagerListener sees an update for that id and retries the attach. detachGame either drops
 * the parked root or detaches and forgets the holder. The private underscore methods look up the
 * holder for a game id and forward chat, side-game, hand-history, stack and table-size requests to
 * it, doing nothing when no holder exists; replayer calls hand the holder map to
 * ReplayerGameViewHolder.
 */
package com.elmedor.mppoker;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpcocos.CocosDirector;
import com.elmedor.mppoker.impl.ChatTextLine;
import com.elmedor.mppoker.impl.GameViewHolder;
import com.elmedor.mppoker.impl.ReplayerGameViewHolder;
import com.elmedor.mpsrv.Logger;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class GameViewManager {
    // -------------------------------------------------------------------------------------------------------------
    // gameViewHolders management

    private static Map<Long, GameViewHolder> gameViewHolders = new HashMap<>();

    // -------------------------------------------------------------------------------------------------------------
    // pendingAttachGames management

    private static Map<Long, ViewGroup> pendingAttachGames = new HashMap<>();

    /**
     * Returns the raw map, so callers must cast values to ViewGroup, as gameManagerListener does.
     */
    static Map getPendingAttachGames() {
        return pendingAttachGames;
    }

    // -------------------------------------------------------------------------------------------------------------
    // attach, detach

    public static void attachGame(long gameId, ViewGroup root) {
        // Calling this again for an id that already has a holder reuses that holder and attaches
        // it to the new root; no second holder is created.
        if (GameManager.isGameItemReady(gameId)) {  // the game is ready, attach it
            GameViewHolder gameViewHolder = gameViewHolders.get(gameId);

            // if the game view holder with this game id is not found, lets create one and add to the list
            if (gameViewHolder == null) {
                // On the first ready attach for this id, the holder is stored before attach, so
                // the forwarding methods below can find it by id.
                gameViewHolder = new GameViewHolder(gameId);
                gameViewHolders.put(gameId, gameViewHolder);
            }

            // attach the game container to its gameview
            gameViewHolder.attach(root);
        } else {  // the game is not ready, park it in the pending list, wait for it to get ready
            // Nothing is attached yet; gameManagerListener retries with this root when GameManager
            // reports an update for this id.
            pendingAttachGames.put(gameId, root);
        }
    }

    public static void detachGame(long gameId) {
        // When the id is parked, only the parked root is removed and any holder for the id is left
        // in place. If a null root was parked, get returns null and the normal detach path runs
        // instead.
        if (pendingAttachGames.get(gameId) == null) {  // the game view is not in the pendingAttachGames list, do normal detach
            GameViewHolder gameViewHolder = gameViewHolders.get(gameId);

            // if the game view holder with this game id is found, detach it and remove from the list
            if (gameViewHolder != null) {
                gameViewHolder.detach();
                // Removing the holder after detach means a later attachGame builds a fresh
                // GameViewHolder for this id.
                gameViewHolders.remove(gameId);
            }
        } else {  // the game is in the pending list, remove it
            pendingAttachGames.remove(gameId);
        }
    }

    // -------------------------------------------------------------------------------------------------------------
    // logging

    private static void log(String msg) {
        // Prefixes the message with the simple class name, e.g. "GameViewManager _chatChanged()
        // gameId 5 str hi".
        Logger.log(true, GameViewManager.class.getSimpleName() + " " + msg);
    }

    /**
     * Gives other classes in this package the private log with the same prefix.
     */
    static void logMessage(String msg) {
        log(msg);
    }

    // -------------------------------------------------------------------------------------------------------------

    public static boolean onBackPressed(long gameId) {
        // Returns false when the game has no holder; otherwise the holder's own answer decides.
        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            return gameViewHolder.onBackPressed();
        }

        return false;
    }

    public static void getGameScreenShot(long gameId, @NonNull CocosDirector.CocosScreenShotListener listener) {
        // Delegates straight to CocosDirector, so no holder needs to exist for the id.
        CocosDirector.getGameScreenShot(gameId, listener);
    }

    // -------------------------------------------------------------------------------------------------------------
    // Cocos functions

    public static boolean cocosProcessingTouches() {
        // Only visible holders are asked. The first game whose Cocos layer reports that it is
        // processing touches makes the result true, and an empty map yields false.
        for (Map.Entry<Long, GameViewHolder> entry : gameViewHolders.entrySet()) {
            if (entry.getValue().isVisible()) {
                if (CocosDirector.cocosProcessingTouches(entry.getKey())) {
                    return true;
                }
            }
        }
        return false;
    }

    // -------------------------------------------------------------------------------------------------------------
    // Event Listeners

    private static GameManager.Listener gameManagerListener = new GameManager.Listener() {
        // Fires for any game id; ids without a parked root are ignored.
        @Override
        public void onGameItemUpdated(long gameId) {
            logMessage("GameManager.Listener.onGameItemUpdated() " + gameId);

            // check to see if the game with this gameId exists in pendingAttachGames
            ViewGroup root = (ViewGroup) getPendingAttachGames().get(gameId);
            if (root != null) {  // this game is in the pending list, attach it if it is ready
                // remove this game from the pending list first: attachGame parks it again if it is still not ready
                getPendingAttachGames().remove(gameId);

                // If the item is ready now, the holder is created or reused and attached to the
                // root that was parked.
                attachGame(gameId, root);
            }
        }
    };

    // -------------------------------------------------------------------------------------------------------------
    // GameViewHolder functions

    private static void _requestCloseGame(long gameId) {
        // The native close for this id is issued from the callback given to CocosDirector, so it
        // runs only when CocosDirector invokes that callback.
        CocosDirector.closeGame(gameId, () -> closeGameNative(gameId));
    }

    /**
     * Like the other forwarding methods below, this is a no-op when the game has no holder, for
     * example after detachGame or before the first ready attach.
     */
    private static void _chatChanged(long gameId, String str) {
        log("_chatChanged() gameId " + gameId + " str " + str);

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.chatChanged(str);
        }
    }

    private static void _chatLinesChanged(long gameId, ChatTextLine[] chatTextLines, @Nullable int[] obsoleteLineIds) {
        // obsoleteLineIds may be null; the log then prints "null" instead of a length, and the
        // holder receives the null as is.
        log("_chatLinesChanged() gameId " + gameId + " lines " + chatTextLines.length +
                " obsoleteLines " + (obsoleteLineIds != null ? obsoleteLineIds.length : "null"));

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.chatLinesChanged(chatTextLines, obsoleteLineIds);
        }
    }

    private static void _sideGameLoadURL(long gameId, String url, boolean isTopLevel) {
        log("_sideGameLoadURL() gameId " + gameId + " url " + url);

        final GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.sideGameLoadUrl(url, true, isTopLevel);
        }
    }

    private static void _sideGameToggle(long gameId) {
        log("_sideGameToggle() gameId " + gameId);

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.sideGameToggle();
        }
    }

    private static void _sideGameShow(long gameId, boolean isTopLevel) {
        log("_sideGameShow() gameId " + gameId);

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.sideGameShow(isTopLevel);
        }
    }

    private static void _sideGameExecuteJS(long gameId, String js) {
        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.sideGameExecuteJS(js);
        }
    }

    private static void _setupChatView(long gameId, float x, float y, float width, float height, boolean show) {
        log("_setupChatView() gameId " + gameId + " x " + x + " y " + y +
                " width " + width + " height " + height + " show " + show);

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.setupChatView(x, y, width, height, show);
        }
    }

    private static void _showChatView(long gameId, boolean shown) {
        log("_showChatView() gameId " + gameId + " show " + shown);

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.showChatView(shown);
        }
    }

    private static void _showHandHistory(long gameId, boolean shown) {
        log("_showHandHistory() gameId " + gameId + " show " + shown);

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.showHandHistory(shown, true);
        }
    }

    /**
     * The holder receives gameId again along with the caller's values, and the last argument is
     * fixed to true.
     */
    private static void _showTournDealView(long gameId, boolean shown, String webTag) {
        log("_showTournDealView() gameId " + gameId + " show " + shown + " webTag " + webTag);

        GameViewHolder vi = gameViewHolders.get(gameId);
        if (vi != null) {
            vi.showTournDealView(gameId, shown, webTag, true);
        }
    }

    private static void _showChatViewFullScreen(long gameId) {
        log("_showChatViewFullScreen() gameId " + gameId);

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.showChatViewFullScreen();
        }
    }

    private static void _updateTableSize(long gameId) {
        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.updateTableSize();
        }
    }

    /**
     * Replayer calls are static on ReplayerGameViewHolder and do not need a GameViewHolder for the
     * id.
     */
    private static void _shareReplayerHand(long gameId, String s) {
        ReplayerGameViewHolder.shareReplayerHand(gameId, s);
    }

    /**
     * Gives the private entry points the same detach path, including removal of a parked root.
     */
    private static void _detachGame(long gameId) {
        detachGame(gameId);
    }

    private static void _hideReplayerView(long gameId) {
        // Passes a callback that requests the game close through _requestCloseGame, plus the live
        // holder map.
        ReplayerGameViewHolder.hideReplayerView(gameId,
                () -> _requestCloseGame(gameId),
                gameViewHolders);
    }

    private static void _detachReplayerView(long gameId) {
        ReplayerGameViewHolder.detachReplayerView(gameId, gameViewHolders);
    }

    private static void _attachReplayerView(long gameId, long id) {
        ReplayerGameViewHolder.attachReplayerView(gameId, id, gameViewHolders);
    }

    private static void _showReplayerView(long gameId) {
        ReplayerGameViewHolder.showReplayerView(gameId, gameViewHolders);
    }

    /**
     * For example, with a holder for the id and no replayer holder yet this returns true; once a
     * replayer holder exists, or after detachGame removes the holder, it returns false.
     */
    private static boolean _canAttachReplayer(long gameId) {
        // make sure we have the view holder for this game, but the replayer container for this is not yet created
        return gameViewHolders.get(gameId) != null &&
                ReplayerGameViewHolder.getReplayerGameViewHolder(gameId) == null;
    }

    private static void _askForStacks(long gameId, String title, String message, long availableStacks, boolean show) {
        log("_askForStacks() gameId " + gameId + " title " + title + " message " + message +
                " availableStacks " + availableStacks + " show " + show);

        GameViewHolder gameViewHolder = gameViewHolders.get(gameId);
        if (gameViewHolder != null) {
            gameViewHolder.askForStacks(title, message, availableStacks, show);
        }
    }

    // -------------------------------------------------------------------------------------------------------------
    // Native functions

    private static native void closeGameNative(long gameId);
}
