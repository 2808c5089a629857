/*
 * Lets callers register and unregister listeners for picture-in-picture mode changes.
 */
package com.elmedor;

public interface PipHost {
   void addOnPictureInPictureModeChangedListener(ChangeListener listener);

   void removeOnPictureInPictureModeChangedListener(ChangeListener listener);
}
