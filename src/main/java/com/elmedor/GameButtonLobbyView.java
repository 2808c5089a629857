/*
 * Horizontal, snapping list of game buttons for the lobby, fully set up in its constructor.
 * Tapping button i selects that game in TableManager, redraws every button so the new selection
 * shows, and opens the game root screen as a modal for index i unless it is already showing.
 */
package com.elmedor;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.casinog.activities.GameRootActivity;
import com.elmedor.casinog.fragments.MfGameRootFragment;
import com.elmedor.casinog.views.MfLinearLayoutManager;
import com.elmedor.mpbba.api.Navigator;

public final class GameButtonLobbyView extends RecyclerView {
    public GameButtonLobbyView(Context context) {
        super(context);
        new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(this);
        setLayoutManager(new MfLinearLayoutManager(context, 0, false));
        setAdapter(new GameButtonAdapter(TableManager.getTables(), GameButtonAdapter.ButtonType.GameButtonLobby, new GameButtonAdapter.OnButtonSelectedListener() {
            @Override
            public void onButtonSelected(int i) {
                TableManager.selectGame(i, false);
                RecyclerView.Adapter adapter = GameButtonLobbyView.this.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The showing check keeps repeated taps from stacking another modal over an open
                // game screen.
                if (!MfGameRootFragment.Companion.isShowing()) {
                    NavigatorFacade.presentModalOfClass(MfGameRootFragment.Companion.newInstance(Integer.valueOf(i)), GameRootActivity.class, Navigator.AnimationType.DEFAULT, null);
                }
            }
        }));
    }
}
