/*
 * Captures the four country values and builds the log line only when invoke runs, so "US", "1",
 * "DE", "2" give "CountryCode: US/1 IpCountryCode: DE/2".
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class CountryCodeUpdatedLog extends Lambda implements Function0
{
	final String countryCode;
	final String countryId;
	final String ipCountryCode;
	final String ipCountryId;
	
	CountryCodeUpdatedLog( String countryCode, String countryId, String ipCountryCode, String ipCountryId )
	{
		// Arity 0 because invoke takes no arguments, so the values are held as fields instead.
		super( 0 );
		this.countryCode = countryCode;
		this.countryId = countryId;
		this.ipCountryCode = ipCountryCode;
		this.ipCountryId = ipCountryId;		
	}
	
	@Override
	public final String invoke()
	{
		return "MPSR - onCountryCodeUpdated... CountryCode: " + countryCode + "/" + countryId + " IpCountryCode: " + ipCountryCode + "/" + ipCountryId;
	}
}
