/*
 * ActivityResultContract that requests one runtime permission and reports whether it was granted.
 * getSynchronousResult returns TRUE at once when the permission is already held; otherwise it
 * returns null, so the launcher sends the intent from createIntent, and parseResult reads the
 * grant array from the returned intent.
 */
package com.elmedor;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;

public final class PermissionContract extends ActivityResultContract {
   public Intent createPermissionIntent(Context context, String input) {
      return PermissionIntents.requestPermissions.createIntent(new String[]{input});
   }

   public ActivityResultContract.SynchronousResult checkPermissionSync(Context context, String input) {
      // 0 is PackageManager.PERMISSION_GRANTED.
      return ContextCompat.checkSelfPermission(context, input) == 0 ? new ActivityResultContract.SynchronousResult(Boolean.TRUE) : null;
   }

   @Override
   public Boolean parseResult(int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK; a cancelled result or a missing intent gives false.
      if (intent != null && resultCode == -1) {
         int[] results = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         boolean granted = false;
         if (results != null) {
            // Any granted entry (0) makes the result true; an absent array gives false.
            for (int result : results) {
               if (result == 0) {
                  granted = true;
                  break;
               }
            }
         }

         return granted;
      } else {
         return Boolean.FALSE;
      }
   }

   @Override
   public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
      return this.checkPermissionSync(context, (String)input);
   }

   @Override
   public Intent createIntent(Context context, Object input) {
      return this.createPermissionIntent(context, (String)input);
   }
}
