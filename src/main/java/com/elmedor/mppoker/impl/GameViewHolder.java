/*
 * Hosts the Android views around one embedded Cocos game, identified by gameId. attach inflates a
 * layout into a parent, hands the game container to CocosDirector, and wires up a chat list with
 * an input field, a hand-history panel with a web view, a stacks prompt, a tournament-deal web
 * view and a side-game web view. Nearly every helper looks views up through baseView, so each
 * becomes a no-op while the holder is detached and baseView is null. Native methods carry chat
 * text, stack amounts, user-action reports and JS events to the game. Public methods let the game
 * push chat lines, geometry and panel visibility back in. detach clears the views and drops the
 * references, and attach calls it itself before moving to a new parent.
 */
package com.elmedor.mppoker.impl;

import androidx.core.content.ContextCompat;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.mpcocos.CocosDirector;
import com.elmedor.mppoker.R;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.Translation;
import com.elmedor.mpsrv.api.SrvWebViewClient;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.cocos2dx.lib.ResizeLayout;

public class GameViewHolder {

    /**
     * Asset path for the chevron image, used by both the chat minimize button and the hand-history
     * minimize button.
     */
    private static final String BACKGROUND_CHEVRON_PATH = "res/themes/landscape/controls/images/background_chevron.png";
    /**
     * Duration in milliseconds for every LayoutTransition built by createLayoutTransition.
     */
    private static final int LAYOUT_TRANSITION_DURATION = 250;
    /**
     * ARGB colours shared by the hand-history tab background state list (createHorizontalDrawable)
     * and the tab text state list (showHandHistory).
     */
    private static final int DARK_COLOR = Color.parseColor("#c0000000");
    private static final int DARK_COLOR_2 = Color.parseColor("#50000000");
    private static final int LIGHT_COLOR = Color.parseColor("#c0000000");
    private static final int TINT_COLOR = Color.parseColor("#c0b2b2b2");
    /**
     * Key for every native call, for CocosDirector and for the replayer lookup; it is fixed for
     * the life of the holder.
     */
    private final long gameId;
    /**
     * Null means detached. findViewById, dpToPx and getDrawableFromAssets then return null or 0,
     * which turns most methods into no-ops.
     */
    @Nullable
    private View baseView = null;
    /**
     * True while the chat shows in the small rectangle stored in lastChatViewSetupData; false
     * while it fills its parent and shows the input field. Chat starts minimized.
     */
    private boolean isMinimizedChat = true;
    /**
     * Mirrors the last argument passed to showHandHistory, so onBackPressed knows whether the
     * panel is open.
     */
    private boolean handHistoryShown = false;
    /**
     * Created anew on each attach and released on detach, so it is null whenever baseView is null.
     */
    private RecyclerViewWithClickInterceptor recyclerView = null;
    private ChatViewAdapter chatViewAdapter;
    /**
     * Geometry from the last setupChatView call. setChatMode reapplies it every time the chat is
     * minimized.
     */
    private final ChatViewSetupData lastChatViewSetupData = new ChatViewSetupData();
    /**
     * The tournament-deal and side-game holders live as long as this object and are detached, not
     * replaced, by detach.
     */
    private final TournDealViewHolder tournDealViewHolder = new TournDealViewHolder();
    /**
     * Replaced on each showTournDealView call that shows the view; the field keeps the current
     * listener referenced.
     */
    private TournDealViewHolder.TournDealViewHolderListener tournDealViewHolderListener = null;
    private final SideGameViewHolder sideGameViewHolder = new SideGameViewHolder();
    /**
     * Replaced on each setupSideGameView call.
     */
    private SideGameViewHolder.SideGameViewHolderListener sideGameViewHolderListener = null;

    @SuppressLint("UseSparseArrays")
    private final ArrayList<ChatTextLine> chatTextLines = new ArrayList<>();

    //A way to notify the chat adapter if any changes to the chat text occur
    private ArrayList<CharSequence> adapterChatLinesArray = new ArrayList<>();

    /**
     * Only records the id; no views exist until attach.
     */
    public GameViewHolder(long gameId) {
        this.gameId = gameId;
    }

    /**
     * With animation, the work goes to AnimationHelper; without it, visibility jumps straight to
     * VISIBLE or GONE.
     */
    private static void setVerticalSlidingViewVisibility(View view, boolean isShown, boolean animate) {
        if (animate) {
            AnimationHelper.animateVerticalSlidingView(view, isShown);
        } else {
            view.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Native hooks into the game. Most take this holder's gameId. notifyUserActionReported is
     * always passed 0, and sendSideGameJavascriptNative gets the id that the side-game listener
     * reports.
     */
    private native void bringStacksToPlay(long gameId, int newStackAmount);

    private native void loadSideGame(long tableId);

    private native void requestHideReplayer(long tableId);

    private native void notifyUserActionReported(long tableId, String category, String type, String action);

    /**
     * Together with getMaxRatio, gives the height/width ratio range the table accepts. A zero from
     * either disables the margin fitting in updateTableSize.
     */
    private native float getMinRatio(long tableId);

    private native float getMaxRatio(long tableId);

    /**
     * The chat field handler passes the text length as position.
     */
    private native void sendChatText(long tableId, String text, int position);

    private native int getGameCurrentOrientation(long gameId);

    private native void notifyChatWindowOpen(long gameId);

    /**
     * Plain text fills the details tab; the HTML from getPreviousHandHTML is loaded into the
     * summary web view.
     */
    private native String getPreviousHandPlainText(long gameId);

    private native String getPreviousHandHTML(long gameId);

    private native void sendSideGameJavascriptNative(long gameId, String jsEvent, String jsStringData);

    /**
     * Builds one hand-history tab background with 3dp rounding on the outer corners only: left
     * corners for the summary tab, right corners for the details tab. While detached, dpToPx gives
     * 0, so the corners and stroke collapse to 0.
     */
    private Drawable createHorizontalDrawable(boolean paramIsLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        float radius = dpToPx(3);
        float topLeftRadius;
        float topRightRadius;
        float bottomRightRadius;
        float bottomLeftRadius;
        if (paramIsLeft) {
            topLeftRadius = radius;
            topRightRadius = 0;
            bottomRightRadius = 0;
            bottomLeftRadius = radius;
        } else {
            topLeftRadius = 0;
            topRightRadius = radius;
            bottomRightRadius = radius;
            bottomLeftRadius = 0;

        }
        // Corner radii come as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each radius is written twice.
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        // The first matching state wins. Pressed or selected fills with TINT_COLOR, and the empty
        // state set catches everything else with DARK_COLOR, so it must stay last.
        ColorStateList colorAsStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{}}, new int[]{TINT_COLOR, TINT_COLOR, DARK_COLOR});

        drawable.setColor(colorAsStateList);
        // A 1dp TINT_COLOR outline.
        drawable.setStroke((int) dpToPx(1), TINT_COLOR);
        return drawable;
    }

    /**
     * Also enables CHANGING, which LayoutTransition leaves off by default, so plain size and
     * margin changes of the container's children animate. Callers drop the transition in
     * endTransition so later layouts are not animated.
     */
    private LayoutTransition createLayoutTransition() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(LAYOUT_TRANSITION_DURATION);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        return layoutTransition;
    }

    /**
     * The summary web view is the container's only child. It is removed from the hierarchy before
     * being destroyed, and nothing happens if none was ever created.
     */
    private void destroyHandHistoryWebView() {
        voidFindViewByIdAndRun(R.id.hand_history_summary_web_view_container, view -> {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() > 0) {
                WebView webView = (WebView) viewGroup.getChildAt(0);
                viewGroup.removeAllViews();
                webView.destroy();
            }
        });
    }

    /**
     * Converts using the display metrics of baseView; e.g. 5dp at density 2.0 gives 10px. Returns
     * 0 while detached.
     */
    private float dpToPx(int dp) {
        if (baseView != null) {
            return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, dp, baseView.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Unchecked cast: a wrong view type surfaces as a ClassCastException where the caller uses the
     * result, not here.
     */
    @Nullable
    private <T extends View> T findViewById(int id) {
        if (baseView != null) {
            return (T) baseView.findViewById(id);
        }
        return null;
    }

    @Nullable
    private <V extends View, RET> RET findViewByIdAndRun(int id, @NonNull ViewRunnable<V, RET> viewRunnable) {
        View view = findViewById(id);
        if (view != null) {
            return viewRunnable.run((V) view);
        }
        return null;
    }

    /**
     * Returns null while detached or when the asset cannot be opened, and passing that null to
     * setImageDrawable just clears the image. try-with-resources closes the stream on both paths.
     */
    private Drawable getDrawableFromAssets(String fileName) {
        Drawable estimatedDesign = null;
        if (baseView != null) {
            AssetManager assetManager = baseView.getContext().getAssets();
            try {
                try (InputStream ims = assetManager.open(fileName)) {
                    estimatedDesign = Drawable.createFromStream(ims, null);
                }
            } catch (IOException ex) {
                log("getDrawableFromAssets() caught IOException " + ex.getMessage());
            }
        }
        return estimatedDesign;
    }

    /**
     * Prefixes every message with the class simple name.
     */
    private void log(String msg) {
        Logger.log(true, GameViewHolder.class.getSimpleName() + " " + msg);
    }

    /**
     * Targets position size(), the end of the current display list. Does nothing while detached.
     */
    private void scrollChatToBottom() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(adapterChatLinesArray.size());
        }
    }

    /**
     * Switches the chat between minimized and full size. The size and margins come from
     * lastChatViewSetupData when minimized, and from MATCH_PARENT with zero margins otherwise. The
     * soft keyboard is hidden in both directions. With animation, a transition is installed before
     * the new layout params are set so the resize animates, and the input field is only settled
     * when the transition ends.
     */
    private void setChatMode(boolean requestMinimize, boolean animate) {
        log("setChatMode() requestMinimize " + requestMinimize + " animate " + animate);
        // While detached nothing changes, not even isMinimizedChat.
        if (baseView == null) {
            return;
        }

        // The native side is told only on a minimized-to-open switch, not on repeated open
        // requests.
        if (isMinimizedChat && !requestMinimize) {
            notifyChatWindowOpen(gameId);
        }

        // Updated before the lambdas below run, and the endTransition listener reads it at end
        // time, so a later call made mid-animation decides the final input field visibility.
        isMinimizedChat = requestMinimize;

        ViewGroup view = findViewById(R.id.table_chat_container);

        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;

        // A maximized chat fills its parent with zero margins.
        float width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.MATCH_PARENT, xPosition = 0, yPosition = 0;
        if (isMinimizedChat) {
            width = lastChatViewSetupData.width;
            height = lastChatViewSetupData.height;
            xPosition = lastChatViewSetupData.x;
            yPosition = lastChatViewSetupData.y;
        }

        InputMethodManager imm = (InputMethodManager) baseView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        if (animate) {//new LayoutTransition
            // INVISIBLE rather than GONE keeps the field's space while the container shrinks; it
            // becomes GONE in endTransition.
            if (isMinimizedChat) {
                voidFindViewByIdAndRun(R.id.table_chat_edit_text_container, editTextContainer -> editTextContainer.setVisibility(View.INVISIBLE));
            }
            LayoutTransition transition = createLayoutTransition();
            transition.addTransitionListener(new TransitionListener() {
                @Override
                public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                    // endTransition can fire for more than one child; repeated runs just set the
                    // same state again. Removing the transition stops ordinary later layouts from
                    // animating.
                    transition.disableTransitionType(LayoutTransition.CHANGING);
                    voidFindViewByIdAndRun(R.id.table_chat_container, (ViewGroup chatContainer) -> chatContainer.setLayoutTransition(null));
                    voidFindViewByIdAndRun(R.id.table_chat_edit_text_container, editTextContainer -> editTextContainer.setVisibility(isMinimizedChat ? View.GONE : View.VISIBLE));
                    scrollChatToBottom();
                }
            });
            view.setLayoutTransition(transition);
        } else {
            voidFindViewByIdAndRun(R.id.table_chat_edit_text_container, editTextContainer -> editTextContainer.setVisibility(isMinimizedChat ? View.GONE : View.VISIBLE));
            scrollChatToBottom();
        }
        // Only margin layout params can carry the x/y offsets; with any other type, the size and
        // position stay as they were.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.height = (int) height;
            marginLayoutParams.width = (int) width;
            marginLayoutParams.leftMargin = (int) xPosition;
            marginLayoutParams.topMargin = (int) yPosition;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Shows the plain-text details, marks the details tab selected so the text and background
     * state lists switch, and reports the tap natively with id 0.
     */
    private void setDetailsViewSelected(HorizontalMenuSelectorView container, TextView summaryTextView, TextView detailsTextView) {
        setHandVisibilityMode(true);
        container.setSelectedItem(detailsTextView, false);
        detailsTextView.setSelected(true);
        summaryTextView.setSelected(false);
        notifyUserActionReported(0, "PYR_82422_Cocos_Table_Events", "tap", "view_previous_hand_details");
    }

    /**
     * The details container and the summary web-view container are mutually exclusive: one is
     * VISIBLE and the other GONE.
     */
    private void setHandVisibilityMode(boolean isHandDetailsVisible) {
        voidFindViewByIdAndRun(R.id.hand_history_details_container, view -> view.setVisibility(isHandDetailsVisible ? View.VISIBLE : View.GONE));
        voidFindViewByIdAndRun(R.id.hand_history_summary_web_view_container, view -> view.setVisibility(isHandDetailsVisible ? View.GONE : View.VISIBLE));
    }

    /**
     * Mirror of setDetailsViewSelected for the summary tab.
     */
    private void setSummaryViewSelected(HorizontalMenuSelectorView container, TextView summaryTextView, TextView detailsTextView) {
        setHandVisibilityMode(false);
        container.setSelectedItem(summaryTextView, false);
        summaryTextView.setSelected(true);
        detailsTextView.setSelected(false);
        notifyUserActionReported(0, "PYR_82422_Cocos_Table_Events", "tap", "view_previous_hand_summary");
    }

    /**
     * Creates the summary web view lazily on first use and reuses it afterwards, but reloads the
     * HTML from native on every call.
     */
    private void showHandHistoryWebView() {
        voidFindViewByIdAndRun(R.id.hand_history_summary_web_view_container, view -> {
            ViewGroup viewGroup = (ViewGroup) view;
            WebView webView;
            if (viewGroup.getChildCount() == 0) {
                webView = new WebView(view.getContext());
                webView.setBackgroundColor(Color.TRANSPARENT);
                webView.setWebViewClient(new HandHistoryWebViewClient());
                viewGroup.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                webView = (WebView) viewGroup.getChildAt(0);
            }
            webView.loadData(getPreviousHandHTML(gameId), "text/html", null);
        });
    }

    /**
     * Same lookup as findViewByIdAndRun, for callbacks that return nothing.
     */
    private <V extends View> void voidFindViewByIdAndRun(int id, @NonNull VoidViewRunnable<V> viewRunnable) {
        View view = findViewById(id);
        if (view != null) {
            viewRunnable.run((V) view);
        }
    }

    /**
     * Animates only when the view is not already visible, so a repeat call while it is open just
     * refreshes the title, message and limit. Confirming sends the amount natively; the close
     * callback hides the view with animation. shouldShowStacksView false closes it instead.
     */
    public void askForStacks(String title, String message, long maxStack, boolean shouldShowStacksView) {
        voidFindViewByIdAndRun(R.id.add_stacks_view, (AddStacksView addStacksView) -> {
            if (shouldShowStacksView) {
                boolean animate = addStacksView.getVisibility() != View.VISIBLE;
                addStacksView.setup(title, message, maxStack, amount -> GameViewHolder.this.bringStacksToPlay(gameId, amount),
                        view -> closeAskForStacksView(true), animate);
            } else {
                closeAskForStacksView(true);
            }
        });
    }

    // will return FALSE if closeAskForStackView was not closed (i.e., the AddStacksView's visibility was "Gone" before this method was called)
    // true otherwise
    private Boolean closeAskForStacksView(boolean animate) {
        // Returns null rather than false while detached or when the layout lacks the view, which
        // is why onBackPressed compares against Boolean.TRUE.
        return findViewByIdAndRun(R.id.add_stacks_view, (AddStacksView addStacksView) -> {
            if (addStacksView.getVisibility() != View.GONE) {
                addStacksView.setStacksVisibility(false, animate);
                return true;
            } else {
                //addStacksView is Already hidden
                return false;
            }
        });
    }

    /**
     * Re-attaching to the same parent only reloads the side game. baseView's grandparent is
     * compared with parentView, matching detach, which removes baseView's parent from its own
     * parent. Any other parent triggers a full detach first, so one holder never owns two inflated
     * layouts.
     */
    public void attach(ViewGroup parentView) {
        if (baseView != null) {
            ViewParent holder = baseView.getParent();
            ViewParent previousParent = holder.getParent();
            if (previousParent == parentView) {
                loadSideGame(gameId);
                return;
            }
            detach();
        }
        // Inflated without attaching so the parent's layout params are applied, then added
        // explicitly.
        View layoutView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.mppoker_game_view_holder_layout, parentView, false);
        parentView.addView(layoutView);

        baseView = layoutView.findViewById(R.id.game_view_holder_layout_base_view);
        // A black full-size mask added on top of baseView's children hides the game until the
        // first orientation callback. It is then hidden 333 ms later; once GONE, later callbacks
        // skip the post.
        final View gameRotationMask = new View(parentView.getContext());

        gameRotationMask.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameRotationMask.setBackgroundColor(Color.BLACK);
        gameRotationMask.setVisibility(View.VISIBLE);
        if (this.baseView instanceof ViewGroup) {
            ((ViewGroup) this.baseView).addView(gameRotationMask);
        }
        // Runs after every layout of the inflated root. Portrait means taller than wide, e.g.
        // 1080x1920 gives portrait. The orientation goes to Cocos for the game, whose callback
        // refits the table, and also to any replayer of this game with an empty callback.
        layoutView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                boolean isPortraitMode = ((bottom - top) > (right - left));
                CocosDirector.setOrientation(gameId, isPortraitMode, new Runnable() {
                    @Override
                    public void run() {
                        updateTableSize();
                        if (gameRotationMask.getVisibility() != View.GONE) {
                            gameRotationMask.postDelayed(() -> gameRotationMask.setVisibility(View.GONE), 333);
                        }
                    }
                });
                ReplayerGameViewHolder replayerGameViewHolder = ReplayerGameViewHolder.getReplayerGameViewHolder(gameId);
                if (replayerGameViewHolder != null) {
                    CocosDirector.setOrientation(replayerGameViewHolder.getGameId(), isPortraitMode, () -> {

                    });
                }
            }
        });
        loadSideGame(gameId);
        int gameContainerId = R.id.cocos_game_container;
        // A transparent, non-focusable, full-size view is inserted at index+1 in the game
        // container's parent, so it draws above the container. Its touch listener returns false
        // and leaves events to the view's default handling.
        voidFindViewByIdAndRun(gameContainerId, (ViewGroup gameContainer) -> {
            ViewParent viewParent = gameContainer.getParent();
            if (viewParent instanceof ViewGroup) {
                View touchBlockLayout = new View(baseView.getContext());
                touchBlockLayout.setVisibility(View.VISIBLE);
                touchBlockLayout.setAlpha(0f);
                touchBlockLayout.setFocusable(false);
                touchBlockLayout.setOnTouchListener((v, event) -> false);
                touchBlockLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ViewGroup parentGroup = (ViewGroup) viewParent;
                parentGroup.addView(touchBlockLayout, parentGroup.indexOfChild(gameContainer) + 1);
            }
        });

        // A fresh adapter and list per attach. Tapping the list while minimized opens the chat
        // with animation.
        chatViewAdapter = new ChatViewAdapter();
        recyclerView = new RecyclerViewWithClickInterceptor(baseView.getContext());
        recyclerView.setBackground(ContextCompat.getDrawable(baseView.getContext(), R.drawable.mppoker_chat_background));
        recyclerView.setInterceptorClickListener(v -> {
            if (isMinimizedChat) {
                setChatMode(false, true);
            }
        });
        // 5dp padding on every side; it is 0 if dpToPx has no baseView, which cannot happen here.
        int chatPadding = (int) dpToPx(5);
        recyclerView.setPadding(chatPadding, chatPadding, chatPadding, chatPadding);
        recyclerView.setAdapter(chatViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(baseView.getContext(), LinearLayoutManager.VERTICAL, false));
        voidFindViewByIdAndRun(R.id.table_chat_container, (ViewGroup tableChatContainer) -> {
            tableChatContainer.setTag("MaxChat");
            tableChatContainer.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        });

        // The IME send action sends the text, with its length as position, and clears the field.
        // Other actions return false so the keyboard's default handling still runs.
        voidFindViewByIdAndRun(R.id.table_chat_edit_text, (EditText tableChatEditText) -> {
            tableChatEditText.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String text = v.getText().toString();
                    sendChatText(gameId, text, text.length());
                    v.setText("");
                    return true;
                }
                return false;
            });
            tableChatEditText.setHint(Translation.translate("TXTCLI_Enter_your_chat_text_here"));
            tableChatEditText.setTag("EditChat");
        });
        // The minimize button always animates back to the stored rectangle.
        voidFindViewByIdAndRun(R.id.table_chat_minimize, (ImageView tableChatMinimize) -> {
            tableChatMinimize.setTag("MinChat");
            tableChatMinimize.setOnClickListener(v -> setChatMode(true, true));
            tableChatMinimize.setImageDrawable(getDrawableFromAssets(BACKGROUND_CHEVRON_PATH));
        });
        // The game container must be a ResizeLayout in the layout. The replayer attaches after the
        // game so it joins the same baseView.
        CocosDirector.attachGame(gameId, (ResizeLayout) baseView.findViewById(gameContainerId));
        attachReplayer();
    }

    /**
     * Does nothing if no replayer exists for this game or the holder is detached.
     */
    public void attachReplayer() {
        ReplayerGameViewHolder replayerGameViewHolder = ReplayerGameViewHolder.getReplayerGameViewHolder(gameId);
        if (replayerGameViewHolder != null && baseView != null) {
            replayerGameViewHolder.attach(baseView);
        }
    }

    public void chatChanged(@Nullable String chatString) {
        // Replaces the input field text; a null string shows an empty field.
        voidFindViewByIdAndRun(R.id.table_chat_edit_text, (TextView tableChatEditText) -> tableChatEditText.setText(chatString));
    }

    /**
     * removeKeys null means a full replace: everything is cleared before the update is appended.
     * An empty array means append only. Otherwise the lines at the listed indices are collected
     * first and removed together, so indices refer to the list before removal; e.g. lines [a,b,c]
     * with keys {0,2,5} remove a and c, skip 5 because size is 3, leaving [b] plus the update.
     */
    public void chatLinesChanged(ChatTextLine[] chatTextLinesUpdate, @Nullable int[] removeKeys) {
        if (removeKeys == null) {
            chatTextLines.clear();
        } else if (removeKeys.length > 0) {
            ArrayList<ChatTextLine> chatTextLinesToDelete = new ArrayList<>();
            long size = chatTextLines.size();
            for (final long key : removeKeys) {
                if (size > key) {
                    chatTextLinesToDelete.add(chatTextLines.get((int) key));
                }
            }
            chatTextLines.removeAll(chatTextLinesToDelete);
        }
        chatTextLines.addAll(Arrays.asList(chatTextLinesUpdate));
        // A new display list is built each time. The adapter reads this field directly, so
        // replacing it followed by notifyDataSetChanged refreshes the list. Hidden or empty lines
        // are dropped, and each kept line is coloured over its full length.
        adapterChatLinesArray = new ArrayList<>();
        for (ChatTextLine chatTextLine : chatTextLines) {
            if (!chatTextLine.hidden && !TextUtils.isEmpty(chatTextLine.text)) {
                final SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(chatTextLine.text);
                sb.setSpan(new ForegroundColorSpan(chatTextLine.color), 0, chatTextLine.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                adapterChatLinesArray.add(sb);
            }
        }
        // While detached there is no adapter, but the model and display list still update, so the
        // next attach shows the current chat.
        if (chatViewAdapter != null) {
            chatViewAdapter.notifyDataSetChanged();
        }
        scrollChatToBottom();
    }

    /**
     * Every step runs before baseView is cleared because each one finds its views through
     * baseView. The replayer goes first, then the Cocos game leaves its container. Next the chat
     * is minimized without animation, which also hides the keyboard; then the panels close, the
     * hand-history web view is destroyed and the sub-holders detach. Finally the inflated root is
     * removed from its parent.
     */
    public void detach() {
        if (baseView != null) {
            detachReplayer();

            CocosDirector.detachGame(gameId, (ResizeLayout) baseView.findViewById(R.id.cocos_game_container));
            setChatMode(true, false);
            showHandHistory(false, false);
            destroyHandHistoryWebView();
            closeAskForStacksView(false);
            showTournDealView(gameId, false, null, false);

            tournDealViewHolder.detach();
            sideGameViewHolder.detach();

            // baseView's parent is the inflated root that attach added to the parent view.
            View halfPart = ((View) baseView.getParent());
            ViewParent parent = halfPart.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(halfPart);
            }
            baseView = null;
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
                recyclerView = null;
            }
            chatViewAdapter = null;
        }
    }

    public void detachReplayer() {
        ReplayerGameViewHolder replayerGameViewHolder = ReplayerGameViewHolder.getReplayerGameViewHolder(gameId);
        if (replayerGameViewHolder != null) {
            replayerGameViewHolder.detach();
        }
    }

    /**
     * False while detached or not shown; otherwise baseView must have a global visible rect that
     * intersects a rect the size of the system display.
     */
    public boolean isVisible() {
        if (baseView == null || !baseView.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        boolean isGlobalVisibleRect = baseView.getGlobalVisibleRect(actualPosition);

        final Rect screen = new Rect(0, 0,
                Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);

        return isGlobalVisibleRect && Rect.intersects(actualPosition, screen);
    }

    /**
     * Handles back in priority order: replayer, open chat, hand history, then the stacks prompt.
     * Returns true once one consumes the press. The replayer is only asked to hide natively, not
     * hidden here.
     */
    public boolean onBackPressed() {
        if (ReplayerGameViewHolder.getReplayerGameViewHolder(gameId) != null) {
            requestHideReplayer(gameId);
            return true;
        }
        if (!isMinimizedChat) {
            setChatMode(true, true);
            return true;
        }
        if (handHistoryShown) {
            showHandHistory(false, true);
            return true;
        }
        Boolean res = closeAskForStacksView(true);
        if (Boolean.TRUE.equals(res)) {
            return true;
        }
        return false;
    }

    /**
     * Stores the geometry, then reapplies the current mode without animation so a minimized chat
     * moves to the new rectangle at once, then applies visibility.
     */
    public void setupChatView(float x, float y, float width, float height, boolean requestToShow) {
        lastChatViewSetupData.x = x;
        lastChatViewSetupData.y = y;
        lastChatViewSetupData.width = width;
        lastChatViewSetupData.height = height;
        lastChatViewSetupData.show = requestToShow;
        setChatMode(isMinimizedChat, false);
        showChatView(lastChatViewSetupData.show);
    }

    /**
     * Replaces the listener on each call. The container becomes visible only when navigation
     * finishes and needToShow is set, otherwise it is GONE; if the render process dies it is
     * hidden without animation.
     */
    public void setupSideGameView(boolean needToShow, String url, boolean animate) {
        voidFindViewByIdAndRun(R.id.side_game_web_view_container, (ViewGroup sideGameWebViewContainer) -> {
            sideGameViewHolderListener = new SideGameViewHolder.SideGameViewHolderListener() {
                @Override
                public void onDidFinishNavigation() {
                    if (needToShow) {
                        setVerticalSlidingViewVisibility(sideGameWebViewContainer, needToShow, animate);
                    } else {
                        sideGameWebViewContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPostMessage(long gameId, String jsEvent, String jsStringData) {
                    sendSideGameJavascriptNative(gameId, jsEvent, jsStringData);
                }

                @Override
                public void onRenderProcessGone() {
                    setVerticalSlidingViewVisibility(sideGameWebViewContainer, false, false);
                }
            };

            sideGameViewHolder.attach(sideGameWebViewContainer, gameId, url, sideGameViewHolderListener);
            if (baseView != null) {
                // Width is capped at 500dp or baseView's measured width, whichever is smaller;
                // e.g. 1000px at density 2.0 against a measured 800px gives 800.
                sideGameWebViewContainer.getLayoutParams().width = Math.min((int) dpToPx(500), baseView.getMeasuredWidth());
            }
            ViewGroup sideGameFrameLayout = findViewById(R.id.side_game_frame_layout);
            // Any touch on the surrounding frame hides the side game. Returning false leaves the
            // event unconsumed.
            sideGameFrameLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    sideGameShow(false);  //hide the side game when the frame around it is touched
                    return false;
                }
            });
        });
    }

    /**
     * Hiding an open chat first minimizes it, so the chat comes back minimized when shown again.
     */
    public void showChatView(boolean isVisible) {
        voidFindViewByIdAndRun(R.id.table_chat_container, tableChatContainer -> {
            if (!isVisible && !isMinimizedChat) {
                setChatMode(true, false);
            }
            tableChatContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Opens the chat without animation, so notifyChatWindowOpen fires when it was minimized, and
     * makes the container visible.
     */
    public void showChatViewFullScreen() {
        voidFindViewByIdAndRun(R.id.table_chat_container, tableChatContainer -> {
            if (isMinimizedChat) {
                setChatMode(false, false);
            }
            tableChatContainer.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Builds the three-item menu only while its container is empty, so the tabs exist once per
     * inflated layout. Content is loaded only when showing. The panel opens and closes by
     * switching the container height between MATCH_PARENT and 0.
     */
    public void showHandHistory(boolean isHandHistory, boolean animate) {
        handHistoryShown = isHandHistory;
        voidFindViewByIdAndRun(R.id.hand_history_horizontal_menu_view, (HorizontalMenuSelectorView horizontalMenuSelectorView) -> {
            if (horizontalMenuSelectorView.getContainer() != null && horizontalMenuSelectorView.getContainer().getChildCount() == 0) {
                horizontalMenuSelectorView.setUnderlineColor(Color.TRANSPARENT);
                LayoutInflater inflater = LayoutInflater.from(baseView.getContext());
                if (inflater != null) {
                    // Tab text colours: pressed DARK_COLOR_2, selected LIGHT_COLOR, otherwise
                    // TINT_COLOR.
                    ColorStateList colorAsStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_selected}, new int[]{}}, new int[]{DARK_COLOR_2, LIGHT_COLOR, TINT_COLOR});
                    TextView summaryTextView = (TextView) inflater.inflate(R.layout.mppoker_hand_details_horizontal_menu_item, horizontalMenuSelectorView, false);
                    summaryTextView.setBackground(createHorizontalDrawable(true));
                    TextView detailsTextView = (TextView) inflater.inflate(R.layout.mppoker_hand_details_horizontal_menu_item, horizontalMenuSelectorView, false);
                    detailsTextView.setBackground(createHorizontalDrawable(false));
                    ImageView minimizeImageView = (ImageView) inflater.inflate(R.layout.mppoker_hand_history_minimize, horizontalMenuSelectorView, false);
                    detailsTextView.setText(Translation.translate("TXTCLI_Details"));
                    detailsTextView.setTextColor(colorAsStateList);
                    detailsTextView.setOnClickListener(v -> setDetailsViewSelected(horizontalMenuSelectorView, summaryTextView, detailsTextView));
                    summaryTextView.setText(Translation.translate("TXTCLI_Summary"));
                    summaryTextView.setTextColor(colorAsStateList);
                    summaryTextView.setOnClickListener(v -> setSummaryViewSelected(horizontalMenuSelectorView, summaryTextView, detailsTextView));
                    minimizeImageView.setOnClickListener(v -> {
                        showHandHistory(false, true);
                        notifyUserActionReported(0, "PYR_82422_Cocos_Table_Events", "tap", "view_previous_hand_close");
                    });
                    minimizeImageView.setImageDrawable(getDrawableFromAssets(BACKGROUND_CHEVRON_PATH));
                    horizontalMenuSelectorView.addItem(summaryTextView, 1.0f);
                    horizontalMenuSelectorView.addItem(detailsTextView, 1.0f);
                    horizontalMenuSelectorView.addItem(minimizeImageView, 0.1f);
                    // The weights 1 + 1 + 0.1 add up to the 2.1 weight sum, so the minimize icon
                    // takes a narrow slot beside two equal tabs.
                    horizontalMenuSelectorView.setWeightSum(2.1f);
                    // Posted so the initial summary selection runs after the new items are laid
                    // out.
                    summaryTextView.post(() -> setSummaryViewSelected(horizontalMenuSelectorView, summaryTextView, detailsTextView));
                }
            }
        });
        // Details text and summary HTML are fetched fresh each time the panel opens.
        if (isHandHistory) {
            voidFindViewByIdAndRun(R.id.hand_history_details_text_view, (TextView textView) -> textView.setText(getPreviousHandPlainText(gameId)));
            showHandHistoryWebView();
        }
        voidFindViewByIdAndRun(R.id.hand_history_container, (ViewGroup handHistoryContainer) -> {
            if (animate) {
                // startTransition makes the container VISIBLE when opening; endTransition removes
                // the transition so later layouts of the container don't animate.
                LayoutTransition transition = createLayoutTransition();
                transition.addTransitionListener(new LayoutTransition.TransitionListener() {
                    @Override
                    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                        if (isHandHistory) {
                            voidFindViewByIdAndRun(R.id.hand_history_container, historyContainer -> historyContainer.setVisibility(View.VISIBLE));
                        }
                    }

                    @Override
                    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
                        transition.disableTransitionType(LayoutTransition.CHANGING);
                        voidFindViewByIdAndRun(R.id.hand_history_container, (ViewGroup historyContainer) -> historyContainer.setLayoutTransition(null));
                    }
                });
                handHistoryContainer.setLayoutTransition(transition);
            }
            ViewGroup.LayoutParams layoutParams = handHistoryContainer.getLayoutParams();
            layoutParams.height = isHandHistory ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
            handHistoryContainer.setLayoutParams(layoutParams);
        });
    }

    /**
     * Uses the gameId parameter, not the field. On show, the holder attaches with the url and the
     * container slides in only after navigation finishes. On hide, it slides out.
     */
    public void showTournDealView(long gameId, boolean needToShow, String url, boolean animate) {
        voidFindViewByIdAndRun(R.id.tourn_deal_web_view_container, (FrameLayout tournDealWebViewContainer) -> {
            if (needToShow) {
                tournDealViewHolderListener = new TournDealViewHolder.TournDealViewHolderListener() {
                    @Override
                    public void onDidFinishNavigation() {
                        setVerticalSlidingViewVisibility(tournDealWebViewContainer, true, animate);
                    }

                    @Override
                    public void onRenderProcessGone() {
                        setVerticalSlidingViewVisibility(tournDealWebViewContainer, false, false);
                    }
                };
                tournDealViewHolder.attach(tournDealWebViewContainer, gameId, url, tournDealViewHolderListener);
            } else {
                setVerticalSlidingViewVisibility(tournDealWebViewContainer, false, animate);
            }
        });
    }

    /**
     * The script is dropped unless the container already has a child view.
     */
    public void sideGameExecuteJS(String scriptToExecute) {
        voidFindViewByIdAndRun(R.id.side_game_web_view_container, (ViewGroup sideGame) -> {
            if (sideGame.getChildCount() != 0 && sideGameViewHolder != null) {
                sideGameViewHolder.executeJavascript(scriptToExecute);
            }
        });
    }

    /**
     * With existing content only the url changes; otherwise the full setupSideGameView runs, which
     * also decides visibility.
     */
    public void sideGameLoadUrl(String url, boolean animate, boolean needToShow) {
        voidFindViewByIdAndRun(R.id.side_game_web_view_container, (ViewGroup sideGame) -> {
            if (sideGame.getChildCount() != 0 && sideGameViewHolder != null) {
                sideGameViewHolder.setUrl(url);
            } else {
                setupSideGameView(needToShow, url, animate);
            }
        });
    }

    /**
     * Does nothing while the container has no child view.
     */
    public void sideGameShow(boolean show) {
        voidFindViewByIdAndRun(R.id.side_game_web_view_container, (ViewGroup sideGame) -> {
            if (sideGame.getChildCount() != 0 && sideGameViewHolder != null) {
                sideGame.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Flips between VISIBLE and GONE; INVISIBLE also counts as not GONE and becomes GONE.
     */
    public void sideGameToggle() {
        voidFindViewByIdAndRun(R.id.side_game_web_view_container, (ViewGroup sideGame) -> {
            if (sideGame.getChildCount() != 0 && sideGameViewHolder != null) {
                sideGame.setVisibility(sideGame.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Letterboxes baseView inside its parent to keep the table ratio within the native range.
     * Example: a parent 1000 wide by 2000 high gives ratio 2.0; with max 1.5, the height should be
     * 1500, so verticalMargin is 1+500=501 and each side gets 250. A parent 2000x1000 with min
     * 0.75 gives width 1333 and horizontal margin 668, so 334 per side.
     */
    public void updateTableSize() {
        if (baseView == null) {
            return;
        }
        int horizontalMargin = 0;
        int verticalMargin = 0;
        float minTableRatio = getMinRatio(gameId);
        float maxTableRatio = getMaxRatio(gameId);
        if (minTableRatio != 0 && maxTableRatio != 0) {
            ViewGroup gameViewHolderLayout = (ViewGroup) baseView.getParent();
            float windowRatio = gameViewHolderLayout.getHeight() / ((float) gameViewHolderLayout.getWidth());
            if (windowRatio > maxTableRatio) {
                int shouldBeHeight = (int) (gameViewHolderLayout.getWidth() * maxTableRatio);
                verticalMargin = 1 + (gameViewHolderLayout.getHeight() - shouldBeHeight);
            }
            if (windowRatio < minTableRatio) {
                int shouldBeWidth = (int) ((gameViewHolderLayout.getHeight() / minTableRatio));
                horizontalMargin = 1 + (gameViewHolderLayout.getWidth() - shouldBeWidth);
            }
        }
        // baseView's parent must be a FrameLayout for this cast.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) baseView.getLayoutParams();
        int oldVerticalMargin = (layoutParams.bottomMargin + layoutParams.topMargin) / 2;
        int oldHorizontalMargin = (layoutParams.leftMargin + layoutParams.rightMargin) / 2;
        //optimization
        if (oldVerticalMargin != verticalMargin / 2 || oldHorizontalMargin != horizontalMargin / 2) {
            layoutParams.setMargins(horizontalMargin / 2, verticalMargin / 2, horizontalMargin / 2, verticalMargin / 2);
            baseView.setLayoutParams(layoutParams);
        }
        // Keeps the side game within the 500dp cap after a resize.
        voidFindViewByIdAndRun(R.id.side_game_web_view_container, (ViewGroup sideGame) -> {
            if (sideGame.getChildCount() != 0 && sideGameViewHolder != null) {
                sideGame.getLayoutParams().width = Math.min((int) dpToPx(500), baseView.getMeasuredWidth());
            }
        });
    }

    /**
     * Values are stored as given by setupChatView and used as pixel sizes and margins after int
     * truncation.
     */
    private static class ChatViewSetupData {

        float x = 0, y = 0, width = 0, height = 0;
        boolean show = false;

        ChatViewSetupData() {
        }
    }

    /**
     * Callback for findViewByIdAndRun; its result passes straight back to the caller.
     */
    private interface ViewRunnable<V extends View, RET> {
        RET run(@NonNull V view);
    }

    private interface VoidViewRunnable<V extends View> {
        void run(@NonNull V view);
    }

    /**
     * A no-op base so anonymous listeners override only endTransition.
     */
    private class TransitionListener implements LayoutTransition.TransitionListener {

        @Override
        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            //Override if need
        }

        @Override
        public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
            //Override if need
        }
    }

    /**
     * When the render process dies, the panel closes and the dead view is removed and destroyed,
     * but only if it is still the panel's web view. The next showHandHistoryWebView then builds a
     * new one. Any Throwable is reported instead of propagating.
     */
    private class HandHistoryWebViewClient extends SrvWebViewClient {

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            try {
                super.onRenderProcessGone(view, detail);
                GameViewHolder.this.voidFindViewByIdAndRun(R.id.hand_history_summary_web_view_container, webViewContainer -> {
                    ViewGroup viewGroup = (ViewGroup) webViewContainer;
                    if (viewGroup.getChildCount() > 0 && view == viewGroup.getChildAt(0)) {
                        showHandHistory(false, false);
                        viewGroup.removeAllViews();
                        view.destroy();
                    }
                });
            } catch (Throwable t) {
                WebViewUtils.reportWebViewException(t, "HandHistoryWebViewClient.onRenderProcessGone()");
            }

            // should be true - causing the app not to crash when the web-view's render process is gone
            return true;
        }
    }

    /**
     * Reads the outer adapterChatLinesArray field on every call, so the list it shows is whatever
     * chatLinesChanged last built.
     */
    public class ChatViewAdapter extends RecyclerView.Adapter<ChatViewAdapter.ChatViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
            holder.textView.setText(adapterChatLinesArray.get(position));
        }

        @Override
        @NonNull
        public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.mppoker_chat_line_text_view, parent, false);
            return new ChatViewHolder(view);
        }

        /**
         * Joins the visible lines, each followed by a newline, including the last. toString drops
         * the colour spans.
         */
        public String getChatString() {
            StringBuilder sb = new StringBuilder();
            for (CharSequence chatLine : adapterChatLinesArray) {
                sb.append(chatLine.toString());
                sb.append("\n");
            }
            return sb.toString();
        }

        @Override
        public int getItemCount() {
            return adapterChatLinesArray.size();
        }

        class ChatViewHolder extends RecyclerView.ViewHolder {

            /**
             * The item layout's root must be a TextView, since the constructor casts itemView.
             */
            TextView textView;

            ChatViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }
        }
    }
}
