/*
 * Distinguishes two reinstatement kinds, self exclusion as 0 and ban by regulator as 1, and
 * converts between these numbers and the constants.
 */
package com.elmedor.mpsrv;

public enum PYRAccountReinstateType {
    PYRART_SelfExclusion(0),
    PYRART_BanByRegulator(1);

    private PYRAccountReinstateType() {
        this.swigValue = PYRAccountReinstateType.SwigNext.next++;
    }

    private PYRAccountReinstateType(int swigValue) {
        this.swigValue = swigValue;
        PYRAccountReinstateType.SwigNext.next = swigValue + 1;
    }

    /**
     * Copies another constant's number and moves the counter past it, so two constants built this
     * way would share one value, and swigToEnum would return the one declared first.
     */
    private PYRAccountReinstateType(PYRAccountReinstateType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PYRAccountReinstateType.SwigNext.next = this.swigValue + 1;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Only 0 and 1 map to their own constants; any other number, including a negative one, is
     * answered with PYRART_SelfExclusion rather than an exception.
     */
    public static PYRAccountReinstateType swigToEnum(int swigValue) {
        PYRAccountReinstateType[] swigValues = (PYRAccountReinstateType[]) PYRAccountReinstateType.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for (PYRAccountReinstateType swigEnum : swigValues) {
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            return swigValues[0];
        }
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next;

        private SwigNext() {
        }
    }
}
