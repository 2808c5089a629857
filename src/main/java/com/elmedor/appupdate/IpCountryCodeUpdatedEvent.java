/*
 * Carries only the first country code and id pair, not the IP pair, to onEventIpCountryCodeUpdated
 * on a MfConfigServiceDelegate.
 */
package com.elmedor.appupdate;

public final class IpCountryCodeUpdatedEvent extends Observable2.Notification2
{
	final String countryCode;
	final String countryId;
	
	IpCountryCodeUpdatedEvent( String countryCode, String countryId )
	{
		// Binds this notification to the MpsrEventNotifier singleton.
		MpsrEventNotifier.INSTANCE.super();
		this.countryCode = countryCode;
		this.countryId = countryId;
	}
	
	@Override
	public void deliver( Object object )
	{
		// The cast requires the receiver to be a MfConfigServiceDelegate.
		dispatch( (MfConfigServiceDelegate) object );
	}
	
	public void dispatch( MfConfigServiceDelegate delegate )
	{
		delegate.onEventIpCountryCodeUpdated( countryCode, countryId );
	}
}
