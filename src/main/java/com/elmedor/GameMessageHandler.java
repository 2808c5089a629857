/*
 * A per-game Function1 is created by LiveGamesSubscriber.subscribeGame. Each STOMP message is
 * passed, with the captured game, through the static bridge to applyDelta.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.elmedor.appupdate.CasinoGameInfo;
import ua.naiksoftware.stomp.dto.StompMessage;

final class GameMessageHandler extends Lambda implements Function1 {
   final CasinoGameInfo game;

   GameMessageHandler(CasinoGameInfo game) {
      super(1);
      this.game = game;
   }

   public final void handleMessage(StompMessage message) {
      LiveGamesSubscriber.access$applyDelta(LiveGamesSubscriber.INSTANCE, message, this.game);
   }

   public Object invoke(Object message) {
      // Any non-StompMessage argument fails the cast with ClassCastException.
      this.handleMessage((StompMessage)message);
      return Unit.INSTANCE;
   }
}
