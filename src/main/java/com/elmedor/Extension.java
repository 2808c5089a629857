package com.elmedor;

/**
 * Marker interface that adds no members to ModifierFactory.
 */
public interface Extension extends ModifierFactory {
}
