/*
 * Pairs each of the four wizard kinds with an int code fetched from mppokerJNI when the class
 * initializes. swigValue gives the code, and swigToEnum finds the constant for a code.
 */
package com.elmedor.mppoker;

public enum PKRWizardType {
    PKRWIZ_Unknown(mppokerJNI.PKRWIZ_Unknown_get()),
    PKRWIZ_Table(mppokerJNI.PKRWIZ_Table_get()),
    PKRWIZ_Tournament(mppokerJNI.PKRWIZ_Tournament_get()),
    PKRWIZ_Sng(mppokerJNI.PKRWIZ_Sng_get());

    public final int swigValue() {
        return swigValue;
    }

    public static PKRWizardType swigToEnum(int swigValue) {
        PKRWizardType[] swigValues = PKRWizardType.class.getEnumConstants();
        int count = swigValues.length;

        // Constants are checked in declaration order, so if codes are duplicated the earliest
        // constant is returned.
        for (int index = 0; index < count; ++index) {
            PKRWizardType swigEnum = swigValues[index];
            if (swigEnum.swigValue == swigValue) {
                return swigEnum;
            }
        }

        // Unmatched values fall back to the first constant
        return swigValues[0];
    }

    private PKRWizardType() {
        this.swigValue = PKRWizardType.SwigNext.next++;
    }

    private PKRWizardType(int swigValue) {
        this.swigValue = swigValue;
        // Sets the shared counter to this code plus one, so a following no-argument constant would
        // take the next number in sequence.
        PKRWizardType.SwigNext.next = swigValue + 1;
    }

    private PKRWizardType(PKRWizardType swigEnum) {
        this.swigValue = swigEnum.swigValue;
        PKRWizardType.SwigNext.next = this.swigValue + 1;
    }

    private final int swigValue;

    private static class SwigNext {
        private static int next = 0;

        private SwigNext() {
        }
    }
}
