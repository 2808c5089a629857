/*
 * Carries an avatar gallery error from MpsrEventNotifier to a MfConfigServiceDelegate through
 * onEventAvatarGalleryError.
 */
package com.elmedor.appupdate;

public final class AvatarGalleryErrorEvent extends Observable2.Notification2
{
	final com.elmedor.mpsrv.Error error;
	
	AvatarGalleryErrorEvent( com.elmedor.mpsrv.Error error )
	{
		// The qualified super call binds this inner notification to the notifier singleton, so
		// INSTANCE must already exist.
		MpsrEventNotifier.INSTANCE.super();
		this.error = error;
	}
	
	@Override
	public void deliver( Object object )
	{
		dispatch( (MfConfigServiceDelegate) object );
	}
	
	public void dispatch( MfConfigServiceDelegate delegate )
	{
		delegate.onEventAvatarGalleryError( error );
	}
}
