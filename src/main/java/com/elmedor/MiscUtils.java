/*
 * Abstract class without members, so no instance of it can be created.
 */
package com.elmedor;

public abstract class MiscUtils {}
