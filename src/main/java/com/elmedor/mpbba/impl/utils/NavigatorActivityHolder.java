/*
 * Tracks which activities are alive and which are in the foreground, so the navigator can find the
 * activity behind a screen. An Application.ActivityLifecycleCallbacks registered by init and
 * removed by destroy keeps weak references, keyed by navigator activity id, to resumed and
 * not-yet-destroyed BaseActivityImpl instances, plus a set covering every created activity. Events
 * from activities that are not BaseActivityImpl are forwarded to PlatformApplicationImpl. The
 * holder's lookups return nothing until init has registered the callbacks and activities have
 * resumed.
 */
package com.elmedor.mpbba.impl.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.mpbba.api.NavigatorScreenDescription;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.impl.NavigatorImpl;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.activities.FirstNavigatorActivityImpl;
import com.elmedor.mpsrv.impl.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class NavigatorActivityHolder {
    /**
     * The same instance is registered in init and unregistered in destroy, so it must stay this
     * one object for unregistration to work.
     */
    private final NavigatorActivityLifecycleCallbacks appLifecycleTracker;
    /**
     * Set and cleared only inside the synchronized init and destroy, so the callbacks are
     * registered at most once at a time.
     */
    boolean initDone;

    private static class NavigatorActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Filled on resume and emptied on pause; weak references keep this map from holding
         * finished activities in memory.
         */
        private final HashMap<String, WeakReference<BaseActivityImpl>> resumedActivities;
        /**
         * Entries are added on resume, not on create, and removed on destroy, so an activity that
         * was created but never resumed cannot be found here.
         */
        private final HashMap<String, WeakReference<BaseActivityImpl>> nonDestroyedNavigatorActivities;
        /**
         * WeakReference compares by identity, so removing an activity from this set means scanning
         * for a reference whose referent matches.
         */
        private final HashSet<WeakReference<Activity>> nonDestroyedActivities;


        public NavigatorActivityLifecycleCallbacks() {
            this.resumedActivities = new HashMap<>();
            this.nonDestroyedNavigatorActivities = new HashMap<>();
            this.nonDestroyedActivities = new HashSet<>();
        }

        private void removeActivity(@NonNull BaseActivityImpl baseActivityImpl) {
            String navigatorActivityId = baseActivityImpl.getNavigatorActivityId();
            Log.log(Log.Level.DEBUG, "NAV", "NavigatorLog removeActivity() %s", navigatorActivityId);
            // Removes whatever entry is stored under this id, which may be a different instance
            // that resumed later with the same id.
            this.resumedActivities.remove(navigatorActivityId);
        }

        public void clear() {
            // Only the resumed map is emptied; the non-destroyed collections keep their entries.
            this.resumedActivities.clear();
        }

        @Nullable
        public BaseActivityImpl getNavigatorActivity(@Nullable String navigatorActivityId) {
            // A null id finds nothing, because onActivityResumed never stores an entry under a
            // null id.
            WeakReference<BaseActivityImpl> weakReference = this.nonDestroyedNavigatorActivities.get(navigatorActivityId);
            return weakReference != null ? weakReference.get() : null;
        }

        @Nullable
        public BaseActivityImpl getResumedActivity(@Nullable String navigatorActivityId) {
            WeakReference<BaseActivityImpl> weakReference = this.resumedActivities.get(navigatorActivityId);
            return weakReference != null ? weakReference.get() : null;
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            this.nonDestroyedActivities.add(new WeakReference<>(activity));
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Matches are collected first and removed afterwards, so the set is not changed while
            // it is being iterated. References whose referent has already been collected do not
            // match and stay in the set.
            Iterator<WeakReference<Activity>> iterator = this.nonDestroyedActivities.iterator();
            ArrayList arrayList = new ArrayList();
            while (iterator.hasNext()) {
                WeakReference<Activity> next = iterator.next();
                if (next.get() == activity) {
                    arrayList.add(next);
                }
            }
            this.nonDestroyedActivities.removeAll(arrayList);

            // Reported for every destroyed activity, navigator activities included.
            PlatformApplicationImpl.getInstance().onDestroyedExternalActivity(activity);

            if (activity instanceof BaseActivityImpl) {
                this.nonDestroyedNavigatorActivities.remove(((BaseActivityImpl) activity).getNavigatorActivityId());
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityPaused(@NonNull Activity activity) {
            if (activity instanceof BaseActivityImpl) {
                // A paused navigator activity leaves only the resumed map; it stays findable
                // through getNavigatorActivity until it is destroyed.
                removeActivity((BaseActivityImpl) activity);
            } else {
                PlatformApplicationImpl.getInstance().onPauseExternalActivity(activity);
            }
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityResumed(@NonNull Activity activity) {
            if (activity instanceof BaseActivityImpl) {
                BaseActivityImpl baseActivityImpl = (BaseActivityImpl) activity;
                String navigatorActivityId = baseActivityImpl.getNavigatorActivityId();
                // An activity without an id is neither tracked nor forwarded to the platform.
                if (navigatorActivityId != null) {
                    Log.log(Log.Level.DEBUG, "NAV", "NavigatorLog onActivityResumed() %s", navigatorActivityId);
                    this.resumedActivities.put(navigatorActivityId, new WeakReference<>(baseActivityImpl));
                    this.nonDestroyedNavigatorActivities.put(navigatorActivityId, new WeakReference<>(baseActivityImpl));
                    return;
                }
                return;
            }
            // Only external activities reach here. The live set is handed over so the platform can
            // act on the other activities that are still alive.
            PlatformApplicationImpl.getInstance().onResumeExternalActivity(activity);
            PlatformApplicationImpl.getInstance().onPauseNonDestroyedActivities(this.nonDestroyedActivities);
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override // android.app.Application.ActivityLifecycleCallbacks
        public void onActivityStopped(@NonNull Activity activity) {
            // Notify only when the stopped activity is the last one still alive
            if (this.nonDestroyedActivities.size() == 1 && activity == this.nonDestroyedActivities.iterator().next().get()) {
                PlatformApplicationImpl.getInstance().onLastActivityStopped(activity);
            }
        }
    }

    public NavigatorActivityHolder() {
        NavigatorActivityLifecycleCallbacks navigatorActivityLifecycleCallbacks = new NavigatorActivityLifecycleCallbacks();
        this.appLifecycleTracker = navigatorActivityLifecycleCallbacks;
        this.initDone = false;
    }

    /**
     * HashMap iteration order is unspecified, so if several FirstNavigatorActivityImpl instances
     * are resumed, any one of them may be returned. Cleared references yield null, which fails the
     * instanceof check and is skipped.
     */
    private FirstNavigatorActivityImpl getFirstActivity() {
        Iterator it = this.appLifecycleTracker.resumedActivities.values().iterator();
        while (it.hasNext()) {
            BaseActivityImpl baseActivityImpl = (BaseActivityImpl) ((WeakReference) it.next()).get();
            if (baseActivityImpl instanceof FirstNavigatorActivityImpl) {
                return (FirstNavigatorActivityImpl) baseActivityImpl;
            }
        }
        return null;
    }

    /**
     * Resetting initDone lets a later init register the callbacks again.
     */
    public synchronized void destroy(@NonNull PlatformApplicationImpl platformApplicationImpl) {
        this.appLifecycleTracker.clear();
        platformApplicationImpl.getApplicationInstance().unregisterActivityLifecycleCallbacks(this.appLifecycleTracker);
        this.initDone = false;
    }

    /**
     * Does nothing when no current activity can be resolved.
     */
    public void doOperationOnCurrentActivity(NavigatorImpl.NavigatorAction navigatorAction, @Nullable NavigatorUtils.ScreenData screenData) {
        BaseActivityImpl currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.doNavigatorOperation(navigatorAction, screenData);
        }
    }

    public void finishNavigatorActivities() {
        // finish() only asks the activity to close. Its entry leaves the map later, when the
        // destroy callback arrives.
        Iterator it = this.appLifecycleTracker.nonDestroyedNavigatorActivities.values().iterator();
        while (it.hasNext()) {
            BaseActivityImpl baseActivityImpl = (BaseActivityImpl) ((WeakReference) it.next()).get();
            if (baseActivityImpl != null) {
                baseActivityImpl.finish();
            }
        }
    }

    @Nullable
    public Activity getBottomMostNonDestroyedNavigatorActivity() {
        // On internal builds, a debug switch can make every activity look destroyed.
        if (PlatformApplicationImpl.isInternalBuild() && NavigatorUtilsKt.withSimulateAllActivitiesDestroyed()) {
            return null;
        }
        // Walks the screen chain from the root through next() and returns the first screen whose
        // activity is still alive. For example, if the root's activity is destroyed and the next
        // screen's activity is alive, the next screen's activity is returned.
        NavigatorScreenDescription rootScreen = PlatformApplication.getInstance().getNavigatorImpl().getRootScreen();
        while (rootScreen != null) {
            BaseActivityImpl navigatorActivity = this.appLifecycleTracker.getNavigatorActivity(rootScreen.getActivityId());
            if (navigatorActivity != null) {
                return navigatorActivity;
            }
            rootScreen = rootScreen.next();
        }
        return null;
    }

    @Nullable
    public BaseActivityImpl getCurrentActivity() {
        // For example, a current screen whose activity id has no resumed entry gives null from
        // getResumedActivity, so the result comes from getFirstActivity instead.
        NavigatorScreenNode currentScreen = PlatformApplicationImpl.navigator().getCurrentScreen();
        BaseActivityImpl baseActivityImpl = null;
        if (currentScreen == null) {
            return null;
        }
        NavigatorUtils.ScreenData screenData = currentScreen.getScreenData();
        if (screenData != null) {
            baseActivityImpl = this.appLifecycleTracker.getResumedActivity(screenData.getActivityId());
        }
        // Fall back to the first navigator activity when no resumed activity matches
        return baseActivityImpl == null ? getFirstActivity() : baseActivityImpl;
    }

    public Fragment getFragmentByActivityIdAndFragmentTag(@Nullable String navigatorActivityId, @Nullable String fragmentTag) {
        // The tracked activity is used as a FragmentActivity. The result is null when the id is
        // unknown or its activity was destroyed or collected.
        FragmentActivity navigatorActivity = this.appLifecycleTracker.getNavigatorActivity(navigatorActivityId);
        if (navigatorActivity != null) {
            return navigatorActivity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        }
        return null;
    }

    public boolean hasCurrentActivity() {
        return getCurrentActivity() != null;
    }

    /**
     * Repeated calls after the first are ignored until destroy resets the flag.
     */
    public synchronized void init(@NonNull PlatformApplicationImpl platformApplicationImpl) {
        if (!this.initDone) {
            this.initDone = true;
            platformApplicationImpl.getApplicationInstance().registerActivityLifecycleCallbacks(this.appLifecycleTracker);
        }
    }
}
