/*
 * Groups a screen's dependencies, a Resolver and a lazily computed state for the chat feed.
 * getEntries and getFeed read through to the ScreenDependencies object, and getStateValue forces
 * the Lazy on its first call.
 */
package com.elmedor;

import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver;

public final class ChatFeedState {
  private final ScreenDependencies chatSession;

  private final Resolver navigator;

  @NotNull
  private final Lazy state;

  @NotNull
  private final Lazy stateDelegate;

  private final JavaTypeResolver mediator;

  public ChatFeedState(ScreenDependencies chatSession, Resolver navigator, Lazy state) {
    this.chatSession = chatSession;
    this.navigator = navigator;
    this.state = state;
    // Both fields hold the same Lazy, so getStateProvider and getStateValue refer to one
    // computation.
    this.stateDelegate = state;
    // Built once per instance from this object and the navigator; getMediator returns that same
    // instance on every call.
    this.mediator = new JavaTypeResolver(this, navigator);
  }

  public final ScreenDependencies getChatSession() {
    return this.chatSession;
  }

  public final JavaTypeQualifiersByElementType getStateValue() {
    // Forces the Lazy on first use and casts the result; a value of any other type throws
    // ClassCastException here.
    return (JavaTypeQualifiersByElementType)this.stateDelegate.getValue();
  }

  public final Lazy getStateProvider() {
    return this.state;
  }

  public final ModuleDescriptor getEntries() {
    return this.chatSession.getEvents();
  }

  public final StorageManager getFeed() {
    return this.chatSession.getContext();
  }

  public final Resolver getNavigator() {
    return this.navigator;
  }

  public final JavaTypeResolver getMediator() {
    return this.mediator;
  }
}
