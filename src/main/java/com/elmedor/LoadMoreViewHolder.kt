package com.elmedor

import androidx.fragment.app.Fragment

/**
 * The last row of a list that loads more games as it scrolls; the owner's scroll listener asks for
 * the next page, so the row itself only holds the place.
 */
class LoadMoreViewHolder(binding: ItemLoadMoreBinding, val fragment: Fragment?) : BaseViewHolder(binding.root)
