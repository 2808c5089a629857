/*
 * Abstract Closeable base with no members; subclasses must supply close.
 */
package com.elmedor;

import java.io.Closeable;

public abstract class CloseableResource implements Closeable {
}
