/*
 * Defines three nudge states, each carrying the integer that swigValue() hands to native code,
 * while swigToEnum maps such an integer back to its constant.
 */
package com.elmedor.mpsrv;

public enum PYRAMLNudgeStatus {
    PYRA_Hidden(0),
    PYRA_VisibleThresholdReached(1),
    PYRA_VisibleSuspended(2);

    private PYRAMLNudgeStatus() {
        this.swigValue = PYRAMLNudgeStatus.SwigNext.next++;
    }

    private PYRAMLNudgeStatus(int swigValue) {
        this.swigValue = swigValue;
        PYRAMLNudgeStatus.SwigNext.next = swigValue + 1;
    }

    private PYRAMLNudgeStatus(PYRAMLNudgeStatus swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PYRAMLNudgeStatus.SwigNext.next = this.swigValue + 1;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Values 0 to 2 equal their array index and are returned at once. Any other value, for example
     * 5 or -1, fails the scan and falls back to PYRA_Hidden.
     */
    public static PYRAMLNudgeStatus swigToEnum(int swigValue) {
        PYRAMLNudgeStatus[] swigValues = (PYRAMLNudgeStatus[]) PYRAMLNudgeStatus.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for (PYRAMLNudgeStatus swigEnum : swigValues) {
                if (swigEnum.swigValue == swigValue) {
                    return swigEnum;
                }
            }

            return swigValues[0];
        }
    }

    private final int swigValue;

    /**
     * Keeps the running counter in a separate class because an enum constructor may not read the
     * enum's own static fields; each explicit value sets it to one past that value.
     */
    private static class SwigNext {
        private static int next;

        private SwigNext() {
        }
    }
}
