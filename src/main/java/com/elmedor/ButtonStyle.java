/*
 * Two visual button variants, filled or outlined, with no further data.
 */
package com.elmedor;

public enum ButtonStyle {
    Filled, Outlined
}
