/*
 * Immutable hash map backed by a trie: put returns a new map around the changed root, or this same
 * map when root.put returns null. Builder edits the trie in place, and build wraps the result as a
 * new map, reusing the owner when the root is unchanged.
 */
package com.elmedor

public class PersistentHashMap(
    node: TrieNode<EntryKey, EntryValue>,
    size: Int,
) : PersistentHashMap2(node, size), PersistentMap2 {

    override fun builder(): Builder = Builder(this)

    override fun put(key: EntryKey, value: EntryValue): PersistentMap2 {
        val newNode = root.put(key.hashCode(), key, value, 0) ?: return this
        return PersistentHashMap(newNode.node, size + newNode.sizeDelta)
    }

    override fun valueOf(key: EntryKey): Any? = read(key)

    public class Builder(
        private var owner: PersistentHashMap
    ) : MutableHashMap<EntryKey, EntryValue>(owner), PersistentMap2.PersistentMapBuilder {

        override fun build(): PersistentHashMap {
            // Reuse the owner map when the trie has not been modified
            val newOwner = if (node === owner.root) {
                owner
            } else {
                // A fresh token means the builder no longer shares its token with the nodes now
                // held by the built map.
                ownership = OwnershipToken()
                PersistentHashMap(node, size)
            }
            owner = newOwner
            return newOwner
        }
    }

    public companion object {
        public val EMPTY: PersistentHashMap = PersistentHashMap(TrieNode.EMPTY, 0)
    }
}
