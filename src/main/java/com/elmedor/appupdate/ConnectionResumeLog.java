package com.elmedor.appupdate;

import com.elmedor.LambdaBase;

import kotlin.jvm.functions.Function0;

/**
 * Stateless log message supplier, shared through INSTANCE.
 */
final class ConnectionResumeLog extends LambdaBase implements Function0
{
	public static final ConnectionResumeLog INSTANCE = new ConnectionResumeLog();
	
	@Override
	public final String invoke()
	{
		return "MPSR - onConnectionResume...";
	}
	
	ConnectionResumeLog()
	{
		super( 0 );
	}
}
