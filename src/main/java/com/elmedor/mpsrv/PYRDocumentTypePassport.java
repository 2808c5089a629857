/*
 * Declares one constant with code 1 and maps codes to it, so any code, matched or not, returns
 * PYRDTP_PoliceAuthorityQuestura.
 */
package com.elmedor.mpsrv;

public enum PYRDocumentTypePassport
{
	PYRDTP_PoliceAuthorityQuestura (1);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRDocumentTypePassport swigToEnum( int swigValue )
	{
		PYRDocumentTypePassport[] swigValues = PYRDocumentTypePassport.class.getEnumConstants();
		for ( PYRDocumentTypePassport swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Falls back to index 0, the same sole constant the loop could match.
		return swigValues[ 0 ];
	}

	private PYRDocumentTypePassport()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRDocumentTypePassport( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRDocumentTypePassport( PYRDocumentTypePassport swigEnum )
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
		 * Starts at 0 and is set to 2 when the one constant is constructed.
		 */
		private static int next = 0;
	}
}
