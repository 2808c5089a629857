/*
 * Enumerates eleven account validation events with values 0 to 10, covering waits, suspensions,
 * closures and document mismatches, and maps each one to and from its native integer.
 */
package com.elmedor.mpsrv;

public enum PYRAccountValidationEventType {
    PYRAVE_None(0),
    PYRAVE_WaitDocs(1),
    PYRAVE_WaitBA(2),
    PYRAVE_SuspendedByDocs(3),
    PYRAVE_SuspendedByBA(4),
    PYRAVE_ClosedByDocs(5),
    PYRAVE_WaitAvc(6),
    PYRAVE_SuspendedByAvc(7),
    PYRAVE_ClosedByAvc(8),
    PYRAVE_DocsMismatch(9),
    PYRAVE_DocsMismatchCorrected(10);

    private PYRAccountValidationEventType() {
        this.swigValue = PYRAccountValidationEventType.SwigNext.next++;
    }

    private PYRAccountValidationEventType(int swigValue) {
        this.swigValue = swigValue;
        PYRAccountValidationEventType.SwigNext.next = swigValue + 1;
    }

    private PYRAccountValidationEventType(PYRAccountValidationEventType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PYRAccountValidationEventType.SwigNext.next = this.swigValue + 1;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Each value equals its index, so any of 0 to 10 is found on the first check. A value of 11 or
     * -1 runs the loop without a match and yields PYRAVE_None.
     */
    public static PYRAccountValidationEventType swigToEnum(int swigValue) {
        PYRAccountValidationEventType[] swigValues = (PYRAccountValidationEventType[]) PYRAccountValidationEventType.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for (PYRAccountValidationEventType swigEnum : swigValues) {
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            return swigValues[0];
        }
    }

    private final int swigValue;

    private static class SwigNext {
        /**
         * Starts at 0 and is overwritten by each constant's constructor, ending at 11 after
         * PYRAVE_DocsMismatchCorrected.
         */
        private static int next = 0;

        private SwigNext() {
        }
    }
}
