/*
 * Abstract base class that declares no members and only gives subclasses a common supertype.
 */
package com.elmedor;

public abstract class ExtensionBase{
}
