package com.elmedor

/**
 * Which placeholder transformers StringTransformer runs: those whose values are fixed for the
 * build (static), those that read the current session (dynamic), or both.
 */
enum class StyleTransformType {
    STATIC_TRANSFORM,
    DYNAMIC_TRANSFORM,
    BOTH_TRANSFORM
}
