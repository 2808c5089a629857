/*
 * Static entry points forward each navigation request to the navigator that
 * PlatformApplicationImpl.navigator() returns; the requests cover dialogs, modals, overlays,
 * primary and secondary screens, dismissals, drawers, scheduled tasks and fragment data. The
 * navigator is fetched afresh on every call and is never stored. Each $default method decodes a
 * bit mask of omitted parameters, substitutes a null listener or SYMMETRIC animation for them,
 * then calls the full overload. The mutable shared state is the static navigatorFlag, which the
 * completion listener of presentTopLevelTracked writes and which the singleton instance exposes.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.elmedor.casinog.activities.AdaptiveDialogActivity;
import com.elmedor.mpbba.api.AlertDialogBuilderFactory;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.NavigatorScreenDescription;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;

public final class NavigatorFacade {
    /**
     * The singleton exists only to reach the two flag accessors, since every other member is
     * static.
     */
    public static final NavigatorFacade instance = new NavigatorFacade();
    /**
     * Static, so every holder of the instance sees the same value. It stays false until a
     * presentTopLevelTracked completion arrives, and afterwards records whether the latest one
     * reported SUCCESS.
     */
    private static boolean navigatorFlag;

    private NavigatorFacade() {
    }

    /**
     * These are instance methods, but the field they touch is static; inside this class its only
     * writer is the listener built in presentTopLevelTracked.
     */
    public final void setNavigatorFlag(boolean flag) {
        navigatorFlag = flag;
    }

    public final boolean isNavigatorFlag() {
        return navigatorFlag;
    }

    /**
     * Returns whatever string the navigator's present produces for the request;
     * presentDialogFromTag calls this and discards the result.
     */
    public static final String present3(Navigator.PresentationRequest presentationRequest) {
        return PlatformApplicationImpl.navigator().present(presentationRequest);
    }

    /**
     * Default-argument bridge: bit n of mask marks parameter n (counting from 0) as omitted. Here 16
     * = 1 << 4 is the fifth parameter, so a mask of 16 replaces the listener with null.
     */
    public static void presentDialog$default(Fragment receiver, Fragment dialog, Navigator.DialogPriority priority, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 16) != 0) {
            onCompletedListener = null;
        }
        presentDialog3(receiver, dialog, priority, animationType, onCompletedListener);
    }

    /**
     * Passes null in the activity-class slot, where presentActivityDialog passes
     * AdaptiveDialogActivity.class.
     */
    public static final void presentDialog3(Fragment receiver, Fragment dialog, Navigator.DialogPriority priority, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentDialog(receiver, null, dialog, priority, animationType, onCompletedListener);
    }

    /**
     * Mask bit 4 = 1 << 2 marks the third parameter, the listener, as omitted, so a mask of 4
     * presents with a null listener.
     */
    public static void presentDialogFromTag$default(Fragment dialog, String tag, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 4) != 0) {
            onCompletedListener = null;
        }
        presentDialogFromTag(dialog, tag, onCompletedListener);
    }

    /**
     * Builds a PresentationRequest directly instead of going through presentDialog. It is the only
     * method here that sets a parent fragment tag, and it fixes priority to REGULAR and animation
     * to FADE_IN_OUT.
     */
    public static final void presentDialogFromTag(Fragment dialog, String tag, Navigator.OnCompletedListener onCompletedListener) {
        Navigator.PresentationRequest presentationRequest = new Navigator.PresentationRequest(ScreenType.DIALOG, dialog, Navigator.AnimationType.FADE_IN_OUT, onCompletedListener);
        presentationRequest.setPriority(Navigator.DialogPriority.REGULAR);
        presentationRequest.setParentFragmentTag(tag);
        present3(presentationRequest);
    }

    /**
     * Mask bit 8 = 1 << 3 flags the fourth parameter, the listener.
     */
    public static void presentRegularDialog$default(Fragment receiver, Fragment dialog, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 8) != 0) {
            onCompletedListener = null;
        }
        presentRegularDialog(receiver, dialog, animationType, onCompletedListener);
    }

    /**
     * Behaves like presentDialog3 with the priority pinned to REGULAR.
     */
    public static final void presentRegularDialog(Fragment receiver, Fragment dialog, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        presentDialog3(receiver, dialog, Navigator.DialogPriority.REGULAR, animationType, onCompletedListener);
    }

    /**
     * Calls the navigator directly with TOP priority and a null activity class, which matches
     * presentDialog3 called with TOP.
     */
    public static final void presentTopDialog(Fragment receiver, Fragment dialog, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentDialog(receiver, null, dialog, Navigator.DialogPriority.TOP, animationType, onCompletedListener);
    }

    /**
     * Passes null for the class argument, while presentModalOfClass forwards a caller-supplied
     * class in the same position.
     */
    public static final void presentModal3(Fragment modalContent, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentModal(modalContent, null, animationType, onCompletedListener);
    }

    public static final void presentModalOfClass(Fragment fragment, Class cls, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentModal(fragment, cls, animationType, onCompletedListener);
    }

    /**
     * The one dialog path that passes AdaptiveDialogActivity.class; presentDialog3 and
     * presentTopDialog pass null there.
     */
    public static final void presentActivityDialog(Fragment receiver, Fragment dialog, Navigator.DialogPriority priority, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentDialog(receiver, AdaptiveDialogActivity.class, dialog, priority, animationType, onCompletedListener);
    }

    /**
     * Mask bit 16 = 1 << 4 flags the fifth parameter, the listener.
     */
    public static void presentActivityDialog$default(Fragment receiver, Fragment dialog, Navigator.DialogPriority priority, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 16) != 0) {
            onCompletedListener = null;
        }
        presentActivityDialog(receiver, dialog, priority, animationType, onCompletedListener);
    }

    public static final void presentSecondary2(Fragment fragment, Fragment overlay, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentSecondary(fragment, overlay, animationType, onCompletedListener);
    }

    public static final void presentPrimary2(Fragment fragment, Class cls, boolean dismissAll, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentPrimary(fragment, cls, dismissAll, animationType, onCompletedListener);
    }

    /**
     * Mask bit 4 = 1 << 2 flags the third parameter, the listener.
     */
    public static void presentOverlay2$default(Fragment fragment, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 4) != 0) {
            onCompletedListener = null;
        }
        presentOverlay2(fragment, animationType, onCompletedListener);
    }

    /**
     * Always passes true for useFormPresentation; presentOverlayOption is the only way to pass
     * false.
     */
    public static final void presentOverlay2(Fragment overlay, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        presentOverlayOption(overlay, animationType, true, onCompletedListener);
    }

    /**
     * The shorter overloads fill in a null listener and, in the one-argument form, DEFAULT
     * animation, then fall into the three-argument form.
     */
    public static final void presentOverlay2(Fragment overlay, Navigator.AnimationType animationType) {
        presentOverlay2(overlay, animationType, null);
    }

    public static final void presentOverlay2(Fragment overlay) {
        presentOverlay2(overlay, Navigator.AnimationType.DEFAULT, null);
    }

    public static final void presentOverlayOption(Fragment overlay, Navigator.AnimationType animationType, boolean useFormPresentation, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentOverlay(overlay, null, animationType, useFormPresentation, onCompletedListener);
    }

    /**
     * Wraps the caller's listener so that each completion first records in navigatorFlag whether
     * the result was SUCCESS, then forwards the result. A null listener is allowed and only skips
     * the forwarding step. Any result other than SUCCESS sets the flag back to false, even after
     * an earlier success.
     */
    public static final void presentTopLevelTracked(Fragment fragment, boolean dismissAll, Navigator.AnimationType animationType, final Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().presentTopLevel(fragment, null, dismissAll, animationType, new Navigator.OnCompletedListener() {
            @Override
            public final void onCompleted(Navigator.ActionResult actionResult) {
                // The flag is set before forwarding, so the caller's listener already reads the
                // updated value through isNavigatorFlag.
                NavigatorFacade.instance.setNavigatorFlag(actionResult == Navigator.ActionResult.SUCCESS);
                if (onCompletedListener != null) {
                    onCompletedListener.onCompleted(actionResult);
                }
            }
        });
    }

    /**
     * Mask bit 2 = 1 << 1 flags the second parameter, the listener.
     */
    public static void scheduleTask2$default(Runnable runnable, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 2) != 0) {
            onCompletedListener = null;
        }
        scheduleTask2(runnable, onCompletedListener);
    }

    public static final void scheduleTask2(Runnable task, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().scheduleTask(task, onCompletedListener);
    }

    public static final void scheduleTask2(Runnable task) {
        scheduleTask2(task, null);
    }

    /**
     * Mask 2 swaps the already-null listener for null, so the effect equals
     * scheduleTask2(runnable).
     */
    public static final void scheduleTaskDefault(Runnable runnable) {
        scheduleTask2$default(runnable, null, 2, null);
    }

    /**
     * Mask bit 2 flags the animation, replaced with SYMMETRIC, and bit 4 the listener, replaced
     * with null. The bits combine, so a mask of 6 applies both.
     */
    public static void dismissCascade2$default(Fragment fragment, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 2) != 0) {
            animationType = Navigator.AnimationType.SYMMETRIC;
        }
        if ((mask & 4) != 0) {
            onCompletedListener = null;
        }
        dismissCascade2(fragment, animationType, onCompletedListener);
    }

    public static final void dismissCascade2(Fragment fragment, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().dismissCascade(fragment, animationType, onCompletedListener);
    }

    /**
     * Mask 6 = 2 | 4 turns the null animation into SYMMETRIC and leaves the listener null.
     */
    public static final void dismissCascadeDefault(Fragment fragment) {
        dismissCascade2$default(fragment, null, null, 6, null);
    }

    /**
     * Decodes the mask the same way as dismissCascade2$default but ends in dismissFragment.
     * dismissFragmentDefault passes 6, while dismissFragmentAnimated passes 4, which keeps the
     * caller's animation.
     */
    public static void dismiss$default(Fragment fragment, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 2) != 0) {
            animationType = Navigator.AnimationType.SYMMETRIC;
        }
        if ((mask & 4) != 0) {
            onCompletedListener = null;
        }
        dismissFragment(fragment, animationType, onCompletedListener);
    }

    public static final void dismissFragment(Fragment dismissFragment, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().dismiss(dismissFragment, animationType, onCompletedListener);
    }

    /**
     * Goes through dismissFragmentAnimated and dismiss$default with mask 4, so it ends in the
     * three-argument dismissFragment with a null listener.
     */
    public static final void dismissFragment(Fragment fragment, Navigator.AnimationType animationType) {
        dismissFragmentAnimated(fragment, animationType);
    }

    /**
     * Takes the mask-6 path, giving SYMMETRIC animation and a null listener.
     */
    public static final void dismissFragment(Fragment fragment) {
        dismissFragmentDefault(fragment);
    }

    public static final void dismissFragmentDefault(Fragment fragment) {
        dismiss$default(fragment, null, null, 6, null);
    }

    /**
     * Applies the same mask rules as dismiss$default to a tag instead of a Fragment.
     */
    public static void dismissTag$default(String tag, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 2) != 0) {
            animationType = Navigator.AnimationType.SYMMETRIC;
        }
        if ((mask & 4) != 0) {
            onCompletedListener = null;
        }
        dismissTag(tag, animationType, onCompletedListener);
    }

    /**
     * Uses the navigator's String overload of dismiss rather than the Fragment one.
     */
    public static final void dismissTag(String tag, Navigator.AnimationType animationType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().dismiss(tag, animationType, onCompletedListener);
    }

    /**
     * Mask bit 2 = 1 << 1 flags the second parameter, the listener.
     */
    public static void updateNavigationElements2$default(Fragment fragment, Navigator.OnCompletedListener onCompletedListener, int mask, Object obj) {
        if ((mask & 2) != 0) {
            onCompletedListener = null;
        }
        updateNavigationElements2(fragment, onCompletedListener);
    }

    public static final void updateNavigationElements2(Fragment modalContent, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().updateNavigationElements(modalContent, onCompletedListener);
    }

    public static final void removeUnmanagedTag(String tag) {
        PlatformApplicationImpl.navigator().removeUnmanagedScreenTag(tag);
    }

    /**
     * Paired with removeUnmanagedTag; both pass the tag to the navigator without any check.
     */
    public static final void addUnmanagedTag(String tag) {
        PlatformApplicationImpl.navigator().addUnmanagedScreenTag(tag);
    }

    /**
     * Forwards the fragment, drawer type and listener to the navigator unchanged.
     */
    public static final void openDrawer2(Fragment fragment, FragmentDelegate.DrawerType drawerType, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().openDrawer(fragment, drawerType, onCompletedListener);
    }

    public static final void closeDrawer2(Fragment fragment, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().closeDrawer(fragment, onCompletedListener);
    }

    /**
     * These setters configure the navigator as a whole rather than a fragment, and each one
     * applies to the navigator returned at the moment of the call.
     */
    public static final void setAlertDialogFactory(AlertDialogBuilderFactory factory) {
        PlatformApplicationImpl.navigator().setAlertDialogBuilderFactory(factory);
    }

    public static final void disablePauseOnLockScreen() {
        PlatformApplicationImpl.navigator().disablePauseNavigatorOnLockScreen();
    }

    public static final void setTopPaddingHandling(boolean enable) {
        PlatformApplicationImpl.navigator().setEnableTopPaddingHandling(enable);
    }

    /**
     * The facade keeps no copy of the data, so getFragmentData2 reads it back from the navigator
     * for the same fragment.
     */
    public static final void setFragmentData2(Fragment fragment, Object data) {
        PlatformApplicationImpl.navigator().setFragmentData(fragment, data);
    }

    public static final Object getFragmentData2(Fragment fragment) {
        return PlatformApplicationImpl.navigator().getFragmentData(fragment);
    }

    /**
     * Mask 4 leaves bit 2 clear, so it keeps the caller's animation but forces a null listener.
     */
    public static final void dismissFragmentAnimated(Fragment fragment, Navigator.AnimationType animationType) {
        dismiss$default(fragment, animationType, null, 4, null);
    }

    /**
     * Returns null instead of throwing when the navigator has no current screen.
     */
    public static final String getCurrentScreenTag() {
        NavigatorScreenDescription currentScreen = PlatformApplicationImpl.navigator().currentScreen();
        if (currentScreen != null) {
            return currentScreen.getScreenTag();
        }
        return null;
    }

    /**
     * Follows the same null rule as getCurrentScreenTag, but reads the screen name.
     */
    public static final String getCurrentScreenName() {
        NavigatorScreenDescription currentScreen = PlatformApplicationImpl.navigator().currentScreen();
        if (currentScreen != null) {
            return currentScreen.getScreenName();
        }
        return null;
    }

    /**
     * Resolves the current screen tag first, and the tag stays null when there is no current
     * screen.
     */
    public static final Fragment getCurrentFragment() {
        String tag;
        NavigatorScreenDescription currentScreen = PlatformApplicationImpl.navigator().currentScreen();
        if (currentScreen != null) {
            tag = currentScreen.getScreenTag();
        } else {
            tag = null;
        }
        // Without a current screen tag, fall back to the focused fragment when available
        if (AcmsAvailability.isAvailable() && tag == null) {
            return PlatformApplicationImpl.navigator().getFragmentInFocus();
        }
        // This line is also reached with a null tag when there is no current screen and
        // AcmsAvailability.isAvailable() returns false; the navigator decides what that lookup
        // yields.
        return PlatformApplicationImpl.navigator().getFragmentByTag(tag);
    }

    public static final Fragment getFragmentByTag2(String tag) {
        return PlatformApplicationImpl.navigator().getFragmentByTag(tag);
    }

    /**
     * A direct pass-through, unlike getCurrentFragment, which uses the focused fragment only as a
     * fallback.
     */
    public static final Fragment getFragmentInFocus2() {
        return PlatformApplicationImpl.navigator().getFragmentInFocus();
    }

    public static final NavigatorScreenDescription getRootScreen2() {
        return PlatformApplicationImpl.navigator().getRootScreen();
    }

    public static final boolean isDialogContent2(Fragment fragment) {
        return PlatformApplicationImpl.navigator().isDialogContent(fragment);
    }

    /**
     * The answer comes entirely from the navigator's tagInScreensOrPendingScreens.
     */
    public static final boolean isTagInScreens(String tag) {
        return PlatformApplicationImpl.navigator().tagInScreensOrPendingScreens(tag);
    }

    /**
     * Forwards the tag and listener to resetTo unchanged.
     */
    public static final void resetToScreen(String tag, Navigator.OnCompletedListener onCompletedListener) {
        PlatformApplicationImpl.navigator().resetTo(tag, onCompletedListener);
    }

    /**
     * Forwards the listener unchanged, and the facade keeps no reference to it.
     */
    public static final void setUserInteractionListener2(Navigator.UserInteractionListener userInteractionListener) {
        PlatformApplicationImpl.navigator().setUserInteractionListener(userInteractionListener);
    }
}
