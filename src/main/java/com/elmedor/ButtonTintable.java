/*
 * Button tint support: callers read or replace the tint color list, which may be null, and set the
 * Porter-Duff blending mode.
 */
package com.elmedor;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ButtonTintable {
   @Nullable
   ColorStateList getSupportButtonTintList();

   void setSupportButtonTintList(@Nullable ColorStateList tintList);

   void setSupportButtonTintMode(@NotNull PorterDuff.Mode tintMode);
}
