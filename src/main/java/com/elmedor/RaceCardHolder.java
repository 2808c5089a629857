/*
 * Binds one casino race from a shared list into a card. bindRace(position) reads the race and
 * fills these parts of the card: image, prize total, countdown, minimum bet, player count and the
 * action button's state. It also wires the click handlers. For running races, or on the lobby
 * screen, it then builds the leaderboard table. On the lobby screen that step also binds the
 * collapsible prize-type details. While attached, the holder gets ticks from the shared countdown
 * timer, and onTick re-reads the race at its current adapter position to refresh the countdown and
 * the button's enabled state. A tap on the action button goes through a login gate, then the
 * checkAmlSuspended and self-exclusion checks, before the races provider is asked to join.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.Currency;
import com.elmedor.appupdate.LobbyTile;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MoneyFormatter;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider;
import com.elmedor.mf.casinoraces.models.MfCasinoRace;
import com.elmedor.mf.casinoraces.models.MfLeaderboard;
import com.elmedor.mf.casinoraces.models.MfPrizeDetails;
import com.elmedor.mf.casinoraces.models.MfUserRacePrize;
import com.elmedor.mf.casinoraces.models.PrizeType;
import com.elmedor.mpsrv.UserInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RaceCardHolder extends CasinoRacePrizeViewHolder implements CountdownTickListener {
    private final RaceCardBinding binding;
    /**
     * Tells whether the prize details panel is expanded. The expand and collapse handlers set it,
     * and bindActions reads it to choose which panel to show, so the state survives a rebind of
     * this holder.
     */
    private boolean expanded;
    private final CasinoRacesAdapter.Listener listener;
    private final LobbyTranslations localizer;
    /**
     * This list is shared with the adapter. bindRace and onTick index it by adapter position and
     * cast each item to MfCasinoRace, so it must hold only races.
     */
    private final List races;
    /**
     * A height in dp, read once with 1.0f as the fallback value. createDivider converts it to
     * pixels.
     */
    private final float dividerHeight;
    private final int dividerColor;

    private final View view;
    /**
     * Switches the whole card between the lobby-screen layout and the normal layout. It affects
     * padding, image corners and margins, leaderboard length, dividers, rank icons and whether the
     * prize details panel is shown.
     */
    private final boolean lobbyScreen;
    /**
     * Style object for active races. Its userPrize, topPrize and otherPrize entries style the
     * leaderboard rows, and bindRace applies the whole object to the card on each bind.
     */
    private final JsonObject activeStyles;
    /**
     * Card padding in dp, with 4 as the fallback. It is used only outside the lobby screen, where
     * the padding is zero.
     */
    private final int mainLayoutPadding;
    /**
     * Invoked after a join attempt on tablets, whenever the user is not self-excluded.
     */
    private final Function0 onAccessGranted;

    /**
     * Styles and the fixed header labels are read once here, so bindRace only has to set per-race
     * content. Each call to getStyle goes through the shared StyleManager2 instance.
     */
    public RaceCardHolder(View view, CasinoRacesAdapter.Listener listener, List races, boolean lobbyScreen, Function0 onAccessGranted) {
        super(view);
        this.view = view;
        this.listener = listener;
        this.races = races;
        this.lobbyScreen = lobbyScreen;
        this.onAccessGranted = onAccessGranted;

        this.binding = RaceCardBinding.bind(view);
        this.activeStyles = MfJson.toJsonObject(StyleManager2.getInstance().getStyle("races_active"));
        this.mainLayoutPadding = MfJson.asInt(StyleManager2.getInstance().getStyle("race_active_main_layout_padding"), 4);
        this.localizer = LobbyTranslations.INSTANCE;
        this.dividerHeight = MfJson.getFloat(StyleManager2.getInstance().getStyle("races_divider_height"), 1.0f);
        this.dividerColor = StyleBinder.INSTANCE.parseColorElement(StyleManager2.getInstance().getStyle("races_divider_color"));
        binding.totalPrizesLabel.setText(LobbyTranslations.translate("TXTMOB_Total_Prizes"));
        binding.durationLabel.setText(LobbyTranslations.translate("TXTCLI_Duration"));
        binding.minBetLabel.setText(LobbyTranslations.translate("TXTMOB_Min_Bet"));
        binding.prizeInfoLabel.setText(LobbyTranslations.translate("TXTMOB_Prize_Information"));
        binding.prizeInfoSubtitle.setText(LobbyTranslations.translate("TXTMOB_Prize_Information"));
    }

    private static final void openPromoUrl(MfCasinoRace race, View view) {
        // Only the promo button calls this. bindRace attaches it only when the race is not
        // completed and has a non-empty promo URL.
        CasinoRacesUtils.INSTANCE.updateCasinoBaseUrl(race.getPromoUrl());
    }

    /**
     * This is the body of the login-gate callback. It stops when checkAmlSuspended() is true and
     * otherwise tries to join. It returns Unit so that it can serve as a Kotlin Function0 result.
     */
    private static final Unit joinRace(RaceCardHolder holder, MfCasinoRace race) {
        if (!StatusBarHelper.checkAmlSuspended()) {
            holder.tryJoinRace(race);
        }
        return Unit.INSTANCE;
    }

    /**
     * The join is wrapped in a Function0 and handed to LoginGate.requireLoginWithCallbacks, which
     * decides whether and when it runs.
     */
    private static final void onRaceButtonClick(RaceCardBinding binding, MfCasinoRace race, RaceCardHolder holder, View view) {
        Function0 function0 = new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                return joinRace(holder, race);
            }
        };
        // The button is disabled before the gate while the race is running, which stops repeat
        // taps. bindRace and onTick later recompute the enabled state from the provider's pending
        // flag.
        binding.actionButton.setEnabled(!race.isRunning());

        LoginGate.Companion.requireLoginWithCallbacks(function0, null, false);

    }

    /**
     * Handles a tap on the race image. It reacts only when the race is registered or open for
     * registration, and not completed. It then starts a bounce on the tapped view with a callback
     * that clicks the action button, and fades the action button at the same time. Any other race
     * ignores the tap.
     */
    private static final void onRaceCardClick(MfCasinoRace race, RaceCardBinding binding, View view) {
        Function0 function0 = new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                binding.actionButton.callOnClick();
                return Unit.INSTANCE;
            }
        };

        if (race.isRegistered() || race.isCanRegister()) {
            if (!race.isCompleted()) {
                ViewUtils2.createBounceAnimator(view, function0).start();
                View actionButton = binding.actionButton;
                actionButton.startAnimation(ViewUtils2.createFadeAnimation$default(actionButton, 0L, 1, null));
            }
        }
    }

    private static final void showRaceInfo(MfCasinoRace race, View view) {
        RaceInfoDialog.Companion.show(race);
    }

    /**
     * Builds a line of dividerHeight dp in dividerColor. On the lobby screen one is added after
     * each leaderboard row.
     */
    private final View createDivider(Context context) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, this.dividerHeight)));
        view.setBackgroundColor(this.dividerColor);
        return view;
    }

    /**
     * Picks the running or normal timer colour style. It then calls onTick so the countdown text
     * is filled right away rather than on the next timer tick.
     */
    private final void updateTimerColor(MfCasinoRace race, TextView textView) {
        String style = race.isRunning() ? "race_timer_color_running" : "race_timer_color_normal";

        textView.setTextColor(
                StyleBinder.INSTANCE.parseColorElement(
                        StyleManager2.getInstance().getStyle(style)
                )
        );
        onTick();
    }

    /**
     * Removes every child after the first three. Example: 3 kept children plus 5 rows from an
     * earlier bind gives 8, and removeViews(3, 5) leaves 3. bindLeaderboard calls this before
     * adding rows, so a recycled holder does not stack old rows.
     */
    private final void trimLeaderboard(TableLayout table) {
        int count = table.getChildCount();
        if (count > 3) {
            table.removeViews(3, count - 3);
        }
    }

    /**
     * A null UserInfo counts as not self-excluded. A self-excluded user gets the provider's
     * pending flag cleared and a message box. Otherwise the provider is asked to join only when
     * the race is running or not yet registered, so a registered race that has not started makes
     * no call.
     */
    private final void tryJoinRace(final MfCasinoRace race) {
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        boolean isSelfExcluded = false;
        if (userInfo != null) {
            isSelfExcluded = userInfo.getIsSelfExcluded();
        }

        if (isSelfExcluded) {
            MfCasinoRacesProvider.instance.setRacePending(false);

            String title = LobbyTranslations.translate("TXTCLI_Your_account_is_currently_unde_ELL_1");
            MessageBoxHelper.showMessageBox(title, NavigatorFacade.getCurrentFragment(), true);

        } else if (race.isRunning() || !race.isRegistered()) {
            MfCasinoRacesProvider.instance.tryJoinRace(race, null);
        }
        // This runs on tablets even when no join call was made, as long as the user is not
        // self-excluded.
        if (DisplayUtils.isTablet() && !isSelfExcluded) {
            onAccessGranted.invoke();
        }
    }

    /**
     * Called only from bindLeaderboard on the lobby screen. It resets the card background, hides
     * the info button, shows the details panel that matches expanded, fills the prize info and
     * wires the expand and collapse buttons.
     */
    private final void bindActions(final MfCasinoRace race) {

        final RaceCardBinding localBinding = this.binding;
        Context context = itemView.getContext();
        localBinding.getRoot().setBackground(null);
        localBinding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.lobbyCardBackground));


        // On the lobby screen the status icon is hidden with INVISIBLE, so it keeps its space in
        // the layout.
        localBinding.statusIcon.setVisibility(lobbyScreen ? View.INVISIBLE : View.VISIBLE);
        localBinding.infoButton.setVisibility(View.GONE);

        localBinding.collapsedDetails.setVisibility(expanded ? View.GONE : View.VISIBLE);
        localBinding.expandedDetails.setVisibility(!expanded ? View.GONE : View.VISIBLE);

        bindPrizeInfo(race);

        localBinding.expandButton.setOnClickListener(view -> expandDetails(localBinding, this, view));
        localBinding.collapseButton.setOnClickListener(view -> collapseDetails(localBinding, this, view));


    }

    /**
     * Fills the prize-type explanation panel for CASH, IB and FSB prizes. The currency comes from
     * the race's game variant. When the variant or its currency is null, the registry currency of
     * the current license profile is used instead.
     */
    private final void bindPrizeInfo(MfCasinoRace race) {
        RaceCardBinding localBinding = binding;
        PrizeType prizeType =
                race.getPrizeDetails().prizeType();
        CasinoGameInfo gameInfo = race.getOpaqueGameVariant();
        Currency currency;
        if (gameInfo == null || (currency = gameInfo.getCurrency()) == null) {
            currency = LicenseProfile.Companion.getCurrent().getRegistry();
        }

        localBinding.validForLabel.setText(
                LobbyTranslations.translate("TXTMOB_Valid_for")
        );

        // The currency's decimal separator is used to build small amounts in local form. Example:
        // with ',' the IB points text becomes 0,1.
        char symbol = currency.getDecimalSeparator();
        boolean isBonusCashRegion =
                LicenseProfile.Companion.getCurrent() instanceof BonusCashRegion;
        boolean isPortugal =
                LicenseProfile.Companion.getCurrent() instanceof PortugalRegion;

        switch (prizeType) {
            case CASH:
                localBinding.typeTitle.setText(
                        LobbyTranslations.translate("TXTMOB_What_is_a_cash_bonusX_How_do_I_ELL")
                );
                localBinding.typeDescription.setText(
                        LobbyTranslations.translate("TXTMOB_Is_credited_to_your_Stars_Acco_ELL")
                );
                localBinding.primaryIcon.setImageResource(R.drawable.cashPrizeIcon);
                localBinding.secondaryIcon.setImageResource(R.drawable.cashPrizeDetailIcon);
                // Regions that are bonus-cash or Portugal profiles label cash prizes with the
                // bonus text instead of the cash text.
                localBinding.typeLabel.setText(
                        LobbyTranslations.translate((isBonusCashRegion || isPortugal) ? "TXTCLI_Bonus" : "TXTCLI_Cash")
                );
                // Cash prizes hide the validity, expiry, wagering and duration rows.
                setPrizeVisibility(View.GONE);
                break;

            case IB:
                localBinding.typeTitle.setText(
                        LobbyTranslations.translate("TXTMOB_What_is_an_instant_bonusX_How__ELL")
                );
                localBinding.typeDescription.setText(
                        LobbyTranslations.translate("TXTWCL_Carry_an_expiry_date_and_must__ELL")
                );
                localBinding.primaryIcon.setImageResource(R.drawable.instantBonusIcon);
                localBinding.secondaryIcon.setImageResource(R.drawable.instantBonusDetailIcon);
                localBinding.typeLabel.setText(
                        LobbyTranslations.translate("TXTCLI_Instant_Bonuses")
                );
                localBinding.wageringLabel.setText(
                        LobbyTranslations.translate("TXTMOB_Wagering_Requirements")
                );

                String pointsText;
                // Bonus-cash regions show a whole point, "1". Others show 0, the separator, then
                // 1, for example "0.1" when the separator is '.'. The money side is always the
                // currency symbol followed by 1.
                if (isBonusCashRegion) {
                    pointsText = "1";
                } else {
                    pointsText = "0" + symbol + "1";
                }

                String moneyText = currency.getSymbol() + "1";
                String rateText = LobbyTranslations.translate("TXTMOB_N0_Redemption_Point_per_N1", pointsText, moneyText, "", "");
                localBinding.wageringValue.setText(rateText);


                localBinding.durationValue.setText(
                        LobbyTranslations.translate("TXTCLI_7_days")
                );
                setPrizeVisibility(View.VISIBLE);
                break;

            case FSB:
                // The per-spin value is built as symbol, 0, separator, 10. Example: symbol S with
                // '.' gives "S0.10". The credited text then adds a space and currency.name().
                String spinValue = currency.getSymbol() + "0" + symbol + "10";
                String expiryText = LobbyTranslations.translate("TXTWCL_Carry_an_expiry_date_and_all_s_ELL");
                String creditedText = LobbyTranslations.translate("TXTWCL_Credited_Free_Spins_will_carry_ELL", spinValue + " " + currency.name());

                localBinding.typeTitle.setText(
                        LobbyTranslations.translate("TXTMOB_What_is_a_freespin_bonusX_How__ELL")
                );
                localBinding.typeDescription.setText(expiryText + " " + creditedText);

                localBinding.primaryIcon.setImageResource(R.drawable.freeSpinsIcon);
                localBinding.secondaryIcon.setImageResource(R.drawable.freeSpinsDetailIcon);
                localBinding.typeLabel.setText(
                        LobbyTranslations.translate("TXTCLI_Free_Spins")
                );
                localBinding.wageringLabel.setText(
                        LobbyTranslations.translate("TXTMOB_Winning_paid_as")
                );
                localBinding.wageringValue.setText(
                        LobbyTranslations.translate("TXTCLI_Cash")
                );
                localBinding.durationValue.setText(
                        LobbyTranslations.translate("TXTCLI_7_days")
                );
                setPrizeVisibility(View.VISIBLE);
                break;

            // bindActions has already chosen a visible panel before it calls this method, so for
            // an unknown prize type this hides both panels again.
            default:
                localBinding.collapsedDetails.setVisibility(View.GONE);
                localBinding.expandedDetails.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The image source is tried in this order: the URL from CasinoRacesUtils, then the image at
     * index 1 of the game variant's owner tile, then a local icon picked from the race id. When a
     * URL is used, that icon also serves as the placeholder. The corner transform's first argument
     * is 0 on the lobby screen and 25 elsewhere.
     */
    private final void loadRaceImage(MfCasinoRace race) {
        int iconRes = ResourceUtils.pickPrimaryIconForKey(race.getId());
        CornerRoundTransform transformation = lobbyScreen
                ? new CornerRoundTransform(0, 0, CornerRoundTransform.Corner.TOP_LEFT)
                : new CornerRoundTransform(25, 0, CornerRoundTransform.Corner.TOP_LEFT);

        String imageUrl = CasinoRacesUtils.INSTANCE.getRaceImageUrl(race);
        if (imageUrl == null) {
            CasinoGameInfo info = race.getOpaqueGameVariant();
            LobbyTile owner = info != null ? info.getOwner() : null;
            imageUrl = owner != null
                    ? owner.getImageUrl(1)
                    : null;
        }

        // An empty URL is treated the same as null and falls through to the local icon.
        if (imageUrl != null && imageUrl.length() != 0) {
            ResourceUtils.buildPicassoRequest(imageUrl)
                    .placeholder(iconRes)
                    .transform(transformation)
                    .into(binding.raceImage, ResourceUtils.createErrorCallback(imageUrl));
        } else {
            Picasso.get()
                    .load(iconRes)
                    .transform(transformation)
                    .into(binding.raceImage);
        }
    }

    /**
     * Puts equal top and left margins on the race image, converted from dp styles. The fallback is
     * 2 for the normal layout and 0 for the lobby screen. The method does nothing unless the image
     * has ConstraintLayout params. setLayoutParams is called again so the changed margins take
     * effect.
     */
    private final void applyImageMargins() {
        Context context = itemView.getContext();
        int marginNormal = DisplayUtils.dpToPx(context,
                MfJson.asInt(StyleManager2.getInstance().getStyle("race_image_top_left_margin_normal"), 2));
        int marginLobby = DisplayUtils.dpToPx(context,
                MfJson.asInt(StyleManager2.getInstance().getStyle("race_image_top_left_margin_lb_screen"), 0));

        ViewGroup.LayoutParams params = binding.raceImage.getLayoutParams();
        if (params == null || !(params instanceof ConstraintLayout.LayoutParams)) return;

        if (lobbyScreen) {
            ((ConstraintLayout.LayoutParams) params).setMargins(marginLobby, marginLobby, 0, 0);
        } else {
            ((ConstraintLayout.LayoutParams) params).setMargins(marginNormal, marginNormal, 0, 0);
        }
        binding.raceImage.setLayoutParams(params);
    }

    /**
     * Shows or hides the validity, expiry, wagering and duration rows together. CASH hides them,
     * while IB and FSB show them.
     */
    private final void setPrizeVisibility(int visibility) {
        RaceCardBinding localBinding = this.binding;
        localBinding.validForIcon.setVisibility(visibility);
        localBinding.expiryIcon.setVisibility(visibility);
        localBinding.wageringLabel.setVisibility(visibility);
        localBinding.wageringValue.setVisibility(visibility);
        localBinding.validForLabel.setVisibility(visibility);
        localBinding.durationValue.setVisibility(visibility);
    }

    /**
     * Rebuilds the leaderboard rows under the header. Outside the lobby at most three list entries
     * are shown. On the lobby screen every entry is shown, plus one extra row when the user's rank
     * is past the end of the list. Rows are added to leaderboardTable after the old ones are
     * trimmed.
     */
    private final void bindLeaderboard(View view, MfCasinoRace race) {

        RaceCardBinding localBinding = this.binding;
        Context context = view.getContext();
        TableLayout table = localBinding.leaderboardTable;
        localBinding.leaderboardContainer.setVisibility(View.VISIBLE);
        localBinding.lobbyLeftLabel.setVisibility(lobbyScreen ? View.VISIBLE : View.GONE);
        localBinding.lobbyRightLabel.setVisibility(lobbyScreen ? View.VISIBLE : View.GONE);

        String style = lobbyScreen ? "race_leaderboard_padding_lb_screen" : "race_leaderboard_padding_normal";
        int padding = DisplayUtils.dpToPx(context,
                MfJson.asInt(StyleManager2.getInstance().getStyle(style), 4));

        localBinding.rankHeader.setText(LobbyTranslations.translate("TXTCLI_Rank"));
        localBinding.playerHeader.setText(LobbyTranslations.translate("TXTCLI_Player"));
        List<TextView> headers = CollectionsKt.arrayListOf(localBinding.rankHeader, localBinding.playerHeader, localBinding.scoreHeader, localBinding.prizeHeader);
        // The four headers share the same vertical padding as the row cells, so the columns line
        // up.
        for (int i = 0; i < 4; i++) headers.get(i).setPadding(0, padding, 0, padding);

        // The table must be trimmed before rows are added, or every bind would append another full
        // set of rows.
        trimLeaderboard(localBinding.leaderboardTable);
        localBinding.scoreHeader.setText(LobbyTranslations.translate("TXTCLI_Score"));
        localBinding.prizeHeader.setText(LobbyTranslations.translate("TXTCLI_Prize"));

        LayoutInflater inflater = LayoutInflater.from(context);
        MfLeaderboard userStanding = findUserRaceStanding(race);
        int userRank = userStanding.getRank();
        int leaderboardSize = race.getLeaderboard().size();
        // Lobby screen, 10 entries: user rank 12 gives 11 rows, and user rank 5 gives 10 rows.
        // Normal layout: 10 entries give 3 rows and 2 entries give 2 rows.
        int rows = lobbyScreen
                ? leaderboardSize + (leaderboardSize < userRank ? 1 : 0)
                : kotlin.ranges.RangesKt.coerceAtMost(leaderboardSize, 3);
        // The user's own standing replaces the last row when it falls outside the shown rows
        boolean rankIsLast = rows <= userRank;

        Drawable rankIcon;
        for (int i = 0; i < rows; i++) {
            LeaderboardRowBinding row = LeaderboardRowBinding.inflate(inflater);
            TextView[] cols = new TextView[]{row.rankText, row.nameText, row.scoreText, row.prizeText};
            // Example: 3 rows and user rank 7 make rankIsLast true, so rows 0 and 1 come from the
            // list and row 2 shows rank 7. With user rank 2, 3 <= 2 is false, so all three rows
            // come from the list.
            MfLeaderboard leaderboard = (i == rows - 1 && rankIsLast)
                    ? userStanding
                    : race.getLeaderboard().get(i);

            // The current user is matched by rank value alone.
            boolean isCurrentUser = userRank == leaderboard.getRank();
            if (isCurrentUser && lobbyScreen) {
                row.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.leaderboardRowBackground));
                listener.onUserRowBound(row.getRoot());
            }

            // The style key is checked in this order: the user's row first, then ranks 1 to 3 on
            // the lobby screen, then every other row.
            String styleKey = isCurrentUser ? "userPrize"
                    : (lobbyScreen && leaderboard.getRank() <= 3) ? "topPrize"
                    : "otherPrize";
            JsonElement prizeStyle = activeStyles.get(styleKey);
            for (TextView textView : cols) {
                StyleBinder.applyStyleElement(textView, prizeStyle);
            }

            row.rankIcon.setVisibility(lobbyScreen ? View.VISIBLE : View.GONE);

            // Ranks 1, 2 and 3 get their own icons and every other rank gets the default icon. The
            // icon is visible only on the lobby screen.
            switch (leaderboard.getRank()) {
                case 1:
                    rankIcon = ContextCompat.getDrawable(context, R.drawable.rankFirstIcon);
                    break;
                case 2:
                    rankIcon = ContextCompat.getDrawable(context, R.drawable.rankSecondIcon);
                    break;
                case 3:
                    rankIcon = ContextCompat.getDrawable(context, R.drawable.rankThirdIcon);
                    break;
                default:
                    rankIcon = ContextCompat.getDrawable(context, R.drawable.rankDefaultIcon);

            }
            row.rankIcon.setImageDrawable(rankIcon);
            if (leaderboard.getRank() == 1 && lobbyScreen) {
                row.winnerBadge.setVisibility(View.VISIBLE);
                row.winnerBadgeAlt.setVisibility(View.VISIBLE);
            }
            row.rankText.setText(String.valueOf(leaderboard.getRank()));
            row.rankText.setPadding(0, padding, 0, padding);
            // The user's row shows the translated "You" text. Other rows use the entry's name, or
            // the placeholder when the name is empty.
            String displayName = isCurrentUser
                    ? LobbyTranslations.translate("TXTMOB_You")
                    : (leaderboard.getName().length() > 0 ? leaderboard.getName() : getPlaceholder());


            row.nameText.setText(displayName);
            row.nameText.setPadding(0, padding, 0, padding);
            row.nameText.setBackground(ContextCompat.getDrawable(context, R.color.leaderboardRowBackground));

            MfUserRacePrize userRacePrize = leaderboard.getUserRacePrize();
            if (userRacePrize != null) {
                // PrizeType.valueOf throws IllegalArgumentException when the type string matches
                // no constant. Entries without a prize leave the prize cell untouched.
                PrizeType prizeType = PrizeType.valueOf(userRacePrize.getType());
                bindPrize(prizeType,
                        userRacePrize.getCurrency(),
                        userRacePrize.getAmount(),
                        row.prizeText, null);
            }
            // A score of -1 means no score, and the placeholder is shown instead. Other scores get
            // grouping separators from the default locale, for example 1234567 becomes 1,234,567.
            String scoreText = leaderboard.getScore() != -1L
                    ? String.format("%,d", Long.valueOf(leaderboard.getScore()))
                    : getPlaceholder();
            row.scoreText.setText(scoreText);
            row.scoreText.setPadding(0, padding, 0, padding);

            // Only the last row gets the last-row background drawable, and every other row gets
            // the plain row colour.
            Drawable background = i == rows - 1
                    ? ContextCompat.getDrawable(context, R.drawable.leaderboardLastRowBackground)
                    : ContextCompat.getDrawable(context, R.color.leaderboardRowBackground);
            row.rowLayout.setBackground(background);
            localBinding.leaderboardTable.addView(row.getRoot());
            if (lobbyScreen) {
                localBinding.leaderboardTable.addView(createDivider(context));
            }

        }
        // The details panels exist only on the lobby screen. Elsewhere both are hidden after the
        // rows are built.
        if (lobbyScreen) {
            bindActions(race);
        } else {
            localBinding.collapsedDetails.setVisibility(View.GONE);
            localBinding.expandedDetails.setVisibility(View.GONE);
        }
    }

    /**
     * Registration here must stay paired with unregister in onViewDetached, or a detached card keeps
     * receiving ticks.
     */
    @Override
    public void onViewAttached() {
        CountdownTimer.INSTANCE.register(this);
    }

    @Override
    public void onViewDetached() {
        CountdownTimer.INSTANCE.unregister(this);
    }

    /**
     * Swaps the panels and records the state so bindActions restores it on the next bind.
     */
    private static final void expandDetails(RaceCardBinding binding, RaceCardHolder holder, View view) {
        binding.collapsedDetails.setVisibility(View.GONE);
        binding.expandedDetails.setVisibility(View.VISIBLE);
        holder.expanded = true;
    }

    private static final void collapseDetails(RaceCardBinding binding, RaceCardHolder holder, View view) {
        binding.collapsedDetails.setVisibility(View.VISIBLE);
        binding.expandedDetails.setVisibility(View.GONE);
        holder.expanded = false;
    }

    /**
     * The adapter calls this with the item's position. Steps in order: padding, promo button,
     * image, prize total, timer, schedule, minimum bet, players, action button state and
     * listeners, then the optional leaderboard. The active styles and image margins are applied
     * last.
     */
    public final void bindRace(int position) {
        final RaceCardBinding localBinding = this.binding;
        Context context = itemView.getContext();

        View root = localBinding.getRoot();
        if (lobbyScreen) {
            root.setPadding(0, 0, 0, 0);
        } else {
            int padding = DisplayUtils.dpToPx(context, mainLayoutPadding);
            root.setPadding(padding, padding, padding, padding);
        }

        final MfCasinoRace race = (MfCasinoRace) races.get(position);

        CharSequence promoUrl;
        // The promo button is shown only for races that are not completed and have a non-empty
        // promo URL. Otherwise its listener is cleared and it is hidden with INVISIBLE, so it
        // keeps its layout space.
        if (!race.isCompleted() && (promoUrl = race.getPromoUrl()) != null && promoUrl.length() > 0) {
            localBinding.promoButton.setVisibility(View.VISIBLE);
            localBinding.promoButton.setOnClickListener(v -> openPromoUrl(race, v));
        } else {
            localBinding.promoButton.setOnClickListener(null);
            localBinding.promoButton.setVisibility(View.INVISIBLE);
        }

        loadRaceImage(race);
        MfPrizeDetails prizeDetails = race.getPrizeDetails();
        bindPrize(prizeDetails.prizeType(),
                prizeDetails.getCurrency(),
                prizeDetails.getTotal(),
                localBinding.prizeTotalText,
                localBinding.prizeIcon);

        // Completed races hide the countdown label and value but keep their space in the layout.
        localBinding.timeLabel.setVisibility(race.isCompleted() ? View.INVISIBLE : View.VISIBLE);
        localBinding.timeValue.setVisibility(race.isCompleted() ? View.INVISIBLE : View.VISIBLE);

        String timeLabel = LobbyTranslations.translate(race.isRunning() ? "TXTMOB_Ends_InX" : "TXTCLI_Starts_in");
        localBinding.timeLabel.setText(timeLabel);
        updateTimerColor(race, localBinding.timeValue);
        localBinding.scheduleText.setText(
                TimeFormatUtils.INSTANCE.formatDurationBetween(race.getStartTime(), race.getEndTime(), true)
        );

        long minBet = race.getMinBet();
        // Only a positive minimum bet is shown, formatted in the currency looked up from the prize
        // details' currency code.
        if (0L < minBet) {

            String betStr = MoneyFormatter.formatAmount(
                    minBet,
                    Currency.Companion.fromCode(race.getPrizeDetails().getCurrency()),
                    1, 0
            );
            localBinding.minBetValue.setText(betStr);
            localBinding.minBetLabel.setVisibility(View.VISIBLE);
            localBinding.minBetValue.setVisibility(View.VISIBLE);
        } else {
            localBinding.minBetLabel.setVisibility(View.INVISIBLE);
            localBinding.minBetValue.setVisibility(View.INVISIBLE);
        }

        String playersText = LobbyTranslations.translate(race.isRunning() ? "TXTMOB_Playing_nowX" : "TXTMOB_PlayersX");
        localBinding.playersLabel.setText(playersText);

        localBinding.playersValue.setText(String.valueOf(race.getNumOfPlayers()));
        localBinding.leaderboardHint.setVisibility(View.INVISIBLE);

        // True when the race is not running or no join is pending. onTick recomputes the same
        // condition on every tick.
        boolean isPending = !race.isRunning() || !MfCasinoRacesProvider.instance.getRacePending();
        localBinding.actionButton.setEnabled(isPending);

        // The button state is checked in this order: completed, running, registered, open for
        // registration, and finally a blank inactive button.
        if (race.isCompleted()) {
            TextView button = localBinding.actionButton;
            // The cancelled label is used only when the race is cancelled and its total spins
            // equal 0. A null total counts as not zero and shows the completed label.
            String actionString = race.isCancelled() && Long.valueOf(0L).equals(race.getTotalSpins())
                    ? "TXTCLI_Cancelled" : "TXTCLI_Completed";
            button.setText(LobbyTranslations.translate(actionString));
            button.setTextColor(ContextCompat.getColor(context, DisplayUtils.isDarkMode() ? R.color.inactiveTextDark : R.color.inactiveTextLight));
            button.setBackground(null);
            localBinding.actionIcon.setImageResource(R.drawable.actionIdleIcon);
            localBinding.statusIcon.setImageResource(R.drawable.statusIdleIcon);
        } else if (race.isRunning()) {
            // The play label comes from the "cfg", "casino_races", "playLbl" config value. It
            // falls back to the translated Play text when that value is empty.
            JsonElement playLblElement = MfLobbyServiceExt.getConfigValue("cfg", "casino_races", "playLbl");
            String playLbl = MfJson.getString(playLblElement, "");
            if (!StringUtils.isNonEmptyString(playLbl)) {
                playLbl = LobbyTranslations.translate("TXTCLI_Play");
            }
            localBinding.actionButton.setText(playLbl);
            localBinding.actionButton.setTextColor(ContextCompat.getColor(context, R.color.playButtonText));
            localBinding.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.playButtonBackground));
            localBinding.actionIcon.setImageResource(R.drawable.actionRunningIcon);
            localBinding.statusIcon.setImageResource(R.drawable.statusRunningIcon);
        } else if (race.isRegistered()) {
            localBinding.actionButton.setText(LobbyTranslations.translate("TXTCLI_Registered"));
            localBinding.actionButton.setTextColor(ContextCompat.getColor(context, DisplayUtils.isDarkMode() ? R.color.inactiveTextDark : R.color.inactiveTextLight));
            localBinding.actionButton.setBackground(null);
            localBinding.actionIcon.setImageResource(R.drawable.actionIdleIcon);
            localBinding.statusIcon.setImageResource(R.drawable.statusIdleIcon);
        } else if (race.isCanRegister()) {
            localBinding.actionButton.setText(LobbyTranslations.translate("TXTMOB_Register"));
            localBinding.actionButton.setTextColor(ContextCompat.getColor(context, R.color.registerButtonText));
            localBinding.actionButton.setBackground(ContextCompat.getDrawable(context, R.drawable.registerButtonBackground));
            localBinding.actionIcon.setImageResource(R.drawable.actionIdleIcon);
            localBinding.statusIcon.setImageResource(R.drawable.statusIdleIcon);
        } else {
            localBinding.actionButton.setText("");
            localBinding.actionButton.setTextColor(ContextCompat.getColor(context, DisplayUtils.isDarkMode() ? R.color.inactiveTextDark : R.color.inactiveTextLight));
            localBinding.actionButton.setBackground(null);
            localBinding.actionIcon.setImageResource(R.drawable.actionIdleIcon);
            localBinding.statusIcon.setImageResource(R.drawable.statusIdleIcon);
        }

        // Listeners are reassigned on every bind so that they capture this race, not the race from
        // an earlier position of the recycled holder.
        localBinding.actionButton.setOnClickListener(v -> onRaceButtonClick(localBinding, race, this, v));

        localBinding.raceImage.setOnClickListener(v -> onRaceCardClick(race, localBinding, v));
        localBinding.infoButton.setOnClickListener(v -> showRaceInfo(race, v));

        // The leaderboard is built only for running races or on the lobby screen. The table's
        // visibility below follows the same condition.
        if (race.isRunning() || lobbyScreen) {
            bindLeaderboard(view, race);
        }
        localBinding.leaderboardTable.setVisibility(race.isRunning() || lobbyScreen ? View.VISIBLE : View.GONE);
        StringTransformer.transform(activeStyles, StyleTransformType.DYNAMIC_TRANSFORM);
        StyleBinder.applyStyleObject(view, activeStyles);
        applyImageMargins();
    }

    @Override // com.elmedor.CountdownTickListener
    public void onTick() {
        // The race is looked up by the current adapter position, not by the position passed to
        // bindRace. The method returns early while the holder has no position, such as NO_POSITION
        // (-1), or the position is outside the list.
        int position = getBindingAdapterPosition();
        boolean isValidPosition = 0 <= position && position < races.size();

        if (!isValidPosition) return;

        MfCasinoRace race = (MfCasinoRace) races.get(position);
        // The countdown runs from the server clock to the race's end while it is running, and to
        // its start otherwise.
        long targetTime = race.isRunning() ? race.getEndTime() : race.getStartTime();
        TimeFormatUtils formatter = TimeFormatUtils.INSTANCE;
        String timeString = formatter.formatDurationBetween(formatter.getServerDate().getTime(), targetTime, true);

        binding.timeValue.setText(timeString);
        boolean isActionEnabled = !race.isRunning() || !MfCasinoRacesProvider.instance.getRacePending();
        binding.actionButton.setEnabled(isActionEnabled);
    }
}
