/*
 * Queues screen requests (present, dismiss, navigation-element updates, tasks and reset) and
 * performs them one at a time on the current navigator activity. It also keeps a tree of
 * NavigatorScreenNode objects that mirrors what is on screen, with currentNode marking the shown
 * screen. A request first lands in toBeAddedScreenRequests. While no operation is in progress it
 * is validated and moved to pendingScreenRequests, and performNextOperation starts the first
 * pending request that may run now: it sets WORKING, attaches a runnable that updates the tree,
 * and forwards an action to the activity holder. When the activity calls finishedScreenRequest,
 * that runnable runs, invalid requests are cancelled, listeners are notified and the navigator
 * goes back to IDLE for the next request. Missing activities, a locked screen or a pending
 * last-activity dismissal move the navigator to PAUSED until checkOperationDone or setDeviceLocked
 * resumes it.
 */
package com.elmedor.mpbba.impl;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.util.Pair;
import com.elmedor.mpbba.api.AlertDialogBuilderFactory;
import com.elmedor.mpbba.api.FloatingViewFactory;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.NavigatorScreenDescription;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.api.activities.BaseActivity;
import com.elmedor.mpbba.api.activities.DialogActivity;
import com.elmedor.mpbba.api.activities.ModalActivity;
import com.elmedor.mpbba.api.activities.OverlayActivity;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.activities.FirstNavigatorActivityImpl;
import com.elmedor.mpbba.impl.utils.NavigatorActivityHolder;
import com.elmedor.mpbba.impl.utils.NavigatorBundleUtils;
import com.elmedor.mpbba.impl.utils.NavigatorScreenNode;
import com.elmedor.mpbba.impl.utils.NavigatorUtils;
import com.elmedor.mpbba.impl.utils.NavigatorUtils.FragmentsToDataMap;
import com.elmedor.mpbba.impl.utils.NavigatorUtils.ScreenData;
import com.elmedor.mpsrv.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class NavigatorImpl implements Navigator {

    /**
     * Main-looper handler used to post completion callbacks, presentation-change notifications,
     * focus reports and the navigator restart, so they run after the current navigator step
     * returns.
     */
    private final Handler uiThreadHandler;
    private final PlatformApplicationImpl platformApplication;

    /**
     * IDLE, PAUSED or WORKING. Each change goes through setState, which also drains
     * toBeAddedScreenRequests; destroy is the one place that assigns it directly.
     */
    private NavigatorState state = NavigatorState.IDLE;

    /**
     * Tracks the navigator's activities; every screen operation reaches an activity through
     * doOperationOnCurrentActivity.
     */
    @NonNull
    private final NavigatorActivityHolder activityHolder = new NavigatorActivityHolder();

    /**
     * Returned by getDefaultHandleRequestTimeout; nothing in this class changes it after
     * initialisation.
     */
    private int defaultHandleRequestTimeout = 2000;
    private Navigator.UserInteractionListener userInteractionListener;

    /**
     * Listeners are held weakly so registering does not keep them alive; cleared references are
     * pruned in removeOnPresentationChangeListener.
     */
    private final HashSet<WeakReference<OnPresentationChangeListener>> onPresentationChangeListeners = new HashSet<>();
    /**
     * Changes collected through addPendingScreenChangeRequest; they are delivered after a request
     * completes successfully and then cleared.
     */
    private final ArrayDeque<PresentationChange> presentationChanges = new ArrayDeque<>();

    // tree of screen nodes; currentNode is the screen currently shown
    @NonNull
    private final NavigatorScreenNode rootNode = new NavigatorScreenNode();
    /**
     * The shown screen. setCurrentNode replaces null with rootNode, so once the constructor has
     * run this is rootNode or a node inside the tree.
     */
    @Nullable
    private NavigatorScreenNode currentNode;

    /**
     * The request currently being performed: set in handleScreenRequest and cleared in
     * runAndCleanWhenDone once the activity reports completion.
     */
    @Nullable
    private ScreenData workingScreenRequest = null;
    /**
     * Set by dismissPrevious when a working dismiss is queued again; runAndCleanWhenDone then
     * skips the success callback and presentation notifications for that round and resets the
     * flag.
     */
    boolean reinsertedDismissRequest = false;

    /**
     * Validated requests in arrival order. performPendingScreenRequest runs the first one that is
     * allowed now, which need not be the head. A request stays in this deque while it is working
     * and is removed in runAndCleanWhenDone.
     */
    private final ArrayDeque<ScreenData> pendingScreenRequests = new ArrayDeque<>();
    /**
     * Incoming requests not yet validated. They are only drained when the state is not WORKING, so
     * requests made during an operation wait here.
     */
    private final ArrayDeque<ScreenData> toBeAddedScreenRequests = new ArrayDeque<>();

    /**
     * Data attached to screens, keyed by screen tag. pendingFragmentsData keeps data for fragments
     * that have no tag yet, and the data moves here once the tag is known.
     */
    private final HashMap<String, Object> fragmentsData = new HashMap<>();
    private final FragmentsToDataMap pendingFragmentsData = new FragmentsToDataMap();
    /**
     * Tags whose data in fragmentsData is kept even though no node or queued request uses them;
     * cleanupFragmentData checks this set.
     */
    private final Set<String> unmanagedScreenTags = new HashSet<>();

    /**
     * True from the start of a DISMISS until onOperationDone, which then reports a focus update
     * for the fragment now in focus.
     */
    private boolean lastOperationIsDismiss;

    /**
     * Factories whose floating views are shown. The set guards against presenting one twice or
     * dismissing one that is not shown, and resetRequests empties it.
     */
    private final Set<FloatingViewFactory> floatingViewFactories = new HashSet<>();
    private final HashMap<FloatingViewFactory, View> floatingViewFactoriesToViewsMap = new HashMap<>();
    /**
     * Held between startImagePicker and handleImagePickerResult, so at most one pick is answered.
     */
    private ValueCallback imagePickerCallback;
    private final UUID navigatorId;
    private AlertDialogBuilderFactory alertDialogBuilderFactory = null;

    /**
     * Last lock state pushed by screenOnOffReceiver or setDeviceLocked; performNextOperation also
     * checks the lock directly through checkDeviceLock.
     */
    private boolean isDeviceLocked = false;
    private boolean disablePauseNavigatorOnLockScreen = false;
    private boolean withTopPaddingHandling = false;
    /**
     * Activity id set by dismissLastActivity. While it is non-null, performNextOperation pauses
     * instead of performing; clearLastActivity resets it only for the same id.
     */
    @Nullable
    private String dismissLastActivity = null;
    /**
     * Set only outside app mode. startFirstNavigatorActivity starts from this activity when it is
     * still alive.
     */
    @Nullable
    private WeakReference<FragmentActivity> weakConsumerActivity = null;

    /**
     * The root node is made current before anything else runs, so logging and later navigation
     * never see a null current node. The receiver registered here is unregistered in destroy.
     */
    NavigatorImpl(@NonNull PlatformApplicationImpl platformApplication) {
        this.platformApplication = platformApplication;
        uiThreadHandler = new Handler(platformApplication.getApplicationContext().getMainLooper());

        setCurrentNode(rootNode);
        registerBroadcastReceiver();

        navigatorId = UUID.randomUUID();
        activityHolder.init(platformApplication);

        log("NavigatorImpl() navigatorId -" + navigatorId);
    }

    /**
     * old is null on the first call from the constructor, which is why it is checked and newNode
     * is not.
     */
    private void logSetCurrentNode(NavigatorScreenNode old, NavigatorScreenNode newNode) {
        StringBuilder s = new StringBuilder();
        s.append("setCurrentNode() from ");
        if (old == null)
            s.append("null");
        else
            old.getScreenDataString(s);
        s.append(" to ");
        newNode.getScreenDataString(s);
        log(s.toString());
    }

    /**
     * Null maps to rootNode, so callers may pass getParent() of a top-level node without a check.
     */
    private void setCurrentNode(NavigatorScreenNode node) {
        if (node == null) {
            node = rootNode;
        }
        logSetCurrentNode(currentNode, node);
        currentNode = node;
    }

    public static void log(String message) {
        Logger.log(true, "NavigatorLog " + message);
    }

    /**
     * Every transition drains toBeAddedScreenRequests. Moving to WORKING makes that drain a no-op,
     * and moving to IDLE or PAUSED can start the next operation from inside this call.
     */
    private void setState(@NonNull NavigatorState newState, String transitionReason) {
        log("setState() from " + state + " to " + newState + " - " + transitionReason);
        state = newState;
        addScreenRequests();
    }

    private void setWorkingScreenRequest(ScreenData screenData) {
        log("setWorkingScreenRequest() to " + screenData);
        this.workingScreenRequest = screenData;
    }


    /**
     * From Android 13 (TIRAMISU) the registerReceiver call takes an export flag; older versions
     * use the two-argument form. The same application context is used for unregisterReceiver in
     * destroy.
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PlatformApplication.getInstance().getApplicationContext().registerReceiver(screenOnOffReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            PlatformApplication.getInstance().getApplicationContext().registerReceiver(screenOnOffReceiver, intentFilter);
        }
    }

    /**
     * Screen on, screen off and user-present broadcasts all refresh the lock state from
     * KeyguardManager; other actions are ignored.
     */
    private final BroadcastReceiver screenOnOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                switch (action) {
                    case Intent.ACTION_SCREEN_OFF:
                    case Intent.ACTION_SCREEN_ON:
                    case Intent.ACTION_USER_PRESENT:
                        setDeviceLocked(keyguardManager.isKeyguardLocked());
                        break;
                }
            }
        }
    };

    /**
     * Counts the device as locked when the keyguard restricts input, or otherwise when the screen
     * is not interactive. Returns false if either system service is unavailable.
     */
    private boolean checkDeviceLock() {
        KeyguardManager keyguardManager = (KeyguardManager)
                PlatformApplication.getInstance().getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                return true;
            } else {
                PowerManager powerManager = (PowerManager)
                        PlatformApplication.getInstance().getApplicationContext().getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    return !powerManager.isInteractive();
                }
            }
        }
        return false;
    }

    /**
     * Acts only in IDLE. With no activity and a tree that is empty or holds only the library node,
     * it starts the first navigator activity, but only if a presentation request is queued. With
     * no activity but a non-empty tree (for example the activity was destroyed), a pending
     * last-activity dismissal, or a locked device, it pauses. Otherwise it performs the next
     * allowed request. Any throwable tears the navigator down and restarts it.
     */
    private void performNextOperation() {
        try {
            if (state == NavigatorState.IDLE) {
                log("performNextOperation()");
                boolean hasCurrentActivity = activityHolder.hasCurrentActivity();
                if (!hasCurrentActivity && (rootNode.getChildren().isEmpty() || onlyHasLibraryNode())) {
                    if (hasPresentRequestInQueue()) {
                        startFirstNavigatorActivity();
                    }
                } else {
                    // Lock pausing is skipped entirely after disablePauseNavigatorOnLockScreen.
                    // checkDeviceLock covers the case where no broadcast has updated
                    // isDeviceLocked yet.
                    if (!hasCurrentActivity || dismissLastActivity != null ||
                            (!disablePauseNavigatorOnLockScreen && (isDeviceLocked || checkDeviceLock()))) {
                        setState(NavigatorState.PAUSED, "performNextOperation()");
                    } else {
                        performPendingScreenRequest();
                    }
                }
            }
        } catch (Throwable throwable) {
            reportExceptionAndRestart("performNextOperation() failed", throwable);
        }
    }

    /**
     * Scans in queue order and starts at most one request. Example: with [DIALOG blocked by
     * priority, DISMISS allowed] the dismiss runs first and the dialog stays queued. If nothing is
     * allowed the navigator stays IDLE until another state change drains the queue again.
     */
    private void performPendingScreenRequest() {
        log("performPendingScreenRequest()");
        for (ScreenData pending : pendingScreenRequests) {
            if (isAllowedToPerformScreenRequest(pending)) {
                handleScreenRequest(pending);
                break;
            }
        }
    }

    /**
     * Keeps the navigator from pausing while the device is locked.
     */
    @Override
    public void disablePauseNavigatorOnLockScreen() {
        disablePauseNavigatorOnLockScreen = true;
    }

    /**
     * WORKING is set before the activity is asked to act, so requests arriving meanwhile stay in
     * toBeAddedScreenRequests. The fragment in focus is captured now so that the runnable can
     * detect a focus change once the activity has finished. Tree changes happen only in the
     * runnables, which finishedScreenRequest runs after the activity reports completion.
     */
    private void handleScreenRequest(@NonNull ScreenData screenData) {
        log("handleScreenRequest() " + screenData.toString() + " before " + rootNode);
        ScreenType screenType = screenData.getType();
        setState(NavigatorState.WORKING, "handleScreenRequest()");
        setWorkingScreenRequest(screenData);
        lastOperationIsDismiss = false;

        Fragment lastFragmentInFocus = getFragmentInFocus();

        switch (screenType) {
            case TOP_LEVEL:
            case PRIMARY:
                // Top-level and primary screens replace the whole tree: it is cleared, the library
                // node is re-added outside app mode, and the new node becomes current and also its
                // parent's current child.
                screenData.setPerformWhenDoneRunnable(new NavigatorUtils.PerformWhenDoneRunnable() {
                    @Override
                    protected void run(ScreenData screenData) {
                        rootNode.clearAllNodes();
                        addLibraryChild();
                        setCurrentNode(rootNode.addChild(screenData));
                        currentNode.getParent().setCurrentChild(currentNode.getParent().getChildren().indexOf(currentNode));
                        checkFragmentFocusChange(lastFragmentInFocus);
                    }
                });
                performShowScreenRequestOnActivity(screenData);
                break;
            case SECONDARY:
                screenData.setPerformWhenDoneRunnable(new NavigatorUtils.PerformWhenDoneRunnable() {
                    @Override
                    protected void run(ScreenData screenData) {
                        // push onto the parent when the current node is itself a pushed screen,
                        // otherwise push onto the current node
                        NavigatorScreenNode parent = currentNode.getParent();
                        // Example: if B is pushed on A and B is current, a new secondary is pushed
                        // on A next to B. If A itself is current, it is pushed on A.
                        NavigatorScreenNode node = parent != null && parent.getPushed().contains(currentNode) ? parent : currentNode;
                        NavigatorScreenNode newNode = node.addPushed(screenData);
                        setCurrentNode(newNode);
                        checkFragmentFocusChange(lastFragmentInFocus);
                    }
                });
                performShowScreenRequestOnActivity(screenData);
                break;
            case MODAL:
            case DIALOG:
            case OVERLAY:
                screenData.setPerformWhenDoneRunnable(new NavigatorUtils.PerformWhenDoneRunnable() {
                    @Override
                    protected void run(ScreenData screenData) {
                        // Modal, dialog and overlay screens nest as children of the current node,
                        // so dismissing them returns to the screen below.
                        setCurrentNode(currentNode.addChild(screenData));
                        checkFragmentFocusChange(lastFragmentInFocus);
                    }
                });
                performShowScreenRequestOnActivity(screenData);
                break;
            case DISMISS:
                // The screen to return to is computed from the tree before the dismiss starts. The
                // runnable adopts it only if it is still in the tree, because
                // reportFragmentRemoved may have changed the tree while the activity worked.
                NavigatorScreenNode nextCurrentNode = currentNode.getPrevNode();
                lastOperationIsDismiss = true;
                screenData.setPerformWhenDoneRunnable(new NavigatorUtils.PerformWhenDoneRunnable() {
                    @Override
                    protected void run(ScreenData screenData) {
                        if (rootNode.findScreenWithTag(nextCurrentNode.getScreenDataTag()) != null) {
                            setCurrentNode(nextCurrentNode);
                        }
                        BaseActivityImpl baseActivityImpl = getActivity();
                        // Passing useNodeOnly true lets the current node's activity resume a
                        // paused navigator.
                        if (baseActivityImpl != null)
                            checkOperationDone(baseActivityImpl, true);
                        checkFragmentFocusChange(lastFragmentInFocus);
                    }
                });
                performDismissFragmentWithTag(screenData);
                break;
            case UPDATE_NAVIGATION_OPERATION:
                // After the activity finishes the update, the runnable tells the target fragment,
                // if it is a FragmentDelegate, that its navigation elements changed.
                performUpdateNavigationRequestOnActivity(screenData);
                screenData.setPerformWhenDoneRunnable(new NavigatorUtils.PerformWhenDoneRunnable() {
                    @Override
                    protected void run(ScreenData screenData) {
                        if (screenData != null) {
                            Fragment fragment = screenData.getFragment();
                            if (fragment instanceof FragmentDelegate) {
                                ((FragmentDelegate) fragment).onNavigationElementsUpdated();
                            }
                        }
                    }
                });
                break;
            // Tasks leave the tree unchanged; the current activity runs them.
            case TASK:
                performTaskOnActivity(screenData);
                break;
            default:
                // RESET_TO, LIBRARY and INVALID requests get false from
                // isAllowedToPerformScreenRequest, so performPendingScreenRequest never passes
                // them here.
                throw new IllegalArgumentException("Not expecting type " + screenType.name());
        }
    }

    private void performTaskOnActivity(ScreenData screenData) {
        performOnActivity(screenData, NavigatorAction.PERFORM_TASK);
    }

    /**
     * Each perform helper below only picks the NavigatorAction that the activity receives together
     * with the request.
     */
    private void performOnActivity(ScreenData screenData, NavigatorAction action) {
        activityHolder.doOperationOnCurrentActivity(action, screenData);
    }

    private void performUpdateNavigationRequestOnActivity(ScreenData screenData) {
        performOnActivity(screenData, NavigatorAction.UPDATE_SCREEN);
    }

    private void performDismissFragmentWithTag(ScreenData screenData) {
        performOnActivity(screenData, NavigatorAction.DISMISS_SCREEN);
    }

    private void performShowScreenRequestOnActivity(ScreenData screenData) {
        performOnActivity(screenData, NavigatorAction.SHOW_SCREEN);
    }

    /**
     * Remove a previous screen request from the pending requests list.
     */
    private void removePendingScreenRequest(@Nullable ScreenData screenData) {
        if (screenData != null) {
            pendingScreenRequests.remove(screenData);
        }
    }

    /**
     * Moves the requests waiting to be added into the pending queue, unless an operation is in progress.
     */
    private void addScreenRequests() {
        // Rejected requests get their result posted to their listener. performNextOperation runs
        // even when nothing new was added but work is pending, so any non-WORKING state change
        // retries the queue. In PAUSED that call does nothing.
        if (state != NavigatorState.WORKING) {
            boolean shouldPerformNextOperation = false;

            while (toBeAddedScreenRequests.size() > 0) {
                ScreenData screenData = toBeAddedScreenRequests.remove();
                ActionResult result = isAllowedToAddScreenRequest(screenData);
                if (result != ActionResult.NONE) {
                    notifyScreenRequestCompleted(result, screenData);
                } else {
                    addPendingRequest(screenData);
                    shouldPerformNextOperation = true;
                }
            }

            if (shouldPerformNextOperation || pendingScreenRequests.size() > 0) {
                performNextOperation();
            }
        }
    }

    /**
     * RESET_TO is never queued itself: it cancels every pending request and then issues dismiss
     * requests for the screens above the target tag. The completion listener fires once all of
     * those dismissals have completed.
     */
    private void addPendingRequest(ScreenData screenData) {
        log("addPendingRequest() " + screenData);
        if (screenData.getType() == ScreenType.RESET_TO) {
            // Passing false keeps requests still in toBeAddedScreenRequests, while everything
            // already pending is cancelled.
            resetRequests(false);
            log("reset navigator to " + screenData.getTag());
            dismissChildNodes(rootNode, true, screenData.getTag(), new OnResetCompletedListener(screenData.getOnCompletedListener()));
        } else {
            // check if we have a parent, and if its priority is higher raise the priority of this screen
            String parentTag = screenData.getParentFragmentTag();
            if (parentTag != null) {
                ScreenData parentData = getParentScreenData(parentTag);
                if (parentData != null) {
                    // A screen never ranks below its parent. Example: parent priority 3 and
                    // request priority 1 give the request priority 3, so
                    // canPutScreenOnCurrentScreen treats it like the parent.
                    screenData.setPriority(Math.max(screenData.getPriority(), parentData.getPriority()));
                }
            }

            if (screenData.hasResetData()) {
                // A request carrying reset data cancels both queues before it is added, so it
                // becomes the only pending request.
                resetRequests(true);
            }

            pendingScreenRequests.add(screenData);
        }
    }

    /**
     * Each cancelled request gets CANCELED posted. Floating view factories are forgotten as well,
     * so they can be presented again.
     */
    private void resetRequests(boolean includeToBeAdded) {
        for (ScreenData screenData : pendingScreenRequests) {
            notifyScreenRequestCompleted(ActionResult.CANCELED, screenData);
        }
        pendingScreenRequests.clear();
        floatingViewFactories.clear();
        if (includeToBeAdded) {
            toBeAddedScreenRequests.clear();
        }
    }

    /**
     * Counts the dismiss requests issued by one reset and reports SUCCESS to the caller once all
     * of them have completed, whatever their individual results. Completions are posted to the UI
     * thread, so the count is complete before the first decrement.
     */
    private class OnResetCompletedListener implements Navigator.OnCompletedListener {

        private int counter;
        @Nullable
        private OnCompletedListener onCompletedListener;

        public OnResetCompletedListener(@Nullable OnCompletedListener onCompletedListener) {
            this.onCompletedListener = onCompletedListener;
        }

        private boolean hasRequests() {
            return counter > 0;
        }

        public void addRequest() {
            counter++;
        }

        @Override
        public void onCompleted(@NonNull ActionResult actionResult) {
            counter--;
            if (counter <= 0 && onCompletedListener != null) {
                onCompletedListener.onCompleted(ActionResult.SUCCESS);
            }
        }
    }

    /**
     * Depth first: children and then pushed nodes are handled before the node itself, so deeper
     * screens are dismissed first. skip stays true down the path until a node with lastTag is met.
     * That node is kept, everything nested in it is dismissed, and so is every later sibling in
     * the same list. Example: A with pushed [B, C, D] and lastTag C keeps A, B and C, and
     * dismisses C's nested screens and D. If the tag is not in the tree, nothing is dismissed.
     */
    private boolean dismissChildNodes(@NonNull NavigatorScreenNode node, boolean skip, @NonNull String lastTag, @NonNull OnResetCompletedListener listener) {
        String nodeTag = node.getScreenTag();
        boolean isLastTag = nodeTag != null && lastTag.equals(nodeTag);
        log("resetting node: " + (nodeTag == null ? "root" : nodeTag) + " skip = " + skip);

        boolean parentsSkip = skip && !isLastTag;
        for (NavigatorScreenNode child : node.getChildren()) {
            // A match only clears skip for the following siblings in this list. The result is not
            // passed further up, because the return value is isLastTag of this node only.
            if (dismissChildNodes(child, parentsSkip, lastTag, listener)) {
                parentsSkip = false;
            }
        }

        // Reset for the pushed list, so a match among children does not affect pushed siblings.
        parentsSkip = skip && !isLastTag;
        for (NavigatorScreenNode child : node.getPushed()) {
            if (dismissChildNodes(child, parentsSkip, lastTag, listener)) {
                parentsSkip = false;
            }
        }

        if (!skip) {
            listener.addRequest();
            dismiss(nodeTag, AnimationType.NONE, listener);
        }

        // A node without a tag, such as the root at the top of the recursion, completes the reset
        // at once when no dismiss was issued.
        if (nodeTag == null && !listener.hasRequests()) {
            listener.onCompleted(ActionResult.SUCCESS);
        }
        return isLastTag;
    }

    private void notifyScreenRequestCompleted(@NonNull ActionResult result, ScreenData screenData) {
        notifyScreenRequestCompleted(result, screenData.getOnCompletedListener());
    }

    /**
     * Posted rather than called directly, so listeners never run inside a navigator step and may
     * issue new requests safely.
     */
    private void notifyScreenRequestCompleted(@NonNull ActionResult result, @Nullable OnCompletedListener onCompletedListener) {
        if (onCompletedListener != null) {
            uiThreadHandler.post(() -> {
                log("notifyScreenRequestCompleted() run onCompletedListener " + onCompletedListener.getClass().getName());
                onCompletedListener.onCompleted(result);
            });
        }
    }

    @NonNull
    private ActionResult isAllowedToAddScreenRequest(ScreenData screenData) {
        ActionResult result = ActionResult.NONE;

        boolean alreadyPresented = rootNode.findScreenWithData(screenData) != null;
        if (!pendingScreenRequests.contains(screenData)) {
            switch (screenData.getType()) {
                case TOP_LEVEL:
                case MODAL:
                case OVERLAY:
                    if (alreadyPresented) {
                        result = ActionResult.ALREADY_REQUESTED;
                    }
                    break;
                case SECONDARY: {
                    String tag = screenData.getParentFragmentTag();
                    if (alreadyPresented) {
                        result = ActionResult.ALREADY_REQUESTED;
                    } else if (getParentScreenData(tag) == null) {
                        log("Cannot present secondary as parent has no tag");
                        result = ActionResult.INVALID_PARENT;
                    }
                    break;
                }
                case DIALOG: {
                    String tag = screenData.getParentFragmentTag();
                    if (alreadyPresented) {
                        result = ActionResult.ALREADY_REQUESTED;
                    } else if (tag != null && !tagInScreensOrPendingScreens(tag)) {
                        log("Cannot present dialog as parent has no tag");
                        result = ActionResult.INVALID_PARENT;
                    }
                    break;
                }
                case DISMISS: {
                    Fragment fragment = screenData.getFragment();
                    // The tag comes from a pending request or a tree node holding the fragment,
                    // and otherwise from the request's own tag.
                    String tag = getFragmentTag(fragment);
                    if (tag == null) {
                        tag = screenData.getTag();
                    }

                    if (tag == null) {
                        result = ActionResult.FRAGMENT_NOT_ADDED;
                    } else {
                        NavigatorScreenNode node = rootNode.findScreenWithTag(tag);
                        if (node == null) {
                            result = ActionResult.FRAGMENT_NOT_ADDED;
                        } else if (node.getParent() == rootNode) {
                            result = ActionResult.CANNOT_DISMISS_TOP_FRAGMENT;
                        }
                    }
                    break;
                }
                case UPDATE_NAVIGATION_OPERATION:
                    String tag = screenData.getTag();
                    if (!tagInScreensOrPendingScreens(tag)) {
                        result = ActionResult.FRAGMENT_NOT_ADDED;
                    }
                    break;
                case RESET_TO:
                case TASK:
                case LIBRARY:
                case INVALID:
                    break;
            }
        }

        if (result != ActionResult.NONE) {
            log("Not allowed to add screen request  " + screenData + " due to " + result.name());
        }

        return result;
    }

    /**
     * Checks if the navigator is in the correct state to allow for the screen to be presented
     */
    private boolean isAllowedToPerformScreenRequest(ScreenData screenData) {
        // While an overlay is current, only overlays, dismisses, navigation updates and tasks can
        // run; other presentations wait.
        switch (screenData.getType()) {
            case TOP_LEVEL:
            case PRIMARY:
            case SECONDARY:
            case MODAL:
            case DIALOG:
                return !currentNodeIsOverlay() && canPutScreenOnCurrentScreen(screenData);
            case OVERLAY:
                return true;

            case DISMISS:
                return allowedToPerformDismissScreen(screenData);

            case UPDATE_NAVIGATION_OPERATION:
                return allowedToPerformUpdateNavigationOperation(screenData);

            case TASK:
                // A task needs some real screen to be current, not the bare root.
                return currentNode != null && currentNode.getScreenData() != null;
        }
        return false;
    }

    private boolean allowedToPerformUpdateNavigationOperation(ScreenData screenData) {
        // An update waits in the queue until the screen it targets is the current screen.
        return currentNode != null && currentNode.getScreenData() != null &&
                screenData.getTag() != null && screenData.getTag().equals(currentNode.getScreenData().getTag());
    }

    /**
     * Walks up from the current node. The dismiss may run if the target is the current node or one
     * of its ancestors, or is pushed on one, as long as each screen passed has a parent tag.
     * Example: a modal M with no parent tag over top-level T: dismissing M succeeds on the first
     * step, but a dismiss for a screen pushed on T waits until M is gone. The walk stops before
     * top-level nodes.
     */
    private boolean allowedToPerformDismissScreen(ScreenData screenData) {
        NavigatorScreenNode node = currentNode;
        String tag = screenData.getTag();

        while (node.getParent() != rootNode) {
            ScreenData nodeData = node.getScreenData();
            String screenTag = nodeData.getTag();
            if (screenTag != null && screenTag.equals(tag)) {
                return true;
            } else {
                node = node.getParent();
                if (tag != null && node.findPushedScreenWithTag(tag) != null) {
                    return true;
                }
                if (nodeData.getParentFragmentTag() == null) {
                    return false;
                }
            }
        }
        return false;
    }

    private boolean currentNodeIsOverlay() {
        ScreenData screenData = currentNode.getScreenData();
        return screenData != null && screenData.getType() == ScreenType.OVERLAY;
    }

    /**
     * Checks whether the request may be shown on top of the current screen.
     * While a dialog is in the visible stack only secondary, dialog and overlay requests are allowed.
     * If the request has a parent fragment tag it is allowed only when that tag is the current screen's tag.
     * Otherwise the current screen must have no priority or a lower priority than the request.
     */
    private boolean canPutScreenOnCurrentScreen(ScreenData data) {

        ScreenType dataType = data.getType();
        boolean allowedToPresent = true;

        if (hasTypeInVisibleStack(ScreenType.DIALOG)) {
            switch (dataType) {
                case SECONDARY:
                case DIALOG:
                case OVERLAY:
                    allowedToPresent = true;
                    break;
                default:
                    allowedToPresent = false;
                    break;
            }
        }

        boolean isScreenOnParent = false;
        String parentTag = data.getParentFragmentTag();
        if (allowedToPresent && parentTag != null) {
            // A request with a parent may only go directly on that parent. Example: a dialog for
            // parent P waits while a secondary pushed on P is current.
            isScreenOnParent = parentTag.equals(currentNode.getScreenDataTag());
            allowedToPresent = isScreenOnParent;
        }

        if (allowedToPresent) {
            if (!isScreenOnParent) {
                int currentPriority = currentNode.getPriority();
                int newPriority = data.getPriority();

                // Example: current priority 0 allows anything, current 2 allows a request with
                // priority 3, and a request with priority 2 waits.
                allowedToPresent = currentPriority == 0 || currentPriority < newPriority;
            }
        }

        return allowedToPresent;
    }

    /**
     * Looks from the current node up to the root, so a dialog anywhere below the shown screen
     * counts.
     */
    private boolean hasTypeInVisibleStack(ScreenType screenType) {
        NavigatorScreenNode node = currentNode;

        while (node != null) {
            ScreenData data = node.getScreenData();
            if (data != null && screenType == data.getType()) {
                return true;
            }
            node = node.getParent();
        }
        return false;
    }

    @Override
    public boolean tagInScreensOrPendingScreens(@Nullable String tag) {
        // Counts the tree, the working request and both queues. Update requests do not count
        // because they target an existing screen. A null tag always gives false.
        return (tag != null && rootNode.findScreenWithTag(tag) != null)
                || isPendingScreenDataTag(workingScreenRequest, tag)
                || hasPendingScreenWithTag(pendingScreenRequests, tag)
                || hasPendingScreenWithTag(toBeAddedScreenRequests, tag);
    }

    /**
     * Calls onOperationDone() when the given activity is the first navigator activity, or the activity of the current
     * node that the working request or the paused navigator is waiting for.
     */
    @Override
    public void checkOperationDone(@NonNull BaseActivityImpl activity, boolean useNodeOnly) {
        // With useNodeOnly false, a working present or dismiss leaves targetActivityId null, so
        // only the first navigator activity resumes the navigator. Library, task, update and
        // invalid requests return without any effect.
        String targetActivityId = null;
        ScreenData screenData = workingScreenRequest;
        if (screenData != null) {
            switch (screenData.getType()) {
                case TOP_LEVEL:
                case PRIMARY:
                case SECONDARY:
                case MODAL:
                case DIALOG:
                case OVERLAY:
                case DISMISS:
                    if (useNodeOnly) {
                        targetActivityId = getCurrentNodeActivityId();
                    }
                    break;
                case LIBRARY:
                case TASK:
                case UPDATE_NAVIGATION_OPERATION:
                case INVALID:
                    return;
            }
        } else if (state == NavigatorState.PAUSED) {
            targetActivityId = getCurrentNodeActivityId();
        }

        if (activity instanceof FirstNavigatorActivityImpl ||
                (targetActivityId != null && targetActivityId.equals(activity.getNavigatorActivityId()))) {
            onOperationDone();
        }
    }

    @Nullable
    private Fragment getFragmentByTagFromScreenData(@NonNull String fragmentTag, @Nullable ScreenData screenData) {
        if (screenData != null) {
            Fragment fragment = screenData.getFragment();
            if (fragmentTag.equals(screenData.getTag()) && fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Update requests are excluded because they refer to an existing screen rather than add one
     * with that tag.
     */
    private boolean isPendingScreenDataTag(@Nullable ScreenData screenData, @NonNull String tag) {
        if (screenData == null) {
            return false;
        }
        String screenTag = screenData.getTag();
        return screenTag != null
                && screenTag.equals(tag)
                && screenData.getType() != ScreenType.UPDATE_NAVIGATION_OPERATION;
    }

    private boolean hasPendingScreenWithTag(@NonNull ArrayDeque<ScreenData> pendingArray, @NonNull String tag) {
        for (ScreenData pending : pendingArray) {
            if (isPendingScreenDataTag(pending, tag)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    private Fragment getFragmentFromArray(@NonNull String tag, ArrayDeque<ScreenData> arrayToProcess) {
        for (ScreenData data : arrayToProcess) {
            Fragment fragment = getFragmentByTagFromScreenData(tag, data);
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Once the tag is known, the entry keyed by the fragment is dropped and the data is stored
     * under the tag.
     */
    private void setFragmentData(@NonNull Fragment fragment, @NonNull String tag, @NonNull Object data) {
        pendingFragmentsData.removeDataForFragment(fragment);
        fragmentsData.put(tag, data);
    }

    @Nullable
    private String getNodeTagForFragment(@Nullable Fragment fragment) {
        // Only returns a tag that belongs to a node in the tree; otherwise null.
        String tag = null;
        if (fragment != null) {
            String nodeTag = NavigatorUtils.getTagFromFragment(fragment);
            NavigatorScreenNode node = rootNode.findScreenWithTag(nodeTag);
            if (node != null) {
                tag = nodeTag;
            }
        }
        return tag;
    }

    private ScreenData getParentScreenData(String tag) {
        NavigatorScreenNode node = rootNode.findScreenWithTag(tag);
        // Falls back to pending presentation requests, so a secondary or dialog can name a parent
        // that is queued but not shown yet.
        return node == null ? getPendingScreenPresentRequestWithTag(tag) : node.getScreenData();
    }

    /**
     * Only presentation types match; a dismiss or update with the same tag is ignored.
     * toBeAddedScreenRequests is not searched.
     */
    private ScreenData getPendingScreenPresentRequestWithTag(String tag) {
        for (ScreenData pending : pendingScreenRequests) {
            String pendingTag = pending.getTag();
            if (pendingTag != null && pendingTag.equals(tag)) {
                switch (pending.getType()) {
                    case TOP_LEVEL:
                    case PRIMARY:
                    case SECONDARY:
                    case MODAL:
                    case DIALOG:
                    case OVERLAY:
                        return pending;
                    default:
                        break;
                }
            }
        }
        return null;
    }

    @Nullable
    private String getPendingRequestTagForFragment(Fragment fragment) {
        for (ScreenData pendingRequest : pendingScreenRequests) {
            if (pendingRequest.hasFragment(fragment)) {
                return pendingRequest.getTag();
            }
        }
        return null;
    }

    @Nullable
    private String getFragmentTag(Fragment fragment) {
        // Pending requests are checked before the tree.
        String tag = getPendingRequestTagForFragment(fragment);
        if (tag == null) {
            tag = getNodeTagForFragment(fragment);
        }
        return tag;
    }

    @Override
    @Nullable
    public Fragment getFragmentInFocus() {
        BaseActivityImpl activity = activityHolder.getCurrentActivity();
        return activity != null ? activity.getCurrentFragment() : null;
    }

    @NonNull
    private ArrayList<NavigatorScreenNode> getActivityBaseNavigatorScreenNodes(String activityId) {
        ArrayList<NavigatorScreenNode> screenNodes = new ArrayList<>();
        rootNode.getActivityBaseNodes(activityId, screenNodes);
        return screenNodes;
    }

    @Override
    public boolean isRootNavigatorNode(NavigatorScreenNode navigatorScreenNode) {
        return rootNode.equals(navigatorScreenNode);
    }

    @Override
    @Nullable
    public NavigatorScreenNode getScreenNodeWithTag(@Nullable String tag) {
        return rootNode.findScreenWithTag(tag);
    }

    @Override
    @Nullable
    public ScreenData getFirstScreenForActivity(String activityId, int activityIndex) {
        // Returns null when activityIndex is past the end of the list.
        ArrayList<NavigatorScreenNode> screenNodes = getActivityBaseNavigatorScreenNodes(activityId);
        return screenNodes.size() > activityIndex ? screenNodes.get(activityIndex).getScreenData() : null;
    }

    @Override
    @Nullable
    public ScreenData getVisibleSecondaryScreenForActivityContainer(String activityId, int containerIndex) {
        ArrayList<NavigatorScreenNode> screenNodes = getActivityBaseNavigatorScreenNodes(activityId);
        if (containerIndex >= 0 && screenNodes.size() > containerIndex) {
            ArrayList<NavigatorScreenNode> pushedScreens =
                    screenNodes.get(containerIndex).getPushed();
            if (pushedScreens.size() > 0) {
                // The last pushed node of the container's base node is the secondary screen on
                // top.
                return pushedScreens.get(pushedScreens.size() - 1).getScreenData();
            }
        }
        return null;
    }

    @Override
    @Nullable
    public Integer getListOfPushedScreensForTag(String activityId, String tag, ArrayList<String> stack) {
        // Finds the first base node whose pushed list contains tag. That tag and every tag pushed
        // after it are appended to stack, and the parent's current child is returned. Example:
        // pushed [A, B, C] with tag B adds B and C. Returns null when the tag is not found.
        ArrayList<NavigatorScreenNode> screenNodes = getActivityBaseNavigatorScreenNodes(activityId);
        boolean stackFound = false;
        Integer currentChild = null;

        for (NavigatorScreenNode navigatorScreenNode : screenNodes) {
            ArrayList<NavigatorScreenNode> pushedNodes = navigatorScreenNode.getPushed();
            for (NavigatorScreenNode pushedNode : pushedNodes) {
                ScreenData pushedScreenData = pushedNode.getScreenData();
                if (pushedScreenData != null && pushedScreenData.getTag() != null && pushedScreenData.getTag().equals(tag)) {
                    stackFound = true;
                    currentChild = pushedNode.getParent().getCurrentChild();
                }
                if (stackFound) {
                    stack.add(pushedScreenData.getTag());
                }
            }
            if (stackFound) {
                return currentChild;
            }
        }
        return null;
    }

    /**
     * Returns right after removing the match, so the for-each loop never advances over the
     * modified list.
     */
    private boolean removeTagFromList(@NonNull String tag, @NonNull ArrayList<NavigatorScreenNode> nodes) {
        for (NavigatorScreenNode pushedNode : nodes) {
            if (pushedNode != null && tag.equals(pushedNode.getScreenTag())) {
                log("removeFromList() - " + pushedNode.getScreenTag());
                nodes.remove(pushedNode);
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeAllScreenForActivity(String activityId) {
        ArrayList<NavigatorScreenNode> screenNodes = getActivityBaseNavigatorScreenNodes(activityId);
        for (NavigatorScreenNode screenNode : screenNodes) {
            rootNode.remove(screenNode.getScreenDataTag());
        }
    }

    /**
     * Check if the fragment that's in focus has changed after an operation on the activity.
     */
    private void checkFragmentFocusChange(Fragment lastFragmentInFocus) {
        Fragment currentFragmentInFocus = getFragmentInFocus();
        if (currentFragmentInFocus != lastFragmentInFocus) {
            reportFragmentFocusChanged(lastFragmentInFocus, false);
            uiThreadHandler.post(reportFragmentFocusChangedRunnable);
        }
    }

    /**
     * Removes the screen with the given tag. If the current screen lies inside it, the current node moves to the last
     * remaining pushed screen of its parent, or to the parent itself.
     *
     * @param fragment the tag of the fragment that was replaced or which was dismissed
     */
    @Override
    public void reportFragmentRemoved(@Nullable String fragment, boolean keepParent) {
        // Example: B and C pushed on A with C current. Removing C with keepParent false makes B
        // current, while keepParent true makes A current. If the current node is not inside the
        // removed screen, currentNode is left unchanged.
        if (fragment != null) {
            NavigatorScreenNode node = rootNode.findScreenWithTag(fragment);
            if (node != null) {
                if (currentNode != null && node.findScreenWithTag(currentNode.getScreenDataTag()) != null) {
                    NavigatorScreenNode parent = node.getParent();
                    if (!keepParent && parent != null && removeTagFromList(fragment, parent.getPushed())) {
                        ArrayList<NavigatorScreenNode> pushed = parent.getPushed();
                        if (pushed.size() > 0) {
                            parent = pushed.get(pushed.size() - 1);
                        }
                    }
                    setCurrentNode(parent);
                }
            }
            rootNode.remove(fragment);
        }
    }

    @Override
    public int getDefaultHandleRequestTimeout() {
        return defaultHandleRequestTimeout;
    }

    /**
     * Checks both queues but not the working request.
     */
    private boolean hasPresentRequestInQueue() {
        for (ScreenData pendingScreenRequest : pendingScreenRequests) {
            if (ScreenData.isPresentRequestType(pendingScreenRequest.getType())) {
                return true;
            }
        }

        for (ScreenData workingScreenRequest : toBeAddedScreenRequests) {
            if (ScreenData.isPresentRequestType(workingScreenRequest.getType())) {
                return true;
            }
        }

        return false;
    }

    private boolean isViewWithMutableContextWrapper(@NonNull View view) {
        if (!(view.getContext() instanceof MutableContextWrapper)) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (!isViewWithMutableContextWrapper(viewGroup.getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Data set before the fragment had a tag is moved under the tag, so cleanupFragmentData keeps
     * it.
     */
    @Override
    public void addUnmanagedScreenTag(@NonNull String tag) {
        unmanagedScreenTags.add(tag);
        Object data = pendingFragmentsData.getDataForFragment(tag);
        if (data != null) {
            pendingFragmentsData.removeDataForTag(tag);
            fragmentsData.put(tag, data);
        }
    }

    @Override
    public void removeUnmanagedScreenTag(@NonNull String tag) {
        // Cleanup runs at once, so the tag's data is dropped unless the tag is still in the tree
        // or a queue.
        unmanagedScreenTags.remove(tag);
        cleanupFragmentData();
    }

    private void cleanupFragmentData() {
        pendingFragmentsData.removeInvalidFragments();

        // Keys are copied first because entries are removed while iterating.
        List<String> fragmentTags = new ArrayList<>(fragmentsData.keySet());
        for (String tag : fragmentTags) {
            if (!tagInScreensOrPendingScreens(tag) && !unmanagedScreenTags.contains(tag)) {
                fragmentsData.remove(tag);
            }
        }
    }

    /**
     * Data for a fragment without a tag waits in pendingFragmentsData until the fragment's request
     * finishes (updateFragmentDataWhenDone) or its tag is made unmanaged.
     */
    @Override
    public void setFragmentData(@NonNull Fragment fragment, @NonNull Object data) {
        String fragmentTag = NavigatorUtils.getTagFromFragment(fragment);
        if (fragmentTag != null) {
            setFragmentData(fragment, fragmentTag, data);
        } else {
            pendingFragmentsData.addData(fragment, data);
        }
    }

    @Override
    @Nullable
    public Object getFragmentData(@NonNull Fragment fragment) {
        // Looks up the tag first and then any data still waiting under the fragment itself.
        String tag = NavigatorUtils.getTagFromFragment(fragment);
        Object data = tag != null ? fragmentsData.get(tag) : null;
        if (data == null) {
            data = pendingFragmentsData.getDataForFragment(fragment);
        }
        return data;
    }

    @Override
    @Nullable
    public Object getFragmentData(@Nullable String tag) {
        return tag != null ? fragmentsData.get(tag) : null;
    }


    @Override
    @Nullable
    public String present(@NonNull PresentationRequest screenRequest) {
        // Only presentation types are accepted. Anything else gets
        // NOT_A_SUPPORTED_PRESENTATION_REQUEST posted to its listener and null is returned.
        ScreenType requestedScreenType = screenRequest.getScreenType();
        switch (requestedScreenType) {
            case TOP_LEVEL:
            case PRIMARY:
            case SECONDARY:
            case MODAL:
            case DIALOG:
            case OVERLAY:
                Bundle extras = NavigatorBundleUtils.setResetActivities(null, screenRequest.getDismissAll());
                // The parent tag goes into the extras only when there is no parent fragment object
                // and the type uses a parent.
                if (screenRequest.getParentFragment() == null && screenRequest.getParentFragmentTag() != null && ScreenData.usesParent(screenRequest.getScreenType())) {
                    extras = NavigatorBundleUtils.setParentFragmentTag(extras, screenRequest.getParentFragmentTag());
                }
                return addScreenRequest(new ScreenData(screenRequest.getScreenType(),
                        screenRequest.getFragment(), screenRequest.getParentFragment(), screenRequest.getActivityClass(), screenRequest.getAnimation(),
                        extras, screenRequest.getPriority(), screenRequest.getScreenObject()), screenRequest.getOnCompletedListener());
            default:
                String fragment = String.valueOf(screenRequest.getFragment());

                ActionResult actionResult = ActionResult.NOT_A_SUPPORTED_PRESENTATION_REQUEST;
                log("Not allowed to present screen " + fragment + " due to " + actionResult.name());
                notifyScreenRequestCompleted(actionResult, screenRequest.getOnCompletedListener());
                return null;
        }
    }

    @Override
    public void presentModal(@NonNull Fragment fragment, @Nullable Class<? extends ModalActivity> activityClass, @NonNull AnimationType animationType, @Nullable OnCompletedListener onCompletedListener) {
        addScreenRequest(new ScreenData(ScreenType.MODAL, activityClass, animationType, fragment, null), onCompletedListener);
    }

    @Override
    public void presentTopLevel(@NonNull Fragment fragment, @Nullable Class<? extends BaseActivity> activityClass, boolean resetNav, @NonNull AnimationType animationType, @Nullable OnCompletedListener onCompletedListener) {
        // resetNav is stored in the extras as the reset-activities flag.
        Bundle extras = NavigatorBundleUtils.setResetActivities(null, resetNav);
        addScreenRequest(ScreenType.TOP_LEVEL, fragment, null, activityClass, null, animationType, extras, onCompletedListener);
    }

    @Override
    public void presentPrimary(@NonNull Fragment fragment, @Nullable Class<? extends BaseActivity> activityClass, boolean resetNav, @NonNull AnimationType animationType, @Nullable OnCompletedListener onCompletedListener) {
        Bundle extras = NavigatorBundleUtils.setResetActivities(null, resetNav);
        addScreenRequest(ScreenType.PRIMARY, fragment, null, activityClass, null, animationType, extras, onCompletedListener);
    }

    @Override
    public void presentSecondary(@NonNull Fragment fragment, @NonNull Fragment parentFragment, @NonNull AnimationType animationType, @Nullable OnCompletedListener onCompletedListener) {
        Bundle extras = new Bundle();
        addScreenRequest(ScreenType.SECONDARY, fragment, parentFragment, null, null, animationType, extras, onCompletedListener);
    }

    @Override
    public void presentDialog(@NonNull Fragment fragment, @Nullable Class<? extends DialogActivity> activityClass, @Nullable Fragment parentFragment, @NonNull DialogPriority priority, @NonNull AnimationType animationType, @Nullable OnCompletedListener onCompletedListener) {
        Bundle extras = new Bundle();
        addScreenRequest(ScreenType.DIALOG, fragment, parentFragment, activityClass, priority, animationType, extras, onCompletedListener);
    }

    @Override
    public void presentOverlay(@NonNull Fragment fragment, @Nullable Class<? extends OverlayActivity> activityClass, @NonNull AnimationType animationType, boolean useFormPresentation, @Nullable OnCompletedListener onCompletedListener) {
        Bundle extras = new Bundle();
        NavigatorBundleUtils.setUseFormPresentation(extras, useFormPresentation);
        addScreenRequest(new ScreenData(ScreenType.OVERLAY, fragment, null, activityClass, animationType, extras, null, null), onCompletedListener);
    }

    @Override
    public void scheduleTask(@NonNull Runnable task, @Nullable OnCompletedListener onCompletedListener) {
        addScreenRequest(new ScreenData(task), onCompletedListener);
    }

    @Override
    public void updateNavigationElements(@NonNull Fragment fragment, @Nullable OnCompletedListener onCompletedListener) {
        addScreenRequest(new ScreenData(fragment, UpdateScreenAction.UPDATE_NAVIGATION_ELEMENTS), onCompletedListener);
    }

    @Override
    public void openDrawer(@NonNull Fragment fragment, @NonNull FragmentDelegate.DrawerType drawerType, @Nullable OnCompletedListener onCompletedListener) {
        UpdateScreenAction action = drawerType == FragmentDelegate.DrawerType.LEFT ? UpdateScreenAction.OPEN_LEFT_DRAWER : UpdateScreenAction.OPEN_RIGHT_DRAWER;
        addScreenRequest(new ScreenData(fragment, action), onCompletedListener);
    }

    @Override
    public void closeDrawer(@NonNull Fragment fragment, @Nullable OnCompletedListener onCompletedListener) {
        addScreenRequest(new ScreenData(fragment, UpdateScreenAction.CLOSE_DRAWERS), onCompletedListener);
    }

    @Override
    public void resetTo(@NonNull String tag, @Nullable OnCompletedListener onCompletedListener) {
        // The request carries only the target tag; addPendingRequest handles it in full.
        addScreenRequest(new ScreenData(ScreenType.RESET_TO, AnimationType.NONE, null, null, null, tag, null, null, null), onCompletedListener);
    }

    @Nullable
    private String addScreenRequest(@NonNull ScreenType screenType, @Nullable Fragment screenFragment, @Nullable Fragment parentFragment, @Nullable Class<? extends BaseActivityImpl> activityClass, DialogPriority priority, @NonNull AnimationType animationType, Bundle extras, @Nullable OnCompletedListener onCompletedListener) {
        return addScreenRequest(new ScreenData(screenType, screenFragment, parentFragment, activityClass, animationType, extras,
                priority, null), onCompletedListener);
    }

    /**
     * Returns the tag right away, even when validation later rejects the request; rejection is
     * reported only through the listener.
     */
    @Nullable
    private String addScreenRequest(ScreenData screenData, @Nullable OnCompletedListener onCompletedListener) {
        log("addScreenRequest() " + screenData);
        // The fragment's custom tag is checked with NavigatorUtils.checkUniqueCustomFragmentTag
        // before the request is queued.
        NavigatorUtils.checkUniqueCustomFragmentTag(screenData.getFragment());

        screenData.setOnCompletedListener(onCompletedListener);
        toBeAddedScreenRequests.add(screenData);
        addScreenRequests();
        return screenData.getTag();
    }

    @Override
    public void dismissPrevious() {
        reinsertedDismissRequest = false;
        // The working request stays in pendingScreenRequests until runAndCleanWhenDone removes one
        // occurrence. Adding it at the front therefore leaves a copy queued after that removal, so
        // the dismiss runs again, and the flag holds back its success callback for this round.
        if (workingScreenRequest != null && workingScreenRequest.getType() == ScreenType.DISMISS) {
            pendingScreenRequests.addFirst(workingScreenRequest);
            reinsertedDismissRequest = true;
        }
    }

    @Override
    public void dismiss(@NonNull String tag, @NonNull AnimationType animationType, @Nullable OnCompletedListener onCompletedListener) {
        dismiss(tag, animationType, false, onCompletedListener);
    }

    @Override
    public void dismiss(@Nullable Fragment fragment, @NonNull AnimationType animationType, @Nullable OnCompletedListener onCompletedListener) {
        dismiss(fragment, animationType, false, onCompletedListener);
    }

    @Override
    public void dismiss(@Nullable Fragment fragment, @NonNull AnimationType animationType, boolean cascade, @Nullable OnCompletedListener onCompletedListener) {
        Bundle extras = new Bundle();
        // The cascade flag travels in the extras to the activity that performs the dismiss.
        NavigatorBundleUtils.setCascadedDismiss(extras, cascade);
        addScreenRequest(new ScreenData(ScreenType.DISMISS, fragment, null, null, animationType, extras, null, null), onCompletedListener);
    }

    @Override
    public void dismiss(@NonNull String tag, @NonNull AnimationType animationType, boolean cascade, @Nullable OnCompletedListener onCompletedListener) {
        Bundle extras = new Bundle();
        NavigatorBundleUtils.setCascadedDismiss(extras, cascade);
        addScreenRequest(new ScreenData(ScreenType.DISMISS, animationType, null, null, extras,
                tag, null, null, null), onCompletedListener);
    }

    @Override
    public void dismissCascade(@NonNull Fragment fragment, @NonNull AnimationType animationType, @Nullable OnCompletedListener onCompletedListener) {
        dismiss(fragment, animationType, true, onCompletedListener);
    }

    @Override
    public void presentFloatingView(@NonNull FloatingViewFactory factory, @Nullable OnCompletedListener onCompletedListener) {
        // Scheduled as a task so the view is added in order with screen operations. Set.add
        // returning false skips a factory that is already shown.
        scheduleTask(() -> {
            if (floatingViewFactories.add(factory)) {
                activityHolder.getCurrentActivity().presentFloatingView(factory, true);
            }
        }, onCompletedListener);
    }

    @Override
    public void dismissFloatingView(@NonNull FloatingViewFactory factory, @Nullable OnCompletedListener onCompletedListener) {
        // Only a factory that is currently shown is dismissed.
        scheduleTask(() -> {
            if (floatingViewFactories.remove(factory)) {
                activityHolder.getCurrentActivity().dismissFloatingView(factory);
            }
        }, onCompletedListener);
    }

    @Override
    public Set<FloatingViewFactory> getFloatingViewFactories() {
        // The live set is returned, not a copy.
        return floatingViewFactories;
    }

    @Override
    public HashMap<FloatingViewFactory, View> getFloatingViewsMap() {
        return floatingViewFactoriesToViewsMap;
    }

    @Override
    @Nullable
    public Fragment getFragmentByTag(@Nullable String tag) {
        // A screen in the tree is looked up through the activity holder using its activity id.
        // Otherwise the pending queue, the waiting queue and the working request are searched, in
        // that order.
        if (tag != null) {
            NavigatorScreenNode node = rootNode.findScreenWithTag(tag);
            if (node == null) {
                Fragment fragment = getFragmentFromArray(tag, pendingScreenRequests);
                if (fragment == null) {
                    fragment = getFragmentFromArray(tag, toBeAddedScreenRequests);
                }
                if (fragment == null) {
                    fragment = getFragmentByTagFromScreenData(tag, workingScreenRequest);
                }
                return fragment;
            } else {
                ScreenData data = node.getScreenData();
                if (data != null) {
                    return activityHolder.getFragmentByActivityIdAndFragmentTag(data.getActivityId(), tag);
                }
            }
        }
        return null;
    }

    @Override
    public void startImagePicker(ValueCallback aImagePickerCallback) {
        // Without a current activity the stored callback is cleared and the given one is never
        // called.
        if (activityHolder.getCurrentActivity() != null) {
            this.imagePickerCallback = aImagePickerCallback;
            activityHolder.getCurrentActivity().startImagePicker();
        } else {
            this.imagePickerCallback = null;
        }
    }

    @Override
    public void handleImagePickerResult(Intent data) {
        if (imagePickerCallback == null)
            return;
        // Delivers a one-element array or null, then clears the callback so it answers only once.
        Uri result = data != null ? data.getData() : null;
        if (result != null) {
            Uri[] results = new Uri[]{result};
            imagePickerCallback.onReceiveValue(results);
        } else {
            imagePickerCallback.onReceiveValue(null);
        }
        imagePickerCallback = null;
    }

    @Override
    public void reportFragmentFocusChanged(@Nullable Fragment fragment, boolean updateOnly) {
        // A null fragment is ignored; otherwise the platform application is notified first and
        // then the fragment itself if it is a FragmentDelegate.
        if (fragment != null) {
            platformApplication.onFocusChanged(fragment, updateOnly);
            if (fragment instanceof FragmentDelegate) {
                ((FragmentDelegate) fragment).onFragmentFocusChanged(updateOnly);
            }
        }
    }

    /**
     * Only a PAUSED navigator is resumed here; in IDLE or WORKING only the pending dismiss focus
     * report is made.
     */
    private void onOperationDone() {
        if (lastOperationIsDismiss) {
            lastOperationIsDismiss = false;
            reportFragmentFocusChanged(getFragmentInFocus(), true);
        }
        if (state == NavigatorState.PAUSED) {
            setState(NavigatorState.IDLE, "setCurrentActivity()");
            performNextOperation();
        }
    }

    @Override
    public void handleUserInteraction() {
        if (userInteractionListener != null) {
            userInteractionListener.onUserInteraction();
        }
    }

    @Override
    public void finishedScreenRequest(String tagToFocus, @NonNull BaseActivityImpl activity) {
        // Called by the activity when it has finished the working request. tagToFocus is only
        // logged and included in the error report. Any throwable restarts the navigator.
        try {
            log("finishedScreenRequest() - " + tagToFocus);
            if (workingScreenRequest != null) {
                runAndCleanWhenDone(workingScreenRequest, activity);
            }
            // setState drains toBeAddedScreenRequests and may already start the next request; the
            // following performNextOperation then does nothing unless the state is still IDLE.
            setState(NavigatorState.IDLE, "finishedScreenRequest()");
            performNextOperation();
        } catch (Throwable e) {
            reportExceptionAndRestart("finishedScreenRequest() failed " + tagToFocus, e);
        }
    }

    private void runAndCleanWhenDone(ScreenData operation, @NonNull BaseActivityImpl activity) {
        log("runAndCleanWhenDone() - " + operation);
        // The runnable updates the tree first, because the cleanup below checks tags against the
        // tree.
        Runnable runnable = operation.getPerformWhenDoneRunnable(activity);
        runnable.run();

        // The working request is cleared before cleanup so that it no longer counts as pending
        // when tags are checked.
        setWorkingScreenRequest(null);
        updateFragmentDataWhenDone(operation);
        removePendingScreenRequest(operation);

        // Repeats because cancelling one request can invalidate another. Example: pending
        // secondary S whose parent is gone and dialog D with parent S: the first pass cancels S,
        // the second cancels D, the third finds nothing.
        while (cleanupInvalidPendingRequests()) {
        }
        cleanupFragmentData();

        if (!reinsertedDismissRequest) {
            notifyScreenRequestCompleted(ActionResult.SUCCESS, operation);
            notifyPresentationChanges();
        }
        reinsertedDismissRequest = false;
    }

    /**
     * Each live listener gets every collected change as a separate posted call. The changes are
     * cleared even when no listener is alive.
     */
    private void notifyPresentationChanges() {
        for (WeakReference<OnPresentationChangeListener> onPresentationChangeListenerWeakReference : onPresentationChangeListeners) {
            final OnPresentationChangeListener onPresentationChangeListener = onPresentationChangeListenerWeakReference.get();
            if (onPresentationChangeListener != null) {
                for (final PresentationChange presentationChange : presentationChanges) {
                    uiThreadHandler.post(() -> {
                        log("notifyPresentationChange() run presentationChange " + onPresentationChangeListener.getClass().getName());
                        onPresentationChangeListener.onPresentationChange(presentationChange);
                    });
                }
            }
        }
        presentationChanges.clear();
    }

    private void updateFragmentDataWhenDone(ScreenData operation) {
        Fragment fragment = operation.getFragment();
        // When a presentation finishes, data set while its fragment had no tag moves under the
        // request's tag.
        Object data = pendingFragmentsData.getDataForFragment(fragment);
        if (data != null) {
            setFragmentData(fragment, operation.getTag(), data);
        }
    }

    private boolean cleanupInvalidPendingRequests() {

        // Invalid requests are collected first and removed afterwards, so the deque is not
        // modified while being iterated.
        ArrayList<Pair> invalidatedRequests = new ArrayList<>();
        ActionResult result;
        for (ScreenData screenData : pendingScreenRequests) {
            result = ActionResult.NONE;
            switch (screenData.getType()) {
                case SECONDARY:
                case DIALOG: {
                    String screenParentTag = screenData.getParentFragmentTag();
                    if (screenParentTag != null && !tagInScreensOrPendingScreens(screenParentTag)) {
                        result = ActionResult.INVALID_PARENT;
                    }
                    break;
                }
                case DISMISS: {
                    boolean shouldCleanup = shouldCleanInvalidDismissPendingRequests(screenData);
                    if (shouldCleanup) {
                        result = ActionResult.INVALID_FRAGMENT;
                    }
                    break;
                }
                case UPDATE_NAVIGATION_OPERATION: {
                    String screenTag = screenData.getTag();
                    if (!tagInScreensOrPendingScreens(screenTag)) {
                        result = ActionResult.INVALID_FRAGMENT;
                    }
                    break;
                }
            }
            if (result != ActionResult.NONE) {
                invalidatedRequests.add(new Pair(screenData, result));
            }
        }

        for (Pair requestResultEntry : invalidatedRequests) {
            log("cleanupInvalidPendingRequests() - Cleanup request " + requestResultEntry.first + " due to " + ((ActionResult) requestResultEntry.second).name());
            notifyScreenRequestCompleted((ActionResult) requestResultEntry.second, (ScreenData) requestResultEntry.first);
            pendingScreenRequests.remove(requestResultEntry.first);
        }

        return invalidatedRequests.size() > 0;
    }

    private boolean shouldCleanInvalidDismissPendingRequests(ScreenData screenData) {
        NavigatorScreenNode node = rootNode.findScreenWithTag(screenData.getTag());
        // A dismiss is dropped when its target is not in the tree and no pending presentation will
        // add it, or when the target is a top-level screen.
        return (node == null && !isTherePresentScreenRequest(screenData)) ||
                (node != null && node.getParent() == rootNode);
    }

    private boolean isTherePresentScreenRequest(ScreenData screenData) {
        for (ScreenData pending : pendingScreenRequests) {
            // Matches by fragment identity or by tag. TOP_LEVEL is not among the types that count.
            if (pending.getFragment() == screenData.getFragment() ||
                    (screenData.getTag() != null && screenData.getTag().equals(pending.getTag()))) {

                switch (pending.getType()) {
                    case PRIMARY:
                    case SECONDARY:
                    case MODAL:
                    case DIALOG:
                    case OVERLAY:
                        return true;
                }
            }
        }

        return false;
    }

    private void startFirstNavigatorActivity() {
        log("startFirstNavigatorActivity()");
        FragmentActivity consumerActivity = null;
        if (!PlatformApplicationImpl.getInstance().isAppMode() && weakConsumerActivity != null) {
            consumerActivity = weakConsumerActivity.get();
        }
        // PAUSED is set before the launch so nothing else runs. The new FirstNavigatorActivityImpl
        // always satisfies checkOperationDone, which moves the navigator back to IDLE.
        setState(NavigatorState.PAUSED, "startFirstNavigatorActivity()");
        if (consumerActivity != null) {
            consumerActivity.startActivity(new Intent(consumerActivity, FirstNavigatorActivityImpl.class));
        } else {
            Intent intent = new Intent(platformApplication.getApplicationContext(), FirstNavigatorActivityImpl.class);
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK makes
            // the navigator activity the only one in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            platformApplication.getApplicationContext().startActivity(intent);
        }
    }

    @Override
    public boolean showingTopMostScreen() {
        // True on the bare root or on a top-level screen.
        return currentNode == rootNode || currentNode.getParent() == rootNode;
    }

    @Override
    @Nullable
    public NavigatorScreenDescription currentScreen() {
        return getCurrentScreen();
    }

    @Override
    @Nullable
    public String getActivityCurrentScreenTag(String activityId) {
        ArrayList<NavigatorScreenNode> screenNodes = getActivityBaseNavigatorScreenNodes(activityId);
        if (screenNodes.size() > 0) {
            // The parent of the activity's first base node holds that activity's screens; its
            // current child is the one shown.
            NavigatorScreenNode node = screenNodes.get(0).getParent();
            return node.childAt(node.getCurrentChild()).getScreenDataTag();
        }
        return null;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder s = new StringBuilder();
        // Also recorded as a custom key by reportExceptionAndRestart, so it must not throw.
        s.append("Navigator state ").append(state).append("\n");
        s.append(rootNode.toString()).append("\n");
        s.append("Current node - ");
        currentNode.getScreenDataString(s);
        if (pendingScreenRequests.size() > 0) {
            s.append("\n").append("Queue: ");
            for (ScreenData pending : pendingScreenRequests) {
                s.append(pending.toString()).append("; ");
            }
        }
        return s.toString();
    }

    @Override
    public boolean isDialogContent(@Nullable Fragment fragment) {
        // True if the fragment's node or any of its ancestors is a dialog.
        if (fragment != null) {
            NavigatorScreenNode node = rootNode.findScreenWithTag(NavigatorUtils.getTagFromFragment(fragment));
            while (node != null) {
                if (node.getScreenData() != null && node.getScreenData().getType() == ScreenType.DIALOG) {
                    return true;
                }
                node = node.getParent();
            }
        }
        return false;
    }

    @Override
    @NonNull
    public UUID getNavigatorId() {
        return navigatorId;
    }

    @Override
    @Nullable
    public Activity getBottomMostNonDestroyedNavigatorActivity() {
        return activityHolder.getBottomMostNonDestroyedNavigatorActivity();
    }

    @Override
    @Nullable
    public String getFragmentTagFromPendingRequests(Fragment fragment) {
        // Compares fragments by identity, searching the pending queue, then the waiting queue,
        // then the working request.
        for (ScreenData request : pendingScreenRequests) {
            if (fragment == request.getFragment()) {
                return request.getTag();
            }
        }

        for (ScreenData request : toBeAddedScreenRequests) {
            if (fragment == request.getFragment()) {
                return request.getTag();
            }
        }

        if (workingScreenRequest != null && workingScreenRequest.getFragment() == fragment) {
            return workingScreenRequest.getTag();
        }

        return null;
    }

    @Override
    public void addOnPresentationChangeListener(@NonNull OnPresentationChangeListener onPresentationChangeListener) {
        // Duplicate registrations are detected by identity of the referenced listener.
        for (WeakReference weakReference : onPresentationChangeListeners) {
            if (weakReference.get() == onPresentationChangeListener) {
                log("addOnPresentationChangeListener() got request to add listener that has already been added");
                return;
            }
        }
        onPresentationChangeListeners.add(new WeakReference<>(onPresentationChangeListener));
    }

    @Override
    public void removeOnPresentationChangeListener(@NonNull OnPresentationChangeListener onPresentationChangeListener) {
        ArrayList<WeakReference<OnPresentationChangeListener>> listenersToRemove = new ArrayList<>();
        for (WeakReference<OnPresentationChangeListener> weakReference : onPresentationChangeListeners) {
            OnPresentationChangeListener listener = weakReference.get();
            // Cleared references are pruned along with the listener being removed; both are
            // collected first to avoid changing the set while iterating.
            if (listener == onPresentationChangeListener || listener == null) {
                listenersToRemove.add(weakReference);
            }
        }

        for (WeakReference<OnPresentationChangeListener> weakReference : listenersToRemove) {
            onPresentationChangeListeners.remove(weakReference);
        }
    }

    @Override
    public void addPendingScreenChangeRequest(@NonNull PresentationChange presentationChange) {
        presentationChanges.add(presentationChange);
    }

    /**
     * True only when the first root child is a LIBRARY node and that node has no children.
     * addLibraryChild puts the library node at index 0.
     */
    public boolean onlyHasLibraryNode() {
        ArrayList<NavigatorScreenNode> children = rootNode.getChildren();
        if (!children.isEmpty()) {
            NavigatorScreenNode libraryNode = children.get(0);
            if (libraryNode.getType() == ScreenType.LIBRARY) {
                return libraryNode.getChildren().isEmpty();
            }
        }
        return false;
    }

    @Override
    public void addLibraryChild() {
        // Only outside app mode. A placeholder Fragment stands for the host, and the library node
        // becomes current and child 0 of the root.
        if (!PlatformApplicationImpl.getInstance().isAppMode()) {
            ScreenData screenData = new ScreenData(ScreenType.LIBRARY, Navigator.AnimationType.DEFAULT, new Fragment(), Navigator.DialogPriority.NONE);
            setCurrentNode(rootNode.addChild(screenData));
            currentNode.getParent().setCurrentChild(0);
        }
    }

    @Override
    public void destroy() {
        // State is assigned directly rather than through setState, so no queued request is
        // drained. Outside app mode the navigator's activities are finished. The receiver is
        // unregistered, so this must run at most once per instance.
        log("NavigatorImpl.destroy() navigatorId - " + navigatorId);
        state = NavigatorState.IDLE;
        if (!PlatformApplicationImpl.getInstance().isAppMode()) {
            activityHolder.finishNavigatorActivities();
        }
        activityHolder.destroy(platformApplication);
        userInteractionListener = null;
        rootNode.clearAllNodes();
        workingScreenRequest = null;
        pendingScreenRequests.clear();
        toBeAddedScreenRequests.clear();
        fragmentsData.clear();
        pendingFragmentsData.clear();
        floatingViewFactories.clear();
        floatingViewFactoriesToViewsMap.clear();
        imagePickerCallback = null;
        PlatformApplication.getInstance().getApplicationContext().unregisterReceiver(screenOnOffReceiver);
    }

    @Override
    public void setUserInteractionListener(UserInteractionListener userInteractionListener) {
        this.userInteractionListener = userInteractionListener;
    }

    @Override
    public boolean isCurrentNodeActivityId(String activityId) {
        if (currentNode != null && activityId != null) {
            ScreenData screenData = currentNode.getScreenData();
            if (screenData != null) {
                return activityId.equals(screenData.getActivityId());
            }
        }
        return false;
    }

    @Nullable
    private String getCurrentNodeActivityId() {
        ScreenData screenData = currentNode != null ? currentNode.getScreenData() : null;
        return screenData != null ? screenData.getActivityId() : null;
    }

    @Override
    public void clearLastActivity(@NonNull String id) {
        if (id.equals(dismissLastActivity)) {
            dismissLastActivity = null;
        }
    }

    @Override
    public void dismissLastActivity(@NonNull String id) {
        dismissLastActivity = id;
    }

    @Override
    public void setDeviceLocked(boolean locked) {
        log("setDeviceLocked() " + locked);
        isDeviceLocked = locked;
        // Unlocking resumes a paused navigator only while an activity exists; setState then drains
        // the queue. Locking does not pause at once: the next performNextOperation does.
        if (!disablePauseNavigatorOnLockScreen && !locked && state == NavigatorState.PAUSED
                && activityHolder.hasCurrentActivity()) {
            setState(NavigatorState.IDLE, "setDeviceLocked()");
        }
    }

    @Override
    public void setEnableTopPaddingHandling(boolean enabled) {
        withTopPaddingHandling = enabled;
    }

    @Nullable
    @Override
    public NavigatorScreenNode getCurrentScreen() {
        return currentNode;
    }

    @Override
    public boolean getEnableTopPaddingHandling() {
        return withTopPaddingHandling;
    }

    @Override
    @Nullable
    public FragmentActivity getConsumerActivity() {
        return weakConsumerActivity != null ? weakConsumerActivity.get() : null;
    }

    @Override
    public void setConsumerActivity(@Nullable FragmentActivity weakConsumerActivity) {
        // Ignored in app mode, where the first activity is always started from the application
        // context.
        if (!PlatformApplicationImpl.getInstance().isAppMode()) {
            this.weakConsumerActivity = new WeakReference<>(weakConsumerActivity);
        }
    }

    @Override
    public void setAlertDialogBuilderFactory(@Nullable AlertDialogBuilderFactory alertDialogBuilderFactory) {
        this.alertDialogBuilderFactory = alertDialogBuilderFactory;
    }

    @Override
    @Nullable
    public AlertDialogBuilderFactory getAlertDialogBuilderFactory() {
        return alertDialogBuilderFactory;
    }

    @Override
    @NonNull
    public NavigatorScreenNode getRootScreen() {
        return rootNode;
    }

    @Override
    @Nullable
    public ScreenData getWorkingScreenData() {
        return workingScreenRequest;
    }

    @Override
    public void reportExceptionAndRestart(@Nullable String message, @Nullable Throwable exception) {
        // Records a dump of the navigator state and reports the error before destroying the
        // navigator. The restart is posted so it runs after the failing call has returned.
        platformApplication.onLogCustomKey("NavigatorStateOnException", (message == null ? "" : message + "\n") + toString());
        platformApplication.onReportError("Critical Navigator Error: " + message, exception);
        platformApplication.destroyNavigator();

        Logger.logEvent("BBA", "onNavigatorRestart()");
        uiThreadHandler.post(platformApplication::onNavigatorRestart);
    }

    @Override
    @Nullable
    public Fragment getContentForDrawerMenu(Fragment contentFragment) {
        // Only activities that are BaseActivity can supply drawer content; otherwise null.
        if (contentFragment != null && contentFragment.getActivity() instanceof BaseActivity) {
            return ((BaseActivity) contentFragment.getActivity()).getContentForDrawerMenu(contentFragment);
        }
        return null;
    }

    /**
     * IDLE may start the next request; WORKING means one request is with the activity and the
     * queue is frozen; PAUSED waits for an activity, an unlock or the end of a last-activity
     * dismissal.
     */
    private enum NavigatorState {
        IDLE,
        PAUSED,
        WORKING
    }

    /**
     * Tells the current activity what to do with the request passed alongside it.
     */
    public enum NavigatorAction {
        SHOW_SCREEN,
        DISMISS_SCREEN,
        UPDATE_SCREEN,
        PERFORM_TASK
    }

    /**
     * Carried by navigation update requests to choose between refreshing navigation elements and
     * opening or closing a drawer.
     */
    public enum UpdateScreenAction {
        NONE,
        UPDATE_NAVIGATION_ELEMENTS,
        OPEN_LEFT_DRAWER,
        OPEN_RIGHT_DRAWER,
        CLOSE_DRAWERS
    }

    /**
     * Reports the new fragment in focus. If none is in focus yet, it retries every 50 ms while a
     * screen is expected: in app mode, when the tree holds more than the library node, or when a
     * presentation is queued. Otherwise it stops.
     */
    private final Runnable reportFragmentFocusChangedRunnable = new Runnable() {
        @Override
        public void run() {
            Fragment fragmentInFocus = getFragmentInFocus();
            if (fragmentInFocus != null) {
                reportFragmentFocusChanged(fragmentInFocus, true);
            } else if (PlatformApplicationImpl.getInstance().isAppMode() || ((!rootNode.getChildren().isEmpty() && !onlyHasLibraryNode()) || hasPresentRequestInQueue())) {
                uiThreadHandler.postDelayed(reportFragmentFocusChangedRunnable, 50);
            }
        }
    };
}
