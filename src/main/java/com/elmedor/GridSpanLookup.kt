package com.elmedor

import androidx.recyclerview.widget.GridLayoutManager

/** Spans: a full-width item of the adapter takes every column, any other item one. */
class GridSpanLookup(private val adapter: CasinoGamesAdapter, private val columns: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (adapter.isFullWidthItem(position)) columns else 1
}
