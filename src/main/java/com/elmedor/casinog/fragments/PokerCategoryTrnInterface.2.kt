package com.elmedor.casinog.fragments

const val MINIMUM_STEPS = 2

/**
 * Loader ids must stay distinct; 1005 is already used by the games result fragment.
 */
const val LOADER_ID_CATEGORY = 1003
const val LOADER_ID_GAMES = 1004

const val ARG_STYLE_ID = "ARG_STYLE_ID"

const val ARG_PAGE_ID = "ARG_PAGE_ID"
const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
const val INITIAL_PAGE_SIZE = 30
const val LIST_ITEMS_PHONE_CACHE_SIZE = 10
const val LIST_ITEMS_TABLET_CACHE_SIZE = 30
