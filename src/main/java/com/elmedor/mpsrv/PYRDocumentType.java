/*
 * Numbers identity document kinds 0 to 6 plus 10 and resolves codes back to constants, with
 * PYRDT_None as the fallback.
 */
package com.elmedor.mpsrv;

public enum PYRDocumentType
{
	PYRDT_None (0),
	PYRDT_NationalIdentityCard (1),
	PYRDT_DriversLicense (2),
	PYRDT_Passport (3),
	PYRDT_PersonalCardPubEmployees (4),
	PYRDT_PersonalCardPubEmployeesFam (5),
	PYRDT_GunLicense (6),
	PYRDT_Other (10);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRDocumentType swigToEnum( int swigValue )
	{
		PYRDocumentType[] swigValues = PYRDocumentType.class.getEnumConstants();
		for ( PYRDocumentType swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Returns element 0 of the declaration-ordered array, PYRDT_None, whenever no code
		// matched, for example 7, 9, -1 or 11.
		return swigValues[ 0 ];
	}

	private PYRDocumentType()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRDocumentType( int swigValue )
	{
		this.swigValue = swigValue;
		// After PYRDT_GunLicense (6) the counter holds 7, and PYRDT_Other then sets it to 11.
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRDocumentType( PYRDocumentType swigEnum )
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
