package com.elmedor

/** Which id groups search results: their lobby category, or the category of their game type. */
enum class CategoryConstants {
    CATEGORY_ID,
    GTYPE_CATEGORY_ID
}
