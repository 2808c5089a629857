/*
 * Encodes network reachability as codes -1 to 2 and decodes them back, treating any other code as
 * unknown.
 */
package com.elmedor.mpsrv;

public enum PYRConnectionStatus
{
	PYRCS_Unknown (-1),
	PYRCS_NotReachable (0),
	PYRCS_ReachableViaWWAN (1),
	PYRCS_ReachableViaWiFi (2);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRConnectionStatus swigToEnum( int swigValue )
	{
		PYRConnectionStatus[] swigValues = PYRConnectionStatus.class.getEnumConstants();
		for ( PYRConnectionStatus swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// The first declared constant is PYRCS_Unknown (-1), so codes like 3 or -2 resolve to it
		// rather than to PYRCS_NotReachable (0).
		return swigValues[ 0 ];
	}

	private PYRConnectionStatus()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRConnectionStatus( int swigValue )
	{
		this.swigValue = swigValue;
		// Starting from -1, the counter ends at 3 once all four constants are built.
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRConnectionStatus( PYRConnectionStatus swigEnum )
	{
		this.swigValue = swigEnum.swigValue;
		SwigNext.setNext( this.swigValue + 1 );
	}

	private final int swigValue;

	private static class SwigNext
	{
		static int getNext()
		{
			return next;
		}

		static void setNext( int next )
		{
			SwigNext.next = next;
		}

		private static int next = 0;
	}
}
