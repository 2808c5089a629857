/*
 * Forwards three View matrix calls (set animation matrix, transform to global, transform to local)
 * to the platform through MatrixApi, catching NoSuchMethodError. After a failure the matching
 * static flag is cleared, so that call becomes a silent no-op for every instance from then on.
 */
package com.elmedor;

import android.graphics.Matrix;
import android.view.View;

abstract class MatrixCompatBase extends MatrixCompatParent {
   // Each flag is cleared once the platform turns out to lack the method
   private static boolean animationMatrixAvailable = true;
   private static boolean globalMatrixAvailable = true;
   private static boolean localMatrixAvailable = true;

   @Override
   public void setAnimationMatrixCompat(View view, Matrix matrix) {
      if (animationMatrixAvailable) {
         try {
            MatrixApi.setAnimationMatrix(view, matrix);
         } catch (NoSuchMethodError ignored) {
            // The matrix is left untouched on failure and the caller gets no signal.
            animationMatrixAvailable = false;
         }
      }

   }

   @Override
   public void transformToGlobalCompat(View view, Matrix matrix) {
      if (globalMatrixAvailable) {
         try {
            MatrixApi.transformMatrixToGlobal(view, matrix);
         } catch (NoSuchMethodError ignored) {
            globalMatrixAvailable = false;
         }
      }

   }

   @Override
   public void transformToLocalCompat(View view, Matrix matrix) {
      if (localMatrixAvailable) {
         try {
            MatrixApi.transformMatrixToLocal(view, matrix);
         } catch (NoSuchMethodError ignored) {
            localMatrixAvailable = false;
         }
      }

   }

   abstract static class MatrixApi {
      static void setAnimationMatrix(View view, Matrix matrix) {
         view.setAnimationMatrix(matrix);
      }

      static void transformMatrixToGlobal(View view, Matrix matrix) {
         view.transformMatrixToGlobal(matrix);
      }

      static void transformMatrixToLocal(View view, Matrix matrix) {
         view.transformMatrixToLocal(matrix);
      }
   }
}
