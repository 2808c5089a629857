/*
 * Builds WorkManager NetworkState snapshots from a ConnectivityManager and creates the network
 * constraint tracker. getActiveNetworkState combines three inputs: the active NetworkInfo, the
 * active network's capabilities, and the metered check in NetworkUtils. TAG is the logger tag used
 * for debug output here.
 */
package com.elmedor;

import androidx.work.impl.utils.NetworkApi21;
import androidx.work.impl.utils.NetworkApi23;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.Logger;

public abstract class NetworkStateHelper {
   private static final String TAG = Logger.tagWithPrefix("NetworkStateTracker");

   public static final ConstraintTracker createTracker(Context context, TaskExecutor executor) {
      return new NetworkConstraintTracker(context, executor);
   }

   public static final String getTAG() {
      return TAG;
   }

   /**
    * Both connected and notRoaming require a non-null active NetworkInfo. With no active network
    * the state therefore reads as disconnected with notRoaming false. Validation and metering are
    * queried separately from that info.
    */
   public static final NetworkState getActiveNetworkState(ConnectivityManager manager) {
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      boolean connected;
      if (networkInfo != null && networkInfo.isConnected()) {
         connected = true;
      } else {
         connected = false;
      }

      boolean validated = hasValidatedNetwork(manager);
      boolean metered = NetworkUtils.isMetered(manager);
      boolean notRoaming;
      if (networkInfo != null && !networkInfo.isRoaming()) {
         notRoaming = true;
      } else {
         notRoaming = false;
      }

      return new NetworkState(connected, validated, metered, notRoaming);
   }

   /**
    * Returns true only when capabilities for the active network exist and include capability 16. A
    * SecurityException thrown during the lookup is logged at debug level and yields false instead
    * of propagating.
    */
   public static final boolean hasValidatedNetwork(ConnectivityManager manager) {
      boolean validated = false;
      try {
         NetworkCapabilities capabilities = NetworkApi21.getNetworkCapabilitiesCompat(manager, NetworkApi23.getActiveNetworkCompat(manager));
         if (capabilities != null) {
            validated = NetworkApi21.hasCapabilityCompat(capabilities, 16);
         }
      } catch (SecurityException exception) {
         Logger.get().debug(TAG, "Unable to validate active network", exception);
      }

      return validated;
   }
}
