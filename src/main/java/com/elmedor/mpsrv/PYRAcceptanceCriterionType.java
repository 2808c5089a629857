/*
 * Names three acceptance criterion outcomes, accepted, error and info, with the values 0 to 2 that
 * are exchanged with native code.
 */
package com.elmedor.mpsrv;

public enum PYRAcceptanceCriterionType {
    PYRAC_AcceptanceCriterionTypeAccepted(0),
    PYRAC_AcceptanceCriterionTypeError(1),
    PYRAC_AcceptanceCriterionTypeInfo(2);

    /**
     * Takes the next free number from SwigNext.next; every constant here gives an explicit value
     * instead.
     */
    private PYRAcceptanceCriterionType() {
        this.swigValue = PYRAcceptanceCriterionType.SwigNext.next++;
    }

    private PYRAcceptanceCriterionType(int swigValue) {
        this.swigValue = swigValue;
        PYRAcceptanceCriterionType.SwigNext.next = swigValue + 1;
    }

    private PYRAcceptanceCriterionType(PYRAcceptanceCriterionType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PYRAcceptanceCriterionType.SwigNext.next = this.swigValue + 1;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * getEnumConstants returns the constants in declaration order, so the index test is a
     * shortcut. An unmatched value such as 3 returns PYRAC_AcceptanceCriterionTypeAccepted.
     */
    public static PYRAcceptanceCriterionType swigToEnum(int swigValue) {
        PYRAcceptanceCriterionType[] swigValues = (PYRAcceptanceCriterionType[]) PYRAcceptanceCriterionType.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for (PYRAcceptanceCriterionType swigEnum : swigValues) {
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            return swigValues[0];
        }
    }

    /**
     * Fixed per constant; this is the number passed to native calls, not ordinal(), although here
     * the two happen to coincide.
     */
    private final int swigValue;

    private static class SwigNext {
        private static int next;

        private SwigNext() {
        }
    }
}
