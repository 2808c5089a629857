/*
 * Declares a single error constant with code -1 and converts codes to it, and as the only constant
 * it is what swigToEnum returns for every input.
 */
package com.elmedor.mpsrv;

public enum PYRDepositLimitError
{
	PYRDLE_InvalidInputCurrency (-1);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRDepositLimitError swigToEnum( int swigValue )
	{
		PYRDepositLimitError[] swigValues = PYRDepositLimitError.class.getEnumConstants();
		// The array has one element, so the loop checks only -1 before the fallback.
		for ( PYRDepositLimitError swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		return swigValues[ 0 ];
	}

	private PYRDepositLimitError()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRDepositLimitError( int swigValue )
	{
		// Leaves the counter at 0, one past -1.
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRDepositLimitError( PYRDepositLimitError swigEnum )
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
