package com.elmedor

/**
 * Holds the shapes for each size, from extra small to extra large.
 *
 * @property extraSmall Shape for extra small containers/components.
 * @property small Shape for small containers/components.
 * @property medium Shape for medium containers/components.
 * @property large Shape for large containers/components.
 * @property extraLarge Shape for extra large containers/components.
 */
data class Shapes(
	val extraSmall: ComponentShape = DefaultShapes.extraSmall,
	val small: ComponentShape = DefaultShapes.small,
	val medium: ComponentShape = DefaultShapes.medium,
	val large: ComponentShape = DefaultShapes.large,
	val extraLarge: ComponentShape = DefaultShapes.extraLarge
)
