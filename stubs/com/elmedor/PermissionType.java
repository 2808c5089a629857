// Stand-in for the messaging SDK's kinds of permission request (the SDK is served by no registry):
// the gallery access the user is asked for to share a photo.
package com.elmedor;

public enum PermissionType {
    PHOTO_SHARING
}
