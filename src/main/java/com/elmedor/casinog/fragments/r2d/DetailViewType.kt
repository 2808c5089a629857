/*
 * Labels which kind of detail view is handed to addDetailView.
 */
package com.elmedor.casinog.fragments.r2d

enum class DetailViewType {
    PASSWORD_DETAIL_VIEW,
    POSTCODE_SEARCH_RESULT_DETAIL_VIEW,
}
