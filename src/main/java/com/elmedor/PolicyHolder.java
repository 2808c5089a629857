package com.elmedor;

import androidx.compose.runtime.MutableState;

/**
 * A MutableState that also exposes its PairMatcher policy.
 */
public interface PolicyHolder extends MutableState {
   PairMatcher getPolicy();
}
