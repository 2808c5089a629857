package com.elmedor;

public final class UIntLiteralValue extends LiteralValueBase {
    public UIntLiteralValue(int value) {
        super(value);
    }

    /**
     * Falls back to an error type when the UInt class, or its default type, cannot be found in the
     * scope.
     */
    @Override
    public Request2 computeType(ScopeContract scope) {
        AnnotatedType defaultType;
        ClassDescriptor findClass = ClassFinder.findClass(scope, StandardClassIds.Unsigned.UINT);
        if (findClass != null) {
            defaultType = findClass.getDefaultType();
        } else {
            defaultType = null;
        }
        if (defaultType == null) {
            return ScopeProvider.createErrorType(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, "UInt");
        }
        return defaultType;
    }

    @Override
    public String toString() {
        // The stored int is printed signed. For example, 5 gives "5.toUInt()" and -1 gives
        // "-1.toUInt()".
        return ((Number) getValue()).intValue() + ".toUInt()";
    }
}
