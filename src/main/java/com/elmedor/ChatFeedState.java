package com.elmedor;

import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;

public final class ChatFeedState {
  private final ScreenDependencies chatSession;

  private final Resolver navigator;

  @NotNull
  private final Lazy state;

  @NotNull
  private final Lazy stateDelegate;

  private final ChatFeedMediator mediator;

  public ChatFeedState(ScreenDependencies chatSession, Resolver navigator, Lazy state) {
    this.chatSession = chatSession;
    this.navigator = navigator;
    this.state = state;
    // Both fields reference the same object, so getStateProvider and getStateValue read the same
    // source.
    this.stateDelegate = state;
    // Passes this before construction finishes. Keeping this assignment last means every other
    // field is already set when the mediator receives the object.
    this.mediator = new ChatFeedMediator(this, navigator);
  }

  public final ScreenDependencies getChatSession() {
    return this.chatSession;
  }

  public final ModuleContext getStateValue() {
    return (ModuleContext)this.stateDelegate.getValue();
  }

  public final Lazy getStateProvider() {
    return this.state;
  }

  public final TraceQuery getEntries() {
    return this.chatSession.getEvents();
  }

  public final ChatFeed getFeed() {
    return this.chatSession.getContext();
  }

  public final Resolver getNavigator() {
    return this.navigator;
  }

  public final ChatFeedMediator getMediator() {
    return this.mediator;
  }
}
