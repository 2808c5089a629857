package com.elmedor.appupdate;

import com.elmedor.LambdaBase;

import kotlin.jvm.functions.Function0;

/**
 * Stateless log message supplier, shared through INSTANCE.
 */
final class ConnectionLostLog extends LambdaBase implements Function0
{
	public static final ConnectionLostLog INSTANCE = new ConnectionLostLog();
	
	@Override
	public final String invoke()
	{
		return "MPSR - onConnectionLost...";
	}
	
	ConnectionLostLog()
	{
		super( 0 );
	}
}
