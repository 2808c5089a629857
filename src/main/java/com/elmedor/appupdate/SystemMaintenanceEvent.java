/*
 * Carries a maintenance error from MpsrEventNotifier to onEventSystemMaintenance on a
 * MfConfigServiceDelegate.
 */
package com.elmedor.appupdate;

public final class SystemMaintenanceEvent extends Observable2.Notification2
{
	final com.elmedor.mpsrv.Error error;

	SystemMaintenanceEvent( com.elmedor.mpsrv.Error error )
	{
		// Binds this notification to the notifier singleton, so INSTANCE must exist.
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
		delegate.onEventSystemMaintenance( error );
	}
}
