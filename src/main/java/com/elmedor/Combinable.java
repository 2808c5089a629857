/*
 * Declares a kind plus join and meet, each combining this value with another.
 */
package com.elmedor;

public abstract class Combinable {
    public abstract ValueKind getKind();

    public abstract Combinable join(Combinable combinable);

    public abstract Combinable meet(Combinable combinable);
}
