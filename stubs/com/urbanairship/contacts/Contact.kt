// Stand-in for Airship's contact (the Airship SDK is not served here): keeps the named user and its tag
// groups on the device; nothing is sent.
package com.urbanairship.contacts

class Contact {
    var namedUserId: String? = null
        private set
    val tagGroups: MutableMap<String, MutableSet<String>> = HashMap()

    fun identify(namedUserId: String) {
        this.namedUserId = namedUserId
    }

    fun editTagGroups(): TagGroupsEditor = TagGroupsEditor(this)
}

/** Collects tag changes and applies them, in order, on apply(). */
class TagGroupsEditor(private val contact: Contact) {
    private val changes = mutableListOf<(MutableMap<String, MutableSet<String>>) -> Unit>()

    private fun change(change: (MutableMap<String, MutableSet<String>>) -> Unit): TagGroupsEditor {
        changes.add(change)
        return this
    }

    fun addTag(group: String, tag: String) = change { it.getOrPut(group) { HashSet() }.add(tag) }

    fun removeTag(group: String, tag: String) = change { it[group]?.remove(tag) }

    fun setTags(group: String, tags: Set<String>) = change { it[group] = HashSet(tags) }

    fun apply() {
        synchronized(contact.tagGroups) { changes.forEach { it(contact.tagGroups) } }
        changes.clear()
    }
}
