/*
 * Pairs each avatar category constant with an integer code, and swigToEnum turns a code back into
 * a constant by linear search in declaration order.
 */
package com.elmedor.mpsrv;

public enum PYRAvatarCategoryType
{
	PYRAGT_None (0),
	PYRAGT_Gallery (1),
	PYRAGT_ApprovedCustom (2);

	public final int swigValue()
	{
		return swigValue;
	}

	public static PYRAvatarCategoryType swigToEnum( int swigValue )
	{
		PYRAvatarCategoryType[] swigValues = PYRAvatarCategoryType.class.getEnumConstants();
		for ( PYRAvatarCategoryType swigEnum : swigValues )
			if ( swigEnum.swigValue() == swigValue )
				return swigEnum;
		// Codes other than 0, 1 and 2, such as -1 or 3, fall through to the first declared
		// constant, PYRAGT_None.
		return swigValues[ 0 ];
	}

	/**
	 * Would give an argument-less constant the counter value, so one declared after
	 * PYRAGT_ApprovedCustom (2) would get 3.
	 */
	private PYRAvatarCategoryType()
	{
		this.swigValue = SwigNext.getNext();
		SwigNext.setNext( this.swigValue + 1 );
	}

	private PYRAvatarCategoryType( int swigValue )
	{
		this.swigValue = swigValue;
		SwigNext.setNext( swigValue + 1 );
	}

	private PYRAvatarCategoryType( PYRAvatarCategoryType swigEnum )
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
