/*
 * Zero-argument callback that, when invoked, passes a pre-chat destination in submission-receipt
 * mode to the onNavigate function it was built with, then returns Unit.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ShowSubmissionReceipt extends Lambda implements Function0 {
  final Function1 onNavigate;

  @Override
  public Object invoke() {
    navigate();
    return Unit.INSTANCE;
  }

  public final void navigate() {
    onNavigate.invoke(new ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.SubmissionReceipt));
  }

  ShowSubmissionReceipt(Function1 onNavigate) {
    // Arity 0 matches the Function0 interface this lambda implements.
    super(0);
    this.onNavigate = onNavigate;
  }
}
