/*
 * Draws a horizontally paged carousel of choice cards, one page per title item with interactions,
 * with a row of indicator dots below that follows the pager. Each card shows a matched image or a
 * placeholder, the title and subtitle, and a chip that passes the item's first option to onClick.
 * When a message carries a selections response, its first selected option id picks the page the
 * pager opens on and the card that gets the highlighted border and check icon, and every chip is
 * disabled. CarouselEntry creates the pager state and coroutine scope and hands both to
 * IndicatorDots, so taps on a dot scroll the same pager.
 */
package com.elmedor

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun CarouselCardItem(
    weight: Dp,
    modifier: Modifier,
    image: FileAsset.ImageAsset?,
    interactions: TitleItem.TitleItemWithInteractions,
    onClick: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    message: Message?
) {
    // Only a selections-format response counts; any other content, or a null message, leaves
    // content null and no card is highlighted.
    val content = message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat
    // Only the first selected option is considered, matching how CarouselEntry picks its starting
    // page.
    val selectedOption =
        content?.selectedOptions?.firstOrNull()
    // The card is highlighted if any of its own options carries that id, so a card with options
    // [b, c] is highlighted when c was chosen.
    val isSelected = interactions.interactionItems.any { option ->
        selectedOption?.optionId == option.optionId
    }

    val baseModifier = Modifier
        .width(CarouselDimens.Size.cardWidth)
        .height(CarouselDimens.Size.cardHeight)
        .padding(CarouselDimens.Spacing.content)
    // Selected and unselected cards both get a border, and only its width and colour change, so
    // the unselected one is transparent and invisible.
    val borderWidth = if (isSelected) {
        CarouselDimens.SelectedOutline.width
    } else {
        CarouselDimens.Outline.width
    }
    val borderColor = if (isSelected) {
        MaterialTheme.carouselTheme.colors.selectedBorder
    } else {
        Color.Transparent
    }

    // The border uses the same RoundedCornerShape(weight) as the card, so the outline follows the
    // rounded corners.
    ElevatedCard(
        modifier = baseModifier.border(borderWidth, borderColor, RoundedCornerShape(weight)),
        shape = RoundedCornerShape(weight),
        colors = CardDefaults.elevatedCardColors(
            containerColor = MaterialTheme.carouselTheme.colors.cardBackground
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = CarouselDimens.Outline.width
        )
    ) {
        // Image and text are laid out in the card's column, so the image box's 0.6 height fraction
        // leaves the rest of the height to the text column.
        CarouselImage(
            modifier = modifier,
            image = image,
            selected = isSelected
        )
        CarouselTextColumn(
            interactions = interactions,
            modifier = modifier,
            onClick = onClick,
            message = message
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Suppress("LongParameterList")
@Composable
fun CarouselEntry(
    modifier: Modifier = Modifier,
    images: List<FileAsset.ImageAsset>,
    interactions: List<TitleItem.TitleItemWithInteractions>,
    message: Message?,
    onClick: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    activeColor: Color = MaterialTheme.carouselTheme.colors.indicatorActive,
    inactiveColor: Color = MaterialTheme.carouselTheme.colors.indicatorInactive,
    indicatorSize: Dp = 11.dp
) {
    // Same extraction as in CarouselCardItem: the id of the first selected option, or null when
    // there is no selections response.
    val selectedId = message?.content
        ?.let { it as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat }
        ?.selectedOptions
        ?.firstOrNull()
        ?.optionId

    // The scope is passed down because animateScrollToPage suspends and a click handler cannot
    // call it directly.
    val scope = rememberCoroutineScope()
    // Start on the page holding the selected option, or on the first page when nothing is selected.
    val initialItem = selectedId?.let { id ->
        interactions.indexOfFirst { interactionListOfPair ->
            interactionListOfPair.interactionItems.indexOfFirst { titleItem ->
                id == titleItem.optionId
            } != -1
        }.takeIf { it >= 0 }
    } ?: 0

    // The initial page is read only when the state is first remembered, and the page count comes
    // from interactions.size, so an empty list gives zero pages.
    val pagerState = rememberPagerState(initialPage = initialItem) { interactions.size }
    Column(
        modifier = Modifier.width(CarouselDimens.Size.carouselWidth)
    ) {
        Row(modifier = modifier.fillMaxWidth()) {
            // weight(1f) lets the pager take the row's full width.
            HorizontalPager(
                state = pagerState,
                modifier = modifier.weight(1f),
                pageContent = { page ->
                    val pageOffset =
                        (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction
                    // Pages shrink and fade as they move away from the current one.
                    val scale = 0.75f + 0.25f *
                        (1f - abs(pageOffset))
                    Box(
                        modifier = modifier
                            .graphicsLayer {
                                scaleX = scale
                                scaleY = scale
                            }
                            .alpha(scale.coerceIn(0f, 1f))
                            .clip(RoundedCornerShape(CarouselDimens.Corner.radius))
                    ) {
                        // An image is found by matching its id to the page's imageId, which exists
                        // only for TitleImageItem titles; when nothing matches, image is null and
                        // CarouselImage draws the placeholder.
                        CarouselCardItem(
                            weight = CarouselDimens.Corner.radius,
                            modifier = modifier,
                            image = images.firstOrNull { image ->
                                image.id == interactions[page].titleItem.let { titleItem ->
                                    (titleItem as? TitleItem.TitleImageItem)?.imageId
                                }
                            },
                            interactions = interactions[page],
                            onClick = onClick,
                            message = message
                        )
                    }
                }
            )
        }

        IndicatorDots(
            modifier = modifier,
            list = interactions,
            state = pagerState,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
            indicatorSize = indicatorSize,
            scope = scope
        )
    }
}

@Composable
private fun CarouselImage(
    modifier: Modifier,
    image: FileAsset.ImageAsset?,
    selected: Boolean
) {
    val imageBackground = MaterialTheme.carouselTheme.colors.imageBackground
    // Center alignment stacks the selected icon over the middle of the image or placeholder.
    Box(
        modifier = modifier
            .background(imageBackground)
            .fillMaxHeight(0.6f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        val imageModifier = modifier
            .fillMaxWidth()
        val imageFile = image?.file
        if (imageFile != null) {
            // A selected card's image is faded to 0.2 alpha so the check icon drawn on top stands
            // out.
            FileImage(
                model = imageFile,
                contentDescription = stringResource(R.string.carousel_image_description),
                modifier = imageModifier,
                contentScale = ContentScale.Crop,
                alpha = if (selected) 0.2f else 1f
            )
        } else {
            CarouselIcon(
                icon = MaterialTheme.carouselIcons.placeholder,
                contentDescription = stringResource(R.string.carousel_placeholder_description),
                modifier = Modifier.size(CarouselDimens.IconSize.placeholder),
                tint = iconTint(
                    MaterialTheme.carouselTheme.colors.mutedContent,
                    MaterialTheme.carouselIcons.placeholder
                )
            )
        }
        // Declared after the image, so it is drawn above it.
        if (selected) {
            CarouselIcon(
                icon = MaterialTheme.carouselIcons.selected,
                contentDescription = stringResource(R.string.carousel_selected_description),
                modifier = Modifier
                    .size(CarouselDimens.IconSize.selected)
                    .background(MaterialTheme.carouselTheme.colors.selectedIconBackground, CircleShape)
                    .padding(CarouselDimens.Spacing.icon),
                tint = iconTint(
                    MaterialTheme.carouselTheme.colors.selectedIcon,
                    MaterialTheme.carouselIcons.selected
                )
            )
        }
    }
}

@Composable
private fun CarouselTextColumn(
    interactions: TitleItem.TitleItemWithInteractions,
    modifier: Modifier,
    onClick: (OptionItem.TypedOptionItem.TitleOptionItem) -> Unit,
    message: Message?
) {
    // Bottom arrangement together with the weighted inner column pins the chip to the bottom edge.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                start = CarouselDimens.Spacing.content,
                top = CarouselDimens.Spacing.content,
                end = CarouselDimens.Spacing.content
            ),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column all height not taken by the chip, and the title and
        // subtitle are centred in that space.
        Column(
            modifier = Modifier.weight(1f, fill = true),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = interactions.titleItem.title,
                modifier = modifier.padding(bottom = CarouselDimens.Spacing.small),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            // A null subtitle draws nothing, leaving the title alone in the centre.
            interactions.titleItem.subTitle?.run {
                Text(
                    text = this,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Only the first interaction item becomes a chip; an empty list shows no chip at all.
        val option = interactions.interactionItems.firstOrNull()
        // The chip is enabled only while message is null, so once any response exists it is
        // disabled and its text turns muted.
        option?.let { titleOption ->
            CarouselChip(
                onClick = { onClick(option) },
                modifier = modifier,
                enabled = message == null
            ) {
                Text(
                    text = titleOption.titleItem.title,
                    color = if (message == null) {
                        MaterialTheme.carouselTheme.colors.actionText
                    } else {
                        MaterialTheme.carouselTheme.colors.mutedContent
                    },
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}


@OptIn(ExperimentalFoundationApi::class)
@Suppress("LongParameterList")
@Composable
private fun IndicatorDots(
    modifier: Modifier,
    list: List<TitleItem.TitleItemWithInteractions>,
    state: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    indicatorSize: Dp,
    scope: CoroutineScope
) {
    // Center arrangement keeps the dots grouped in the middle of the full width.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // One dot per interaction, so the dot count always equals the pager's page count.
        list.forEachIndexed { index, _ ->
            val color = if (state.currentPage == index) {
                activeColor
            } else {
                inactiveColor
            }
            // Padding comes before the clip and size, so the padding stays outside the circle and
            // the tappable area is just the dot itself.
            Box(
                modifier = modifier
                    .padding(CarouselDimens.Spacing.small)
                    .clip(CircleShape)
                    .size(indicatorSize)
                    .background(color)
                    .clickable {
                        // The scroll is animated in the scope from CarouselEntry, so it stops when
                        // that composition leaves.
                        scope.launch {
                            state.animateScrollToPage(index)
                        }
                    }
            )
        }
    }
}
