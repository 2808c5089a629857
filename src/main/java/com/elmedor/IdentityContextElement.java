/*
 * Singleton coroutine context element that serves as its own key, so looking up INSTANCE in a
 * context finds this element. Every operation except getKey falls back to the Kotlin default
 * element implementations, which compare the requested key against getKey.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

final class IdentityContextElement implements CoroutineContext.Element, CoroutineContext.Key {
  public static final IdentityContextElement INSTANCE = new IdentityContextElement();

  private IdentityContextElement() {
  }

  @Override
  public Object fold(Object obj, Function2 function2) {
    return CoroutineContext.Element.DefaultImpls.fold(this, obj, function2);
  }

  @Override
  public CoroutineContext.Element get(CoroutineContext.Key key) {
    return CoroutineContext.Element.DefaultImpls.get(this, key);
  }

  @Override
  public CoroutineContext.Key getKey() {
    // Returning this makes the element its own key. With a single instance, the default get
    // returns this element and minusKey removes it only when INSTANCE is passed.
    return this;
  }

  @Override
  public CoroutineContext minusKey(CoroutineContext.Key key) {
    return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
  }

  @Override
  public CoroutineContext plus(CoroutineContext coroutineContext) {
    return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
  }
}
