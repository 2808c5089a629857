/*
 * Looks up every view of one search grid cell when the holder is built, so the adapter can fill
 * the cell without further findViewById calls. Any id the layout lacks leaves its field null.
 */
package com.elmedor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One game cell of the casino search grid (layout search_game_item).
 */
public final class GameViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View multiplierBadge;
    public final View activeBadge;
    public final View marketingBadge;
    public final TextView title;
    /**
     * Holds three badge slots in fixed order, badge1 to badge3 at indexes 0 to 2.
     */
    public final TextView[] badgeView;
    public final TextView jackpotView;
    public final View freeSpinsView;
    public final TextView linesView;
    public final View bonusView;
    public final TextView secondaryView;
    public final View subtitleLeftView;
    public final TextView subtitleRightView;
    public final TextView descriptionView;

    public GameViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.searchGameImage);
        multiplierBadge = view.findViewById(R.id.searchGameMultiplier);
        activeBadge = view.findViewById(R.id.searchGameActive);
        marketingBadge = view.findViewById(R.id.searchGameMarketing);
        title = view.findViewById(R.id.searchGameTitle);
        badgeView = new TextView[]{view.findViewById(R.id.searchGameBadge1), view.findViewById(R.id.searchGameBadge2), view.findViewById(R.id.searchGameBadge3)};
        jackpotView = view.findViewById(R.id.searchGameJackpot);
        freeSpinsView = view.findViewById(R.id.searchGameFreeSpins);
        // linesView is bound to the min-bet id and secondaryView to the max-bet id. Further down,
        // subtitleLeftView takes the lines label id and subtitleRightView the lines id.
        linesView = view.findViewById(R.id.searchGameMinBet);
        bonusView = view.findViewById(R.id.searchGameBonus);
        secondaryView = view.findViewById(R.id.searchGameMaxBet);
        subtitleLeftView = view.findViewById(R.id.searchGameLinesLabel);
        subtitleRightView = view.findViewById(R.id.searchGameLines);
        descriptionView = view.findViewById(R.id.searchGameDescription);
    }

    /**
     * Uses the view's activated state, so only drawables in the layout that react to that state
     * change the cell's look.
     */
    public void setHighlighted(boolean highlighted) {
        itemView.setActivated(highlighted);
    }
}
