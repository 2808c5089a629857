/*
 * Builds a Compose search screen: a Material3 SearchBar whose expanded body shows one of four
 * views, with the caller's own content shown below the bar while it is collapsed. The query text,
 * recent queries and results all come from the caller. The only state kept here is whether the bar
 * is expanded. Edits, taps on recent queries and the clear button all report back through
 * onQueryChange. Removing a recent query reports its list index, and tapping a result hands its
 * entry to onResultClick.
 */
package com.elmedor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

/**
 * Centers an icon, a title and a message, all in the neutral secondary color. The empty-history
 * and no-results cases reuse it with different string resources.
 */
@Composable
private fun NoResultsPlaceholder(titleRes: Int, messageRes: Int) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.Spacing.placeholderPadding,
                    vertical = Dimens.Spacing.listSpacing
                ),
            verticalArrangement = Arrangement.spacedBy(Dimens.Spacing.contentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // One color is read once and shared by the icon tint and both texts, so the three
            // always match.
            val color = MaterialTheme.appColors.neutral.secondary
            Icon(
                painter = MaterialTheme.appIcons.noResults(),
                contentDescription = null,
                tint = resolveTint(color, MaterialTheme.appIcons.noResults()),
            )
            Text(
                text = stringResource(titleRes),
                color = color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(messageRes),
                color = color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Puts a header above one row per query. Each row has a full-width text button that reuses the
 * query and an icon button that removes it.
 */
@Composable
private fun RecentQueries(
    queries: List<String>,
    onQueryClick: (String) -> Unit,
    onRemove: (Int) -> Unit
) {
    val color = MaterialTheme.appColors.neutral.secondary

    LazyColumn(
        modifier = Modifier.padding(Dimens.Spacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.Spacing.itemSpacing)
    ) {
        // The header is a list item, not a fixed title, so it scrolls away with the queries.
        item {
            Text(text = stringResource(R.string.recentSearchesHeader))
        }

        // Rows are built by count and index with no keys, so after a removal every later row takes
        // the next query at the same position.
        items(queries.size) { index ->
            val query = queries[index]
            Row(
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // weight(1f) gives the text button all the width the remove icon does not use,
                // which keeps the icon at the row's end.
                TextButton(
                    onClick = { onQueryClick(query) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.textButtonColors(contentColor = color)
                ) {
                    Text(
                        text = query,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The callback gets the row's position in queries, so the caller must remove from
                // a list in that same order.
                IconButton(onClick = { onRemove(index) }) {
                    Icon(
                        painter = MaterialTheme.appIcons.remove(),
                        contentDescription = stringResource(R.string.removeRecentQuery),
                        tint = resolveTint(color, MaterialTheme.appIcons.remove())
                    )
                }
            }

        }
    }
}

/**
 * Hosts the search bar and, beneath it, the caller's content. The expanded flag starts from
 * active. From then on it changes only when the bar reports an active change or the clear button
 * is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchPanel(
    modifier: Modifier = Modifier,
    recentQueries: List<String>,
    query: String,
    searchResults: List<com.elmedor.EntryVariant.Entry>,
    onQueryChange: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onResultClick: (com.elmedor.EntryVariant) -> Unit,
    active: Boolean = false,
    content: @Composable () -> Unit
) {
    val containerColor = MaterialTheme.appColors.neutral.container
    // The input text, cursor and icons use the panel's primary color at full opacity.
    val inputColor = MaterialTheme.appColors.panel.primary.copy(alpha = 1f)
    // The hint is drawn at 60% of the hint color's opacity in both focus states.
    val placeholderColor = MaterialTheme.appColors.text.hint.copy(alpha = 0.6f)

    // remember has no key, so active is read only on first composition; a later change to the
    // parameter does not expand or collapse the bar.
    var isActive by remember { mutableStateOf(active) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.Spacing.screenPadding)
    ) {
        // onSearch does nothing. Results change only because the caller reacts to onQueryChange
        // and passes new searchResults in.
        SearchBar(
            query = query,
            onQueryChange = onQueryChange,
            onSearch = {},
            active = isActive,
            onActiveChange = { isActive = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = if (!isActive) Dimens.Spacing.screenPadding else Dimens.Active.screenPadding
                ),
            placeholder = {
                Text(text = stringResource(R.string.searchHint))
            },
            leadingIcon = {},
            // The clear button is only shown while the search bar is expanded
            trailingIcon = if (isActive) {
                {
                    // Clearing sends an empty query and collapses the bar in the same click. The
                    // next composition shows content again and drops this button.
                    IconButton(
                        onClick = {
                            onQueryChange(String.empty())
                            isActive = false
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            } else {
                null
            },

            colors = SearchBarDefaults.colors(
                containerColor = containerColor,
                inputFieldColors = SearchBarDefaults.inputFieldColors(
                    focusedTextColor = inputColor,
                    unfocusedTextColor = inputColor,
                    cursorColor = inputColor,
                    focusedLeadingIconColor = inputColor,
                    unfocusedLeadingIconColor = inputColor,
                    focusedTrailingIconColor = inputColor,
                    unfocusedTrailingIconColor = inputColor,
                    focusedPlaceholderColor = placeholderColor,
                    unfocusedPlaceholderColor = placeholderColor,
                ),
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.appColors.panel.background)
            ) {
                // The order of the branches matters. A blank query with no history gives the
                // empty-history placeholder. A blank query with, say, three saved queries lists
                // those three. A query like "ab" with an empty result list gives the no-results
                // placeholder. isBlank means a query of only spaces counts as empty.
                when {
                    query.isBlank() && recentQueries.isEmpty() -> {
                        NoResultsPlaceholder(
                            R.string.noRecentQueriesTitle,
                            R.string.noRecentQueriesMessage
                        )
                    }

                    // This branch is reached only when the history is not empty, because the
                    // branch above took the empty case.
                    query.isBlank() -> {
                        // Tapping a saved query sends it through onQueryChange, so it becomes the
                        // current query just as if it had been typed.
                        RecentQueries(
                            queries = recentQueries,
                            onQueryClick = onQueryChange,
                            onRemove = onRemoveRecentQuery
                        )
                    }

                    searchResults.isEmpty() -> {
                        NoResultsPlaceholder(
                            R.string.noResultsTitle,
                            R.string.noResultsMessage
                        )
                    }

                    else -> {
                        // This branch is reached only with non-blank text and at least one result.
                        SearchResults(
                            results = searchResults,
                            onClick = onResultClick
                        )
                    }
                }
            }
        }

        // The caller's content is dropped from composition while the bar is expanded, because the
        // expanded bar's own body fills that space.
        if (!isActive) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.appColors.panel.background)
                    .padding(horizontal = Dimens.Spacing.screenPadding)
            ) {
                content()
            }
        }
    }
}

/**
 * Draws one result as an avatar beside its text and timestamp. Tapping anywhere on the row hands
 * the entry to onClick.
 */
@Composable
private fun SearchResultItem(
    result: com.elmedor.EntryVariant.Entry,
    onClick: (com.elmedor.EntryVariant) -> Unit
) {
    // When EntryMapper gives no display text, the function returns before emitting anything, so
    // that entry shows no row.
    val title = EntryMapper.displayText(result) ?: return

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(result) },
        horizontalArrangement = Arrangement.spacedBy(Dimens.Spacing.contentSpacing),
        verticalAlignment = Alignment.Bottom
    ) {
        // EntryMapper.participant is called here and again for the timestamp, so both parts are
        // drawn from the same input.
        ParticipantAvatar(EntryMapper.participant(result), senderAvatar(result.sender))

        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.Spacing.itemSpacing)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(vertical = Dimens.Spacing.textPadding),
                style = MaterialTheme.typography.bodyMedium,
            )

            EntryTimestamp(EntryMapper.participant(result), result.timestamp)
        }
    }
}

@Composable
private fun SearchResults(
    results: List<com.elmedor.EntryVariant.Entry>,
    onClick: (com.elmedor.EntryVariant) -> Unit
) {
    // Results are laid out lazily with no keys, in the caller's list order, spaced by the list
    // spacing rather than the item spacing used for recent queries.
    LazyColumn(
        modifier = Modifier.padding(Dimens.Spacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.Spacing.listSpacing)
    ) {
        items(
            items = results
        ) { result ->
            SearchResultItem(result = result, onClick = onClick)
        }
    }
}
