/*
 * Iterates a hash trie map by walking the per-level node cursors inherited from
 * AbstractHashIterator, and fails fast when the map's modCount changes behind it. setValue and
 * remove change the map through its own methods. They then rebuild the path from the root to the
 * key that was about to be returned, because the change may reshape nodes. Last, they adopt the
 * new modCount so iteration can continue.
 */
package com.elmedor

import java.util.ConcurrentModificationException

open class HashMapIterator(
        private val map: MutableHashMap<Any?, Any?>,
        nodes: Array<HashNodeIterator>
) : AbstractHashIterator(map.root, nodes) {
    private var currentKey: Any? = null
    private var hasCurrent = false
    private var expectedModCount: Int

    private fun checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkCanRemove() {
        if (!hasCurrent) {
            throw IllegalStateException()
        }
    }

    // Moves the path back onto the given key after the map has changed
    private fun removeFromNode(hash: Int, node: HashNode, value: Any?, currentShift: Int) {
        // Each level consumes 5 hash bits: at currentShift 6 the offset is 30 and bits are still
        // used, while at 7 it is 35 and the linear scan applies.
        if (currentShift * 5 > 30) {
            // beyond the last hash level the node is scanned linearly
            val container = path
            container[currentShift].reset(node.buffer, node.buffer.size, 0)
            while (path[currentShift].currentKey() != value) {
                path[currentShift].moveToNextKey()
            }
            pathLastIndex = currentShift
            return
        }
        val mask: Int = BitUtils.indexSegment(hash, currentShift * 5)
        val bit = 1 shl mask
        // If the key's bit marks an inline entry, the cursor stops at that key's index; otherwise
        // it records the child's index and the walk descends one level.
        if (node.hasEntryAt(bit)) {
            val oldIndex: Int = node.entryKeyIndex(bit)
            path[currentShift].reset(node.buffer, node.entryCount() * 2, oldIndex)
            pathLastIndex = currentShift
        } else {
            val index: Int = node.nodeIndex(bit)
            val child: HashNode = node.nodeAtIndex(index)
            path[currentShift].reset(node.buffer, node.entryCount() * 2, index)
            removeFromNode(hash, child, value, currentShift + 1)
        }
    }

    fun setValue(from: Any, to: Any) {
        if (!map.containsKey(from)) {
            return
        }
        // The key that next() would return is captured before the write, since the write may
        // change the node layout the cursors point into.
        if (hasNext()) {
            val oldValue = nextKey()
            map[from] = to
            removeFromNode(oldValue.hashCode(), map.root, oldValue, 0)
        } else {
            map[from] = to
        }
        expectedModCount = map.modCount
    }

    override fun next(): Any {
        checkForComodification()
        // The key is read before super.next advances the cursor, so remove deletes the element
        // just returned.
        currentKey = nextKey()
        hasCurrent = true
        return super.next()
    }

    override fun remove() {
        checkCanRemove()
        if (hasNext()) {
            val oldValue = nextKey()
            map.remove(currentKey)
            removeFromNode(oldValue.hashCode(), map.root, oldValue, 0)
        } else {
            map.remove(currentKey)
        }
        // Clearing hasCurrent makes a second remove without another next throw
        // IllegalStateException.
        currentKey = null
        hasCurrent = false
        expectedModCount = map.modCount
    }

    init {
        expectedModCount = map.modCount
    }
}
