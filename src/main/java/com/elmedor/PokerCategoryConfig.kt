package com.elmedor

/**
 * What a poker category screen shows in its header: the game type of the category ("mtt", "sng",
 * "cash", "sag" or null) and the image and video of its lobby list tile.
 */
class PokerCategoryConfig(val classification: String?, val imageUrl: String?, val videoUrl: String?) {
    companion object {
        @JvmStatic
        fun forCategory(categoryId: String): PokerCategoryConfig {
            val info = PokerTableInfo.parse(categoryId)
            val entry = LobbyListRegistry.findByPokerKey(info)
            return PokerCategoryConfig(info.gameType, entry?.imageUrl, entry?.video)
        }
    }
}
