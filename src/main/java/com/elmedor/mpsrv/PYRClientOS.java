/*
 * Names operating systems with single-bit codes up to 512, with 0 meaning unknown, and resolves
 * codes to constants through swigToEnum.
 */
package com.elmedor.mpsrv;

public enum PYRClientOS
{
	PYROS_Unknown (0),
	PYROS_Windows (1),
	PYROS_Mac (2),
	PYROS_iOS (4),
	PYROS_AndroId (8),
	PYROS_Linux (16),
	PYROS_WindowsPhone (32),
	PYROS_ChromeOS (64),
	PYROS_FireOS (128),
	PYROS_Tizen (256),
	PYROS_Other (512);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRClientOS swigToEnum( int swigValue )
	{
		PYRClientOS[] swigValues = PYRClientOS.class.getEnumConstants();
		for ( PYRClientOS swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Any code with no exact match, for instance 1024 or 3, returns PYROS_Unknown, the first
		// declared constant.
		return swigValues[ 0 ];
	}

	/**
	 * Takes the code from the shared counter, so a constant added without an argument after
	 * PYROS_Other would receive 513.
	 */
	private PYRClientOS()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRClientOS( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRClientOS( PYRClientOS swigEnum )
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
