/*
 * Gives Java callers static entry points to Kotlin's array extension functions for Object and
 * primitive arrays. Each method is a one-call wrapper with no state of its own. Overloads with the
 * same name differ only in array type, so the argument's static type picks which ArraysKt function
 * runs. Methods ending in Default or $default take Kotlin's default-argument mask and marker and
 * pass them on, so ArraysKt fills in the parameters whose mask bits are set. Several names reach
 * the same underlying call, such as toList, toTypedList and toIntList, or asIterable and
 * toIterable.
 */
package com.elmedor;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/**
 * Static facade in which every method forwards its arguments unchanged to Kotlin's
 * ArraysKt. Range checks, empty-array handling and exceptions therefore come from those
 * classes.
 */
public abstract class ArrayFunctions {
    /**
     * Indexes the array directly instead of calling ArraysKt, so a bad index throws
     * ArrayIndexOutOfBoundsException from the JVM; for {a, b}, index 1 returns b and index 2
     * throws.
     */
    public static Object elementAt(Object[] array, int index) {
        return array[index];
    }

    /**
     * Throws NoSuchElementException for an empty array; a null first element is returned as null.
     */
    public static Object first(Object[] array) {
        return ArraysKt.first(array);
    }

    /**
     * Returns a new array one longer than the input with element at the end, leaving the input
     * untouched; {a} plus b gives {a, b}.
     */
    public static Object[] plus(Object[] array, Object element) {
        return ArraysKt.plus(array, element);
    }

    /**
     * Concatenates into a new array of length array.length + other.length, with the input's
     * elements first.
     */
    public static Object[] plus(Object[] array, Object[] other) {
        return ArraysKt.plus(array, other);
    }

    /**
     * Copies array positions startIndex up to but not including endIndex into destination from
     * destinationOffset on, and returns destination itself; start 1, end 3 and offset 0 move
     * array[1] and array[2] into destination[0] and destination[1].
     */
    public static Object[] copyInto(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * toIndex is exclusive: the range 1 to 3 of {a, b, c, d} yields {b, c}.
     */
    public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * Each set mask bit makes ArraysKt use its own default for that parameter, so the value passed
     * in that position is ignored.
     */
    public static Object[] copyIntoDefault(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysKt.copyInto$default(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    /**
     * Throws NoSuchElementException when the array is empty.
     */
    public static Object last(Object[] array) {
        return ArraysKt.last(array);
    }

    /**
     * Overwrites positions fromIndex up to but not including toIndex with the same element
     * reference.
     */
    public static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    /**
     * Follows the same mask convention as copyIntoDefault: set bits make ArraysKt choose its own
     * range bounds.
     */
    public static void fillDefault(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object marker) {
        ArraysKt.fill$default(array, element, fromIndex, toIndex, mask, marker);
    }

    /**
     * Returns the only element; an empty array and an array of two or more elements both throw, so
     * callers must be sure there is exactly one.
     */
    public static Object single(Object[] array) {
        return ArraysKt.single(array);
    }

    /**
     * Returns -1 when no element is equal; matching uses equals, and a null argument matches a
     * null slot.
     */
    public static int indexOf(Object[] array, Object element) {
        return ArraysKt.indexOf(array, element);
    }

    /**
     * The result reads through to the array, so writes to the array made before or during
     * iteration are seen.
     */
    public static Iterable asIterable(Object[] array) {
        return ArraysKt.asIterable(array);
    }

    /**
     * Same call as asIterable, so both names return the same kind of view.
     */
    public static Iterable toIterable(Object[] array) {
        return ArraysKt.asIterable(array);
    }

    /**
     * The list is backed by the array: set on the list writes into the array and the size is
     * fixed, so add or remove throws.
     */
    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    /**
     * Reverses in place and returns nothing, so every holder of the array sees the new order.
     */
    public static void reverse(Object[] array) {
        ArraysKt.reverse(array);
    }

    /**
     * Sorts in place by natural order, so the elements must be mutually Comparable or the sort
     * throws ClassCastException.
     */
    public static void sort(Object[] array) {
        ArraysKt.sort(array);
    }

    /**
     * Leaves the array unchanged and returns a new sorted list; elements the comparator calls
     * equal keep their input order.
     */
    public static List sortedWith(Object[] array, Comparator comparator) {
        return ArraysKt.sortedWith(array, comparator);
    }

    /**
     * Sorts only fromIndex inclusive to toIndex exclusive in place; elements outside that range do
     * not move.
     */
    public static void sortWith(Object[] array, Comparator comparator, int fromIndex, int toIndex) {
        ArraysKt.sortWith(array, comparator, fromIndex, toIndex);
    }

    /**
     * Primitive int counterpart of the Object fillDefault, under the same mask convention.
     */
    public static void fillDefault(int[] array, int element, int fromIndex, int toIndex, int mask, Object marker) {
        ArraysKt.fill$default(array, element, fromIndex, toIndex, mask, marker);
    }

    public static int[] copyInto(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Returns a new list in reverse order; the array itself is not changed.
     */
    public static List reversed(int[] array) {
        return ArraysKt.reversed(array);
    }

    public static void fill(int[] array, int element, int fromIndex, int toIndex) {
        ArraysKt.fill(array, element, fromIndex, toIndex);
    }

    /**
     * The range runs from 0 to the last index; for an empty array it is 0..-1, which iterates zero
     * times.
     */
    public static IntRange indices(int[] array) {
        return ArraysKt.getIndices(array);
    }

    /**
     * Adds in int arithmetic, so a total above Integer.MAX_VALUE wraps: {Integer.MAX_VALUE, 1}
     * sums to Integer.MIN_VALUE.
     */
    public static int sum(int[] array) {
        return ArraysKt.sum(array);
    }

    public static int[] copyIntoDefault(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysKt.copyInto$default(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    /**
     * Returns null instead of throwing for any index below 0 or at or past the length; for {7},
     * index 0 gives 7 and index 1 gives null.
     */
    public static Integer getOrNull(int[] array, int index) {
        return ArraysKt.getOrNull(array, index);
    }

    /**
     * Boxed read-only view over the int array; later writes to the array are seen through the
     * list.
     */
    public static List asList(int[] array) {
        return ArraysKt.asList(array);
    }

    public static void fillDefault(long[] array, long element, int fromIndex, int toIndex, int mask, Object marker) {
        ArraysKt.fill$default(array, element, fromIndex, toIndex, mask, marker);
    }

    public static long[] copyInto(long[] array, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static long[] plus(long[] array, long[] other) {
        return ArraysKt.plus(array, other);
    }

    public static float[] copyIntoDefault(float[] array, float[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysKt.copyInto$default(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static byte[] copyIntoDefault(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArraysKt.copyInto$default(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static byte[] copyInto(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static byte[] plus(byte[] array, byte[] other) {
        return ArraysKt.plus(array, other);
    }

    /**
     * Unlike the Object[] overload, this one returns an array. It is the input array, sorted in
     * place by ArraysKt.
     */
    public static byte[] sort(byte[] array) {
        ArraysKt.sort(array);
        return array;
    }

    /**
     * Mask bits decide which of separator, prefix, postfix, limit, truncated and transform
     * ArraysKt replaces with its defaults. When limit is non-negative and the array is longer,
     * truncated is appended after limit elements in place of the rest.
     */
    public static String joinToString$default(byte[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArraysKt.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static char[] copyInto(char[] array, char[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Same exactly-one rule as the Object single, applied to char arrays.
     */
    public static char single(char[] array) {
        return ArraysKt.single(array);
    }

    public static float[] copyInto(float[] array, float[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArraysKt.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static float[] plus(float[] array, float[] other) {
        return ArraysKt.plus(array, other);
    }

    public static int[] plus(int[] array, int[] other) {
        return ArraysKt.plus(array, other);
    }

    /**
     * Appends a single int, giving a new array one longer than the input.
     */
    public static int[] plus(int[] array, int element) {
        return ArraysKt.plus(array, element);
    }

    public static boolean[] plus(boolean[] array, boolean[] other) {
        return ArraysKt.plus(array, other);
    }

    public static String joinToString$default(int[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArraysKt.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static String joinToString$default(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArraysKt.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    /**
     * Appends to buffer and returns that same buffer, so the output of several calls can
     * accumulate in one Appendable.
     */
    public static Appendable joinTo$default(Object[] array, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArraysKt.joinTo$default(array, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    /**
     * Keeps the first of each group of equal elements and iterates in array order; {a, b, a} gives
     * a set of a then b.
     */
    public static Set toSet(Object[] array) {
        return ArraysKt.toSet(array);
    }

    /**
     * Applies transform to each element in index order and collects the results in a new list of
     * the same length.
     */
    public static List map(Object[] array, Function1 transform) {
        return ArraysKt.map(array, transform);
    }

    /**
     * Boxed result: null for an empty array, otherwise the smallest value.
     */
    public static Integer min(int[] array) {
        return ArraysKt.min(array);
    }

    /**
     * Adds in long arithmetic, so wrapping only happens past Long.MAX_VALUE.
     */
    public static long sum(long[] array) {
        return ArraysKt.sum(array);
    }

    /**
     * Same call as toList(int[]): a new boxed list that does not follow later writes to the array.
     */
    public static List toIntList(int[] array) {
        return ArraysKt.toList(array);
    }

    public static List toList(int[] array) {
        return ArraysKt.toList(array);
    }

    /**
     * Boxed result: null for an empty array, otherwise the largest value.
     */
    public static Integer max(int[] array) {
        return ArraysKt.max(array);
    }

    public static boolean contains(int[] array, int element) {
        return ArraysKt.contains(array, element);
    }

    /**
     * Throws NoSuchElementException when the array is empty.
     */
    public static int last(int[] array) {
        return ArraysKt.last(array);
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static List toList(boolean[] array) {
        return ArraysKt.toList(array);
    }

    /**
     * Returns a new mutable list copied from the array; changes to one do not affect the other.
     */
    public static List toMutableList(Object[] array) {
        return ArraysKt.toMutableList(array);
    }

    /**
     * Returns null both for an empty array and for a null first element, so the result alone
     * cannot tell the two apart.
     */
    public static Object firstOrNull(Object[] array) {
        return ArraysKt.firstOrNull(array);
    }

    public static Object lastOrNull(Object[] array) {
        return ArraysKt.lastOrNull(array);
    }

    /**
     * Equals array.length; no predicate is applied.
     */
    public static int count(Object[] array) {
        return ArraysKt.count(array);
    }

    /**
     * Pairs elements by index and stops at the shorter input: three elements zipped with two give
     * two pairs.
     */
    public static List zip(Object[] array, Object[] other) {
        return ArraysKt.zip(array, other);
    }

    public static List zip(Object[] array, Iterable other) {
        return ArraysKt.zip(array, other);
    }

    public static boolean contains(Object[] array, Object element) {
        return ArraysKt.contains(array, element);
    }

    /**
     * Same call as toList(Object[]).
     */
    public static List toTypedList(Object[] array) {
        return ArraysKt.toList(array);
    }

    public static boolean contains(byte[] array, byte element) {
        return ArraysKt.contains(array, element);
    }

    /**
     * Returns the first n elements as a list; an n larger than the length returns all of them, and
     * a negative n throws IllegalArgumentException.
     */
    public static List take(Object[] array, int n) {
        return ArraysKt.take(array, n);
    }

    public static List toByteList(byte[] array) {
        return ArraysKt.toList(array);
    }

    public static boolean contains(char[] array, char element) {
        return ArraysKt.contains(array, element);
    }

    public static List toCharList(char[] array) {
        return ArraysKt.toList(array);
    }

    public static boolean contains(long[] array, long element) {
        return ArraysKt.contains(array, element);
    }

    public static List toDoubleList(double[] array) {
        return ArraysKt.toList(array);
    }

    public static List toFloatList(float[] array) {
        return ArraysKt.toList(array);
    }

    public static List toLongList(long[] array) {
        return ArraysKt.toList(array);
    }

    public static boolean contains(short[] array, short element) {
        return ArraysKt.contains(array, element);
    }

    public static List toList(short[] array) {
        return ArraysKt.toList(array);
    }

    /**
     * Lazy: elements are read when the sequence is iterated, not when it is created.
     */
    public static Sequence asSequence(Object[] array) {
        return ArraysKt.asSequence(array);
    }

    /**
     * Searches from the end and returns -1 when no element is equal.
     */
    public static int lastIndexOf(Object[] array, Object element) {
        return ArraysKt.lastIndexOf(array, element);
    }

    /**
     * Returns null for an empty array or for more than one element, and also when the only element
     * is null.
     */
    public static Object singleOrNull(Object[] array) {
        return ArraysKt.singleOrNull(array);
    }

    /**
     * Object counterpart of indices(int[]); an empty array gives an empty range.
     */
    public static IntRange indices(Object[] array) {
        return ArraysKt.getIndices(array);
    }
}
