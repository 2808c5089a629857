/*
 * Holds a single constant with code 1 and converts codes to it, and as the only constant it is
 * returned for any code.
 */
package com.elmedor.mpsrv;

public enum PYRDocumentTypeNationalIdentityCard
{
	PYRDTNIC_CouncilTownHall (1);

	public final int swigValue()
	{
		return swigValue;
	}

	/**
	 * Builds the constant array and compares each code with the argument, and here the array has
	 * one element.
	 */
	public static PYRDocumentTypeNationalIdentityCard swigToEnum( int swigValue )
	{
		PYRDocumentTypeNationalIdentityCard[] swigValues = PYRDocumentTypeNationalIdentityCard.class.getEnumConstants();
		for ( PYRDocumentTypeNationalIdentityCard swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		return swigValues[ 0 ];
	}

	private PYRDocumentTypeNationalIdentityCard()
	{
		// Would take the shared counter, which stands at 2 after PYRDTNIC_CouncilTownHall (1) is
		// built.
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRDocumentTypeNationalIdentityCard( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRDocumentTypeNationalIdentityCard( PYRDocumentTypeNationalIdentityCard swigEnum )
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
