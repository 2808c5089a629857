/*
 * Lazily supplies the fixed warning text that MpsrEventNotifier logs for system maintenance.
 */
package com.elmedor.appupdate;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.functions.Function0;

final class SystemMaintenanceLog extends Lambda implements Function0
{
	public static final SystemMaintenanceLog INSTANCE = new SystemMaintenanceLog();

	@Override
	public final String invoke()
	{
		return "MPSR - onSystemMaintenance...";
	}

	SystemMaintenanceLog()
	{
		// Arity 0 matches the no-argument invoke.
		super( 0 );
	}
}
