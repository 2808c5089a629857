package com.elmedor;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/**
 * Static facade in which every method forwards its arguments unchanged to ArrayQueries or
 * ArrayOperations. Range checks, empty-array handling and exceptions therefore come from those
 * classes.
 */
public abstract class ArrayFunctions extends ArrayQueries {
    public static Object elementAt(Object[] array, int index) {
        // Calls stay qualified, because an unqualified call could resolve to the same-named static
        // here and call itself forever.
        return ArrayQueries.elementAt(array, index);
    }

    public static Object first(Object[] array) {
        return ArrayQueries.first(array);
    }

    public static Object[] plus(Object[] array, Object element) {
        return ArrayOperations.plus(array, element);
    }

    public static Object[] plus(Object[] array, Object[] other) {
        return ArrayOperations.plus(array, other);
    }

    public static Object[] copyInto(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArrayOperations.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
        return ArrayOperations.copyOfRange(array, fromIndex, toIndex);
    }

    public static Object[] copyIntoDefault(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        // mask and marker are passed through as they are. This class does not interpret the mask
        // bits.
        return ArrayOperations.copyIntoDefault(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static Object last(Object[] array) {
        return ArrayQueries.last(array);
    }

    public static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
        ArrayOperations.fill(array, element, fromIndex, toIndex);
    }

    public static void fillDefault(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object marker) {
        ArrayOperations.fillDefault(array, element, fromIndex, toIndex, mask, marker);
    }

    public static Object single(Object[] array) {
        return ArrayQueries.single(array);
    }

    public static int indexOf(Object[] array, Object element) {
        return ArrayQueries.indexOf(array, element);
    }

    public static Iterable asIterable(Object[] array) {
        return ArrayQueries.asIterable(array);
    }

    public static Iterable toIterable(Object[] array) {
        return ArrayQueries.toIterable(array);
    }

    public static List asList(Object[] array) {
        return ArrayOperations.asList(array);
    }

    public static void reverse(Object[] array) {
        ArrayOperations.reverse(array);
    }

    public static void sort(Object[] array) {
        ArrayQueries.sort(array);
    }

    public static List sortedWith(Object[] array, Comparator comparator) {
        return ArrayQueries.sortedWith(array, comparator);
    }

    public static void sortWith(Object[] array, Comparator comparator, int fromIndex, int toIndex) {
        ArrayOperations.sortWith(array, comparator, fromIndex, toIndex);
    }

    public static void fillDefault(int[] array, int element, int fromIndex, int toIndex, int mask, Object marker) {
        ArrayOperations.fillDefault(array, element, fromIndex, toIndex, mask, marker);
    }

    public static int[] copyInto(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArrayOperations.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static List reversed(int[] array) {
        return ArrayQueries.reversed(array);
    }

    public static void fill(int[] array, int element, int fromIndex, int toIndex) {
        ArrayOperations.fill(array, element, fromIndex, toIndex);
    }

    public static IntRange indices(int[] array) {
        return ArrayQueries.indices(array);
    }

    public static int sum(int[] array) {
        return ArrayQueries.sum(array);
    }

    public static int[] copyIntoDefault(int[] array, int[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArrayOperations.copyIntoDefault(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    /**
     * The return is boxed, so the result can be null and must be checked before unboxing.
     */
    public static Integer getOrNull(int[] array, int index) {
        return ArrayQueries.getOrNull(array, index);
    }

    public static List asList(int[] array) {
        return ArrayOperations.asList(array);
    }

    public static void fillDefault(long[] array, long element, int fromIndex, int toIndex, int mask, Object marker) {
        ArrayOperations.fillDefault(array, element, fromIndex, toIndex, mask, marker);
    }

    public static long[] copyInto(long[] array, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArrayOperations.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static long[] plus(long[] array, long[] other) {
        return ArrayOperations.plus(array, other);
    }

    public static float[] copyIntoDefault(float[] array, float[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArrayOperations.copyIntoDefault(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static byte[] copyIntoDefault(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
        return ArrayOperations.copyIntoDefault(array, destination, destinationOffset, startIndex, endIndex, mask, marker);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArrayOperations.copyOfRange(array, fromIndex, toIndex);
    }

    public static byte[] copyInto(byte[] array, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArrayOperations.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static byte[] plus(byte[] array, byte[] other) {
        return ArrayOperations.plus(array, other);
    }

    /**
     * Unlike the Object[] overload, this one returns an array. Whether it is the input array is up
     * to ArrayQueries.
     */
    public static byte[] sort(byte[] array) {
        return ArrayQueries.sort(array);
    }

    public static String joinToString$default(byte[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArrayQueries.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static char[] copyInto(char[] array, char[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArrayOperations.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static char single(char[] array) {
        return ArrayQueries.single(array);
    }

    public static float[] copyInto(float[] array, float[] destination, int destinationOffset, int startIndex, int endIndex) {
        return ArrayOperations.copyInto(array, destination, destinationOffset, startIndex, endIndex);
    }

    public static float[] plus(float[] array, float[] other) {
        return ArrayOperations.plus(array, other);
    }

    public static int[] plus(int[] array, int[] other) {
        return ArrayOperations.plus(array, other);
    }

    public static int[] plus(int[] array, int element) {
        return ArrayOperations.plus(array, element);
    }

    public static boolean[] plus(boolean[] array, boolean[] other) {
        return ArrayOperations.plus(array, other);
    }

    public static String joinToString$default(int[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArrayQueries.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static String joinToString$default(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArrayQueries.joinToString$default(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Appendable joinTo$default(Object[] array, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArrayQueries.joinTo$default(array, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Set toSet(Object[] array) {
        return ArrayQueries.toSet(array);
    }

    public static List map(Object[] array, Function1 transform) {
        return ArrayQueries.map(array, transform);
    }

    /**
     * The result is boxed like getOrNull, so null must be handled before unboxing.
     */
    public static Integer min(int[] array) {
        return ArrayQueries.min(array);
    }

    public static int sum(long[] array) {
        return ArrayQueries.sum(array);
    }

    public static List toIntList(int[] array) {
        return ArrayQueries.toIntList(array);
    }

    public static List toList(int[] array) {
        return ArrayQueries.toList(array);
    }

    /**
     * Same boxed return as min.
     */
    public static Integer max(int[] array) {
        return ArrayQueries.max(array);
    }

    public static boolean contains(int[] array, int element) {
        return ArrayQueries.contains(array, element);
    }

    public static int last(int[] array) {
        return ArrayQueries.last(array);
    }

    public static List toList(Object[] array) {
        return ArrayQueries.toList(array);
    }

    public static List toList(boolean[] array) {
        return ArrayQueries.toList(array);
    }

    public static List toMutableList(Object[] array) {
        return ArrayQueries.toMutableList(array);
    }

    public static Object firstOrNull(Object[] array) {
        return ArrayQueries.firstOrNull(array);
    }

    public static Object lastOrNull(Object[] array) {
        return ArrayQueries.lastOrNull(array);
    }

    public static int count(Object[] array) {
        return ArrayQueries.count(array);
    }

    public static List zip(Object[] array, Object[] other) {
        return ArrayQueries.zip(array, other);
    }

    public static List zip(Object[] array, Iterable other) {
        return ArrayQueries.zip(array, other);
    }

    public static boolean contains(Object[] array, Object element) {
        return ArrayQueries.contains(array, element);
    }

    public static List toTypedList(Object[] array) {
        return ArrayQueries.toTypedList(array);
    }

    public static boolean contains(byte[] array, byte element) {
        return ArrayQueries.contains(array, element);
    }

    public static List take(Object[] array, int n) {
        return ArrayQueries.take(array, n);
    }

    public static List toByteList(byte[] array) {
        return ArrayQueries.toByteList(array);
    }

    public static boolean contains(char[] array, char element) {
        return ArrayQueries.contains(array, element);
    }

    public static List toCharList(char[] array) {
        return ArrayQueries.toCharList(array);
    }

    public static boolean contains(long[] array, long element) {
        return ArrayQueries.contains(array, element);
    }

    public static List toDoubleList(double[] array) {
        return ArrayQueries.toDoubleList(array);
    }

    public static List toFloatList(float[] array) {
        return ArrayQueries.toFloatList(array);
    }

    public static List toLongList(long[] array) {
        return ArrayQueries.toLongList(array);
    }

    public static boolean contains(short[] array, short element) {
        return ArrayQueries.contains(array, element);
    }

    public static List toList(short[] array) {
        return ArrayQueries.toList(array);
    }

    public static Sequence asSequence(Object[] array) {
        return ArrayQueries.asSequence(array);
    }

    public static int lastIndexOf(Object[] array, Object element) {
        return ArrayQueries.lastIndexOf(array, element);
    }

    public static Object singleOrNull(Object[] array) {
        return ArrayQueries.singleOrNull(array);
    }

    public static IntRange indices(Object[] array) {
        return ArrayQueries.indices(array);
    }
}
