/*
 * Defines view states as a sealed hierarchy in which every variant keeps the same four optional
 * text slots in the base class and adds its own payload: a key and value, a country item, a region
 * code or a list of form items.
 */
package com.ixrevan.sns.internal.geo.presentation

import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.internal.core.data.model.ModelEntry
import com.ixrevan.sns.internal.core.data.model.ModelGroup.ModelGroupItem
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem

/**
 * The slots default to null, so a variant built without arguments holds null in all four.
 */
internal sealed class GeoItem(
    val first: CharSequence? = null,
    val second: CharSequence? = null,
    val third: CharSequence? = null,
    val fourth: CharSequence? = null
) : BaseViewModel.ViewState {

    /**
     * Empty and Blank both have all four slots null, so code tells them apart only by their type.
     */
    object Empty : GeoItem()

    /**
     * Label and Caption have identical fields and differ only in type.
     */
    class Label(
        first: CharSequence?,
        second: CharSequence?,
        val key: String,
        val value: CharSequence?,
        third: CharSequence?,
        fourth: CharSequence?
    ) : GeoItem(first, second, third, fourth)

    class Caption(
        first: CharSequence?,
        second: CharSequence?,
        val key: String,
        val value: CharSequence?,
        third: CharSequence?,
        fourth: CharSequence?
    ) : GeoItem(first, second, third, fourth)

    /**
     * The country may be null, unlike the region code, which is never null.
     */
    class Country2(
        first: CharSequence?,
        second: CharSequence?,
        val country: ModelGroupItem?,
        third: CharSequence?,
        fourth: CharSequence?
    ) : GeoItem(first, second, third, fourth)

    class Region2(
        first: CharSequence?,
        second: CharSequence?,
        val code: String,
        third: CharSequence?,
        fourth: CharSequence?
    ) : GeoItem(first, second, third, fourth)

    /**
     * The items are paired with an optional label and the model entry they belong to.
     */
    class FormItems(
        first: CharSequence?,
        second: CharSequence?,
        val items: List<FormItem>,
        val label: String?,
        val model: ModelEntry,
        third: CharSequence?,
        fourth: CharSequence?
    ) : GeoItem(first, second, third, fourth)

    object Blank : GeoItem(null, null, null, null)
}
