/*
 * Lists nine user statuses with values 0 to 8, so each value equals its declaration index, which
 * is what makes swigToEnum's direct array lookup succeed.
 */
package com.elmedor.mpsrv;

public enum PYRAMLUserStatus {
    PYRAML_Unknown(0),
    PYRAML_NoThresholdReached(1),
    PYRAML_ThresholdReached(2),
    PYRAML_Suspended(3),
    PYRAML_DocumentsUploaded(4),
    PYRAML_DocumentsUploadedWithThresholdReached(5),
    PYRAML_DocumentsUploadedWithSuspention(6),
    PYRAML_SuspendedByAgent(7),
    PYRAML_Verified(8);

    private PYRAMLUserStatus() {
        this.swigValue = PYRAMLUserStatus.SwigNext.next++;
    }

    /**
     * Records the number and moves SwigNext.next to the one after it, so after PYRAML_Verified(8)
     * the counter is 9.
     */
    private PYRAMLUserStatus(int swigValue) {
        this.swigValue = swigValue;
        PYRAMLUserStatus.SwigNext.next = swigValue + 1;
    }

    private PYRAMLUserStatus(PYRAMLUserStatus swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PYRAMLUserStatus.SwigNext.next = this.swigValue + 1;
    }

    public final int swigValue() {
        return this.swigValue;
    }

    /**
     * Example: for 4, the code checks swigValues[4], finds PYRAML_DocumentsUploaded with value 4
     * and returns it. For 9, the index is past the array, the loop finds no match and
     * PYRAML_Unknown is returned.
     */
    public static PYRAMLUserStatus swigToEnum(int swigValue) {
        PYRAMLUserStatus[] swigValues = (PYRAMLUserStatus[]) PYRAMLUserStatus.class.getEnumConstants();
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
            return swigValues[swigValue];
        } else {
            for (PYRAMLUserStatus swigEnum : swigValues) {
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
