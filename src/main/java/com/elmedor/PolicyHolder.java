package com.elmedor;

/**
 * A MutableBooleanState that also exposes its PairMatcher policy.
 */
public interface PolicyHolder extends MutableBooleanState {
   PairMatcher getPolicy();
}
