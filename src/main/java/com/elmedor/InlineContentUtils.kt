/*
 * Helpers for Compose inline text content, all keyed on the annotation tag
 * "androidx.compose.foundation.text.inlineContent". One helper checks whether a text carries that
 * tag. Another maps the tagged ids to InlineTextContent entries from a supplied map. A third
 * renders each inline range's composable inside its own Layout. That Layout uses
 * ChildrenMeasurePolicy, which gives every child the same constraints, stacks all of them at the
 * origin, and reports the maximum size the constraints allow.
 */
package com.elmedor

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Constraints

object InlineContentUtils {

    /**
     * This shared pair is returned whenever there is nothing to resolve, so no new lists are
     * created in that case.
     */
    private val emptyResult =
        Pair<List<String>, List<InlineTextContent>>(
            emptyList(),
            emptyList()
        )

    // Measures every child with the incoming constraints and places each one at the origin.
    private object ChildrenMeasurePolicy : MeasurePolicy {

        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val placeables = ArrayList<Placeable>(measurables.size)

            for (index in measurables.indices) {
                placeables.add(measurables[index].measure(constraints))
            }

            // The layout takes the full maximum width and height rather than the children's sizes,
            // so children smaller than the constraints leave empty space.
            return layout(constraints.maxWidth, constraints.maxHeight,
                placementBlock = ChildrenPlacementBlock(placeables)
            )
        }

        // Implements the placement lambda as a class that holds the measured children.
        private class ChildrenPlacementBlock(
            private val children: List<Placeable>
        ): (Placeable.PlacementScope) -> Unit {

            fun Placeable.PlacementScope.placeChildren() {
                for (index in children.indices) {
                    // Every child is placed at (0, 0), so children overlap and are drawn in list
                    // order.
                    children[index].place(0, 0)
                }
            }

            override fun invoke(placementScope: Placeable.PlacementScope) {
                with (placementScope) {
                    placeChildren()
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun RenderInlineChildren(
        text: AnnotatedString,
        inlineContents: List<AnnotatedString.Range<@Composable (String) -> Unit>>
    ) {

        // Each range gets its own Layout, and its composable receives the covered part of the
        // text. A range with start 2 and end 5 receives the characters at indices 2 through 4.
        for (index in inlineContents.indices) {
            val range = inlineContents[index]
            Layout(
                content = { range.item(text.subSequence(range.start, range.end).text) },
                measurePolicy = ChildrenMeasurePolicy
            )
        }
    }

    @JvmStatic
    fun hasInlineContent(text: AnnotatedString): Boolean {
        // The whole text, from 0 to its length, is searched for the inline content tag.
        return text.hasStringAnnotations("androidx.compose.foundation.text.inlineContent", 0, text.text.length)
    }


    @JvmStatic
    fun resolveInlineContent(
        text: AnnotatedString,
        inlineContent1: Map<String, InlineTextContent>?
    ): Pair<List<String>, List<InlineTextContent>> {
        // A null or empty map returns the shared empty pair without scanning any annotations.
        if (inlineContent1 == null || inlineContent1.isEmpty()) {
            return emptyResult
        }

        val annotations: List<AnnotatedString.Range<String>> = text.getStringAnnotations("androidx.compose.foundation.text.inlineContent", 0, text.text.length)
        val ids = ArrayList<String>()
        val inlineContentList = ArrayList<InlineTextContent>()


        run {
            var i = 0
            val size: Int = annotations.size
            while (i < size) {
                val range: AnnotatedString.Range<String> = annotations.get(i)
                val id = range.item
                val replacement = inlineContent1[id]
                // Ids without an entry in the map are skipped in both lists at once, so ids and
                // inlineContentList always stay the same length and aligned by index. An id that
                // is annotated twice appears twice.
                if (replacement != null) {
                    ids.add(id)
                    inlineContentList.add(replacement)
                }
                ++i
            }
        }


        return Pair(ids, inlineContentList)
    }

}
