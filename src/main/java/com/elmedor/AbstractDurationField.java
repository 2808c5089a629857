package com.elmedor;

import java.io.Serializable;
import org.joda.time.DurationField;
import org.joda.time.DurationFieldType;
import org.joda.time.field.FieldUtils;

/**
 * Base for duration fields whose type is never null and which always report precise. Ordering
 * compares getValue results.
 */
public abstract class AbstractDurationField extends DurationField implements Serializable {

	/** Serialization version. */
	private static final long serialVersionUID = -2554245107589433218L;

	/** The type of this field. */
	private final DurationFieldType type;

	/**
	 * Constructor, which sets the field type.
	 *
	 * @param type  the field type
	 * @throws IllegalArgumentException if the type is null
	 */
	protected AbstractDurationField(DurationFieldType type) {
		super();
		if (type == null) {
			throw new IllegalArgumentException("The type must not be null");
		}
		this.type = type;
	}

	/**
	 * Compares this duration field with another object.
	 * <p>
	 * The comparison is based on the unit duration.
	 *
	 * @param durationField  a duration field to check against
	 * @return negative value if less, 0 if equal, or positive value if more
	 */
	@Override
	public int compareTo(Object durationField) {
		// Throws ClassCastException when the argument is not a DurationField.
		return compareDuration((DurationField) durationField);
	}

	/**
	 * Gets the difference between the two instants as an int.
	 *
	 * @param instantStart the start of the duration
	 * @param instantEnd the end of the duration
	 * @return the duration of the field in the specified duration of time
	 */
	@Override
	public int getDifference(long instantStart, long instantEnd) {
		return FieldUtils.safeToInt(getDifferenceAsLong(instantStart, instantEnd));
	}

	/**
	 * Gets the field type being wrapped.
	 *
	 * @return the field type
	 */
	@Override
	public final DurationFieldType getType() {
		return type;
	}

	/**
	 * This field is always precise.
	 *
	 * @return true always
	 */
	@Override
	public final boolean isPrecise() {
		return true;
	}

	/**
	 * Compares this duration object with another.
	 * <p>
	 * The comparison is based on the unit millisecond duration.
	 *
	 * @param durationField  a duration field to check against
	 * @return negative value if less, 0 if equal, or positive value if more
	 */
	public int compareDuration(DurationField durationField) {
		long otherDuration = durationField.getValue();
		long thisDuration = getValue();
		// Compares directly instead of subtracting. Long.MAX_VALUE minus -1 would overflow to a
		// negative value and invert the order.
		if (thisDuration == otherDuration) {
			return 0;
		}
		if (thisDuration < otherDuration) {
			return -1;
		} else {
			return 1;
		}
	}

	/**
	 * Gets the name of the field, which is the same as the name of its type.
	 *
	 * @return the name of the field, same as the type
	 */
	public final String getTypeName() {
		return type.getName();
	}

	/**
	 * Output the state of this field as a String.
	 *
	 * @return a string description of the state of the object
	 */
	@Override
	public String toString() {
		// For example, a type named hours gives DurationField[hours].
		return "DurationField[" + getTypeName() + ']';
	}

}
