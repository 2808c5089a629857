/*
 * Suspends a coroutine until the view has a usable width and height, with padding removed when
 * getHasPadding is true. If both dimensions are already known the size is returned at once;
 * otherwise a pre-draw listener re-checks before each draw, removes itself and resumes the
 * coroutine once with the first complete size. Cancelling the coroutine also removes the listener.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Result;

public interface ViewSizeAwaiter extends SuspendableView {
   /**
    * Used by both the pre-draw listener and the cancel handler.
    */
   static void removeListenerOf(ViewSizeAwaiter awaiter, ViewTreeObserver observer, ViewTreeObserver.OnPreDrawListener listener) {
      awaiter.removePreDrawListenerSafely(observer, listener);
   }

   private ViewDimension getHeight() {
      ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
      // Without layout params the param size is -1, which stays below 1 after subtracting
      // non-negative padding, so the measured height decides.
      return dimensionOf(layoutParams != null ? layoutParams.height : -1, getView().getHeight(),
              getHasPadding() ? getView().getPaddingTop() + getView().getPaddingBottom() : 0);
   }

   private ViewSize getSize() {
      ViewDimension width = getWidth();
      // A missing width skips the height lookup and makes the whole size null.
      if (width == null) {
         return null;
      }
      ViewDimension height = getHeight();
      if (height == null) {
         return null;
      }
      return new ViewSize(width, height);
   }

   private ViewDimension getWidth() {
      ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
      return dimensionOf(layoutParams != null ? layoutParams.width : -1, getView().getWidth(),
              getHasPadding() ? getView().getPaddingLeft() + getView().getPaddingRight() : 0);
   }

   // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; otherwise the layout param wins over the measured size
   private ViewDimension dimensionOf(int paramSize, int viewSize, int padding) {
      if (paramSize == -2) {
         return ViewDimension.WrapContent.INSTANCE;
      }
      // Example: a layout width of 300 with padding 20 + 20 gives 260; with a param of 0 and a
      // measured width of 200 it gives 160; if both results are 0 or less the dimension is null
      // and the caller keeps waiting.
      int fromParams = paramSize - padding;
      if (fromParams > 0) {
         return DimensionFactory.ofPixels(fromParams);
      }
      int fromView = viewSize - padding;
      if (fromView > 0) {
         return DimensionFactory.ofPixels(fromView);
      }
      return null;
   }

   static Object awaitSize(ViewSizeAwaiter awaiter, Continuation continuation) {
      ViewSize size = awaiter.getSize();
      if (size != null) {
         return size;
      }
      CancellableCoroutineImpl impl = new CancellableCoroutineImpl(IntrinsicsKt.intercepted(continuation), 1);
      CancellableContinuation cancellable = impl;
      impl.initCancellability();
      ViewTreeObserver observer = awaiter.getView().getViewTreeObserver();
      ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
         private boolean resumed;

         @Override
         public boolean onPreDraw() {
            ViewSize measured = ViewSizeAwaiter.sizeOf(awaiter);
            if (measured != null) {
               ViewSizeAwaiter.removeListenerOf(awaiter, observer, this);
               // The listener is removed before resuming, and resumed keeps resumeWith to a single
               // call even if onPreDraw fires again.
               if (!resumed) {
                  resumed = true;
                  cancellable.resumeWith(Result.success(measured));
               }
            }
            // Returning true lets the current draw go ahead whether or not a size was found.
            return true;
         }
      };
      observer.addOnPreDrawListener(listener);
      final class RemoveListenerOnCancel extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable error) {
            ViewSizeAwaiter.removeListenerOf(awaiter, observer, listener);
         }

         RemoveListenerOnCancel() {
            super(1);
         }
      }
      // On cancellation the listener is removed so it stops checking a view no one is waiting on.
      impl.invokeOnCancellation(new RemoveListenerOnCancel());
      Object result = impl.getResult();
      // getResult gives the size if the listener has already resumed; otherwise it gives
      // COROUTINE_SUSPENDED, which is returned after the suspension is reported.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         SuspendProbes.probeSuspended(continuation);
      }
      return result;
   }

   private void removePreDrawListenerSafely(ViewTreeObserver observer, ViewTreeObserver.OnPreDrawListener listener) {
      // A ViewTreeObserver that is no longer alive cannot be used, so removal falls back to the
      // view's current observer.
      if (observer.isAlive()) {
         observer.removeOnPreDrawListener(listener);
      } else {
         getView().getViewTreeObserver().removeOnPreDrawListener(listener);
      }
   }

   static ViewSize sizeOf(ViewSizeAwaiter awaiter) {
      return awaiter.getSize();
   }

   @Override
   default Object waitForSize(Continuation continuation) {
      return awaitSize(this, continuation);
   }

   View getView();

   boolean getHasPadding();
}
