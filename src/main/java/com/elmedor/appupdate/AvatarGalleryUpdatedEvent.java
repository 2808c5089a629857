/*
 * Carries the image id, image and category of an avatar gallery update from MpsrEventNotifier to
 * onEventAvatarGalleryUpdated on a MfConfigServiceDelegate.
 */
package com.elmedor.appupdate;

import com.elmedor.mpsrv.AvatarGalleryCategory;
import com.elmedor.mpsrv.VectorAvatarGalleryImage;

public final class AvatarGalleryUpdatedEvent extends Observable2.Notification2
{
	final long id;
	final VectorAvatarGalleryImage image;
	final AvatarGalleryCategory category;
	
	AvatarGalleryUpdatedEvent( long id, VectorAvatarGalleryImage image, AvatarGalleryCategory category )
	{
		// Binds this inner notification to the notifier singleton before the fields are set.
		MpsrEventNotifier.INSTANCE.super();
		this.id = id;
		this.image = image;
		this.category = category;
	}
	
	@Override
	public void deliver( Object object )
	{
		// The cast throws if the receiver is not a MfConfigServiceDelegate.
		dispatch( (MfConfigServiceDelegate) object );
	}
	
	public void dispatch( MfConfigServiceDelegate delegate )
	{
		delegate.onEventAvatarGalleryUpdated( id, image, category );
	}
}
