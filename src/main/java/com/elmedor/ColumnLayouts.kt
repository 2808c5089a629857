/*
 * Supplies measure policies for vertical column layouts. The common case of top arrangement with
 * start alignment reuses one shared policy. Any other pair of arrangement and alignment gets its
 * own policy, which is remembered across recompositions.
 */
package com.elmedor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

// Default vertical arrangement with start horizontal alignment
private val DefaultColumnPolicy: MeasurePolicy = ColumnMeasurePolicy(
    orientation = LayoutOrientation.Vertical,
    horizontalArrangement = null,
    verticalArrangement = Arrangement.Top,
    arrangementSpacing = Arrangement.Top.spacing,
    sizeMode = SizeMode.Wrap,
    crossAxisAlignment = CrossAxisAlignment.horizontal(Alignment.Start)
)

// Creates a column measure policy based on arrangement and alignment
@Composable
fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal
): MeasurePolicy {
    // Matching both Arrangement.Top and Alignment.Start returns the shared instance, so the
    // default case allocates nothing and skips remember.
    return if (verticalArrangement == Arrangement.Top &&
        horizontalAlignment == Alignment.Start
    ) {
        DefaultColumnPolicy
    } else {
        // Keyed on both arguments, so a new policy is built only when either one changes. The
        // spacing is read from the given arrangement.
        remember(verticalArrangement, horizontalAlignment) {
            ColumnMeasurePolicy(
                orientation = LayoutOrientation.Vertical,
                horizontalArrangement = null,
                verticalArrangement = verticalArrangement,
                arrangementSpacing = verticalArrangement.spacing,
                sizeMode = SizeMode.Wrap,
                crossAxisAlignment = CrossAxisAlignment.horizontal(horizontalAlignment)
            )
        }
    }
}
