/*
 * Registry of the mosaic tile shapes, each a one-character code with a width and height in grid
 * units. The shapes are built once in the companion's init and looked up by character. Any code
 * that is not registered resolves to the 1x1 default, so malformed pattern strings still parse.
 */
package com.elmedor.casinog.models.mosaic

//  -----  1
// |     | 2
// |-----| 3
//  -------4
// |       |5
// |       |6
// |-------|7
//  --------8
class Shape private constructor(private val character: Char, val width: Int, val height: Int) {

	internal val aspectRatio = width.toFloat() / height.toFloat()

	override fun toString(): String {
		return character.toString()
	}

	companion object {

		private val shapes = LinkedHashMap<Char, Shape>()
		private val defaultShape = Shape('1', 1, 1)

		init {
			addShape(defaultShape)
			addShape(Shape('2', 2, 1))
			addShape(Shape('3', 1, 2))
			addShape(Shape('4', 3, 1))
			addShape(Shape('5', 3, 2))
			addShape(Shape('6', 2, 3))
		}

		private fun addShape(shape: Shape) {
			shapes[shape.character] = shape
		}

		operator fun get(c: Char): Shape {
			val shape = shapes[c]
			return shape ?: defaultShape
		}

		fun getDefault(): Shape {
			return defaultShape
		}
	}
}
