/*
 * Tags client product types with single-bit codes (1, 1024, 4096, 262144) and maps codes back
 * through swigToEnum.
 */
package com.elmedor.mpsrv;

public enum PYRClientType
{
	PYRC_Unknown (0),
	PYRC_Poker (1),
	PYRC_Sportsbook (1024),
	PYRC_Casino (4096),
	PYRC_DFS (262144);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRClientType swigToEnum( int swigValue )
	{
		PYRClientType[] swigValues = PYRClientType.class.getEnumConstants();
		for ( PYRClientType swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Unmatched codes, for example 1025 (poker plus sportsbook), return PYRC_Unknown.
		return swigValues[ 0 ];
	}

	private PYRClientType()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRClientType( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	/**
	 * Copies another constant's code, so the two would share one value and swigToEnum would return
	 * whichever is declared first.
	 */
	private PYRClientType( PYRClientType swigEnum )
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
