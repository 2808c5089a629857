package com.elmedor;

import java.util.Objects;

/**
 * Abstract, so it cannot be created directly; every member is static.
 */
public abstract class ObjectUtils {

    /**
     * Imitates the equals static method in Objects, returning whether two objects
     * are equal while taking nulls into account.
     *
     * @param A the first object.
     * @param B the second object.
     * @return true if A and B are equal.
     */
    public static boolean equal(Object A, Object B) {
        // Two nulls are equal, and one null is never equal to a non-null. Otherwise A.equals(B)
        // decides.
        return Objects.equals(A, B);
    }

    /**
     * Imitates the hash static method in Objects from later versions of Java.
     * Returns a hash code based on the contents of {@code objects}.
     * If the array contents is changed, then the returned hash may change.
     *
     * @param objects the objects to generate a hash for
     * @return the hash code
     */
    public static int hashAll(Object... objects) {
        // Order matters. No arguments hash to 1, and a null array passed as the whole argument
        // hashes to 0.
        return Objects.hash(objects);
    }

    /**
     * Uses the getClass method on objects to determine if an object is null or not.
     * Returns {@code A} is the object is not null, if the object is null the method will throw a NullPointerException.
     *
     * @param A any object.
     * @return {@code A} if A is not null.
     */
    public static <A> A requireNonNullClass(A A) {
        // getClass on null throws a NullPointerException with no message.
        A.getClass(); // implicit null check, throws NullPointerException for null
        return A; // return object if not null;
    }

    /**
     * Imitates the requireNonNull static method in Objects from later versions of Java, it returns
     * A if non-null and throws otherwise.
     *
     * @param A       the object that might be null
     * @param message the message if A is null
     * @return A if it is not null.
     */
    public static <A> A requireNonNullWithMessage(A A, String message) {
        // An explicit check is used so the thrown exception carries the given message.
        if (A == null) {
            throw new NullPointerException(message);
        }
        return A;
    }

    /**
     * Imitates the toString static method of objects from later versions of Java.
     * Returns the result of calling {@code A:toString()} for a non-null
     * {@code A} and {@code nullDefault} for a null {@code A}.
     *
     * @param A        an object
     * @param nullDefault string to return if the first argument is
     *                      {@code null}
     * @return the result of calling {@code A:toString()} on the first
     * argument if the first argument is not {@code null} and the
     * second argument otherwise.
     */
    public static String toStringOrDefault(Object A, String nullDefault) {
        // If nullDefault is itself null, null is returned for a null A.
        return (A != null) ? A.toString() : nullDefault;
    }
}
