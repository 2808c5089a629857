package com.elmedor;

public abstract class Strategy {

    /**
     * The private constructor limits subclasses to nested types.
     */
    private Strategy() {
    }

    public static Strategy of(Rounding rounding) {
        // Passes 1 where DEFAULT passes 0.
        return new IntervalImpl(rounding, 1);
    }

    static final Strategy DEFAULT = new IntervalImpl(Rounding.DEFAULT, 0);

    abstract static class Variant extends Strategy {

        Variant() {
            super();
        }

        abstract Rounding getRounding();
        abstract int getLevel();
    }
}
