/*
 * Grid adapter for casino search results built on CasinoResultsAdapter: updateList loads a new
 * item list, regroups and pads it and refreshes the grid, and onBindGameHolder fills each game
 * cell from its result's variant and owner tile. A tap dismisses the hosting fragment and then
 * relaunches the game through SearchResultLaunchListener; a long press, when enabled, builds a
 * game-card JSON action that runs after dismissal on tablets or straight away on other devices.
 * Category headers get a title and a per-category count.
 */
package com.elmedor;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.elmedor.casinog.models.CasinoSearchResult;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.Currency;
import com.elmedor.appupdate.LobbyTile;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MoneyFormatter;
import com.elmedor.mpbba.api.Navigator;

import java.util.LinkedList;

public final class GameListAdapter extends CasinoResultsAdapter {
   /**
    * Dismissed on every tap, and on tablets also on long press, before the follow-up action runs.
    */
   private final Fragment fragment;

   public GameListAdapter(Fragment fragment, int columns) {
      super(new java.util.ArrayList<>(), CategoryConstants.CATEGORY_ID, columns, true);
      this.fragment = fragment;
   }

   /**
    * The long-press card asks for getImageUrl(2) while the grid cell uses getImageUrl(1); the
    * value goes through StringUtils.nullToEmpty before being stored.
    */
   private final String imageUrlOf(LobbyTile tile) {
      return StringUtils.nullToEmpty(tile.getImageUrl(2));
   }

   /**
    * The game is relaunched only after the dismiss completes, because SearchResultLaunchListener
    * runs in the completion callback.
    */
   private static final void openGameOnClick(GameListAdapter adapter, CasinoSearchResult result, View v) {
      NavigatorFacade.dismissFragment(adapter.fragment, Navigator.AnimationType.SYMMETRIC, new SearchResultLaunchListener(result));
   }

   private final void attachLongClick(View view, CasinoGameInfo game) {
      GameListAdapter adapter = this;
      // The lambda captures this adapter and the game, so each rebinding installs a listener for
      // the holder's current game.
      view.setOnLongClickListener(clicked -> trackGameLongClick(game, adapter, clicked));
   }

   /**
    * Builds a show-screen action describing the long-pressed game. Returns true, so the long
    * press is reported as consumed.
    */
   private static final boolean trackGameLongClick(CasinoGameInfo game, GameListAdapter adapter, View it) {
      // Every property is read from the game or its owner tile at press time; the tag flags are
      // plain hasTag lookups, and vId and gameId both carry the variant ID.
      JsonObject action = ShowScreenAction.buildShowScreenJson("sn.casino.game.card");
      GameCardBetRange.INSTANCE.addGameProperties(game, action);
      action.addProperty("name", game.getOwner().getName());
      action.addProperty("imageUrl", adapter.imageUrlOf(game.getOwner()));
      action.addProperty("description", game.getDescription());
      action.addProperty("gameUUID", game.getRoomName());
      action.addProperty("catId", game.getLobbyTitle());
      action.addProperty("isNew", game.getOwner().hasTag("New"));
      action.addProperty("isHot", game.getOwner().hasTag("Hot"));
      action.addProperty("isExclusive", game.getOwner().hasTag("Exclusive"));
      action.addProperty("multiplier", game.isMultiplier());
      action.addProperty("isHighRoller", game.getOwner().hasTag("High Roller"));
      action.addProperty("isWithMarketingIcon", game.getOwner().hasTag("o_Exclusive"));
      action.addProperty("isJackpotGame", game.isFlag1());
      action.addProperty("vId", game.getVariantId());
      action.addProperty("hasFreeSpins", game.isFlag8());
      action.addProperty("hasBonusRound", game.isFlag16());
      action.addProperty("lines", game.getLines());
      action.addProperty("gameId", game.getVariantId());
      action.addProperty("hasWilds", game.isWilds());
      action.addProperty("hasMultiplier", game.isMultiplier());
      // jackpotCurrency is left out when there is no last currency, but jackpotValue is always
      // written.
      if (game.getLastCurrency() != null) {
         action.addProperty("jackpotCurrency", String.valueOf(game.getLastCurrency()));
      }

      action.addProperty("jackpotValue", game.getLastValue());
      // On tablets the action runs only after the fragment is dismissed; on other devices it runs
      // at once and the fragment stays.
      if (DisplayUtils.isTablet()) {
         NavigatorFacade.dismissFragment(adapter.fragment, Navigator.AnimationType.SYMMETRIC, new GameLaunchListener(action));
      } else {
         MfActionFactory.getInstance().handleAction(null, action);
      }

      return true;
   }

   @Override
   public int getItemCount() {
      return this.getItems().size();
   }

   // Every result is a game cell (type 1); padding slots get 0 from getItemViewType.
   @Override
   public int viewTypeAt(int position) {
      return 1;
   }

   @Override
   public int getSpanSize(int index) {
      return 1;
   }

   /**
    * Fills a category header: the title comes from the result's category name and the subtitle
    * from countsByCategory looked up by category ID; a null result gives null for both lookups.
    */
   public void onBindCategoryHolder(SearchResultViewHolder holder, int position) {
      CasinoSearchResult result = this.resultAt(position);
      String id = result == null ? null : result.getCategoryId();
      String title = result == null ? null : result.getCategoryName();
      String label = String.valueOf((Integer)this.countsByCategory.get(id));
      TextView titleText = holder.titleText;
      if (titleText != null) {
         titleText.setText(title);
      }

      TextView subtitleText = holder.subtitleText;
      if (subtitleText != null) {
         subtitleText.setText(label);
      }

   }

   public void onBindGameHolder(GameViewHolder holder, int position) {
      // Non-game slots are made INVISIBLE rather than GONE so they keep their grid space, and
      // nothing else is bound for them.
      int type = this.getItemViewType(position);
      holder.itemView.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
      if (type == 1) {
         CasinoSearchResult result = this.resultAt(position);
         if (result != null) {
            long gameId = result.getVariant().getVariantId();
            String gameName = result.getVariant().getOwner().getName();
            boolean showMultiplier = result.getVariant().isMultiplier();
            boolean showNew = result.getVariant().active;
            boolean showMarketingBadge = result.getVariant().getOwner().hasTag("o_Exclusive");
            boolean showNewGame = result.getVariant().getOwner().hasTag("New");
            boolean showExclusive = result.getVariant().getOwner().hasTag("Exclusive");
            boolean showHot = result.getVariant().getOwner().hasTag("Hot");
            boolean showHighRoller = result.getVariant().getOwner().hasTag("High Roller");
            int multiplierValue = result.getVariant().getOwner().getMultiplier();
            Currency jpCurrency = result.getVariant().getLastCurrency();
            Currency betCurrency = result.getVariant().getCurrency();
            String betCurrencyCode = betCurrency != null ? betCurrency.toString() : null;
            // A jackpot is shown only when flag1 is set and a last currency exists; label is that
            // currency as text.
            boolean hasJackpot = result.getVariant().isFlag1() && jpCurrency != null;
            String label = String.valueOf(jpCurrency);
            long value = result.getVariant().getLastValue();
            // hasMinBetFlag picks between two layouts: with it the cell shows the jackpot, bet
            // range and lines views, without it only the description view.
            boolean isLobbyMode = result.getVariant().hasMinBetFlag();
            long minBet = result.getVariant().getMinBet();
            long maxBet = result.getVariant().getMaxBet();
            String lines = result.getVariant().getLines();
            String desc = result.getVariant().getDescription();
            String imageUrl = result.getVariant().getOwner().getImageUrl(1);
            // The placeholder is picked from the game ID, and the error callback is given the same
            // URL.
            ResourceUtils.buildPicassoRequest(imageUrl).placeholder(ResourceUtils.pickPrimaryIcon(gameId))
                    .into(holder.image, ResourceUtils.createErrorCallback(imageUrl));
            View multiplierBadge = holder.multiplierBadge;
            if (multiplierBadge != null) {
               multiplierBadge.setVisibility(showMultiplier ? View.VISIBLE : View.GONE);
            }

            View activeBadge = holder.activeBadge;
            if (activeBadge != null) {
               activeBadge.setVisibility(showNew ? View.VISIBLE : View.GONE);
            }

            View marketingBadge = holder.marketingBadge;
            if (marketingBadge != null) {
               marketingBadge.setVisibility(showMarketingBadge ? View.VISIBLE : View.GONE);
            }

            TextView title = holder.title;
            if (title != null) {
               title.setText(gameName);
            }

            BadgeHelper.applyBadges(holder.badgeView, showNewGame, showExclusive, showHot, showHighRoller, multiplierValue);
            View jackpotView = holder.jackpotView;
            if (jackpotView != null) {
               jackpotView.setVisibility(isLobbyMode && hasJackpot ? View.VISIBLE : View.GONE);
            }

            View freeSpinsView = holder.freeSpinsView;
            if (freeSpinsView != null) {
               freeSpinsView.setVisibility(isLobbyMode ? View.VISIBLE : View.GONE);
            }

            View linesView = holder.linesView;
            if (linesView != null) {
               linesView.setVisibility(isLobbyMode ? View.VISIBLE : View.GONE);
            }

            View bonusView = holder.bonusView;
            if (bonusView != null) {
               bonusView.setVisibility(isLobbyMode ? View.VISIBLE : View.GONE);
            }

            View secondaryView = holder.secondaryView;
            if (secondaryView != null) {
               secondaryView.setVisibility(isLobbyMode ? View.VISIBLE : View.GONE);
            }

            View subtitleLeftView = holder.subtitleLeftView;
            if (subtitleLeftView != null) {
               // These two stay INVISIBLE rather than GONE when lines is empty, so the row keeps
               // its layout space.
               subtitleLeftView.setVisibility(isLobbyMode && !TextUtils.isEmpty(lines) ? View.VISIBLE : View.INVISIBLE);
            }

            View subtitleRightView = holder.subtitleRightView;
            if (subtitleRightView != null) {
               subtitleRightView.setVisibility(isLobbyMode && !TextUtils.isEmpty(lines) ? View.VISIBLE : View.INVISIBLE);
            }

            View descriptionView = holder.descriptionView;
            if (descriptionView != null) {
               descriptionView.setVisibility(!isLobbyMode ? View.VISIBLE : View.GONE);
            }

            if (isLobbyMode) {
               if (hasJackpot) {
                  TextView jackpotText = holder.jackpotView;
                  if (jackpotText != null) {
                     // Runs only in lobby mode with a jackpot, matching the jackpotView visibility
                     // set above.
                     CounterAnimator.animateNumber(jackpotText, label, value, 10000L);
                  }
               }

               // Both bet limits are formatted with the bet currency resolved from its code;
               // betCurrencyCode is null when the variant has no currency.
               Currency currency = Currency.Companion.fromCode(betCurrencyCode);
               String formattedMinBet = MoneyFormatter.formatPlainWithDefaults$default(minBet, currency, 2, 0, null, false, 56, null);
               String formattedMaxBet = MoneyFormatter.formatPlainWithDefaults$default(maxBet, currency, 2, 0, null, false, 56, null);
               // linesView and secondaryView double as text fields for the minimum and maximum
               // bet, and subtitleRightView carries the lines text.
               TextView minBetText = holder.linesView;
               if (minBetText != null) {
                  minBetText.setText(formattedMinBet);
               }

               TextView maxBetText = holder.secondaryView;
               if (maxBetText != null) {
                  maxBetText.setText(formattedMaxBet);
               }

               TextView linesText = holder.subtitleRightView;
               if (linesText != null) {
                  linesText.setText(lines);
               }
            } else {
               TextView descriptionText = holder.descriptionView;
               if (descriptionText != null) {
                  descriptionText.setText(desc);
               }
            }

            // The long press is wired only when MfRAMService enables casino details info.
            if (MfRAMService.getInstance().withCasinoDetailsInfo()) {
               this.attachLongClick(holder.itemView, result.getVariant());
            }

            GameListAdapter adapter = this;
            // The click listener captures this result, so a rebound holder opens its newest game.
            holder.itemView.setOnClickListener(view -> openGameOnClick(adapter, result, view));
            // The highlight follows the same active flag as activeBadge.
            holder.setHighlighted(showNew);
         }
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Every holder is cast to GameViewHolder; any other holder type here throws
      // ClassCastException.
      this.onBindGameHolder((GameViewHolder) holder, position);
   }

   @Override
   public void bindCategoryViewHolder(RecyclerView.ViewHolder holder, int index) {
      // Every holder is cast to SearchResultViewHolder, so only holders from
      // onCreateCategoryViewHolder belong here.
      this.onBindCategoryHolder((SearchResultViewHolder) holder, index);
   }

   @Override
   public SearchResultViewHolder onCreateCategoryViewHolder(ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_category_item, parent, false);
      return new SearchResultViewHolder(view);
   }

   @Override
   public GameViewHolder onCreateViewHolder(ViewGroup parent, int res) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_game_item, parent, false);
      return new GameViewHolder(view);
   }

   /**
    * Replaces the items and recomputes groups and padding from them; notifyDataSetChanged comes
    * last so the grid redraws only the finished list.
    */
   public final void updateList(LinkedList list) {
      this.setItems(list);
      this.computeGroups();
      this.addPadding();
      this.notifyDataSetChanged();
   }
}
