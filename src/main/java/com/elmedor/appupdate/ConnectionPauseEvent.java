/*
 * Tells a MfConfigServiceDelegate that the connection was paused; the event carries no data.
 */
package com.elmedor.appupdate;

public final class ConnectionPauseEvent extends Observable2.Notification2
{
	ConnectionPauseEvent()
	{
		// Binds this notification to the MpsrEventNotifier singleton.
		MpsrEventNotifier.INSTANCE.super();
	}
	
	@Override
	public void deliver( Object object )
	{
		dispatch( (MfConfigServiceDelegate) object );
	}
	
	public void dispatch( MfConfigServiceDelegate delegate )
	{
		delegate.onEventConnectionPause();
	}
}
