/*
 * Holds the state of one open table and derives its key, title, icon and status from the type code
 * it was built with. The constructor takes the URL and type code, the with builders add the poker
 * type, the room name with launch arguments, or the mini game info, and the engine game id arrives
 * later through setGameId. Poker lookups go to GameManager by parsing gameId as a long, and casino
 * lookups go to MfGameCache by room name, so both give null or empty results until those values
 * are set. The ready, selected and action flags, the card state, the cards and the side game are
 * written by callers and returned as stored.
 */
package com.elmedor;

import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.MfGameCache;
import com.elmedor.appupdate.MfGameLaunchArguments;
import com.elmedor.mppoker.GameItem;
import com.elmedor.mppoker.GameManager;
import com.elmedor.mppoker.PKRSideGameStatusType;
import com.elmedor.mppoker.PKRSideGameType;
import com.elmedor.mppoker.PKRTournStatus;
import com.elmedor.mpsrv.MiniGameInfo;

import java.util.List;

/**
 * One open table of TableManager. Type 1 is a poker game (keyed by its engine game id), type 2 a
 * casino game (keyed by its launch name) and type 3 a mini game (empty key).
 */
public class GameHandle {

    /** Side game state reported by the engine for a poker game. */
    public static final class SideGame {
        private final boolean visible;
        private final boolean showNudge;
        private final String topText;
        private final String bottomText;
        private final PKRSideGameType type;
        private final PKRSideGameStatusType status;

        public SideGame(boolean visible, boolean showNudge, String topText, String bottomText,
                PKRSideGameType type, PKRSideGameStatusType status) {
            this.visible = visible;
            this.showNudge = showNudge;
            this.topText = topText;
            this.bottomText = bottomText;
            this.type = type;
            this.status = status;
        }

        /**
         * Returns the side game type, which hasSideGame compares by reference against the id it is
         * given.
         */
        public PKRSideGameType getId() {
            return type;
        }

        public boolean isVisible() {
            return visible;
        }

        public PKRSideGameStatusType getStatus() {
            return status;
        }
    }

    private final String url;
    private final int type;
    /**
     * Starts empty, so getKey, getGameItem, isActive and isFinished treat a poker table without an
     * id yet as having no engine item, and nothing is parsed.
     */
    private String gameId = "";
    /**
     * Serves as the casino key, the MfGameCache lookup name and the fallback title, and stays
     * empty unless withLaunchArguments sets it.
     */
    private String name = "";
    private int pokerType;
    private MfGameLaunchArguments launchArguments;
    private MiniGameInfo miniGameInfo;
    private boolean ready;
    private boolean selected;
    private boolean actionRequired;
    private byte cardState;
    private List<GameManager.Card> cards;
    private SideGame sideGame;

    /**
     * With type code 1, 2 or 3, exactly one of isPokerGame, isCasino and isMiniGame is true. Any
     * other code makes all three false, and getKey returns the empty key.
     */
    public GameHandle(String url, int type) {
        this.url = url;
        this.type = type;
    }

    /**
     * Each builder sets one part and returns this so it can be chained after the constructor, for
     * example new GameHandle(url, 2).withLaunchArguments(name, args).
     */
    public GameHandle withPokerType(int pokerType) {
        this.pokerType = pokerType;
        return this;
    }

    public GameHandle withLaunchArguments(String name, MfGameLaunchArguments launchArguments) {
        this.name = name;
        this.launchArguments = launchArguments;
        return this;
    }

    public GameHandle withMiniGame(MiniGameInfo miniGameInfo) {
        this.miniGameInfo = miniGameInfo;
        return this;
    }

    /** The table configuration of a poker game, the game URL of a casino game. */
    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * GamePagerAdapter uses this as the fragment tag and the reload counter key. Mini games and
     * unknown types all share the empty key.
     */
    public String getKey() {
        switch (type) {
            case 1:
                return gameId;
            case 2:
                return name;
            default:
                return "";
        }
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getRoomName() {
        return name;
    }

    public boolean isPokerGame() {
        return type == 1;
    }

    public boolean isCasino() {
        return type == 2;
    }

    public boolean isMiniGame() {
        return type == 3;
    }

    /**
     * Requires a poker table whose engine item exists and whose type is not a cash type. Without
     * an id or an item the result is false.
     */
    public boolean isTournament() {
        GameItem item = getGameItem();
        return isPokerGame() && item != null && !PokerTypeNames.isCashType(item.getType());
    }

    public MfGameLaunchArguments getLaunchArguments() {
        return launchArguments;
    }

    public MiniGameInfo getMiniGameInfo() {
        return miniGameInfo;
    }

    /**
     * Looks the game up in MfGameCache on every call rather than storing it, so getHasGameInfo,
     * getTitle and getIconUrl each do their own lookup.
     */
    public CasinoGameInfo getCasinoGameInfo() {
        return isCasino() ? MfGameCache.getGameByName(name) : null;
    }

    public boolean getHasGameInfo() {
        return getCasinoGameInfo() != null;
    }

    /** The engine's item of a poker game; null for other tables. */
    public GameItem getGameItem() {
        // Once set, gameId must be a decimal long, or Long.parseLong throws NumberFormatException.
        // The isEmpty check only covers the initial empty value.
        return isPokerGame() && !gameId.isEmpty() ? GameManager.getGameItem(Long.parseLong(gameId)) : null;
    }

    /**
     * A poker title comes from the engine item and is empty until that item exists. Other tables
     * use the cached localized title and fall back to the room name.
     */
    public String getTitle() {
        if (isPokerGame()) {
            GameItem item = getGameItem();
            return item != null ? item.getName() : "";
        }
        CasinoGameInfo info = getCasinoGameInfo();
        return info != null ? info.getLocalizedTitle() : name;
    }

    /**
     * square picks image index 1, otherwise 0. Poker and mini games have no cached casino info, so
     * their URL is empty.
     */
    public String getIconUrl(boolean square) {
        CasinoGameInfo info = getCasinoGameInfo();
        return info != null ? info.getOwner().getImageUrl(square ? 1 : 0) : "";
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Reports the same ready flag as isReady.
     */
    public boolean isLoaded() {
        return ready;
    }

    /**
     * Needs both ready and selected, so setting only one of the two flags does not make the table
     * visible.
     */
    public boolean isVisible() {
        return ready && selected;
    }

    /** A poker game is active while the engine lets the player act at it. */
    public boolean isActive() {
        // Any table that is not a poker game counts as active. A poker table with no id yet is
        // inactive, and one with an id asks GameManager.
        return !isPokerGame() || (!gameId.isEmpty() && GameManager.isInteractive(Long.parseLong(gameId)));
    }

    /**
     * True only when the engine item reports a closed or cancelled tournament status. Non-poker
     * tables and tables without an item give false.
     */
    public boolean isFinished() {
        GameItem item = getGameItem();
        if (item == null) {
            return false;
        }
        PKRTournStatus status = item.getTournStatus();
        return status == PKRTournStatus.PKRTS_Closed || status == PKRTournStatus.PKRTS_Cancelled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isActionRequired() {
        return actionRequired;
    }

    public void setActionRequired(boolean actionRequired) {
        this.actionRequired = actionRequired;
    }

    public byte getCardState() {
        return cardState;
    }

    public void setCardState(byte cardState) {
        this.cardState = cardState;
    }

    public List<GameManager.Card> getCards() {
        return cards;
    }

    public void setCards(List<GameManager.Card> cards) {
        this.cards = cards;
    }

    public SideGame getSideGame() {
        return sideGame;
    }

    public void setSideGame(SideGame sideGame) {
        this.sideGame = sideGame;
    }

    /** True while the engine shows the side game of that id at this table. */
    public boolean hasSideGame(Object id) {
        // Uses ==, so id must be the same object as the stored type. A null id, no side game, or a
        // hidden side game gives false.
        return sideGame != null && id != null && id == sideGame.getId() && sideGame.isVisible();
    }
}
