/*
 * Gives each national document kind a fixed code from 0 to 3 and converts codes back to constants,
 * with unrecognised codes resolving to PYRBGNDT_Undefined.
 */
package com.elmedor.mpsrv;

public enum PYRBgNationalDocumentType
{
	PYRBGNDT_Undefined (0),
	PYRBGNDT_UCN (1),
	PYRBGNDT_PNF (2),
	PYRBGNDT_PIN (3);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRBgNationalDocumentType swigToEnum( int swigValue )
	{
		PYRBgNationalDocumentType[] swigValues = PYRBgNationalDocumentType.class.getEnumConstants();
		for ( PYRBgNationalDocumentType swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Reached when no constant's code equals the argument, for example 4, and returns element
		// 0 of the declaration-ordered array.
		return swigValues[ 0 ];
	}

	private PYRBgNationalDocumentType()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRBgNationalDocumentType( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRBgNationalDocumentType( PYRBgNationalDocumentType swigEnum )
	{
		this.swigValue = swigEnum.swigValue;
		SwigNext.setNext( this.swigValue + 1 );
	}

	private final int swigValue;

	/**
	 * Held in a nested class because enum constructors may not read the enum's own non-constant
	 * static fields.
	 */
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
