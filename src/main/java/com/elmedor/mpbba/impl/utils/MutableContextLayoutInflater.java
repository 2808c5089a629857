/*
 * Builds a LayoutInflater whose views are all created with one MutableContextWrapper, so changing
 * the wrapper's base context changes the context those views see. The factory loads each tag by
 * name through the wrapper's class loader. It then calls the view's (Context, AttributeSet)
 * constructor by reflection.
 */
package com.elmedor.mpbba.impl.utils;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;
import com.elmedor.mpbba.impl.NavigatorImpl;

import java.lang.reflect.Constructor;

@SuppressWarnings({ "RestrictedApi", "WeakerAccess", "unused" })
public class MutableContextLayoutInflater extends LayoutInflater {
  public MutableContextLayoutInflater(Context context) {
    super(context);
  }

  public static LayoutInflater createMutableContextLayoutInflater(MutableContextWrapper mutableContextWrapper) {
    LayoutInflater layoutInflater = new MutableContextLayoutInflater(mutableContextWrapper);
    // A factory can be set only once per inflater, so it is attached here, right after
    // construction.
    LayoutInflaterCompat.setFactory2(layoutInflater, new NavigatorMutableContextLayoutInflaterFactory2(mutableContextWrapper));
    return layoutInflater;
  }

  @Override
  public LayoutInflater cloneInContext(Context newContext) {
    // The clone gets no factory, so the views it inflates are built by the default path with
    // newContext.
    return new MutableContextLayoutInflater(newContext);
  }

  public static class NavigatorMutableContextLayoutInflaterFactory2 implements LayoutInflater.Factory2 {
    final MutableContextWrapper mutableContextWrapper;
    private static final Class<?>[] constructorSignature = new Class<?>[] { Context.class, AttributeSet.class };

    public NavigatorMutableContextLayoutInflaterFactory2(MutableContextWrapper mutableContextWrapper) {
      this.mutableContextWrapper = mutableContextWrapper;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
      return onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
      try {
        ClassLoader classLoader = mutableContextWrapper.getClassLoader();
        // Only fully qualified names load here; a bare tag such as TextView fails and falls into
        // the catch.
        Class<? extends View> viewClass = classLoader.loadClass(name).asSubclass(View.class);
        Constructor<? extends View> constructor = viewClass.getConstructor(constructorSignature);
        constructor.setAccessible(true);
        // Views are always created with the mutable context wrapper
        return constructor.newInstance(mutableContextWrapper, attrs);
      } catch (Throwable t) {
        NavigatorImpl.log("MutableContextLayoutInflater - Could not create view " + name);
      }
      // Returning null lets LayoutInflater build the view itself.
      return null;
    }
  }
}
