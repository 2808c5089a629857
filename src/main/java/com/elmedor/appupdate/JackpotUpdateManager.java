/*
 * Keeps casino games' jackpot values current from STOMP topics. addListener records which room
 * names follow a jackpot id, and subscribes to "/topic/jackpot." plus the id the first time that
 * id appears. Each message is parsed into a JackpotPayload and applied to the cached games for
 * those names. A JackpotUpdateEvent is posted on the app handler for each game whose updateJackpot
 * returns true. The delegate resubscribes every known id on connect and forgets subscriptions on
 * error. listenersByJackpotId therefore outlives connections, while subscribedTopics covers only
 * the current one.
 */
package com.elmedor.appupdate;

import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.CrashReporter;
import com.elmedor.StompClientManager;
import com.elmedor.SoftAssert;
import com.elmedor.GameEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.StompMessage;

public class JackpotUpdateManager extends Observable2<GameEventListener> {
	private static final JackpotUpdateManager INSTANCE = new JackpotUpdateManager();

	/**
	 * Jackpot id (Long) to the set of room names following it; guarded by its own monitor and kept
	 * across reconnects.
	 */
	private final Map    listenersByJackpotId = new HashMap();
	/**
	 * Ids subscribed on the current connection; clearing it lets resubscribeAll subscribe them
	 * again.
	 */
	private final Set subscribedTopics      = new HashSet();
	/**
	 * While false, onMessage drops every incoming message.
	 */
	private       boolean    enabled               = true;
	private       MfStompServiceDelegate stompDelegate;

	private JackpotUpdateManager() {
	}

    static void handleConnected(JackpotUpdateManager manager) {
        manager.resubscribeAll();
    }

    static void handleDisconnected(JackpotUpdateManager manager) {
        manager.clearSubscriptions();
    }

    public static JackpotUpdateManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Runs on each addListener, but the null check means only the first call builds the delegate.
	 */
	private void ensureDelegateRegistered() {
		SoftAssert.checkCondition(MfRAMService.getInstance().isWithCasino(), "Casino Jackpot update shouldn't be initialised for this app.");
		if (stompDelegate == null) {
			stompDelegate = new MfStompServiceDelegate() {
				@Override
				public void onConnected() {
					super.onConnected();
					JackpotUpdateManager.handleConnected(JackpotUpdateManager.this);
				}

				@Override
				public void onErrorReceived() {
					super.onErrorReceived();
					handleDisconnected(JackpotUpdateManager.this);
				}
			};
		}
	}

	private void dispatchUpdate(CasinoGameInfo game) {
		notify(new JackpotUpdateEvent(this, game));
	}

	private void onMessage(Long jackpotId, StompMessage message) {
		if (!enabled) {
			return;
		}
		JsonObject json = MfJson.parseObject(message.getPayload());
		final JackpotPayload jackpot = new JackpotPayload(json);
		List games = new ArrayList();
		// The lookup runs under the lock so the name set can't change during it; an unknown id
		// leaves the list empty and the message has no effect.
		synchronized (listenersByJackpotId) {
			Set names = (Set) listenersByJackpotId.get(jackpotId);
			if (names != null) {
				games = MfGameCache.getGamesByNames(names);
			}
		}
		for (final CasinoGameInfo game : (List<CasinoGameInfo>) games) {
			// Only games for which updateJackpot returns true get an event.
			if (game.updateJackpot(jackpot, false)) {
				// Dispatch is posted to App.sHandler rather than notified on the subscription's
				// callback thread.
				App.sHandler.post(() -> dispatchUpdate(game));
			}
		}
	}

	private void subscribeTopic(Long jackpotId) {
		StompClient client = StompClientManager.INSTANCE.getStompClient();
		// Without a client nothing is recorded, so the id is still picked up by resubscribeAll on
		// a later connect.
		if (client == null) {
			return;
		}
		synchronized (subscribedTopics) {
			// Check and add share one lock so two callers can't both subscribe the same id.
			if (subscribedTopics.contains(jackpotId)) {
				return;
			}
			subscribedTopics.add(jackpotId);
		}
		client.topic("/topic/jackpot." + jackpotId).subscribe(msg -> onMessage(jackpotId, msg), throwable -> CrashReporter.recordException(throwable));
	}

	private void resubscribeAll() {
		// subscribeTopic takes the subscribedTopics lock while this one is held; addListener nests
		// them in the same order, listenersByJackpotId first.
		synchronized (listenersByJackpotId) {
			for (Long id : (Set<Long>) listenersByJackpotId.keySet()) {
				subscribeTopic(id);
			}
		}
	}

	private void clearSubscriptions() {
		synchronized (subscribedTopics) {
			subscribedTopics.clear();
		}
	}

	/**
	 * Example: addListener(7, "a") then addListener(7, "b") subscribes topic 7 once and leaves the
	 * set {a, b}; repeating a room name changes nothing.
	 */
	void addListener(long jackpotId, String roomName) {
		Set names;
		ensureDelegateRegistered();
		synchronized (listenersByJackpotId) {
			names = (Set) listenersByJackpotId.get(Long.valueOf(jackpotId));
			if (names == null) {
				names = new HashSet();
				listenersByJackpotId.put(Long.valueOf(jackpotId), names);
				subscribeTopic(Long.valueOf(jackpotId));
			}
			names.add(roomName);
		}
	}
}
