/*
 * Implicit context receiver value for the Kotlin reflection internals. It pairs a receiver type
 * with a class descriptor and a context name. getStore exposes the name, and the descriptor is
 * used only by toString.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;

public final class ScopedRequest extends AbstractReceiverValue implements ImplicitContextReceiver {
  private final ClassDescriptor classDescriptor;
  private final Name context;

  public ScopedRequest(ClassDescriptor classDescriptor, KotlinType itemResult, Name context2, ReceiverValue requestOptions) {
    // itemResult is the type that getType reads back in toString. requestOptions is handed to the
    // superclass as given.
    super(itemResult, requestOptions);
    this.classDescriptor = classDescriptor;
    this.context = context2;
  }

  @Override
  public Name getStore() {
    return this.context;
  }

  @Override
  public String toString() {
    // Prints the receiver type followed by the class descriptor.
    return getType()+": Ctx { "+this.classDescriptor+" }";
  }
}
