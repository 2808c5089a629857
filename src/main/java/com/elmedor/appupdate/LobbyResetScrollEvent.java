/*
 * Tells a MfPokerLobbyBarServiceDelegate to reset its scroll, and is bound to LobbyBarNotifier
 * rather than MpsrEventNotifier.
 */
package com.elmedor.appupdate;

public final class LobbyResetScrollEvent extends Observable2.Notification2
{
	LobbyResetScrollEvent()
	{
		LobbyBarNotifier.INSTANCE.super();
	}
	
	@Override
	public void deliver( Object object )
	{
		// This cast differs from the other events and needs a MfPokerLobbyBarServiceDelegate
		// receiver.
		dispatch( (MfPokerLobbyBarServiceDelegate) object );
	}
	
	public void dispatch( MfPokerLobbyBarServiceDelegate delegate )
	{
		delegate.onEventLobbyResetScroll();
	}
}
