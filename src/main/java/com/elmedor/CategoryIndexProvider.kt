package com.elmedor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows fall into categories: SectionDecoration asks it for the category of a
 * position and for the header view of a category.
 */
interface CategoryIndexProvider {
    fun getCategoryIndex(position: Int): Long

    fun getSpanSize(position: Int): Int

    fun onCreateCategoryViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun bindCategoryViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
