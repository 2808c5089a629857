package com.elmedor.appupdate;

import com.elmedor.LambdaBase;

import kotlin.jvm.functions.Function0;

/**
 * Stateless log message supplier, shared through INSTANCE.
 */
final class SystemMaintenanceLog extends LambdaBase implements Function0
{
	public static final SystemMaintenanceLog INSTANCE = new SystemMaintenanceLog();

	@Override
	public final String invoke()
	{
		return "MPSR - onSystemMaintenance...";
	}

	SystemMaintenanceLog()
	{
		super( 0 );
	}
}
