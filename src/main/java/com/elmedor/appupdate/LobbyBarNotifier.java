/*
 * A singleton observable whose resetScroll passes a new LobbyResetScrollEvent to notify.
 */
package com.elmedor.appupdate;

public final class LobbyBarNotifier extends Observable2
{
	public static final LobbyBarNotifier INSTANCE = new LobbyBarNotifier();
	
	private LobbyBarNotifier() {}
	
	public final void resetScroll()
	{
		INSTANCE.notify( new LobbyResetScrollEvent() );
	}
}
