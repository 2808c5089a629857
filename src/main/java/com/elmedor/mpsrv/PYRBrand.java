/*
 * Assigns each brand a single-bit code, with 16 and 512 unused, and maps codes back to brands by
 * exact comparison.
 */
package com.elmedor.mpsrv;

public enum PYRBrand
{
	PYRB_None (0),
	PYRB_ElmeDor (1),
	PYRB_StarsCasino (2),
	PYRB_BetStars (4),
	PYRB_StarsDraft (8),
	PYRB_JackPotPoker (32),
	PYRB_FullTilt (64),
	PYRB_Unknown (128),
	PYRB_ElmeDorVegas (256),
	PYRB_SkyPoker (1024),
	PYRB_SkyCasino (2048),
	PYRB_SkyVegas (4096),
	PYRB_FoxBet (8192);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRBrand swigToEnum( int swigValue )
	{
		PYRBrand[] swigValues = PYRBrand.class.getEnumConstants();
		for ( PYRBrand swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Unmatched codes, including the gaps 16 and 512 and any sum of bits such as 3, return
		// PYRB_None.
		return swigValues[ 0 ];
	}

	private PYRBrand()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRBrand( int swigValue )
	{
		this.swigValue = swigValue;
		// Moves the shared counter past this code, so after PYRB_FoxBet (8192) it holds 8193.
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRBrand( PYRBrand swigEnum )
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
