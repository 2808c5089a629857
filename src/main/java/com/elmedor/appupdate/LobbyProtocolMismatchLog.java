/*
 * Lazily supplies the warning text that MpsrEventNotifier logs when the lobby protocol does not
 * match.
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class LobbyProtocolMismatchLog extends Lambda implements Function0
{
	public static final LobbyProtocolMismatchLog INSTANCE = new LobbyProtocolMismatchLog();
	
	@Override
	public final String invoke()
	{
		return "  FAIL: onLobbyProtocolMismatch?...";
	}
	
	LobbyProtocolMismatchLog()
	{
		// Arity 0 for Function0.
		super( 0 );
	}
}
