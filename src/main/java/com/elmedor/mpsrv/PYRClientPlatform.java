/*
 * Numbers client platforms 0 to 5 plus 8, and turns a code back into its platform with an
 * exact-match search.
 */
package com.elmedor.mpsrv;

public enum PYRClientPlatform
{
	PYRCP_UnknownPlatform (0),
	PYRCP_Win (1),
	PYRCP_Mac (2),
	PYRCP_iOS (3),
	PYRCP_Android (4),
	PYRCP_Web (5),
	PYRCP_CORE (8);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRClientPlatform swigToEnum( int swigValue )
	{
		PYRClientPlatform[] swigValues = PYRClientPlatform.class.getEnumConstants();
		for ( PYRClientPlatform swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Unused codes such as 6, 7 or 9 fall back to PYRCP_UnknownPlatform.
		return swigValues[ 0 ];
	}

	private PYRClientPlatform()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRClientPlatform( int swigValue )
	{
		this.swigValue = swigValue;
		// Each call leaves the counter one above this code, so after PYRCP_CORE (8) it stands at
		// 9.
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRClientPlatform( PYRClientPlatform swigEnum )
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
