/*
 * Abstract subclass of DelayedProcessor that declares no members of its own.
 */
package com.elmedor;

public abstract class AbstractAnalyticsBase extends DelayedProcessor {
}
