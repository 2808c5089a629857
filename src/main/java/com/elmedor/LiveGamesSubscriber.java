/*
 * One STOMP topic subscription is kept per live-dealer game, keyed by tournament id. Each message
 * on "/topic/live.<id>" is treated as a JSON patch: the game's Gson data is converted to Jackson,
 * patched with zjsonpatch, converted back, and stored as new CasinoGameData. init builds a
 * delegate and an event listener that both call resubscribeAll when invoked. resubscribeAll
 * disposes every stored subscription, clears the shared static map, and subscribes again for the
 * games the cache lists under "live_dealer". Streams subscribe on the io scheduler and deliver on
 * the Android main thread, so patching and setData run there.
 */
package com.elmedor;

import io.fabric8.zjsonpatch.CompatibilityFlags;
import io.fabric8.zjsonpatch.JsonPatch;
import io.fabric8.zjsonpatch.JsonPatchException;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Consumer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;
import com.elmedor.appupdate.CasinoGameData;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.MfGameCache;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfStompServiceDelegate;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompMessage;

public final class LiveGamesSubscriber {
   private static MfStompServiceDelegate delegate;
   private static EventListener eventListener;
   public static final LiveGamesSubscriber INSTANCE;
   /**
    * Maps tournament id to Disposable. The value is null when no client or stream was available,
    * but the key still blocks a second subscribeGame until resubscribeAll clears the map.
    */
   private static final Map subscriptions;

   static {
      LiveGamesSubscriber instance = new LiveGamesSubscriber();
      INSTANCE = instance;
      subscriptions = new LinkedHashMap();
   }

   private LiveGamesSubscriber() {
   }

   /**
    * A static bridge that lets GameMessageHandler reach the private applyDelta.
    */
   public static final void access$applyDelta(LiveGamesSubscriber subscriber, StompMessage message, CasinoGameInfo game) {
      subscriber.applyDelta(message, game);
   }

   /**
    * A static bridge that lets the anonymous delegate and listener reach the private
    * resubscribeAll.
    */
   public static final void access$resubscribeAll(LiveGamesSubscriber subscriber) {
      subscriber.resubscribeAll();
   }

   // Applies a JSON patch received on a live topic to the cached game data.
   private final void applyDelta(StompMessage message, CasinoGameInfo game) {
      try {
         String destination = message.findHeader("destination");
         // Messages without a destination header, or from other topics, are ignored.
         if(destination != null && kotlin.text.StringsKt.startsWith(destination, "/topic/live.", false)) {
            String payload = message.getPayload();
            JsonObject current = game.getData().getJson();
            // With no cached JSON there is nothing to patch, so the message is dropped.
            if(current != null) {
               ObjectMapper mapper = new ObjectMapper();
               // A round-trip through text is needed because zjsonpatch works on Jackson JsonNode
               // trees while the cache holds Gson objects.
               String currentText = MfJson.toJsonString(current);
               JsonNode patch = mapper.readTree(payload);
               JsonNode target = mapper.readTree(currentText);
               try {
                  // Missing target objects are allowed on replace. A patch failure is reported,
                  // and the unpatched target is still written back.
                  target = JsonPatch.apply(patch, target, EnumSet.of(CompatibilityFlags.ALLOW_MISSING_TARGET_OBJECT_ON_REPLACE));
               } catch (JsonPatchException failure) {
                  CrashReporter.recordException(failure);
               }

               JsonObject updated = MfJson.parseObject(target.toString());
               // The data object is replaced wholesale rather than mutated in place.
               game.setData(new CasinoGameData(updated));
            }
         }
      } catch (Throwable error) {
         // Other failures, such as unparsable payload JSON, are rethrown unchecked out of the
         // consumer. RxJava then cancels that topic stream and reports the error to ErrorLogger.
         throw rethrow(error);
      }
   }

   private final void resubscribeAll() {
      // Null values come from failed subscribes and have nothing to dispose.
      for(Map.Entry entry : (Set<Map.Entry>)subscriptions.entrySet()) {
         Disposable subscription = (Disposable)entry.getValue();
         if(subscription != null) {
            subscription.dispose();
         }
      }

      // Clearing is needed because subscribeGame skips any tournament id still present as a key.
      subscriptions.clear();
      for(CasinoGameInfo game : (ArrayList<CasinoGameInfo>)MfGameCache.getGamesByNames(MfGameCache.getNames("live_dealer"))) {
         this.subscribeGame(game);
      }

   }

   /**
    * Repeated calls for the same tournament id are no-ops. Each step of stream building is
    * null-checked, and any null stores a null subscription.
    */
   private final void subscribeGame(CasinoGameInfo game) {
      Map subscriptions = LiveGamesSubscriber.subscriptions;
      if(!subscriptions.containsKey(game.getTournamentId())) {
         String topic = "/topic/live." + game.getTournamentId();
         StompClient client = StompClientManager.INSTANCE.getStompClient();
         Flowable topicStream;
         Flowable subscribedStream;
         Flowable observedStream;
         Disposable subscription;
         if(client != null && (topicStream = client.topic(topic)) != null && (subscribedStream = topicStream.subscribeOn(Schedulers.io())) != null
               && (observedStream = subscribedStream.observeOn(AndroidSchedulers.mainThread())) != null) {
            Function1 onMessage = new GameMessageHandler(game);
            Consumer messageConsumer = value -> invokeMessageHandler(onMessage, value);
            Function1 onError = ErrorLogger.INSTANCE;
            subscription = observedStream.subscribe(messageConsumer, value -> invokeErrorHandler(onError, value));
         } else {
            subscription = null;
         }

         // Stored even when null, which marks the game as handled until the next resubscribeAll.
         subscriptions.put(game.getTournamentId(), subscription);
      }

   }

   /**
    * Only builds the callbacks; both react by rebuilding every subscription from the game cache.
    */
   public static final void init() {
      delegate = new MfStompServiceDelegate() {
         public void onErrorReceived() {
            LiveGamesSubscriber.access$resubscribeAll(LiveGamesSubscriber.INSTANCE);
         }
      };
      eventListener = new EventListener() {
         public void onEventGamesReady() {
            LiveGamesSubscriber.access$resubscribeAll(LiveGamesSubscriber.INSTANCE);
         }
      };
   }

   /**
    * Adapts a Kotlin Function1 to an RxJava Consumer for messages.
    */
   private static final void invokeMessageHandler(Function1 handler, Object value) {
      handler.invoke(value);
   }

   /**
    * Adapts a Kotlin Function1 to an RxJava Consumer for errors.
    */
   private static final void invokeErrorHandler(Function1 handler, Object value) {
      handler.invoke(value);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site. The erased cast does not check, so the
      // original throwable propagates unchanged. The return type only lets callers write "throw
      // rethrow(e)".
      throw (T)thrown;
   }
}
