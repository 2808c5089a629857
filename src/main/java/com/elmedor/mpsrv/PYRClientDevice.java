/*
 * Lists device kinds as single-bit codes from 1 to 128, with 0 for unknown, and converts between
 * constants and codes.
 */
package com.elmedor.mpsrv;

public enum PYRClientDevice
{
	PYRCD_Unknown (0),
	PYRCD_Desktop (1),
	PYRCD_Tablet (2),
	PYRCD_Phone (4),
	PYRCD_GameConsole (8),
	PYRCD_SmartTV (16),
	PYRCD_Wearable (32),
	PYRCD_PDA (64),
	PYRCD_Other (128);

	public final int swigValue()
	{
		return swigValue;
	}

	/**
	 * Scans constants in declaration order and returns the first whose code equals the argument.
	 */
	public static PYRClientDevice swigToEnum( int swigValue )
	{
		PYRClientDevice[] swigValues = PYRClientDevice.class.getEnumConstants();
		for ( PYRClientDevice swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// A mixed value such as 6 (tablet plus phone) matches nothing and yields PYRCD_Unknown.
		return swigValues[ 0 ];
	}

	private PYRClientDevice()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRClientDevice( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRClientDevice( PYRClientDevice swigEnum )
	{
		this.swigValue = swigEnum.swigValue;
		SwigNext.setNext( this.swigValue + 1 );
	}

	/**
	 * Set once per constant by a constructor and read back by swigValue.
	 */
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
