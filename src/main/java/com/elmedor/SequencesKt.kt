package com.elmedor

/**
 * For example, wrapping listOf(1, 2).iterator() gives 1 and 2 once, and the iterator is consumed
 * by that pass.
 */
fun <T> iteratorAsSequence(iterator: Iterator<T>): Sequence<T> =
    object : Sequence<T> {
        // Every call hands out the same iterator, so only the first pass yields elements; hence
        // constrainOnce.
        override fun iterator(): Iterator<T> = iterator
    }.constrainOnce()

/**
 * Returns this sequence if it's already an instance of [SingleUseSequence],
 * or wraps sequence in new instance of [SingleUseSequence] otherwise.
 */
fun <T> Sequence<T>.constrainOnce(): Sequence<T> = this as? SingleUseSequence<T> ?: SingleUseSequence(this)

/**
 * Returns an empty sequence.
 */
fun <T> emptySequence(): Sequence<T> = NoElementsSequence

/**
 * Returns a sequence that results from flattening elements of this sequence by using the given [function] to get an iterator for each element.
 */
private fun <T, R> Sequence<T>.flattenWith(function: (T) -> Iterator<R>): Sequence<R> =
    when (this) {
        is MappedSequence<*, *> -> (this as MappedSequence<*, T>).flatten(function)
        else -> FlatMapSequence(this, { it }, function)
    }

/**
 * Returns a sequence that results from flattening elements of this sequence of iterables.
 */
fun <T> Sequence<Iterable<T>>.flattenIterables(): Sequence<T> = flattenWith {
    // Each inner Iterable is turned into its own iterator when flattened; an empty one contributes
    // no elements.
    it.iterator()
}

/**
 * Returns a sequence that results from flattening elements of this sequence of sequences.
 */
fun <T> Sequence<Sequence<T>>.flattenSequences(): Sequence<T> = flattenWith {
    // Same as flattenIterables, but each inner element is a Sequence, so its own iterator is
    // taken.
    it.iterator()
}

/**
 * Returns a sequence defined by the starting value [seed] and the function [nextFunction],
 * which calculates the next value from the previous one on each iteration.
 * The sequence terminates when [nextFunction] returns `null`.
 * If [seed] is `null`, an empty sequence is returned.
 */
fun <T : Any> generateSequence(
    seed: T?,
    nextFunction: (T) -> T?
): Sequence<T> =
    if (seed == null) NoElementsSequence
    else FunctionSequence({ seed }, nextFunction)

/**
 * Returns a sequence which invokes the function to calculate the next value on each iteration until the function returns `null`.
 *
 * The returned sequence is constrained to be iterated only once.
 * To iterate multiple times a new sequence must be created by calling the [generateSequenceLazy] function again.
 */
fun <T : Any> generateSequenceLazy(
    seedFunction: () -> T?
): Sequence<T> = FunctionSequence(seedFunction) { seedFunction() }.constrainOnce()
/**
 * Returns a sequence defined by the functions [seedFunction] and [nextFunction].
 * The values of the sequence are produced lazily. Sequence can be iterated repeatedly and each iteration will call [seedFunction] and [nextFunction].
 * The sequence terminates when [nextFunction] returns `null`.
 *
 * @param seedFunction function to return the first element of the sequence.
 * @param nextFunction function to return the next element based on the previous one.
 */
fun <T : Any> generateSequenceFunctions(
    seedFunction: () -> T?,
    nextFunction: (T) -> T?
): Sequence<T> = FunctionSequence(seedFunction, nextFunction)

/**
 * Returns a sequence that contains the specified values as elements.
 */
fun <T> sequenceOf(vararg elements: T): Sequence<T> = if (elements.isEmpty()) emptySequence() else elements.asSequence()
