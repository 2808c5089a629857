/*
 * Lazily supplies the fixed warning text that MpsrEventNotifier logs when the connection pauses.
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class ConnectionPauseLog extends Lambda implements Function0
{
	public static final ConnectionPauseLog INSTANCE = new ConnectionPauseLog();
	
	@Override
	public final String invoke()
	{
		return "MPSR - onConnectionPause...";
	}
	
	ConnectionPauseLog()
	{
		// Arity 0 for Function0.
		super( 0 );
	}
}
