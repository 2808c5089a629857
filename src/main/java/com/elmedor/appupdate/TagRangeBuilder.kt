/*
 * Turns category rules into string sets. buildRangeMap keeps only consolidating TagCategoryRule
 * entries and gives each rule a window of the set belonging to the category whose route equals the
 * rule's data.catId, bounded by data.range pos and len. prioritizeMatches reorders the sets in
 * place by prefix, and isRangeRequest checks the JSON shape of a rule.
 */
package com.elmedor.appupdate

import com.google.gson.JsonObject

class TagRangeBuilder {
    // Picks the entries of the rule's category that fall inside its "range" (pos/len) window
    private fun sliceRange(rule: TagCategoryRule, map: Map<BonusCategory, LinkedHashSet<String>>): LinkedHashSet<String> {
        val rv = LinkedHashSet<String>()

        val data = MfJson.getObjectByPath(rule.json, "data")
        val catId = MfJson.asString(data["catId"])
        val range = MfJson.asObject(data["range"])

        catId?.also {
            val entries = findItemsForCat(map, it)
            if (entries != null && entries.isNotEmpty()) {
                val asArray = entries.toList()

                val sz = entries.size
                // pos is clamped to at least 0, and len defaults to the set size and is capped at
                // it; indices in [pos, pos+len) are kept. For example, 5 entries with pos 3 and
                // len 4 give end 7, so indices 3 and 4 are kept. A missing catId or an unmatched
                // route gives an empty set.
                val pos = maxOf(0, MfJson.asInt(range["pos"], 0))

                val len = minOf(sz, MfJson.asInt(range["len"], sz))
                val end = pos + len
                for (ii in 0 until sz) {
                    if (pos <= ii && ii <= (end - 1))
                        rv.add(asArray[ii])
                }
            }
        }

        return rv
    }

    private fun findItemsForCat(
        map: Map<BonusCategory, LinkedHashSet<String>>,
        catId: String
    ): LinkedHashSet<String>? {
        // The first category in the map's iteration order whose route matches wins.
        for (entry in map.entries) {
            val cat = entry.key
            val entries = entry.value

            if (cat.route == catId)
                return entries
        }

        return null
    }

    // Reorders each category's entries so that those starting with a priority prefix come first
    fun prioritizeMatches(map: Map<BonusCategory, LinkedHashSet<String>>) {
        for (cat in map.keys) {
            if (cat.order.isNotEmpty()) {
                val prioritySet = cat.order
                val entries = map[cat]

                if (entries != null) {
                    val rv = LinkedHashSet<String>(entries.size)
                    // Prefixes are matched ignoring case, in priority order. Iterating over a copy
                    // allows removing matches from the live set. For example, order [b, a] with
                    // entries [apple, banana, cherry] gives banana, apple, cherry.
                    for (coin in prioritySet) {
                        for (entry in entries.toList()) {
                            if (entry.startsWith(coin, true)) {
                                rv.add(entry)
                                entries.remove(entry)
                            }
                        }
                    }
                    for (entry in entries) {
                        rv.add(entry)
                    }
                    // The original set object is cleared and refilled, so callers holding it see
                    // the new order; the read-only Map is never changed itself.
                    entries.clear()
                    map[cat]?.addAll(rv)
                }
            }
        }
    }

    fun buildRangeMap(
        list: List<BonusCategory>,
        map: Map<BonusCategory, LinkedHashSet<String>>
    ): Map<BonusCategory, LinkedHashSet<String>> {
        val rv = LinkedHashMap<BonusCategory, LinkedHashSet<String>>()
        for (category in list)
            // Categories that are not consolidating TagCategoryRule instances are left out; the
            // rule itself is the key of its slice.
            if (category is TagCategoryRule) {
                if (category.consolidate) {
                    val rule = category
                    val entries = sliceRange(rule, map)
                    rv[rule] = entries
                }
            }

        return rv
    }

    fun isRangeRequest(json: JsonObject): Boolean {
        val data = MfJson.asObject(json["data"])
        // Only the presence of the two keys is checked, not their types or values.
        return data.has("catId") && data.has("range")
    }
}
