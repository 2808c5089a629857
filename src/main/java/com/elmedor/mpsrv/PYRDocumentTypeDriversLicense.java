/*
 * Pairs three constants with codes 1 to 3 and converts codes back to constants, falling back to
 * the first one on a miss.
 */
package com.elmedor.mpsrv;

public enum PYRDocumentTypeDriversLicense
{
	PYRDTDL_MinistryOfTransport (1),
	PYRDTDL_VehicleRegistrationAuthority (2),
	PYRDTDL_PoliceAuthorityPrefettura (3);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRDocumentTypeDriversLicense swigToEnum( int swigValue )
	{
		PYRDocumentTypeDriversLicense[] swigValues = PYRDocumentTypeDriversLicense.class.getEnumConstants();
		for ( PYRDocumentTypeDriversLicense swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// With no zero constant, 0 or 4 returns PYRDTDL_MinistryOfTransport (1), so comparing the
		// result's swigValue() with the input shows whether it really matched.
		return swigValues[ 0 ];
	}

	private PYRDocumentTypeDriversLicense()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRDocumentTypeDriversLicense( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRDocumentTypeDriversLicense( PYRDocumentTypeDriversLicense swigEnum )
	{
		this.swigValue = swigEnum.swigValue;
		SwigNext.setNext( this.swigValue + 1 );
	}

	/**
	 * Set once per constant by a constructor, and swigValue returns it.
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
