/*
 * Supplies RecyclerView rows of game buttons, one per GameHandle, in one of three layouts fixed by
 * the ButtonType given at construction. onCreateViewHolder inflates the layout for that type and
 * builds the matching holder. Each holder loads its style by name from StyleManager2 and applies
 * it to the row. bind then fills the row from the handle and the list size. Taps report the row's
 * adapter position to OnButtonSelectedListener. The TableButtonHolder, used for
 * GameButtonControlCenter rows, also has a leave button that closes the game directly, by its
 * kind.
 */
package com.elmedor;

import kotlin.collections.SetsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.MfCasinoGameTableFragment;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.casinog.views.TableIconView;
import com.elmedor.appupdate.Currency;
import com.elmedor.appupdate.MfGameLaunchArguments;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mppoker.GameItem;
import com.elmedor.mppoker.GameManager;
import com.elmedor.mppoker.PKRGameType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class GameButtonAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes to the caller's list show up here and must be
     * announced through the adapter's notify methods. Elements must be GameHandle instances, or
     * the cast in bindItem throws ClassCastException.
     */
    private final ArrayList<GameHandle> items;
    /**
     * Any value other than GameButtonTable or GameButtonLobby, including null, gets the
     * control-center layout and TableButtonHolder in both selector methods below.
     */
    private final Enum buttonType;
    @NotNull
    private final OnButtonSelectedListener listener;

    /**
     * Must stay in step with createViewHolder: each branch here picks the layout whose view ids
     * the holder chosen there looks up.
     */
    private final int getLayoutRes(Enum buttonType) {
        return buttonType == GameButtonAdapter.ButtonType.GameButtonTable ? R.layout.gameButtonTable : (buttonType == GameButtonAdapter.ButtonType.GameButtonLobby ? R.layout.gameButtonLobby : R.layout.gameButtonControlCenter);
    }

    /**
     * GameButtonTable gets the plain BaseButtonHolder, GameButtonLobby the LobbyButtonHolder, and
     * anything else the TableButtonHolder.
     */
    private final GameButtonAdapter.BaseButtonHolder createViewHolder(Enum buttonType, View view, GameButtonAdapter.OnButtonSelectedListener listener) {
        return buttonType == GameButtonAdapter.ButtonType.GameButtonTable ? (GameButtonAdapter.BaseButtonHolder)(new GameButtonAdapter.BaseButtonHolder(view, listener)) : (buttonType == GameButtonAdapter.ButtonType.GameButtonLobby ? (GameButtonAdapter.BaseButtonHolder)(new GameButtonAdapter.LobbyButtonHolder(view, listener)) : (GameButtonAdapter.BaseButtonHolder)(new GameButtonAdapter.TableButtonHolder(view, listener)));
    }

    /**
     * Passes the full list size so a holder can tell whether it is the last row or whether the
     * list is short.
     */
    public void bindItem(@NotNull GameButtonAdapter.BaseButtonHolder holder, int position) {
        holder.bind((GameHandle)this.items.get(position), this.items.size());
    }

    @NotNull
    @Override
    public GameButtonAdapter.BaseButtonHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row of one adapter shares the layout and holder class fixed
        // by buttonType. Inflating with attachToRoot false leaves attaching the view to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.getLayoutRes(this.buttonType), parent, false);
        return this.createViewHolder(this.buttonType, view, this.listener);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns BaseButtonHolder or its
        // subclasses.
        this.bindItem((GameButtonAdapter.BaseButtonHolder)holder, position);
    }


    public GameButtonAdapter(ArrayList items, Enum mButtonType,
                        OnButtonSelectedListener adapterListener) {
        super();
        this.items = items;
        this.buttonType = mButtonType;
        this.listener = adapterListener;
    }

    public static enum ButtonType {
        GameButtonTable,
        GameButtonLobby,
        GameButtonControlCenter;

        private ButtonType() {
        }
    }

    /**
     * Default row holder and base for the other two holders. It looks up the shared view ids,
     * loads and applies its style when constructed, reports root-view taps, and binds the
     * selection state and table icon.
     */
    public static class BaseButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * May be null, since TableButtonHolder passes null; then root-view taps do nothing.
         */
        private final OnButtonSelectedListener listener;
        private final ImageView iconView;
        private final ViewGroup mainLayout;
        private final TableIconView tableIcon;
        private final JsonObject style;

        @Override
        public void onClick(View v) {
            OnButtonSelectedListener participantListener = this.listener;
            if (participantListener != null) {
                // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                // holder has no position, for example during removal. This check keeps such taps
                // from reaching the listener.
                if (this.getAbsoluteAdapterPosition() >= 0) {
                    participantListener.onButtonSelected(this.getAbsoluteAdapterPosition());
                }

            }
        }

        public final ViewGroup getMainLayout() {
            return this.mainLayout;
        }

        /**
         * Each view may be null when the inflated layout lacks its id, hence the checks. Example:
         * a handle that is not selected but needs action leaves the root activated and shows the
         * indicator. Once it is selected, the root is selected but not activated, and the
         * indicator is gone. totalItems is not used here.
         */
        public void bind(@NotNull GameHandle gameHandle, int totalItems) {
            View mainLayout = this.mainLayout;

            if (mainLayout != null) {
                mainLayout.setSelected(gameHandle.isSelected());
            }
            boolean isCurrent = !gameHandle.isSelected() && gameHandle.isActionRequired();

            if (mainLayout != null) {
                mainLayout.setActivated(isCurrent);
            }

            ImageView iconView = this.getIconView();
            if (iconView != null) {
                iconView.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            }
            TableIconView tableIcon = this.getTableIcon();
            if (tableIcon != null) {
                tableIcon.bind(gameHandle, false);
            }
        }

        public final JsonObject getStyle() {
            return this.style;
        }

        /**
         * Called from the constructor before subclass fields are assigned, so an override must not
         * depend on subclass state. Each override here returns a constant.
         */
        @NotNull
        public String getStyleName() {
            return "game_root_game_button_style";
        }

        public BaseButtonHolder(View view, OnButtonSelectedListener listener) {
            super(view);
            this.listener = listener;
            this.mainLayout = view.findViewById(R.id.gameButtonMainLayout);
            this.tableIcon = view.findViewById(R.id.gameButtonTableIcon);
            this.iconView = view.findViewById(R.id.gameButtonCurrentIndicator);
            // Registering the holder as the root's click listener routes root taps to onClick.
            view.setOnClickListener(this);
            // The style is looked up once per holder. Subclasses reuse it through getStyle for
            // their stakes, buy-in and players labels.
            JsonObject obj = MfJson.asObject(StyleManager2.getInstance().getStyle(this.getStyleName()));
            this.style = obj;
            StyleBinder.applyStyleObject(view, this.style);
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final TableIconView getTableIcon() {
            return this.tableIcon;
        }
    }

    /**
     * Holder built for GameButtonControlCenter rows. It passes null as the base listener, so root
     * taps are ignored. Instead, each child view gets its own click listener on every bind, and
     * all of them report through listener2 except the leave button.
     */
    public static final class TableButtonHolder extends BaseButtonHolder {
        @NotNull
        private final  GameButtonAdapter.OnButtonSelectedListener listener2;
        private final TextView titleView;
        private final TextView stakesView;
        private final TextView nameView;
        private final Button leaveButton;
        private final View dividerView;
        private final ImageView iconView2;

        /**
         * This handler and the other forwarding handlers below pass getAbsoluteAdapterPosition to
         * the listener as it is, without the base onClick's check for a negative position.
         */
        private static final void onImageClick(GameButtonAdapter.TableButtonHolder holder, View it) {
            holder.listener2.onButtonSelected(holder.getAbsoluteAdapterPosition());
        }

        /**
         * Both trackers record the leave prompt before anything is closed. A poker game is then
         * closed through GameManager by its numeric id and a mini game through TableManager. Any
         * other game is closed through the casino table container registered under its launch
         * arguments' getTtRName. If the arguments, the name or the container is missing, nothing
         * is closed.
         */
        private static final void onLeaveClick(GameHandle gameHandle, View it) {
            AnalyticsTracker.INSTANCE.trackButton("leave");
            // The leave-prompt screen is reported to both AnalyticsTracker and SessionTracker.
            AnalyticsTracker.INSTANCE.trackScreen("sn.prompt.leave-table-prompt");
            String screenName = "sn.prompt.leave-table-prompt";

            SessionTracker.trackScreen(screenName);
            if (gameHandle.isPokerGame()) {
                // getGameId must parse as a long; otherwise parseLong throws
                // NumberFormatException.
                GameManager.closeGame(Long.parseLong(gameHandle.getGameId()),false);
            } else if (gameHandle.isMiniGame()) {
                TableManager.closeTableOrGame(3);
            } else {
                MfGameLaunchArguments gameArgs = gameHandle.getLaunchArguments();
                if (gameArgs != null) {
                    String gameName = gameArgs.getTtRName();

                    if (gameName != null) {
                        Map containers = MfCasinoGameTableFragment.Companion.getContainers();
                        MfCasinoGameTableFragment.MfCasinoGameTableContainer container = (MfCasinoGameTableFragment.MfCasinoGameTableContainer)containers.get(gameName);
                        if (container != null) {
                            container.h2cCloseGame(true);
                        }
                    }
                }

            }
        }

        private static final void onStakesClick(GameButtonAdapter.TableButtonHolder holder, View it) {
            holder.listener2.onButtonSelected(holder.getAbsoluteAdapterPosition());
        }

        private static final void onTitleClick(GameButtonAdapter.TableButtonHolder holder, View it) {
            holder.listener2.onButtonSelected(holder.getAbsoluteAdapterPosition());
        }

        private static final void onCardClick(GameButtonAdapter.TableButtonHolder holder, View it) {
            holder.listener2.onButtonSelected(holder.getAbsoluteAdapterPosition());
        }

        private static final void onNameClick(GameButtonAdapter.TableButtonHolder holder, View it) {
            holder.listener2.onButtonSelected(holder.getAbsoluteAdapterPosition());
        }

        @NotNull
        @Override
        public String getStyleName() {
            return "control_center_game_button_style";
        }

        /**
         * Repeats the base selection and indicator logic, then fills the name, title and stakes
         * rows according to the kind of game. Listeners are set again on every bind because
         * holders are recycled and the leave listener captures the current gameHandle.
         */
        @Override
        public void bind(@NotNull GameHandle gameHandle, int totalItems) {
            View mainLayout = this.getMainLayout();
            if (mainLayout != null) {
                mainLayout.setSelected(gameHandle.isSelected());
            }

            boolean isCurrent = !gameHandle.isSelected() && gameHandle.isActionRequired();


            View activeLayout = this.getMainLayout();
            if (activeLayout != null) {
                activeLayout.setActivated(isCurrent);
            }

            ImageView currentIndicator = this.getIconView();
            if (currentIndicator != null) {
                currentIndicator.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            }

            boolean isGame = gameHandle.isPokerGame();


            // The table icon is shown and made clickable only for poker games; other kinds hide
            // it.
            TableIconView tableIcon = this.getTableIcon();
            if (tableIcon != null) {
                if (isGame) {
                    tableIcon.setVisibility(View.VISIBLE);
                    final TableButtonHolder iconHolder = this;
                    tableIcon.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            onTitleClick(iconHolder, it);
                        }
                    }));
                    tableIcon.bind(gameHandle, false);
                } else {
                    tableIcon.setVisibility(View.GONE);
                }
            }

            String title = gameHandle.getTitle();
            CharSequence stakesText = null;

            CharSequence gameTypeNameText;

            ImageView gameIcon = this.iconView2;
            if (gameIcon != null) {
                // Poker icons come from the style resolved for the game item, with an empty URL
                // when that style has no img entry. Other games load getIconUrl(false) directly.
                if (gameHandle.isPokerGame()) {
                    GameItem gameItem = GameManager.getGameItem(Long.parseLong(gameHandle.getGameId()));


                    String iconStyleName = StyleIdResolver.INSTANCE.resolveStyleId(new PokerGameInfo(gameItem, true), 1.0f);
                    JsonObject icon = MfJson.asObject(StyleManager2.getInstance().getStyle(iconStyleName));
                    String imageUrl = MfJson.getStringByPath(icon, "img");

                    ResourceUtils.loadIcon(gameIcon, imageUrl == null ? "" : imageUrl, 0);

                } else {
                    ResourceUtils.loadIcon(this.iconView2, gameHandle.getIconUrl(false), 0);
                }

                final GameButtonAdapter.TableButtonHolder imageHolder = this;
                gameIcon.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onImageClick(imageHolder, it);
                    }
                }));
            }

            // Poker rows use the PLAY currency code for play-money games and the item's own
            // currency otherwise. Cash games show the game type name over a blinds label. Other
            // types show a buy-in label from getItemLabel, with a players label in the stakes row
            // only for sit-and-go; otherwise stakes stay null.
            if (gameHandle.isPokerGame()) {
                GameItem gameItem = GameManager.getGameItem(Long.parseLong(gameHandle.getGameId()));
                String currency = gameItem.getIsPlayMoney() ? Currency.PLAY.getCode() : gameItem.getCurrency();

                boolean isCash = PokerTypeNames.isCashType(gameItem.getType());

                if(isCash) {
                    gameTypeNameText = gameItem.getGameTypeName();
                    JsonObject stakes = MfJson.getObjectByPath(this.getStyle(), "stakes");
                    stakesText = ItemLabelFormatter.INSTANCE.buildItemBlindsLabel(gameItem, currency, stakes);
                } else {
                    JsonObject stakes = MfJson.getObjectByPath(this.getStyle(), "buyin");
                    gameTypeNameText = ItemLabelFormatter.getItemLabel(ItemLabelFormatter.INSTANCE,
                        gameItem.getType(),
                        gameItem.getMinBuyIn(),
                        gameItem.getMaxBuyIn(),
                        gameItem.getAmountOnHead(),
                        gameItem.getRake(),
                        currency,
                        gameItem.getFppBuyIn(),
                        gameItem.getTicketNames(),
                        gameItem.getTournVariantFlags(),
                        stakes,
                        0,
                        1024,
                        null);
                    if(PokerTypeNames.isSitAndGo(gameItem.getType())) {
                        JsonObject stakes2 = MfJson.getObjectByPath(this.getStyle(), "players");
                        stakesText = ItemLabelFormatter.INSTANCE.buildPlayersLabel(gameItem.getMinPlayers(), gameItem.getMaxPlayers(), false, stakes2);
                    }

                }

            } else {
                // Non-poker rows shift the texts: the handle's title goes to the title row, and
                // the launch arguments' name, or null when there are no arguments, goes to the
                // name row.
                MfGameLaunchArguments gameArgs = gameHandle.getLaunchArguments();
                String launchName = gameArgs != null ? gameArgs.getName() : null;
                gameTypeNameText = title;
                title = launchName;
                stakesText = null;
            }

            View dividerView = this.dividerView;
            if (dividerView != null) {

                // Hides the divider under the last row only. Example: with 4 items, the row at
                // position 3 hides it and positions 0 to 2 show it.
                dividerView.setVisibility(totalItems - 1 == this.getAbsoluteAdapterPosition() ? View.GONE : View.VISIBLE);
            }

            TextView leaveText = this.leaveButton;
            if (leaveText != null) {
                String leaveLabel = LobbyTranslations.translate("TXTCLI_Leave");

                leaveText.setText(leaveLabel);
            }

            View leaveView = (View)this.leaveButton;
            if (leaveView != null) {
                leaveView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onLeaveClick(gameHandle, it);
                    }
                }));
            }

            final GameButtonAdapter.TableButtonHolder stakesHolder = this;
            if (this.stakesView != null) {
                this.stakesView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onStakesClick(stakesHolder, it);
                    }
                }));
            }

            final GameButtonAdapter.TableButtonHolder titleHolder = this;
            if (this.titleView != null) {
                this.titleView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onCardClick(titleHolder, it);
                    }
                }));
            }

            final GameButtonAdapter.TableButtonHolder nameHolder = this;
            if (this.nameView != null) {
                this.nameView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onNameClick(nameHolder, it);
                    }
                }));
            }

            // The texts are applied only after every branch has settled. Rows whose value is still
            // null are passed to setTextOrHide as null.
            UiUtils.setTextOrHide(this.nameView, (CharSequence)title);
            UiUtils.setTextOrHide(this.titleView, gameTypeNameText);
            UiUtils.setTextOrHide(this.stakesView, stakesText);
        }

        public TableButtonHolder( View view, OnButtonSelectedListener listener) {
            // Passing null as the base listener leaves root-view taps unhandled; listener2 holds
            // the listener actually used.
            super(view, null);
            this.listener2 = listener;
            this.titleView = view.findViewById(R.id.gameButtonTitle);
            this.stakesView = view.findViewById(R.id.gameButtonStakes);
            this.nameView = view.findViewById(R.id.gameButtonName);
            this.leaveButton = view.findViewById(R.id.gameButtonLeaveButton);
            this.dividerView = view.findViewById(R.id.gameButtonDivider);
            // gameButtonIcon is a different view from gameButtonCurrentIndicator, which the base
            // class's iconView holds.
            this.iconView2 = view.findViewById(R.id.gameButtonIcon);
        }
    }

    /**
     * Holder for GameButtonLobby rows. The fields map to ids as follows: nameView holds
     * gameButtonLabel, stakesView gameButtonName, titleView gameButtonTitle and subtitleView
     * gameButtonStakes.
     */
    public static final  class LobbyButtonHolder extends  BaseButtonHolder {
        private final TextView nameView;
        private final TextView stakesView;
        private final TextView titleView;
        private final TextView subtitleView;


        @NotNull
        @Override
        public String getStyleName() {
            return "lobby_game_button_style";
        }


        @Override
        public void bind(@NotNull GameHandle gameHandle, int totalItems) {

            // Unlike the other holders, selection here follows isActionRequired, and the root is
            // never set activated.
            View mainLayout = this.getMainLayout();
            if (mainLayout != null) {
                mainLayout.setSelected(gameHandle.isActionRequired());
            }


            boolean isGame = gameHandle.isPokerGame();

            boolean isJustOmaha;
            if (isGame) {
                // Poker games whose type is in this set hide the table icon. All other poker
                // games, and every non-poker game, show it and bind it with true.
                Collection excludedGameTypes = SetsKt.setOf(new PKRGameType[]{PKRGameType.PKRG_NL5Omaha, PKRGameType.PKRG_PL5Omaha, PKRGameType.PKRG_NL5OmahaHL, PKRGameType.PKRG_PL5OmahaHL, PKRGameType.PKRG_Limit5OmahaHL, PKRGameType.PKRG_NLCourchevel, PKRGameType.PKRG_PLCourchevel, PKRGameType.PKRG_NLCourchevelHL, PKRGameType.PKRG_PLCourchevelHL, PKRGameType.PKRG_LimitCourchevelHL, PKRGameType.PKRG_PL6Omaha});
                GameItem gameItem = GameManager.getGameItem(Long.parseLong(gameHandle.getGameId()));

                isJustOmaha = !excludedGameTypes.contains(gameItem.getGameType());
            } else {
                isJustOmaha = true;
            }

            TableIconView tableIconView = this.getTableIcon();
            if (tableIconView != null) {
                if (isJustOmaha) {
                    TableIconView tableIcon = this.getTableIcon();
                    if (tableIcon != null) {
                        tableIcon.bind(gameHandle, true);
                    }
                }
                tableIconView.setVisibility(isJustOmaha ? View.VISIBLE : View.GONE);
            }

            // Detail mode applies only to poker games in lists of fewer than 3 items. Example: a
            // poker item in a 2-item list gets detail mode; with 3 items, or for any non-poker
            // game, only the title is shown, in nameView.
            boolean numbersFetched = totalItems < 3 && gameHandle.isPokerGame();

            View currentView = this.getIconView();
            if (currentView != null) {
                currentView.setVisibility(gameHandle.isActionRequired() ? View.VISIBLE : View.GONE);
            }

            String leftPositionText = gameHandle.getTitle();
            String rightPositionText = null;
            CharSequence gameTypeNameText;
            CharSequence subtitleText;

            if (numbersFetched) {
                GameItem gameItem = GameManager.getGameItem(Long.parseLong(gameHandle.getGameId()));
                String currency = gameItem.getIsPlayMoney() ? Currency.PLAY.getCode() : gameItem.getCurrency();

                boolean isCash = PokerTypeNames.isCashType(gameItem.getType());

                if (isCash) {
                    gameTypeNameText = gameItem.getGameTypeName();
                    JsonObject stakes = MfJson.getObjectByPath(this.getStyle(), "stakes");
                    subtitleText = ItemLabelFormatter.INSTANCE.buildItemBlindsLabel(gameItem, currency, stakes);
                } else {
                    JsonObject stakes = MfJson.getObjectByPath(this.getStyle(), "buyin");
                    gameTypeNameText = ItemLabelFormatter.getItemLabel(ItemLabelFormatter.INSTANCE,
                            gameItem.getType(),
                            gameItem.getMinBuyIn(),
                            gameItem.getMaxBuyIn(),
                            gameItem.getAmountOnHead(),
                            gameItem.getRake(),
                            currency,
                            gameItem.getFppBuyIn(),
                            gameItem.getTicketNames(),
                            gameItem.getTournVariantFlags(),
                            stakes,
                            0,
                            1024,
                            null);
                    if (PokerTypeNames.isSitAndGo(gameItem.getType())) {
                        JsonObject stakes2 = MfJson.getObjectByPath(this.getStyle(), "players");
                        subtitleText = ItemLabelFormatter.INSTANCE.buildPlayersLabel(gameItem.getMinPlayers(), gameItem.getMaxPlayers(), false, stakes2);
                    } else {
                        subtitleText = null;
                    }

                }

                // In detail mode the title moves from nameView to stakesView, and nameView is left
                // empty.
                rightPositionText = leftPositionText;
                leftPositionText = null;
            } else {
                subtitleText = null;
                gameTypeNameText = null;
            }

            UiUtils.setTextOrHide(nameView, leftPositionText);
            UiUtils.setTextOrHide(stakesView, rightPositionText);
            UiUtils.setTextOrHide(titleView, gameTypeNameText);
            UiUtils.setTextOrHide(subtitleView, subtitleText);
        }

        public LobbyButtonHolder(View view, OnButtonSelectedListener listener) {
            super(view, listener);
            this.nameView = view.findViewById(R.id.gameButtonLabel);
            this.stakesView = view.findViewById(R.id.gameButtonName);
            this.titleView = view.findViewById(R.id.gameButtonTitle);
            this.subtitleView = view.findViewById(R.id.gameButtonStakes);
        }
    }

    /**
     * Receives the row's adapter position on a tap. From TableButtonHolder's child views, this can
     * be any value getAbsoluteAdapterPosition returns.
     */
    public interface OnButtonSelectedListener {
        void onButtonSelected(int position);
    }
}
