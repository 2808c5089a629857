/*
 * Turns a game message into UI. show() chooses a dialog when the message carries actions, or a
 * toast followed by a delayed dismissal when it has none. For the dialog, buildButtons pairs each
 * action with a button that forwards it to TableManager. showMessage then picks an image, a
 * mini-game URL and a text count by message type, and presents an overlay under a tag built from
 * the game and message ids. The style helpers resolve a style id for a game item and read its
 * "img" or "group" string.
 */
package com.elmedor;

import kotlin.jvm.internal.Ref;
import com.google.gson.JsonElement;
import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.MfInGameDialogFragment;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.components.MessageBoxFragment;
import com.elmedor.mppoker.GameItem;
import com.elmedor.mppoker.GameManager;
import com.elmedor.mppoker.PKRGameItemType;
import com.elmedor.mppoker.PKRMessageActionType;
import com.elmedor.mppoker.PKRMessageType;
import com.elmedor.mppoker.PKRTournGroupTypes;
import com.elmedor.mppoker.PKRTournVariants;
import com.elmedor.mppoker.VectorMessageAction;
import com.elmedor.mppoker.VectorString;

import java.util.ArrayList;

import kotlin.Pair;

public final class GameMessageDialogs {

    public static final GameMessageDialogs INSTANCE = new GameMessageDialogs();

    private GameMessageDialogs() {}

    /**
     * For example, game 7 and message 3 give "MfInGameDialog-Game7-Message3". showMessage checks
     * this tag to avoid showing a dialog twice, and dismissDialog uses it to close the dialog.
     */
    public static final String dialogTag(long gameId, long messageId) {
        return "MfInGameDialog-Game" + gameId + "-Message" + messageId;
    }

    /**
     * Returns two parallel lists in which index i of each comes from the same message action. Each
     * button's callback captures its own action. closeLobbyOnAction is true only for
     * tournament-kick messages, and every button of that message passes it on.
     */
    public static final Pair<ArrayList<MessageBoxFragment.AlertScreenButton>, ArrayList<GameManager.MessageAction>> buildButtons(long gameId, GameManager.Message message) {
        int size = message.getActions().size();
        ArrayList<MessageBoxFragment.AlertScreenButton> buttons = new ArrayList<>(size);
        ArrayList<GameManager.MessageAction> actions = new ArrayList<>(size);
        boolean closeLobbyOnAction = message.getType() == PKRMessageType.PKRM_TournKick;

        for (int i = 0; i < size; i++) {
            GameManager.MessageAction action = message.getActions().get(i);
            buttons.add(i, new MessageBoxFragment.AlertScreenButton(
                    action.getTitle(), () -> dispatchAction(gameId, message, action, closeLobbyOnAction))
            );
            actions.add(i, action);
        }

        return new Pair<>(
                buttons,
                actions
        );
    }

    private static final void dispatchAction(long gameId, GameManager.Message message,
            GameManager.MessageAction action, boolean closeLobbyOnAction) {
        TableManager.dismissMessageAction(gameId, message.getMessageId(),
                action.getActionId(), closeLobbyOnAction);
    }

    private void showMessage(long gameId, GameManager.Message message) {
        String tag = dialogTag(gameId, message.getMessageId());
        // Returning here when the tag is already presented or pending keeps a repeated message
        // from stacking a second dialog.
        if (NavigatorFacade.isTagInScreens(tag)) {
            MfLogger.infoLogDefaults(MfLogger.INSTANCE, this, LogModule.POKER, null, null,
                    () -> "Ignore message " + message.getMessageId() + " for " + gameId
                            + " as it's already presented or pending", 6, null);
            return;
        }

        Pair<ArrayList<MessageBoxFragment.AlertScreenButton>, ArrayList<GameManager.MessageAction>> buttons = buildButtons(gameId, message);
        ArrayList<MessageBoxFragment.AlertScreenButton> innerButtons = buttons.getFirst();
        ArrayList<GameManager.MessageAction> actions = buttons.getSecond();
        // Handed to the dialog as its dismiss callback. It clears everything queued for the whole
        // game, then dismisses the message with the Dismiss action type.
        Runnable dismiss = () -> dismissMessage(gameId, message);

        String imageUrl = null;
        String miniGameUrl = null;
        int numberToShowInText = 2;

        switch (message.getType()) {
            case PKRM_TournKick:
                // A negative index means no table matches, so gameItem stays null. In that case no
                // image is set, and because isLexSupported is then false the text count becomes 3.
                int index = TableManager.indexOfTable(String.valueOf(gameId), 1);
                GameItem gameItem = index >= 0
                        ? TableManager.getTables().get(index).getGameItem()
                        : null;
                PKRGameItemType type = gameItem != null ? gameItem.getType() : null;
                // The level-up image applies only to Spin-and-Go items without the SpinAndGoMax
                // flag, and only while MfRAMService reports the feature visible.
                boolean isLexSupported = type == PKRGameItemType.PKRIT_SpinAndGo
                        && 0L == (gameItem.getTournVariantFlags() & PKRTournVariants.PKRTV_SpinAndGoMax.swigValue())
                        && MfRAMService.getInstance().isLevelUpWithLexVisible();

                if (gameItem != null) {
                    // With mask 2 the defaults helper replaces 0.0F with 2.0F, so the style is
                    // resolved at 2.0.
                    imageUrl = isLexSupported
                            ? getLevelUpImage()
                            : getImageUrlDefaults(GameMessageDialogs.INSTANCE, gameItem, 0.0F, 2, null);
                }

                // Only tournament-kick messages get a mini-game URL or image; every other type
                // passes null for both.
                miniGameUrl = GameManager.getExternalMiniGameUrlTag(gameId);
                // Progressive Plus items show 2 texts for first place and 1 for any other place.
                // Other kicks show 4 texts with the level-up image and 3 without it.
                if (gameItem != null && gameItem.getType() == PKRGameItemType.PKRIT_ProgressivePlus) {
                    numberToShowInText = message.getTournPlace() != 1 ? 1 : 2;
                } else {
                    numberToShowInText = isLexSupported ? 4 : 3;
                }
                break;

            case PKRM_Warning:
            case PKRM_Error:
            case PKRM_Info:
            case PKRM_AMLSuspended:
                numberToShowInText = 1;
                break;

            // This type is logged as a warning and nothing is presented.
            case PKRM_VelveTec:
                MfLogger.infoLogDefaults(MfLogger.INSTANCE, message, LogModule.POKER, LogLevel.WARNING, null,
                        () -> "PKR - Invalid code path should be taken", 4, null);
                return;

            default:
                numberToShowInText = 0;
        }

        ArrayList<String> textList = getTextList(message);

        MfInGameDialogFragment dialog = new MfInGameDialogFragment()
                .init(
                        textList,
                        innerButtons,
                        tag,
                        numberToShowInText,
                        dismiss,
                        actions,
                        message.getExpiresAt(),
                        null,
                        miniGameUrl,
                        imageUrl
                );

        NavigatorFacade.presentOverlay2(dialog, Navigator.AnimationType.FADE_IN_OUT, null);
    }

    private static final void dismissMessage(long gameId, GameManager.Message message) {
        TableManager.INSTANCE.removeQueuedForGame(gameId);
        GameManager.dismissGameMessage(gameId, message.getMessageId(), PKRMessageActionType.PKRMA_Dismiss.swigValue());
    }

    private void showToastThenDismiss(final long gameId, GameManager.Message message) {
        // The Ref holder lets the delayed lambda read the action chosen here. It starts as Dismiss
        // and is replaced by the first action's id when actions exist.
        final Ref.ObjectRef actionHolder = new Ref.ObjectRef();
        actionHolder.element = PKRMessageActionType.PKRMA_Dismiss;

        VectorMessageAction actions = message.getActions();
        if (actions != null && actions.size() > 0) {
            actionHolder.element = actions.get(0).getActionId();
        }

        VectorString texts = message.getTexts();
        if (texts != null) {
            // Only the first text is shown.
            App.showToast(texts.get(0), 1);
        }

        // Dismissal is posted 3500 ms later on the app handler, so the message stays undismissed
        // while the toast is visible.
        App.sHandler.postDelayed(() -> dismissAfterToast(gameId, message, actionHolder), 3500L);
    }

    private static final void dismissAfterToast(long gameId, GameManager.Message message, Ref.ObjectRef actionHolder) {
        TableManager.dismissMessageAction(gameId, message.getMessageId(), (PKRMessageActionType) actionHolder.element, false);
    }

    public static final void show(long gameId, GameManager.Message message) {
        if (message.getActions().size() > 0) {
            INSTANCE.showMessage(gameId, message);
        } else {
            INSTANCE.showToastThenDismiss(gameId, message);
        }
    }

    /**
     * Copies the texts in order; an empty vector gives an empty list.
     */
    public static ArrayList<String> getTextList(GameManager.Message message) {
        int size = message.getTexts().size();
        ArrayList<String> textList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            textList.add(i, message.getTexts().get(i));
        }
        return textList;
    }

    /**
     * Reads "img" from the fixed level-up style; a missing value yields "".
     */
    public static String getLevelUpImage() {
        String path = "img";
        JsonElement jsonElement = StyleManager2.getInstance().getStyle("level_up_with_lex_style_2x1");
        JsonElement asObject = MfJson.asObject(jsonElement);

        String imgResult = MfJson.getStringByPath(asObject, path);
        return imgResult != null ? imgResult : "";
    }

    /**
     * If reading the tournament group throws, the item is treated as having no group. useFallBack
     * is true only when a group other than None is found. StyleIdResolver turns that request and
     * the ratio into the style id that is looked up.
     */
    public static JsonElement getItemJson(GameItem gameItem, float ratio) {
        PKRTournGroupTypes tournGroup;
        try {
            tournGroup = gameItem.getTournGroup();
        } catch (Exception e) {
            tournGroup = PKRTournGroupTypes.PKRTGT_None;
        }

        boolean useFallBack = PKRTournGroupTypes.PKRTGT_None != tournGroup;
        PokerGameInfo internalStyleRequest = new PokerGameInfo(gameItem, useFallBack);
        String styleId = StyleIdResolver.INSTANCE.resolveStyleId(internalStyleRequest, ratio);

        return MfJson.asObject(StyleManager2.getInstance().getStyle(styleId));
    }

    public static String getGroupName(GameItem gameItem, float ratio) {
        JsonElement jsonElement = getItemJson(gameItem, ratio);

        String jsonStringResult = MfJson.getStringByPath(jsonElement, "group");
        return jsonStringResult != null ? jsonStringResult : "";
    }

    public static String getImageUrl(GameItem gameItem, float ratio) {
        JsonElement jsonElement = getItemJson(gameItem, ratio);

        String jsonStringResult = MfJson.getStringByPath(jsonElement, "img");
        return jsonStringResult != null ? jsonStringResult : "";
    }

    /**
     * These one-argument overloads resolve at ratio 2.0.
     */
    public static String getGroupName(GameItem gameItem) {
        return getGroupName(gameItem, 2.0F);
    }

    public static String getImageUrl(GameItem gameItem) {
        return getImageUrl(gameItem, 2.0F);
    }

    public static String getGroupNameDefaults(GameMessageDialogs mfInGameDialogs, GameItem gameItem, float ratio, int mask, Object object) {
        // Bit 2 of mask means ratio was not supplied; 2.0F is used instead.
        if ((mask & 2) != 0)
            ratio = 2.0F;
        return mfInGameDialogs.getGroupName(gameItem, ratio);
    }

    public static String getImageUrlDefaults(GameMessageDialogs mfInGameDialogs, GameItem gameItem, float ratio, int mask, Object object) {
        // Bit 2 of mask means ratio was not supplied; 2.0F is used instead.
        if ((mask & 2) != 0)
            ratio = 2.0F;
        return mfInGameDialogs.getImageUrl(gameItem, ratio);
    }

    /**
     * Closes the dialog that showMessage presented for the same ids by rebuilding its tag.
     */
    public static final void dismissDialog(long gameId, long messageId) {
        NavigatorFacade.dismissTag$default(dialogTag(gameId, messageId), null, null, 6, null);
    }
}
