package com.elmedor

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.JsonArray
import com.elmedor.appupdate.MfJson

/**
 * DiffUtil callback implementation specifically designed for comparing JsonArray objects
 * in RecyclerView adapters. This class enables efficient UI updates when data sets change
 * by determining which items have been added, removed, moved, or modified.
 */
class JsonArrayDiffCallback(private val oldList: JsonArray?, private val newList: JsonArray?) : DiffUtil.Callback() {
    /**
     * Returns the size of the old list.
     *
     * @return The size of the old list.
     */
    override fun getOldListSize(): Int {
        // A null list counts as empty, so diffing from or to null reports every item as inserted
        // or removed.
        return oldList?.size() ?: 0
    }

    /**
     * Returns the size of the new list.
     *
     * @return The size of the new list.
     */
    override fun getNewListSize(): Int {
        return newList?.size() ?: 0
    }

    /**
     * Called by the DiffUtil to decide whether two objects represent the same Item.
     * <p>
     * For example, if your items have unique ids, this method should check their id equality.
     * <p>
     * Note: `null` items in the list are assumed to be the same as another `null` item and assumed to not be the same as a non-null item. This callback will not be invoked for either of those cases.
     *
     * @param oldItemPosition The position of the item in the old list.
     * @param newItemPosition The position of the item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     *
     * @see Callback.areContentsTheSame
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity here compares several fields, not just "uuid". A change to data, orientation,
        // footer or any detail visibility makes DiffUtil treat the row as removed and re-inserted
        // rather than changed.
        val oldItem = MfJson.asObject(oldList?.get(oldItemPosition))
        val newItem = MfJson.asObject(newList?.get(newItemPosition))

        // Missing string fields fall back to "", so two items that both lack "uuid" match on that
        // field. The detail size check must come before areDetailEqual: && short-circuits, and
        // areDetailEqual indexes the new array by the old array's positions.
        return MfJson.asStringOr(oldItem["uuid"], "") == MfJson.asStringOr(newItem["uuid"], "")
            && MfJson.asStringOr(oldItem["catId"], "") == MfJson.asStringOr(newItem["catId"], "")
            && MfJson.asStringOr(oldItem["visibility"], "") == MfJson.asStringOr(newItem["visibility"], "")
            && MfJson.asObject(oldItem["data"]) == MfJson.asObject(newItem["data"])
            && MfJson.asObject(oldItem["orientation"]) == MfJson.asObject(newItem["orientation"])
            && MfJson.asArray(oldItem["detail"]).size() == MfJson.asArray(newItem["detail"]).size()
            && MfJson.asStringOr(oldItem["footerSublicense"], "") == MfJson.asStringOr(newItem["footerSublicense"], "")
            && areDetailEqual(
                MfJson.asArray(oldItem["detail"]),
                MfJson.asArray(newItem["detail"]))
    }

    /**
     * Called by the DiffUtil when it wants to check whether two items have the same data.
     * DiffUtil uses this information to detect if the contents of an item has changed.
     * <p>
     * DiffUtil uses this method to check equality instead of [Object.equals]
     * so that you can change its behavior depending on your UI.
     * For example, if you are using DiffUtil with a
     * [RecyclerView.Adapter], you should
     * return whether the items' visual representations are the same.
     * <p>
     * This method is called only if [Callback.areItemsTheSame] returns
     * `true` for these items.
     * <p>
     * Note: `null` items in the list are assumed to be the same as another `null` item and assumed to not be the same as a non-null item. This callback will not be invoked for either of those cases.
     *
     * @param oldItemPosition The position of the item in the old list.
     * @param newItemPosition The position of the item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     *
     * @see Callback.areItemsTheSame
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compares the whole JSON object, including fields that areItemsTheSame ignores.
        return MfJson.asObject(oldList?.get(oldItemPosition)) == MfJson.asObject(newList?.get(newItemPosition))
    }

    // Compares the "visibility" value of every detail entry; both arrays have the same size
    private fun areDetailEqual(oldList: JsonArray, newList: JsonArray): Boolean {
        // The new array must be at least as long as the old one. The caller ensures equal sizes.
        // Two empty arrays compare as equal.
        for (index in 0 until oldList.size()) {
            val oldItem = MfJson.asObject(oldList[index])
            val newItem = MfJson.asObject(newList[index])
            // A missing "visibility" compares as "", so absent equals an explicit empty string.
            if (MfJson.asStringOr(oldItem["visibility"], "") != MfJson.asStringOr(newItem["visibility"], "")) {
                return false
            }
        }
        return true
    }
}
