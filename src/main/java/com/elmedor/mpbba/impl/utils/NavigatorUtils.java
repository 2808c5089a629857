/*
 * Turns navigation requests into screens. ScreenData carries one request: its type, fragment, tag,
 * bundle of extras, priority and callbacks. Its constructor applies the request rules.
 * getNewActivityIntent picks the activity class for a request from a per-type table indexed by
 * screen orientation. The tag helpers resolve a fragment's identity from its FragmentManager tag,
 * its FragmentTagDelegate custom tag or a generated tag. Generated activity IDs and fragment tags
 * come from counters kept in a private SharedPreferences file, so numbering continues across
 * process restarts, while FragmentsToDataMap attaches data to fragments through weak references.
 */
package com.elmedor.mpbba.impl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.FragmentDelegate.ScreenOrientation;
import com.elmedor.mpbba.api.FragmentTagDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.Navigator.DialogPriority;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.impl.NavigatorImpl;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.activities.BaseActivityImplLandscape;
import com.elmedor.mpbba.impl.activities.BaseActivityImplPortrait;
import com.elmedor.mpbba.impl.activities.BaseActivityImplSensor;
import com.elmedor.mpbba.impl.activities.DialogActivityImpl;
import com.elmedor.mpbba.impl.activities.ModalActivityImpl;
import com.elmedor.mpbba.impl.activities.ModalActivityImplLandscape;
import com.elmedor.mpbba.impl.activities.ModalActivityImplPortrait;
import com.elmedor.mpbba.impl.activities.ModalActivityImplSensor;
import com.elmedor.mpbba.impl.activities.OverlayActivityImpl;
import com.elmedor.mpsrv.Configuration;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class NavigatorUtils {
    /**
     * Preference keys of the two persisted counters that generatedId reads and increments.
     */
    public static final String LAST_GENERATED_ACTIVITY_ID = "lastGeneratedActivityId";
    public static final String LAST_GENERATED_FRAGMENT_ID = "lastGeneratedFragmentId";
    /**
     * Per screen type, an array of activity classes in which position i serves the
     * ScreenOrientation whose ordinal is i. Types absent here, such as SECONDARY, TASK and
     * UPDATE_NAVIGATION_OPERATION, make getNewActivityIntent throw.
     */
    private final static HashMap<ScreenType, Class<?>[]> mapScreenRequestToActivityClass = new HashMap<>();

    static {
        // Activity classes indexed by screen orientation ordinal
        Class<?>[] topAndPrimaryActivityClasses =
                {
                        BaseActivityImpl.class,
                        BaseActivityImplSensor.class,
                        BaseActivityImplPortrait.class,
                        BaseActivityImplLandscape.class,
                };

        Class<?>[] modalActivityClasses =
                {
                        ModalActivityImpl.class,
                        ModalActivityImplSensor.class,
                        ModalActivityImplPortrait.class,
                        ModalActivityImplLandscape.class,
                };

        // Dialog and overlay requests use one activity for every orientation, so each slot holds
        // the same class.
        Class<?>[] dialogActivityClasses =
                {
                        DialogActivityImpl.class,
                        DialogActivityImpl.class,
                        DialogActivityImpl.class,
                        DialogActivityImpl.class,
                };

        Class<?>[] overlayActivityClasses =
                {
                        OverlayActivityImpl.class,
                        OverlayActivityImpl.class,
                        OverlayActivityImpl.class,
                        OverlayActivityImpl.class,
                };

        // Fails class initialization if ScreenOrientation gains or loses a value while the
        // top/primary and modal arrays keep their size, since getNewActivityIntent indexes them by
        // ordinal.
        if (ScreenOrientation.values().length != topAndPrimaryActivityClasses.length
                || ScreenOrientation.values().length != modalActivityClasses.length) {
            throw new RuntimeException("Mismatch between ScreenOrientation number of values and size of arrays "
                    + "(arrays size should be " + ScreenOrientation.values().length + ")");
        }

        // Map of all screen types and their corresponding array of screen orientation/activity classes
        mapScreenRequestToActivityClass.put(ScreenType.TOP_LEVEL, topAndPrimaryActivityClasses);
        // TOP_LEVEL, PRIMARY and LIBRARY share one array, so they open the same activity classes
        // for a given orientation.
        mapScreenRequestToActivityClass.put(ScreenType.PRIMARY, topAndPrimaryActivityClasses);
        mapScreenRequestToActivityClass.put(ScreenType.MODAL, modalActivityClasses);
        mapScreenRequestToActivityClass.put(ScreenType.OVERLAY, overlayActivityClasses);
        mapScreenRequestToActivityClass.put(ScreenType.DIALOG, dialogActivityClasses);
        mapScreenRequestToActivityClass.put(ScreenType.LIBRARY, topAndPrimaryActivityClasses);
    }

    /**
     * Package-level entry to createFragmentTag. ScreenData uses it when a fragment has no tag yet
     * and for TASK requests, which pass a null fragment.
     */
    static String generateFragmentTag(Fragment fragment) {
        return createFragmentTag(fragment);
    }

    /**
     * Runs on internal builds only. It warns the developer when an untagged FragmentTagDelegate
     * returns an empty custom tag; a null custom tag or an already tagged fragment raises nothing.
     * The stack trace is printed and also captured as text, so the warning shows the calling path.
     */
    public static void checkUniqueCustomFragmentTag(@Nullable Fragment fragment) {
        if (Configuration.isInternalBuild() && fragment != null && fragment.getTag() == null) {
            if (fragment instanceof FragmentTagDelegate) {
                FragmentTagDelegate fragmentTagDelegate = (FragmentTagDelegate) fragment;
                if ("".equals(fragmentTagDelegate.getUniqueCustomFragmentTag())) {
                    Throwable throwable = new Throwable();
                    throwable.printStackTrace();
                    StringWriter stringWriter = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter));
                    PlatformApplication.getInstance().showDeveloperWarning(
                            "Empty String from getUniqueCustomFragmentTag() " + fragment.getClass().getName(),
                            "Navigator", stringWriter.toString());
                }
            }
        }
    }

    /**
     * Returns "Act" plus the next value of the persisted activity counter, for example Act1 on the
     * first call after the preferences file is created.
     */
    public static synchronized String createActivityId() {
        return "Act" + generatedId(LAST_GENERATED_ACTIVITY_ID);
    }

    /**
     * Prefers the fragment's non-empty custom tag from FragmentTagDelegate and returns it
     * unchanged, so its uniqueness rests on the delegate. A null fragment, a non-delegate fragment
     * or an empty custom tag gets "Frg" plus the next fragment counter value, for example Frg5
     * when the stored value was 4.
     */
    @Nullable
    private static synchronized String createFragmentTag(@Nullable Fragment fragment) {
        String customFragmentTag = null;
        if (fragment instanceof FragmentTagDelegate) {
            FragmentTagDelegate fragmentTagDelegate = (FragmentTagDelegate) fragment;
            customFragmentTag = fragmentTagDelegate.getUniqueCustomFragmentTag();
        }
        return TextUtils.isEmpty(customFragmentTag) ? "Frg" + generatedId(LAST_GENERATED_FRAGMENT_ID) : customFragmentTag;
    }

    /**
     * Reads the stored counter for the key (0 when absent), adds one, then stores and returns it,
     * so IDs start at 1. apply() writes to disk asynchronously but updates the in-memory
     * preferences at once. The class-level lock keeps concurrent callers in this class from
     * getting the same value.
     */
    public static synchronized long generatedId(String theKey) {
        SharedPreferences preferences = getSharedPreferences();
        long lastGeneratedId = preferences.getLong(theKey, 0);
        lastGeneratedId = lastGeneratedId + 1;
        preferences.edit()
                .putLong(theKey, lastGeneratedId)
                .apply();
        return lastGeneratedId;
    }

    /**
     * Builds the intent for a request that needs a new activity. An activityClass set on the
     * ScreenData wins; otherwise the table entry for the request type at the orientation's ordinal
     * is used. The request is written into the extras through NavigatorBundleUtils, and
     * clearStackFlag adds NEW_TASK and CLEAR_TOP.
     */
    public static Intent getNewActivityIntent(@NonNull Activity currentActivity, @NonNull ScreenData screenData, @NonNull ScreenOrientation screenOrientation, boolean clearStackFlag, @Nullable Bundle extras) {
        ScreenType screenType = screenData.getType();
        Class<?>[] activityClasses = mapScreenRequestToActivityClass.get(screenType);
        // Checked before the explicit activity class, so unmapped types throw even when a class
        // was given.
        if (activityClasses == null) {
            throw new IllegalArgumentException("Type " + screenType.name() + "should not open new activity");
        }
        Class<?> activityClass = ScreenData.getActivityClass(screenData);
        activityClass = activityClass != null ? activityClass : activityClasses[screenOrientation.ordinal()];
        Intent intent = new Intent(currentActivity, activityClass);
        intent.putExtras(NavigatorBundleUtils.setScreenDataInfo(extras, screenData));
        if (clearStackFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * Private preferences file named after the package plus a fixed suffix; every counter key
     * lives in it.
     */
    private static SharedPreferences getSharedPreferences() {
        Context context = PlatformApplication.getInstance().getApplicationContext();
        return context.getSharedPreferences(context.getPackageName() + "NavigatorUtils", Context.MODE_PRIVATE);
    }

    /**
     * Returns the FragmentManager tag when the fragment has one, otherwise the delegate's custom
     * tag, which may be null or empty. Returns null for a null fragment, or for a non-delegate
     * fragment without a tag.
     */
    @Nullable
    public static String getTagFromFragment(@Nullable Fragment fragment) {
        String tag = fragment != null ? fragment.getTag() : null;
        if (tag == null) {
            if (fragment instanceof FragmentTagDelegate) {
                FragmentTagDelegate fragmentTagDelegate = (FragmentTagDelegate) fragment;
                tag = fragmentTagDelegate.getUniqueCustomFragmentTag();
            }
        }
        return tag;
    }

    /**
     * One navigation request, as queued and carried to the activity that shows it. Identity for
     * equals and hashCode is type plus tag; a request without a tag equals only itself.
     */
    public static class ScreenData {
        /**
         * Null means getNewActivityIntent picks the class from the type and orientation table
         * instead.
         */
        @Nullable
        private final Class<? extends BaseActivityImpl> activityClass; // If this is set it specifies the Activity to start
        @Nullable
        private final Navigator.AnimationType animationType;
        @NonNull
        private final ScreenType type;
        @Nullable
        private final String tag;
        @Nullable
        private final String screenName;
        @Nullable
        private final Object screenObject;
        /**
         * Held only until the request is shown; useFragment hands it out once and clears it.
         */
        @Nullable
        private Fragment fragment;
        @Nullable
        private String activityId = null;
        /**
         * Carries the parent tag, orientation, update action and other values written through
         * NavigatorBundleUtils. It is never null, because a null bundle passed to the constructor
         * keeps this empty one.
         */
        @NonNull
        private Bundle data = new Bundle();
        @Nullable
        private PerformWhenDoneRunnable performWhenDoneRunnable = null;
        @Nullable
        private Navigator.OnCompletedListener onCompletedListener = null;
        @Nullable
        private Runnable task = null;
        @Nullable
        private String screenId;
        /**
         * Stored as a DialogPriority ordinal; requests that pass no priority keep NONE.
         */
        private int priority = DialogPriority.NONE.ordinal();

        /**
         * The convenience constructors funnel into the main constructor. Those taking a fragment
         * resolve its tag with getTagForFragment(fragment, true), so a tag is generated when none
         * exists yet.
         */
        public ScreenData(@NonNull ScreenType type, Navigator.AnimationType animationType, @Nullable Fragment fragment, DialogPriority priority) {
            this(type, fragment, null, null, animationType, null, priority, null);
        }

        public ScreenData(@NonNull ScreenType type, Class<? extends BaseActivityImpl> activityClass, Navigator.AnimationType animationType, @Nullable Fragment fragment, DialogPriority priority) {
            this(type, fragment, null, activityClass, animationType, null, priority, null);
        }

        public ScreenData(@NonNull ScreenType type, @Nullable Fragment fragment, Fragment parentFragment, Class<? extends BaseActivityImpl> activityClass, Navigator.AnimationType animationType, @Nullable Bundle data, DialogPriority priority, @Nullable Object screenObject) {
            this(type, animationType, fragment, parentFragment, data, getTagForFragment(fragment, true), priority, activityClass, screenObject);
        }

        /**
         * Requests an update of an already shown fragment. The action travels in a fresh bundle,
         * and equals compares such requests by action as well as by tag.
         */
        public ScreenData(@NonNull Fragment fragment, NavigatorImpl.UpdateScreenAction updateScreenAction) {
            this(ScreenType.UPDATE_NAVIGATION_OPERATION, Navigator.AnimationType.DEFAULT, fragment, null,
                    NavigatorBundleUtils.setUpdateScreenAction(null, updateScreenAction), getTagForFragment(fragment, true), null, null, null);
        }

        /**
         * A TASK request has no fragment, so it always gets a newly generated Frg tag. The
         * runnable is set after the delegating constructor, which leaves task null.
         */
        public ScreenData(@Nullable Runnable task) {
            this(ScreenType.TASK, null, null, null, null, generateFragmentTag(null), null, null, null);
            this.task = task;
        }

        // For all entry points this is where constraints will be applied and observed
        public ScreenData(@NonNull ScreenType type, @Nullable Navigator.AnimationType animationType, @Nullable Fragment fragment, @Nullable Fragment parentFragment, @Nullable Bundle data, @Nullable String tag, @Nullable DialogPriority priority, @Nullable Class<? extends BaseActivityImpl> activityClass, @Nullable Object screenObject) {

            // Presenting request types require a fragment
            if (isPresentRequestType(type) && fragment == null) {
                throw new IllegalArgumentException("Screen request " + type.name() + " requires fragment");
            }

            this.animationType = animationType;
            this.activityClass = activityClass;

            // Store the fragment until it is on screen
            this.fragment = fragment;
            if (fragment != null) {
                // Keeps the fragment instance across configuration changes while the request waits
                // to be shown.
                fragment.setRetainInstance(true);
            }

            // Store the parentTag (if applicable and if defined)
            if (null != parentFragment && usesParent(type)) {
                // For SECONDARY and DIALOG requests the parent tag goes into the bundle. The
                // return value of setParentFragmentTag replaces data, which may have been null.
                String parentTag = NavigatorUtils.getTagFromFragment(parentFragment);
                data = NavigatorBundleUtils.setParentFragmentTag(data, parentTag);
            }

            if (data != null) { // Assign the data to avoid requiring callers to protect from null
                this.data = data;
            }

            // The orientation is written into this.data after the bundle is chosen, so it lands in
            // the caller's bundle when one was passed.
            FragmentDelegate fragmentDelegate = fragment instanceof FragmentDelegate ? (FragmentDelegate) fragment : null;
            if (null != fragmentDelegate) {
                // If the fragment is a FragmentDelegate, use the orientation it overrides
                NavigatorBundleUtils.setOrientation(this.data, fragmentDelegate.getScreenOrientation());
            }

            // Enforce navigation constraints on the request type
            if (!PlatformApplicationImpl.getInstance().isAppMode() && type == ScreenType.SECONDARY) { // A SECONDARY request whose parent is neither on screen nor pending becomes a MODAL
                NavigatorImpl navigatorImpl = PlatformApplicationImpl.getInstance().getNavigatorImpl();
                if (!navigatorImpl.tagInScreensOrPendingScreens(NavigatorUtils.getTagFromFragment(parentFragment))) {
                    type = ScreenType.MODAL;
                }
            }
            // Assigned only after the SECONDARY check, so getType reports the downgraded MODAL
            // rather than the requested type.
            this.type = type;

            // Set the tag
            this.tag = tag;

            // Set the screenName (if applicable)
            this.screenName = fragmentDelegate != null ? fragmentDelegate.getScreenName() : null;

            // Set the priority (if applicable)
            if (priority != null) {
                this.priority = priority.ordinal();
            }

            // Set the screen object
            this.screenObject = screenObject;
        }

        static Class<?> getActivityClass(ScreenData screenData) {
            return screenData.activityClass;
        }

        @Nullable
        public static String getTagForFragment(@Nullable Fragment fragment, boolean alwaysReturnTag) {
            if (fragment == null) {
                return null;
            }
            String tag = NavigatorUtils.getTagFromFragment(fragment);
            if (tag != null) {
                return tag;
            }
            tag = PlatformApplicationImpl.navigator().getFragmentTagFromPendingRequests(fragment);
            return tag != null ? tag : alwaysReturnTag ? NavigatorUtils.generateFragmentTag(fragment) : null;
        }

        /**
         * Types that put a fragment on screen; the main constructor rejects them when no fragment
         * is given.
         */
        public static boolean isPresentRequestType(ScreenType requestType) {
            switch (requestType) {
                case TOP_LEVEL:
                case PRIMARY:
                case SECONDARY:
                case MODAL:
                case DIALOG:
                case OVERLAY:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Types whose parent fragment tag is stored with the request.
         */
        public static boolean usesParent(ScreenType type) {
            switch (type) {
                case SECONDARY:
                case DIALOG:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Requires the same type and, for UPDATE_NAVIGATION_OPERATION, the same update action.
         * Equal non-null tags then decide, so two PRIMARY requests tagged Frg3 are equal even with
         * different fragments. A null tag falls back to identity, matching hashCode.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ScreenData) {
                ScreenData screenData = (ScreenData) obj;
                if (this.type.equals(screenData.type)) {
                    switch (type) {
                        default:
                            break;
                        case UPDATE_NAVIGATION_OPERATION:
                            if (NavigatorBundleUtils.getUpdateScreenAction(getData()) != NavigatorBundleUtils.getUpdateScreenAction(screenData.getData())) {
                                return false;
                            }
                            break;
                    }
                    if (this.tag == null) {
                        return this == obj;
                    } else {
                        return this.tag.equals(screenData.tag);
                    }
                }
            }
            return false;
        }

        @Nullable
        public String getActivityId() {
            return activityId;
        }

        @Nullable
        public Navigator.AnimationType getAnimationType() {
            return this.animationType;
        }

        @NonNull
        public Bundle getData() {
            return this.data;
        }

        @Nullable
        public Fragment getFragment() {
            return this.fragment;
        }

        @Nullable
        public Navigator.OnCompletedListener getOnCompletedListener() {
            return this.onCompletedListener;
        }

        @Nullable
        public String getParentFragmentTag() {
            return NavigatorBundleUtils.getParentFragmentTag(this.data);
        }

        /**
         * The returned runnable hands the activity to the PerformWhenDoneRunnable, runs it, then
         * drops it. The callback therefore runs at most once per set; later calls do nothing until
         * setPerformWhenDoneRunnable is called again.
         */
        @NonNull
        public Runnable getPerformWhenDoneRunnable(@NonNull BaseActivityImpl activity) {
            return () -> {
                if (this.performWhenDoneRunnable != null) {
                    this.performWhenDoneRunnable.activityWeakReference = new WeakReference<BaseActivityImpl>(activity);
                    this.performWhenDoneRunnable.run(this);
                    this.performWhenDoneRunnable = null;
                }
            };
        }

        public int getPriority() {
            return this.priority;
        }

        @Nullable
        public String getScreenId() {
            return this.screenId;
        }

        @Nullable
        public String getScreenName() {
            return this.screenName;
        }

        @Nullable
        public Object getScreenObject() {
            return this.screenObject;
        }

        @Nullable
        public String getTag() {
            return this.tag;
        }

        @Nullable
        public Runnable getTask() {
            return this.task;
        }

        @NonNull
        public ScreenType getType() {
            return this.type;
        }

        public boolean hasFragment(Fragment fragment) {
            return this.fragment == fragment;
        }

        public boolean hasResetData() {
            return NavigatorBundleUtils.hasResetActivities(this.data);
        }

        @Override
        public int hashCode() {
            // Mirrors equals: identity hash without a tag, otherwise type and tag combined.
            return this.tag == null ? super.hashCode() : 31 * this.type.hashCode() + this.tag.hashCode();
        }

        public void setActivityId(@Nullable String activityId) {
            this.activityId = activityId;
        }

        /**
         * Replaces the bundle outright, including any parent tag or orientation stored by the
         * constructor.
         */
        public void setData(@NonNull Bundle data) {
            this.data = data;
        }

        public void setOnCompletedListener(@Nullable Navigator.OnCompletedListener onCompletedListener) {
            this.onCompletedListener = onCompletedListener;
        }

        public void setPerformWhenDoneRunnable(@Nullable PerformWhenDoneRunnable performWhenDoneRunnable) {
            this.performWhenDoneRunnable = performWhenDoneRunnable;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setScreenId(@Nullable String screenId) {
            this.screenId = screenId;
        }

        @NonNull
        @Override
        public String toString() {
            // Produces one line such as "Type: MODAL Tag: Frg2 ... Priority: n". Animation and
            // orientation are added only for MODAL, TOP_LEVEL, PRIMARY, DIALOG and OVERLAY.
            StringBuilder buf = new StringBuilder();
            buf.append("Type: ").append(this.type.name());
            buf.append(" Tag: ").append(this.tag);
            if (this.fragment != null) {
                buf.append(" Fragment: ").append(this.fragment.getClass().getName());
            }
            if (this.screenId != null) {
                buf.append(" Screen ID: ").append(this.screenId);
            }
            buf.append(" Act: ").append(this.activityId);

            switch (this.type) {
                case UPDATE_NAVIGATION_OPERATION:
                    buf.append(" Operation: ").append(NavigatorBundleUtils.getUpdateScreenAction(this.data));
                    break;
                case MODAL:
                case TOP_LEVEL:
                case PRIMARY:
                case DIALOG:
                case OVERLAY:
                    if (this.animationType != null) {
                        buf.append(" Anim: ").append(this.animationType.name());
                    }
                    buf.append(" Orient: ").append(NavigatorBundleUtils.getOrientation(this.data));
                    break;
            }

            String parentFragmentTag = getParentFragmentTag();
            if (parentFragmentTag != null) {
                buf.append(" Parent: ").append(parentFragmentTag);
            }

            return buf.append(" Priority: ").append(this.priority).toString();
        }

        /**
         * Returns the held fragment and clears the field, so a second call returns null and
         * hasFragment stops matching it.
         */
        public Fragment useFragment() {
            Fragment currentFragment = this.fragment;
            this.fragment = null;
            return currentFragment;
        }
    }

    /**
     * Associates data with fragments without keeping them alive: each Pair holds a WeakReference
     * to the fragment, plus the data. Lookups scan in insertion order and return the first match.
     * addData never checks for duplicates, and the removal methods remove every matching entry.
     */
    public static class FragmentsToDataMap extends ArrayList<Pair> {
        static final long serialVersionUID = 1L;

        @Nullable
        public Object getDataForFragment(@Nullable Fragment fragment) {
            if (fragment != null) {
                Object fragmentReference;
                for (Pair entry : this) {
                    fragmentReference = entry.first;
                    if (fragmentReference != null) {
                        if (fragment == ((WeakReference<?>) fragmentReference).get()) {
                            return entry.second;
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Matching by tag resolves each fragment's current tag. Entries whose fragment was
         * collected resolve to null and never match.
         */
        @Nullable
        public Object getDataForFragment(@Nullable String tag) {
            if (tag != null) {
                for (Pair entry : this) {
                    if (tag.equals(getFragmentTag(entry))) {
                        return entry.second;
                    }
                }
            }
            return null;
        }

        @Nullable
        private String getFragmentTag(@NonNull Pair entry) {
            Object fragmentReference = entry.first;
            return fragmentReference != null ? NavigatorUtils.getTagFromFragment((Fragment) ((WeakReference<?>) fragmentReference).get()) : null;
        }

        public void addData(Fragment fragment, Object data) {
            this.add(new Pair(new WeakReference<>(fragment), data));
        }

        /**
         * Compares by identity; with a null fragment it removes the entries whose fragment has
         * already been collected.
         */
        public void removeDataForFragment(@Nullable Fragment fragment) {
            Object fragmentReference;
            Iterator<Pair> it = this.iterator();
            while (it.hasNext()) {
                fragmentReference = it.next().first;
                if (fragmentReference != null) {
                    if (fragment == ((WeakReference<?>) fragmentReference).get()) {
                        it.remove();
                    }
                }
            }
        }

        public void removeDataForTag(@Nullable String tag) {
            if (tag != null) {
                Iterator<Pair> it = this.iterator();
                while (it.hasNext()) {
                    if (tag.equals(getFragmentTag(it.next()))) {
                        it.remove();
                    }
                }
            }
        }

        /**
         * Prunes entries whose fragment has been garbage collected, so stale pairs do not
         * accumulate in the list.
         */
        public void removeInvalidFragments() {
            Object fragmentReference;
            Iterator<Pair> it = this.iterator();
            while (it.hasNext()) {
                fragmentReference = it.next().first;
                if (fragmentReference != null) {
                    if (((WeakReference<?>) fragmentReference).get() == null) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Callback run once a request's activity is known. activityWeakReference starts empty, so
     * getActivity returns null until the runnable from getPerformWhenDoneRunnable sets it. The
     * reference stays weak, so the callback does not keep the activity alive.
     */
    public abstract static class PerformWhenDoneRunnable {
        protected WeakReference<BaseActivityImpl> activityWeakReference = new WeakReference<>(null);

        @Nullable
        protected BaseActivityImpl getActivity() {
            return activityWeakReference.get();
        }

        protected abstract void run(ScreenData screenData);
    }
}
