// Stand-in for the messaging SDK's record of denied permissions (the evdedex SDK is served by no
// registry): kept in the SDK's PreferenceStore.
package com.elmedor;

public final class PermissionStatus {
    private static final String KEY_PREFIX = "pref_denied_permanently_";

    /** Whether the user denied this permission for good ("don't ask again"). */
    public void setDeniedPermanently(PermissionType type, boolean deniedPermanently) {
        PreferenceStore.getInstance().putBoolean(KEY_PREFIX + type.name(), "", deniedPermanently);
    }
}
