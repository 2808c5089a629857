package com.elmedor;

/**
 * The theme's text styles that the component tokens name.
 */
public enum TypographyRole {
    BodyLarge,
    BodyMedium,
    BodySmall,
    LabelLarge
}
