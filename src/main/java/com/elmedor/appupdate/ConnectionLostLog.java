/*
 * Lazily supplies the fixed warning text that MpsrEventNotifier logs when the connection is lost.
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class ConnectionLostLog extends Lambda implements Function0
{
	public static final ConnectionLostLog INSTANCE = new ConnectionLostLog();
	
	@Override
	public final String invoke()
	{
		return "MPSR - onConnectionLost...";
	}
	
	ConnectionLostLog()
	{
		// Arity 0 for Function0.
		super( 0 );
	}
}
