/*
 * Holds paged items and config in observable state backed by a BasePager. The caller must run
 * collectPageUpdates and collectConfig for the state to follow the source and the pager. The pager
 * starts from the first replayed value of a SharedFlow source, or from null for any other flow.
 * Any page delta replaces the items with the pager's initial items.
 */
package com.elmedor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class PagedListState<T>(private val source: Flow<PageData<T>>) {

    private val context = CoroutineContexts.io.context()
    private val pager = object : BasePager<T>(
        context,
        if (source is SharedFlow<PageData<T>>) source.replayCache.firstOrNull() else null,
    ) {
        override suspend fun onPageDelta(event: PageDelta<T>) {
            refresh()
        }
    }

    private val itemsState: MutableState<ItemList<T>> = mutableStateOf(pager.getInitialItems())
    /**
     * Falls back to a config built from PagedConfigDefaults when the pager has no config yet.
     */
    private val configState: MutableState<PagedConfig> = mutableStateOf(
        pager.getConfigFlow().value
            ?: PagedConfig(
                PagedConfigDefaults.getInstance().refresh,
                PagedConfigDefaults.getInstance().prepend,
                PagedConfigDefaults.getInstance().append,
                PagedConfigDefaults.getInstance()
            )
    )

    private fun setItems(items: ItemList<T>) {
        itemsState.value = items
    }

    private fun setConfig(config: PagedConfig) {
        configState.value = config
    }

    private fun refresh() {
        setItems(pager.getInitialItems())
    }

    suspend fun collectConfig() {
        pager.getConfigFlow().filterNotNull().collect { config ->
            setConfig(config)
        }
    }

    suspend fun collectPageUpdates() {
        // collectLatest cancels an unfinished processUpdate when newer data arrives.
        source.collectLatest { data ->
            pager.processUpdate(data)
        }
    }

    val itemCount: Int
        get() = items.size

    fun getItemAt(index: Int): T? {
        // Unlike peekItem, reading through this method also calls prefetch on the pager for this
        // index.
        pager.prefetch(index)
        return items[index]
    }

    fun peekItem(index: Int): T? {
        return items[index]
    }

    val items: ItemList<T>
        get() = itemsState.value

    val config: PagedConfig
        get() = configState.value
}
