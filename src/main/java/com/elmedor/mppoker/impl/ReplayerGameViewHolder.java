/*
 * Tracks replay games shown over a parent game view, with one replayer per link key kept in a
 * static map that all the static methods share. attachReplayerView registers a holder and notifies
 * the parent GameViewHolder through attachReplayer; attach(View) finds the container, places it,
 * adds a mask and hands it to CocosDirector, and detach undoes this. show and hide slide the
 * container vertically over 250 ms, and the static lookups find a holder by scanning for its
 * replay game id. gameHidden decides where a newly attached container starts, and gameClosing
 * blocks showing once hiding has begun.
 */
package com.elmedor.mppoker.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpcocos.CocosDirector;
import com.elmedor.mppoker.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.ResizeLayout;

public class ReplayerGameViewHolder {
    /**
     * Keyed by the link, which the static methods also use to look up the parent GameViewHolder;
     * holds at most one replayer per link.
     */
    private static final Map<Long, ReplayerGameViewHolder> replayerGameViewHolders = new HashMap<>();

    private final long gameId;

    @Nullable
    private ResizeLayout gameContainer;
    @Nullable
    private View gameMask;

    /**
     * gameHidden starts true so a container attached before any show call starts off-screen;
     * gameClosing, once set by hideReplayerView, is never cleared here.
     */
    private boolean gameHidden;
    private boolean gameClosing;

    public ReplayerGameViewHolder(long gameId) {
        this.gameId = gameId;
        this.gameHidden = true;
        this.gameClosing = false;
    }

    /**
     * A gameId of 0 is ignored. If the link already has a replayer, nothing changes even when
     * gameId differs.
     */
    public static void attachReplayerView(long link, long gameId, @NonNull Map<Long, GameViewHolder> gameViewHolders) {
        if (gameId != 0) {
            ReplayerGameViewHolder currentGameHolder = replayerGameViewHolders.get(link);
            if (currentGameHolder == null) {
                ReplayerGameViewHolder gameViewHolder = new ReplayerGameViewHolder(gameId);
                replayerGameViewHolders.put(link, gameViewHolder);
                GameViewHolder parentGameViewHolder = gameViewHolders.get(link);
                if (parentGameViewHolder != null) {
                    parentGameViewHolder.attachReplayer();
                }
            }
        }
    }

    public static void detachReplayerView(long gameId, @NonNull Map<Long, GameViewHolder> gameViewHolders) {
        if (gameId != 0) {
            // Lookup is by the replayer's game id, not the map key, so entries are scanned and the
            // first match is used. Removing during the loop is followed by an immediate return, so
            // the iterator is never advanced after the map changes.
            for (Map.Entry<Long, ReplayerGameViewHolder> replayerEntry : replayerGameViewHolders.entrySet()) {
                Long parentGameId = replayerEntry.getKey();
                ReplayerGameViewHolder replayerGameViewHolder = replayerEntry.getValue();
                if (parentGameId != null && replayerGameViewHolder != null && replayerGameViewHolder.getGameId() == gameId) {
                    GameViewHolder gameViewHolder = gameViewHolders.get(parentGameId);
                    if (gameViewHolder != null) {
                        gameViewHolder.detachReplayer();
                    }
                    replayerGameViewHolders.remove(parentGameId);
                    return;
                }
            }
        }
    }

    public static void showReplayerView(long gameId, @NonNull Map<Long, GameViewHolder> gameViewHolders) {
        if (gameId != 0) {
            for (Map.Entry<Long, ReplayerGameViewHolder> replayerEntry : replayerGameViewHolders.entrySet()) {
                Long parentGameId = replayerEntry.getKey();
                ReplayerGameViewHolder replayerGameViewHolder = replayerEntry.getValue();
                if (parentGameId != null && replayerGameViewHolder != null && replayerGameViewHolder.getGameId() == gameId) {
                    // After a hide has started the call is ignored. gameHidden is cleared even
                    // without a parent holder, so a later attach places the container at rest.
                    if (!replayerGameViewHolder.gameClosing) {
                        replayerGameViewHolder.gameHidden = false;
                        GameViewHolder gameViewHolder = gameViewHolders.get(parentGameId);
                        if (gameViewHolder != null) {
                            replayerGameViewHolder.show();
                        }
                    }
                    return;
                }
            }
        }
    }

    public static void hideReplayerView(long gameId, @NonNull Runnable finishedRunnable, @NonNull Map<Long, GameViewHolder> gameViewHolders) {
        if (gameId != 0) {
            for (Map.Entry<Long, ReplayerGameViewHolder> replayerEntry : replayerGameViewHolders.entrySet()) {
                Long parentGameId = replayerEntry.getKey();
                ReplayerGameViewHolder replayerGameViewHolder = replayerEntry.getValue();
                if (parentGameId != null && replayerGameViewHolder != null && replayerGameViewHolder.getGameId() == gameId) {
                    // Marking closing first stops any later show from sliding the container back
                    // up.
                    replayerGameViewHolder.gameClosing = true;
                    replayerGameViewHolder.gameHidden = true;
                    GameViewHolder gameViewHolder = gameViewHolders.get(parentGameId);
                    if (gameViewHolder != null) {
                        // When no container is attached the animation is skipped and
                        // finishedRunnable is run at once.
                        replayerGameViewHolder.hide(finishedRunnable);
                    } else {
                        finishedRunnable.run();
                    }
                    return;
                }
            }
        }
    }

    public static void shareReplayerHand(long gameId, String url) {
        if (gameId != 0 && url != null && !url.isEmpty()) {
            for (Map.Entry<Long, ReplayerGameViewHolder> replayerEntry : replayerGameViewHolders.entrySet()) {
                ReplayerGameViewHolder replayerGameViewHolder = replayerEntry.getValue();
                // Only a holder with an attached container can share, since its context starts the
                // chooser; a match without one lets the scan go on.
                if (replayerGameViewHolder.getGameId() == gameId) {
                    if (replayerGameViewHolder.gameContainer != null) {
                        Context context = replayerGameViewHolder.gameContainer.getContext();
                        if (context != null) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                            sendIntent.setType("text/plain");

                            // A null chooser title leaves the system's default title in place.
                            context.startActivity(Intent.createChooser(sendIntent, null));
                        }
                        return;
                    }
                }
            }
        }
    }

    public static ReplayerGameViewHolder getReplayerGameViewHolder(long link) {
        return replayerGameViewHolders.get(link);
    }

    private void show() {
        if (gameContainer != null) {
            gameContainer.animate().setDuration(250).translationY(0).start();
        }
    }

    private void hide(@NonNull Runnable finishedRunnable) {
        if (gameContainer != null) {
            ViewParent parent = gameContainer.getParent();
            float translationY;
            if (parent instanceof View) {
                // Moves the container down by the parent's height less one, e.g. 799 for an
                // 800-pixel parent; without a View parent it stays at 0.
                translationY = ((View) parent).getHeight() - 1;
            } else {
                translationY = 0;
            }

            // finishedRunnable runs only when the slide ends.
            gameContainer.animate().setDuration(250).translationY(translationY).withEndAction(finishedRunnable).start();
        } else {
            finishedRunnable.run();
        }
    }

    public void attach(@NonNull View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            this.gameContainer = viewGroup.findViewById(R.id.cocos_replayer_game_container);
            if (gameContainer != null) {
                // Starts either slid down by the view's height less one, matching where hide sends
                // it, or at rest when already shown.
                gameContainer.setTranslationY(gameHidden ? view.getHeight() - 1 : 0);
                gameContainer.setVisibility(View.VISIBLE);
                // Transparent overlay placed directly above the game container
                gameMask = new View(view.getContext());
                gameMask.setVisibility(View.VISIBLE);
                gameMask.setAlpha(0f);
                gameMask.setFocusable(false);
                // The listener returns false, so the mask never consumes touches itself.
                gameMask.setOnTouchListener((v, event) -> false);
                gameMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Inserted just after the container so it is drawn above it.
                viewGroup.addView(gameMask, viewGroup.indexOfChild(gameContainer) + 1);
                CocosDirector.attachGame(gameId, gameContainer);
            }
        }
    }

    /**
     * Reverses attach and clears both references, so calling it again does nothing.
     */
    public void detach() {
        if (gameContainer != null) {
            CocosDirector.detachGame(gameId, gameContainer);
            gameContainer.setVisibility(View.GONE);
            gameContainer = null;
        }
        if (gameMask != null) {
            ViewParent parentViewGroup = gameMask.getParent();
            if (parentViewGroup instanceof ViewGroup) {
                ((ViewGroup) parentViewGroup).removeView(gameMask);
            }
            gameMask = null;
        }
    }

    public long getGameId() {
        return gameId;
    }
}
