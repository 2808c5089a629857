/*
 * Names the three date parts with codes 1 to 3 and converts codes back to constants by exact
 * match.
 */
package com.elmedor.mpsrv;

public enum PYRDateFormatType
{
	PYRDFT_DD (1),
	PYRDFT_MM (2),
	PYRDFT_YY (3);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRDateFormatType swigToEnum( int swigValue )
	{
		PYRDateFormatType[] swigValues = PYRDateFormatType.class.getEnumConstants();
		for ( PYRDateFormatType swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// There is no zero constant, so 0 or any other unlisted code returns PYRDFT_DD, whose code
		// is 1.
		return swigValues[ 0 ];
	}

	private PYRDateFormatType()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRDateFormatType( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRDateFormatType( PYRDateFormatType swigEnum )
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

		/**
		 * Holds the next free code, starting at 0 and reaching 4 after PYRDFT_YY is built.
		 */
		private static int next = 0;
	}
}
