/*
 * Maps currency constants to codes -1 to 45 and back, where swigToEnum searches the constants
 * linearly and unknown codes resolve to PYRCUR_Unknown.
 */
package com.elmedor.mpsrv;

public enum PYRCurrency
{
	/**
	 * Declared first, so it is also the fallback result of swigToEnum.
	 */
	PYRCUR_Unknown (-1),
	/**
	 * Codes rise by one from here, so each currency's code equals its index in the constant array
	 * minus one, e.g. PYRCUR_USD sits at index 8 with code 7.
	 */
	PYRCUR_AUD (0),
	PYRCUR_CAD (1),
	PYRCUR_DKK (2),
	PYRCUR_EUR (3),
	PYRCUR_GBP (4),
	PYRCUR_NOK (5),
	PYRCUR_SEK (6),
	PYRCUR_USD (7),
	PYRCUR_RUB (8),
	PYRCUR_NZD (9),
	PYRCUR_CHF (10),
	PYRCUR_CZK (11),
	PYRCUR_BRL (12),
	PYRCUR_BGN (13),
	PYRCUR_CLP (14),
	PYRCUR_COP (15),
	PYRCUR_HRK (16),
	PYRCUR_HUF (17),
	PYRCUR_MXN (18),
	PYRCUR_KZT (19),
	PYRCUR_LTL (20),
	PYRCUR_PYG (21),
	PYRCUR_PEN (22),
	PYRCUR_PLN (23),
	PYRCUR_RON (24),
	PYRCUR_RSD (25),
	PYRCUR_UAH (26),
	PYRCUR_MDL (27),
	PYRCUR_PHP (28),
	PYRCUR_ARS (29),
	PYRCUR_CNY (30),
	PYRCUR_EEK (31),
	PYRCUR_HKD (32),
	PYRCUR_INR (33),
	PYRCUR_IDR (34),
	PYRCUR_KRW (35),
	PYRCUR_LVL (36),
	PYRCUR_MYR (37),
	PYRCUR_SGD (38),
	PYRCUR_ZAR (39),
	PYRCUR_TWD (40),
	PYRCUR_THB (41),
	PYRCUR_VND (42),
	PYRCUR_ISK (43),
	PYRCUR_JPY (44),
	PYRCUR_BYR (45);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRCurrency swigToEnum( int swigValue )
	{
		PYRCurrency[] swigValues = PYRCurrency.class.getEnumConstants();
		for ( PYRCurrency swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Codes above 45 or below -1, such as 46, match nothing and return PYRCUR_Unknown.
		return swigValues[ 0 ];
	}

	/**
	 * Draws from the shared counter, so after PYRCUR_BYR (45) an argument-less constant would get
	 * 46.
	 */
	private PYRCurrency()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRCurrency( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRCurrency( PYRCurrency swigEnum )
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
