/*
 * Maps feature constants to fixed integer codes and back: swigToEnum scans the declared constants
 * for an exact code and otherwise returns the first one, while each constructor leaves a shared
 * counter one past the code it assigned.
 */
package com.elmedor.mpsrv;

public enum PYRAppFeatures
{
	PYRAF_None (0),
	PYRAF_Deal2 (1),
	PYRAF_Hermes (2),
	PYRAF_SW_Cashier (4),
	PYRAF_BrowserStackProxy (8),
	PYRAF_EnableWebForceClose (16),
	PYRAF_EvdeDex (32),
	PYRAF_VelveTecDisabled (64),
	PYRAF_VelveTecEmulator (128),
	PYRAF_ForceConsoleLogs (256);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRAppFeatures swigToEnum( int swigValue )
	{
		PYRAppFeatures[] swigValues = PYRAppFeatures.class.getEnumConstants();
		for ( PYRAppFeatures swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Only exact matches count, so a combined value such as 3 (1 plus 2) or any unlisted code
		// returns PYRAF_None.
		return swigValues[ 0 ];
	}

	private PYRAppFeatures()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRAppFeatures( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRAppFeatures( PYRAppFeatures swigEnum )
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
