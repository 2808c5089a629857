/*
 * Member-less interface serving only as a common marker type.
 */
package com.elmedor;

public interface ExpressionNode {
}
