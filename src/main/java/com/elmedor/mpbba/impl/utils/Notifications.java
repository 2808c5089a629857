/*
 * Routes app-wide notifications from senders to listeners registered per NotificationType.
 * Listeners sit weakly in a static map. notify takes a synchronized snapshot of the live ones and
 * hands delivery to PlatformApplication.post, passing the same Bundle and optional Fragment to
 * each. Payloads travel under the string keys declared here: presentation requests carry a
 * PresentationActions value under PRESENTATION_ACTION_KEY, and generic messages carry a
 * MessageBoxNotificationData under PARAMS_KEY. Registering for LOG_OUT lazily creates an
 * AuthenticationListener whose logout callback sends LOG_OUT.
 */
package com.elmedor.mpbba.impl.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpsrv.Authentication;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class Notifications {
	/**
	 * Bundle keys shared by senders and listeners; a listener finds its data only under the same
	 * key the sender wrote.
	 */
	public static final String URL_KEY = "URL_KEY";
	public static final String NAME_KEY = "NAME_KEY";
	public static final String PARAMS_KEY = "PARAMS_KEY";
	public static final String PERMISSIONS_KEY = "PERMISSIONS_KEY";
	public static final String GRANT_RESULTS_KEY = "GRANT_RESULTS_KEY";
	public static final String INTENT_DATA_KEY = "INTENT_DATA_KEY";
	public static final String PERMISSIONS_REQUEST_CODE_KEY = "PERMISSIONS_REQUEST_CODE_KEY";
	public static final String MINI_GAME_TYPE_KEY = "MINI_GAME_TYPE_KEY";
	public static final String RESULT_CODE_KEY = "RESULT_CODE_KEY";
	public static final String PRESENTATION_ACTION_KEY = "PRESENTATION_ACTION_KEY";
	public static final String DESTROYED_ACTIVITY_HASH_KEY = "DESTROYED_ACTIVITY_HASH_KEY";
	
	public static enum NotificationType {PRESENTATION_REQUEST, PERMISSION_RESPONSE, LOG_OUT,
		BROADCAST_MESSAGE, GOOGLE_PAY_RESPONSE, CONNECTION_STATE_CHANGE, PLAID_CLOSED,
		PNR_NAVIGATION, ACTIVITY_DESTROYED, PLAY_MONEY_CHANGED, LOBBY_ACTION_HANDLED,
		REGISTER_STATE_MACHINE
	}
	
	public static enum PresentationActions {NONE, HANDLE_URL, WEB_RMF, NETVERIFY, MIGRATION,DEPOSIT_LIMIT, 
		CONTACT_SUPPORT, EMAIL_NOT_VERIFIED, CHEST_ANIMATION, STARS_REWARDS_OPT_IN, STARS_REWARDS_INFO,
		OPEN_VIP, OPEN_STARS_PIN, OPEN_CHEST_WITH_ID, OPEN_STARS_REWARDS_CHESTS_LIST, OPEN_MINI_GAME, OPEN_CASHIER, OPEN_MIGRATION_DOWNLOAD_PAGE,
		OPEN_ONE_TIME_PIN, AVC_RESULT, OPEN_ICE, PROMO_AFTER_REGISTRATION, SEND_DOCUMENTS, CASHIER_DEPOSIT,
		SIGN_UP, CASHIER_CASHOUT, VERIFY_EMAIL, OPEN_TWITCH, 
		OPEN_NEW_STARS_WEB_SCREEN, LOGIN, OPEN_ACCOUNT_MANAGEMENT_SCREEN, OPEN_MIGRATION_CONFIRMATION_PAGE, LOGOUT_AND_SHOW_MESSAGE,
		GENERIC_MESSAGE, OPEN_LIVE_PERSON, CASHIER_HISTORY, MIT_ID_SCREEN, OPEN_ID_SCAN, OPEN_TIER_UP_DOWN, OPEN_PLAID
	}
	
	/**
	 * Runs inside the task handed to PlatformApplication.post, not on the notifying thread; both
	 * arguments may be null, as the LOG_OUT sent from onLogout passes neither.
	 */
	public interface Listener {
		public void onNotification(@Nullable final Bundle params, @Nullable final Fragment notificatedFragment);
	}

    /**
     * References are weak, so a registrant must keep its own strong reference or its entry is
     * cleared and then skipped; every read and write of this map happens in a synchronized static
     * method.
     */
    private static HashMap<NotificationType, ArrayList<WeakReference<Listener>>> listeners
    		= new HashMap<NotificationType, ArrayList<WeakReference<Listener>>>();
    
    @Nullable
    private static AuthenticationListener authenticationListener = null;
    
    public static MessageBoxNotificationData DEFAULT_EMPTY_MESSAGE_BOX_DATA = 
    		new MessageBoxNotificationData("");
	
	public static void addParamsToBundle(@NonNull Bundle bundle, @Nullable String params) {
		bundle.putString(PARAMS_KEY, params);
	}
	
	public static void addParamsToBundle(@NonNull Bundle bundle, @Nullable Serializable params) {
		bundle.putSerializable(PARAMS_KEY, params);
	}
	
	@NonNull
	public static Bundle addParamsToBundle(@Nullable String params) {
		Bundle bundle = new Bundle();
		addParamsToBundle(bundle, params);
		return bundle;
	}
    
    /**
     * Serializable so it can travel in a Bundle under PARAMS_KEY; the setters return this so calls
     * chain, as notifyShowGenericMessage does.
     */
    public static class MessageBoxNotificationData implements Serializable {
    	public static final long serialVersionUID = 0L;
    	
    	@NonNull
    	private final String message;
    	@Nullable
    	private String title = null;
    	@NonNull
    	private String screenId = "PYRScreenId_Unknown";
    	private boolean dismissParentOnAck = false;
    	
    	public MessageBoxNotificationData(@NonNull final String message) {
    		this.message = message;
    	}
    	
    	@NonNull
    	public String getMessage() {
    		return message;
    	}
    	
    	@Nullable
		public String getTitle() {
			return title;
		}
    	
    	@NonNull
    	public String getScreenId() {
    		return screenId;
    	}
    	
    	public boolean isDismissParentOnAck() {
    		return dismissParentOnAck;
    	}
    	
    	public MessageBoxNotificationData setTitle(@Nullable final String title) {
    		this.title = title;
    		return this;
    	}
    	
    	public MessageBoxNotificationData setScreenId(@NonNull final String screenId) {
    		this.screenId = screenId;
    		return this;
    	}
    	
    	public MessageBoxNotificationData setDismissParentOnAck(final boolean dismissParentOnAck) {
    		this.dismissParentOnAck = dismissParentOnAck;
    		return this;
    	}
    }
    
    /**
     * Turns an authentication logout callback into a LOG_OUT notification with no bundle and no
     * fragment; the status value is not passed on.
     */
    private static class AuthenticationListener extends Authentication.Listener {
    	@Override
    	public void onLogout(long status) {
    		Notifications.notify(NotificationType.LOG_OUT, null, null);
    	};
    }

	/**
	 * The check runs in the posted task, so the listener exists only after that task runs; only
	 * LOG_OUT creates one, and later LOG_OUT registrations reuse it.
	 */
	protected static void addAuthenticationListener(@NonNull final NotificationType type) {
		PlatformApplication.getInstance().post(() -> {
        	if (type == NotificationType.LOG_OUT & authenticationListener == null) {
        		authenticationListener = new AuthenticationListener();
        	}
		});
	}
    
    public static synchronized void addListener(@NonNull final NotificationType type, @NonNull final Listener listener) {
    	addAuthenticationListener(type);
    	ArrayList<WeakReference<Listener>> listenerList = listeners.get(type);
    	if (listenerList == null) {
    		listenerList = new ArrayList<WeakReference<Listener>>();
    		listeners.put(type, listenerList);
    	}
    	
    	// There is no duplicate check: the same listener added twice for a type holds two entries
    	// and is called twice per notify.
    	listenerList.add(new WeakReference<Listener>(listener));
    }
    
	public static synchronized void removeListener(@NonNull final NotificationType type, @NonNull final Listener listener) {
    	ArrayList<WeakReference<Listener>> listenerList = listeners.get(type);
    	if (listenerList != null) {
    		ArrayList<WeakReference<Listener>> listenersToRemove = new ArrayList<WeakReference<Listener>>();
    		for(WeakReference<Listener> weakReference : listenerList) {
    			Listener listnerInList = weakReference.get();
    			// Also collects entries whose referent was cleared, so removal prunes dead
    			// references, and drops every entry for this listener, duplicates included.
    			if (listener == listnerInList || listnerInList == null) {
    				listenersToRemove.add(weakReference);
    			}
    		}
    		
    		// Removal runs in a second loop because removing inside the for-each above would throw
    		// ConcurrentModificationException.
    		for (WeakReference<Listener> weakReference : listenersToRemove) {
    			listenerList.remove(weakReference);
    		}    		
    	}
    }
	
	/**
	 * Copies the live listeners into a new list under the class lock, so delivery iterates without
	 * the lock and is unaffected by later add or remove calls; cleared references are skipped but
	 * stay in the map.
	 */
	private static synchronized ArrayList<Listener> getAvailableListenerListByType(@NonNull final NotificationType type) {
		ArrayList<Listener> listenerList = new ArrayList<>();
		ArrayList<WeakReference<Listener>> weakListenerlist = listeners.get(type);
		if (weakListenerlist != null) {
			for (final WeakReference<Listener> weakListener : weakListenerlist) {
				Listener listener = weakListener.get();
				if (listener != null) {
					listenerList.add(listener);
				}
			}
		}
		
		return listenerList;
	}
	
	public static void notify(@NonNull final NotificationType type, @Nullable final Bundle params) {
		notify(type, params, null);
	}

	/**
	 * The snapshot is taken now, on the caller's thread, while delivery happens when the posted
	 * task runs, so a listener removed in between is still called; listeners are called in
	 * registration order.
	 */
	public static void notify(@NonNull final NotificationType type, @Nullable final Bundle params, @Nullable final Fragment notificatedFragment) {
		final ArrayList<Listener> listeners = getAvailableListenerListByType(type);
		PlatformApplication.getInstance().post(() -> {
            for (Listener listener : listeners) {
            	listener.onNotification(params, notificatedFragment);
            }
		});
	}

	/**
	 * Writes the action into the caller's own bundle, replacing any earlier
	 * PRESENTATION_ACTION_KEY value, or into a new bundle when params is null.
	 */
	public static void notifyPresentationRequest(@NonNull final PresentationActions presentationActions, @Nullable Bundle params, @Nullable final Fragment notificatedFragment) {
		if (params == null) {
			params = new Bundle();
		}
		
		params.putSerializable(PRESENTATION_ACTION_KEY, presentationActions);
		
		notify(NotificationType.PRESENTATION_REQUEST, params, notificatedFragment);
	}
		
	/**
	 * Builds a GENERIC_MESSAGE presentation request; screenId replaces the default
	 * PYRScreenId_Unknown, and a null title stays null in the message data.
	 */
	public static void notifyShowGenericMessage(@Nullable final String title, @NonNull final String message, @NonNull final String screenId,
			final boolean dismissParent, @Nullable final Fragment notificatedFragment) {
		Bundle params = new Bundle();
		params.putSerializable(PRESENTATION_ACTION_KEY, PresentationActions.GENERIC_MESSAGE);
		
		params.putSerializable(PARAMS_KEY, new MessageBoxNotificationData(message).setTitle(title)
				.setDismissParentOnAck(dismissParent).setScreenId(screenId));
		
		notify(NotificationType.PRESENTATION_REQUEST, params, notificatedFragment);
	}
}
