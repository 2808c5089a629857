/*
 * Builds spoken accessibility text for elements of a JSON tree, taking role words from string
 * resources. describeCarousel announces a non-empty carousel by its element count and anything
 * else by joinDescriptions, which walks the tree depth-first through collectDescriptions. For each
 * element, collectDescriptions picks its first non-blank tooltip, title or text and hands it to
 * describeElement, which chooses a button, link, map or text phrasing from the element's type.
 * Click behaviour is read from the click.actions array, iterated through itemSequence.
 */
package com.elmedor

import android.content.Context
import androidx.annotation.StringRes
import org.json.JSONArray
import org.json.JSONObject

/** Element types that still get a description when they have no text of their own. */
private val untitledDescribedTypes = listOf("map", "image")

/**
 * Describes a carousel by its element count, or any other element
 * (and an empty carousel) by its joined descriptions.
 */
fun describeCarousel(json: JSONObject, context: Context): String {
    val elementCount = elementCount(json)
    // A non-carousel, or a carousel whose elements array is missing or empty, falls back to the
    // joined descriptions; a carousel with 3 elements is announced through the count string with
    // 3.
    val isEmptyOrDroppedCarousel =
        !isCarousel(json) || elementCount < 1
    return if (isEmptyOrDroppedCarousel) {
        context.getString(R.string.accessibility_element_description, json.joinDescriptions(context))
    } else {
        context.getString(R.string.accessibility_carousel_count, elementCount)
    }
}

/**
 * optString gives an empty string for a missing key, so an element with no type is never a
 * carousel.
 */
fun isCarousel(json: JSONObject): Boolean =
    json.optString("type") == "carousel"

/**
 * A missing or non-array elements value counts as 0.
 */
fun elementCount(json: JSONObject): Int =
    json.optJSONArray("elements")?.length() ?: 0

/**
 * Unknown types yield an empty string, which joinDescriptions later drops.
 */
fun describeElement(json: JSONObject, context: Context, description: String): String {
    return when (json.optString("type")) {
        "map" -> {
            mapDescription(context, R.string.accessibility_map, description, json.hasLinkAction())
        }

        "image" -> {
            // Only the first click action is described for an image, even when a later one is a
            // link.
            val clickAction = json.firstClickAction()
            linkDescription(context, R.string.accessibility_image, description, clickAction)
        }

        "button" -> {
            // A button that has any link or navigate action is announced as a link instead of a
            // button.
            buttonDescription(context, description, json.hasLinkAction())
        }

        "link", "navigate" -> {
            description + ", " + context.getString(R.string.accessibility_link)
        }

        "text" -> {
            context.getString(R.string.accessibility_text) + ", " + description
        }

        else -> {
            ""
        }
    }
}

fun buttonDescription(context: Context, description: String, hasLinkAction: Boolean): String {
    return buildString {
        append(description)
        append(", ")
        if (hasLinkAction) {
            append(context.getString(R.string.accessibility_link))
        } else {
            append(context.getString(R.string.accessibility_button))
        }
    }
}

/**
 * Label, then the description unless it repeats the action's name,
 * then the target of a "navigate" or "link" action.
 */
fun linkDescription(
    context: Context,
    @StringRes
    label: Int,
    description: String,
    clickAction: JSONObject?,
): String {
    return buildString {
        append(context.getString(label))
        // Skips the description when it equals the action's name, so an image described "Home"
        // with a navigate action named "Home" says the label and "Home" only once.
        if (description.isNotBlank() && description != clickAction?.optString("name")) {
            append(", ")
            append(description)
        }
        if (clickAction != null) {
            append(", ")
            // Navigate uses its name or else "la lo" joined by a space, which is never null, so it
            // never falls back to the generic link word; link uses its name or else its uri; other
            // action types, and a link with neither, get the generic link word.
            val navText = when (clickAction.optString("type")) {
                "navigate" -> clickAction.optNonBlank("name") ?: "${clickAction.optString("la")} ${clickAction.optString("lo")}"
                "link" -> clickAction.optNonBlank("name") ?: clickAction.optNonBlank("uri")
                else -> null
            } ?: context.getString(R.string.accessibility_link)
            append(navText)
        }
    }
}

fun mapDescription(
    context: Context,
    @StringRes
    label: Int,
    description: String,
    hasLinkAction: Boolean,
): String {
    return buildString {
        append(context.getString(label))
        if (description.isNotBlank()) {
            append(", ")
            append(description)
        }
        if (hasLinkAction) {
            append(", ")
            append(context.getString(R.string.accessibility_link))
        }
    }
}

fun JSONObject.hasLinkAction(): Boolean {
    // Non-object entries are skipped, and a missing click or actions turns the chain to null,
    // which == true maps to false.
    return optJSONObject("click")
        ?.optJSONArray("actions")
        ?.run {
            itemSequence().filterIsInstance<JSONObject>().map { action -> action.optString("type") }.any { type ->
                when (type) {
                    "link", "navigate" -> true
                    else -> false
                }
            }
        } == true
}

/** The first click action of the element, if any. */
fun JSONObject.firstClickAction(): JSONObject? {
    return optJSONObject("click")
        ?.optJSONArray("actions")
        ?.run {
            // Non-object entries are skipped, so the result is the first JSONObject in the array,
            // not necessarily its first item.
            itemSequence().filterIsInstance<JSONObject>().firstOrNull()
        }
}

/** Descriptions of this element followed by those of its nested elements. */
fun JSONObject.collectDescriptions(context: Context): List<String> {
    // This order sets priority: tooltip wins over title, and title over text.
    val elementDescriptions = listOf(
        optString("tooltip"),
        optString("title"),
        optString("text"),
    ).filter { it.isNotBlank() }

    // take(1) keeps only the highest-priority text, so an element adds at most one description of
    // its own.
    val result = elementDescriptions.take(1).map { description: String -> describeElement(this, context, description) }.toMutableList()

    // Maps and images with no text still get a label-only description through an empty
    // description.
    if (result.isEmpty() && optString("type") in untitledDescribedTypes) {
        result.add(describeElement(this, context, ""))
    }

    // Each child is described recursively and flattened, so a parent's description precedes its
    // descendants'.
    val nestedDescriptions = optJSONArray("elements")?.run {
        itemSequence().filterIsInstance<JSONObject>().map { element ->
            element.collectDescriptions(context)
        }.flatten().toList()
    } ?: listOf()
    return result + nestedDescriptions
}

fun JSONObject.joinDescriptions(context: Context): String {
    // Dropping blanks removes the empty results of unknown types before joining with the default
    // ", " separator.
    return collectDescriptions(context).filter { it.isNotBlank() }.joinToString()
}

fun JSONObject.optNonBlank(name: String): String? {
    // A missing key and a blank value both become null.
    return optString(name).ifBlank { null }
}

/** Lazily yields every item of the array. */
fun JSONArray.itemSequence(): Sequence<Any?> {
    // The length is read once when the loop starts; null items are yielded as they are, and
    // callers remove them with filterIsInstance.
    return sequence {
        for (i in 0 until length()) {
            yield(opt(i))
        }
    }
}
