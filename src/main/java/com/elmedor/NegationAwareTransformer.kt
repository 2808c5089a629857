package com.elmedor

import com.elmedor.mpbba.api.Transformer

/** A transformer that reads a leading "!" itself, so JsonTransformer hands it the value unchanged. */
interface NegationAwareTransformer : Transformer
