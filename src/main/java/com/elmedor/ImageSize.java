package com.elmedor;

/**
 * Represents the size of an image with specified width and height.
 */
public class ImageSize {
	/**
	 * Each dimension carries its own unit, so width and height may use different units.
	 */
	public final Dimension width;
	public final Dimension height;

	/**
	 * Constructor for {@link ImageSize} with specified dimensions.
	 *
	 * @param width The width of the image.
	 * @param height The height of the image.
	 */
	public ImageSize(Dimension width, Dimension height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Returns a string representation of the {@link ImageSize} object.
	 *
	 * @return A string representing the image size.
	 */
	@Override
	public String toString() {
		return "ImageSize{" +
				"width=" + width +
				", height=" + height +
				'}';
	}

	/**
	 * Represents a dimension with a specified value and unit.
	 */
	public static class Dimension {
		/**
		 * No range check; negative or NaN values are kept as given.
		 */
		public final float value;
		/**
		 * Kept as given with no null check. A null unit prints as 'null'.
		 */
		public final String unit;

		/**
		 * Constructor for {@link Dimension} with specified value and unit.
		 *
		 * @param value The value of the dimension.
		 * @param unit The unit of the dimension.
		 */
		public Dimension(float value, String unit) {
			this.value = value;
			this.unit = unit;
		}

		/**
		 * Returns a string representation of the {@link Dimension} object.
		 *
		 * @return A string representing the dimension.
		 */
		@Override
		public String toString() {
			return "Dimension{" +
					"value=" + value +
					", unit='" + unit + '\'' +
					'}';
		}
	}
}
