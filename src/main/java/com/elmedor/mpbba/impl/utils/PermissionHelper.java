/*
 * Matches Android runtime permission results to per-request callbacks keyed by request code. When
 * the app is started, requestPermission schedules a navigator task that first stores a weak
 * callback and the permission name, then asks the current activity; storing first lets the
 * response find the entry. The static PERMISSION_RESPONSE listener looks the code up, removes the
 * entry and reports whether that one permission was granted.
 */
package com.elmedor.mpbba.impl.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.annotation.NonNull;

import androidx.core.app.ActivityCompat;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PermissionHelper {
	/**
	 * Keys of permissionRequests; a new request with a code still pending replaces the older
	 * entry, whose callback is then never called.
	 */
	public static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
	public static final int RECORD_AUDIO_PERMISSION_REQUEST_CODE = 101;

	private static final Map<Integer, Pair<WeakReference<PermissionResult>, String>> permissionRequests =
			new HashMap<>();

	static {
		Notifications.addListener(Notifications.NotificationType.PERMISSION_RESPONSE, (params, notificatedFragment) -> {
			if (params != null) {
				// getInt yields 0 when the key is absent, so such a response matches only a
				// request made with code 0; unknown codes are ignored.
				int requestCode = params.getInt(Notifications.PERMISSIONS_REQUEST_CODE_KEY);
				if (!permissionRequests.containsKey(requestCode)) {
					return;
				}

				Pair<WeakReference<PermissionResult>, String> requestDetails = permissionRequests.get(requestCode);
				WeakReference<PermissionResult> callback = requestDetails.first;
				PermissionResult permissionCallback = callback.get();
				if (permissionCallback != null) {
					String requestedPermission = requestDetails.second;
					permissionRequests.remove(requestCode);

					boolean permissionGranted = false;
					String[] permissions = params.getStringArray(Notifications.PERMISSIONS_KEY);
					int[] grantResults = params.getIntArray(Notifications.GRANT_RESULTS_KEY);
					// The result is found by name, not position: for permissions {CAMERA} and
					// grantResults {PERMISSION_GRANTED}, index 0 matches and the callback gets
					// true, while missing arrays or no match report false.
					if (permissions != null && grantResults != null) {
						int index = 0;
						for (String permission : permissions) {
							if (requestedPermission.equals(permission)) {
								permissionGranted = grantResults[index] == PackageManager.PERMISSION_GRANTED;
								break;
							}
							index++;
						}
					}
					permissionCallback.onPermissionResult(permissionGranted);
				}
			}
		});
	}

	static Map getPermissionRequests() {
		return permissionRequests;
	}

	/**
	 * request a permission for current navigator activity, result in Notifications.NotificationType.PERMISSION_RESPONSE
	 * @param permission permission name i.e. Manifest.permission.CAMERA
	 * @param code request code for identifying request
	 */
	public static void requestPermission(@NonNull String permission, final int code, final PermissionHelper.PermissionResult permissionResult) {
		if (PlatformApplication.getInstance().isStarted()) {
			PlatformApplicationImpl.navigator().scheduleTask(new Navigator.TaskActivityRunnable() {
				@Override
				public void run() {
					Activity currentNavigatorActivity = getActivity();
					if (currentNavigatorActivity != null) {
						getPermissionRequests().put(code, new Pair<>(new WeakReference<>(permissionResult), permission));
						ActivityCompat.requestPermissions(currentNavigatorActivity, new String[]{permission}, code);
					}
				}
			}, null);
		}
	}

	public interface PermissionResult {
		void onPermissionResult(boolean permissionGranted);
	}
}
