/*
 * Handles incoming deep links by passing the link to App, and closes itself on every path. With no
 * URI, or when App refuses deep links, it starts the normal startup flow with its startup flag
 * set. Otherwise it stores the URI on App. If the process lifecycle is only CREATED, it tries to
 * bring the task hosting the current screen to the front and process the link there. If no such
 * task is found, it starts the startup flow with the flag cleared.
 */
package com.elmedor.casinog.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elmedor.casinog.App;
import com.elmedor.library.Library;
import com.elmedor.library.delegate.StarterActivityDelegate;
import com.elmedor.NavigatorFacade;

public class DeepLinkActivity extends AppCompatActivity {
    private Uri getDeepLinkUri() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getData();
        }
        return null;
    }

    /**
     * Does nothing when the dependency provider has no starter delegate, so in that case nothing
     * is launched.
     */
    private void startStarterApp(boolean callCampoAtStartup) {
        StarterActivityDelegate starterActivityDelegate = Library.getDependencyProvider().getStarterActivityDelegate();
        if (starterActivityDelegate != null) {
            starterActivityDelegate.startApp(this, callCampoAtStartup);
        }
    }

    /**
     * Finds the activity behind the fragment tagged as the current screen and matches its task id
     * against this app's tasks. It returns false when any step in that chain is missing, so the
     * caller falls back to a fresh start.
     */
    private static boolean bringExistingTaskToFront() {
        Fragment fragment = NavigatorFacade.getFragmentByTag2(NavigatorFacade.getCurrentScreenTag());
        if (fragment != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                int id = activity.getTaskId();
                Object systemService = activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (systemService instanceof ActivityManager) {
                    for (ActivityManager.AppTask next : ((ActivityManager) systemService).getAppTasks()) {
                        ActivityManager.RecentTaskInfo taskInfo = next.getTaskInfo();
                        // Android Q and later compare taskId; older releases compare persistentId.
                        if (taskInfo != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? taskInfo.taskId : taskInfo.persistentId) == id) {
                            next.moveToFront();
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Uri deepLinkUri = getDeepLinkUri();
        if (deepLinkUri == null || !App.canHandleDeeplink()) {
            startStarterApp(true);
        } else {
            App.getInstance().setDeepLink(deepLinkUri, null);
            // CREATED means no activity of the process is started, i.e. the app is in the
            // background. In a started or resumed state the link is only stored.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
                if (bringExistingTaskToFront()) {
                    App.getInstance().processDeepLink();
                } else {
                    startStarterApp(false);
                }
            }
        }
        // Finishing here keeps this activity out of the back stack, whichever branch ran.
        finish();
    }
}
