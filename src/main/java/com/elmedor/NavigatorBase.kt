/*
 * Keeps a navigation back stack and a set of visible entries as state flows, which observers read
 * through read-only views. Writes to the back stack list run under a fair lock, while writes to
 * the visible set happen outside it. Push and pop first mark the entries involved in the
 * transition as visible and then change the back stack. Popping removes the target entry and
 * everything above it.
 */
package com.elmedor

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class NavigatorBase {
    private val lock = ReentrantLock(true)

    private val backStackState = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    val backStack: StateFlow<List<NavBackStackEntry>> = backStackState.asStateFlow()

    private val visibleEntriesState = MutableStateFlow<Set<NavBackStackEntry>>(emptySet())
    val visibleEntries: StateFlow<Set<NavBackStackEntry>> = visibleEntriesState.asStateFlow()

    private var enabled: Boolean = false

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /**
     * Create a new NavBackStackEntry for the specified [destination] with the given [arguments].
     *
     * @param destination destination to add
     * @param arguments arguments to pass to the destination
     * @return the NavBackStackEntry that should be added into the back stack
     */
    abstract fun createEntry(destination: NavDestination, arguments: Bundle?): NavBackStackEntry

    /**
     * Returns early only when the entry, compared by identity, is already both visible and on the
     * stack. Otherwise the current top and the new entry both become visible before the push, and
     * the set ignores entries it already holds.
     */
    open fun pushIfAbsent(entry: NavBackStackEntry) {
        if (visibleEntries.value.any { it === entry } && backStack.value.any { it === entry }) {
            return
        }
        val previousVisibleEntry = backStack.value.lastOrNull()
        previousVisibleEntry?.let { prevEntry ->
            visibleEntriesState.value = visibleEntriesState.value.plus(prevEntry)
        }
        visibleEntriesState.value = visibleEntriesState.value.plus(entry)
        push(entry)
    }

    open fun push(entry: NavBackStackEntry) {
        lock.withLock {
            backStackState.value = backStackState.value.plus(entry)
        }
    }

    open fun pop(popUpTo: NavBackStackEntry, saveState: Boolean) {
        val entryToShow = visibleEntries.value.find { it === popUpTo }
        // Returns when popUpTo is visible but no longer on the stack.
        if (entryToShow != null && backStack.value.none { it === popUpTo }) {
            return
        }

        visibleEntriesState.value = visibleEntriesState.value.plus(popUpTo)
        val backStack = backStack.value
        val iterator = backStack.listIterator(backStack.size)
        var nextVisibleEntry: NavBackStackEntry? = null
        // Walks down from the top to find the nearest entry below popUpTo. For [A, B, C] popping
        // B, C is above B and is skipped, so A becomes visible.
        while (iterator.hasPrevious()) {
            val previous = iterator.previous()
            if (previous != popUpTo &&
                this.backStack.value.lastIndexOf(previous) < this.backStack.value.lastIndexOf(popUpTo)
            ) {
                nextVisibleEntry = previous
                break
            }
        }
        nextVisibleEntry?.let { next ->
            visibleEntriesState.value = visibleEntriesState.value.plus(next)
        }
        popUntil(popUpTo, saveState)
    }

    open fun popUntil(popUpTo: NavBackStackEntry, saveState: Boolean) {
        lock.withLock {
            var entryMatched = false
            val entriesToDispatch = mutableListOf<NavBackStackEntry>()
            // Keeps the entries before the first one equal to popUpTo. For [A, B, C] and B this
            // leaves [A]; if popUpTo is missing, the stack stays unchanged.
            backStack.value.forEach { entry ->
                if (entryMatched) { return@forEach }

                if (entry != popUpTo) {
                    entriesToDispatch.add(entry)
                } else {
                    entryMatched = true
                }
            }
            backStackState.value = entriesToDispatch
        }
    }

    open fun replaceEntry(replacement: NavBackStackEntry) {
        lock.withLock {
            val prevValue = backStack.value.toMutableList()
            val newEntry = replacement

            // Replaces the last entry with a matching id. With no match, indexOfLast returns -1
            // and the assignment throws IndexOutOfBoundsException.
            prevValue[prevValue.indexOfLast { it.id == replacement.id }] = newEntry
            backStackState.value = prevValue
        }
    }

    open fun addToVisible(entry: NavBackStackEntry) {
        visibleEntriesState.value = visibleEntriesState.value.plus(entry)
    }
}
