/*
 * Lazily supplies the fixed warning text that MpsrEventNotifier logs when the connection resumes.
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class ConnectionResumeLog extends Lambda implements Function0
{
	public static final ConnectionResumeLog INSTANCE = new ConnectionResumeLog();
	
	@Override
	public final String invoke()
	{
		return "MPSR - onConnectionResume...";
	}
	
	ConnectionResumeLog()
	{
		// Arity 0 for Function0.
		super( 0 );
	}
}
