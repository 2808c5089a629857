/*
 * Turns the server's avatar gallery tree into AvatarCategory models and then trims those models
 * for lobby previews. Each AvatarGalleryCategory carries only image ids, and the flat
 * VectorAvatarGalleryImage list supplies the descriptions for them. buildCategoryList is the entry
 * point: it walks the tree through buildCategories and buildAvatars. Every category built there
 * gets a fresh random UUID, so ids differ from one build to the next. findTitle, buildOverflowMap
 * and filterCategories must therefore work on the same built list, and filterCategories keeps each
 * id while replacing the avatars with a limited selection.
 */
package com.elmedor

import com.elmedor.casinog.fragments.lobby.AvatarMainFragment
import com.elmedor.casinog.models.Avatar
import com.elmedor.casinog.models.AvatarCategory
import com.elmedor.mpsrv.AvatarGalleryCategory
import com.elmedor.mpsrv.PYRAvatarCategoryType
import com.elmedor.mpsrv.VectorAvatarGalleryImage
import java.util.UUID

class AvatarCategoryMapper {
    companion object {
        /**
         * These are shared by every instance and by outside code; no method in this class reads or
         * writes them.
         */
        var selectedAvatar: Avatar? = null
        var flag = false
        var defaultAvatar: Avatar? = null
    }

    /**
     * Linear scan where the first match wins; an unknown id gives an empty description. Every
     * avatar repeats this scan, so building costs image ids times gallery size.
     */
    private fun findDescription(imageId: Long, avatars: VectorAvatarGalleryImage): String {
        for (i in 0 until avatars.size) {
            if (avatars[i].imageId == imageId) {
                return avatars[i].description
            }
        }

        return ""
    }

    /**
     * Keeps the order of category.imageIds. The custom flag comes from the category's type, not
     * the image, so every avatar of a PYRAGT_ApprovedCustom category gets true.
     */
    private fun buildAvatars(
        avatars: VectorAvatarGalleryImage,
        category: AvatarGalleryCategory
    ): ArrayList<Avatar> {
        val list = ArrayList<Avatar>()
        for (i in category.imageIds.indices) {
            val imageId = category.imageIds[i]
            val desctioption: String = findDescription(imageId, avatars)

            list.add(
                Avatar(
                    desctioption,
                    imageId,
                    category.type == PYRAvatarCategoryType.PYRAGT_ApprovedCustom
                )
            )
        }

        return list
    }

    // Without subcategories the first [limit] avatars are taken; otherwise the subcategories
    // are visited in turns, one avatar each, until [limit] is reached (-1 means no limit).
    private fun selectAvatars(category: AvatarCategory, limit: Int): ArrayList<Avatar> {
        if (category.subcategories.isEmpty()) {
            // A limit of -1 returns the category's own list rather than a new one. Any other
            // negative limit makes take throw.
            return if (limit == -1) {
                category.avatars
            } else {
                ArrayList(category.avatars.take(limit))
            }
        }

        // Example: subcategories A=[a1,a2,a3] and B=[b1] with limit 3. Round 0 adds a1 and b1,
        // round 1 adds a2, and round 2 refuses a3 because the size equals the limit. The result is
        // [a1,b1,a2].
        var avatarsIndex = 0
        val selectedAvatars: ArrayList<Avatar> = arrayListOf()
        var shouldContinue = true
        while (shouldContinue) {
            // This resets every round and is set again only when some subcategory still had an
            // avatar at this index and room remained. A round that adds nothing ends the loop, so
            // a limit of 0 gives an empty list.
            shouldContinue = false
            category.subcategories.forEach { subcategory: AvatarCategory ->
                if (avatarsIndex < subcategory.avatars.size && (selectedAvatars.size < limit || limit == -1)) {
                    shouldContinue = true
                    selectedAvatars.add(subcategory.avatars[avatarsIndex])
                }
            }
            avatarsIndex++
        }

        return selectedAvatars
    }

    private fun buildCategories(
        avatars: VectorAvatarGalleryImage,
        category: AvatarGalleryCategory
    ): ArrayList<AvatarCategory> {
        val list = ArrayList<AvatarCategory>()
        for (i in category.subcategories.indices) {
            val subcategory: AvatarGalleryCategory = category.subcategories[i]
            // Parent categories get both their nested children, by recursion as deep as the tree,
            // and their own images. Leaves get an empty subcategory list.
            if (subcategory.subcategories.size > 0) {
                list.add(
                    AvatarCategory(
                        id = UUID.randomUUID(),
                        title = subcategory.name,
                        type = subcategory.type,
                        subcategories = buildCategories(avatars, subcategory),
                        avatars = buildAvatars(avatars, subcategory)
                    )
                )
            } else {
                list.add(
                    AvatarCategory(
                        id = UUID.randomUUID(),
                        title = subcategory.name,
                        type = subcategory.type,
                        subcategories = ArrayList(),
                        avatars = buildAvatars(avatars, subcategory)
                    )
                )
            }
        }

        return list
    }

    /**
     * Drops categories with blank titles and keeps each id. Nested avatars are merged into one
     * avatars list through selectAvatars, and no subcategories are passed to the new
     * AvatarCategory.
     */
    fun filterCategories(
        categories: ArrayList<AvatarCategory>, limit: Int
    ): ArrayList<AvatarCategory> {
        val list = ArrayList<AvatarCategory>()
        categories.forEach { category: AvatarCategory ->
            if (category.title.isBlank()) {
                return@forEach
            }
            list.add(
                AvatarCategory(
                    id = category.id,
                    title = category.title,
                    type = category.type,
                    avatars = selectAvatars(category, limit)
                )
            )
        }

        return list
    }

    /**
     * Returns the first matching title, or defaultTitle when nothing matches, including for an
     * empty list.
     */
    fun findTitle(categories: ArrayList<AvatarCategory>, id: UUID, defaultTitle: String): String {
        for (i in categories.indices) {
            val category: AvatarCategory = categories[i]
            if (category.id == id) {
                return category.title.toString()
            }
        }

        return defaultTitle
    }

    fun buildOverflowMap(categories: ArrayList<AvatarCategory>): HashMap<UUID, Boolean> {
        val map = HashMap<UUID, Boolean>()
        for (i in categories.indices) {
            val category: AvatarCategory = categories[i]
            var count = 0
            // A leaf counts its own avatars. A parent counts only its direct subcategories'
            // avatars: its own images and deeper levels are ignored.
            if (category.subcategories.size == 0) {
                count = category.avatars.size
            } else {
                category.subcategories.forEach { subcategory: AvatarCategory ->
                    count += subcategory.avatars.size
                }
            }

            // True means more avatars than a preview row holds. For example, if the limit were 5,
            // six avatars would give true.
            map.put(category.id, count > AvatarMainFragment.avatarsPerRowPreviewLimit)
        }

        return map
    }

    fun buildCategoryList(
        avatars: VectorAvatarGalleryImage?,
        category: AvatarGalleryCategory?
    ): ArrayList<AvatarCategory> {
        val list: ArrayList<AvatarCategory> = ArrayList()
        // Missing server data yields an empty list rather than an error.
        if (avatars == null || category == null) {
            return list
        }

        // With subcategories, the root becomes no category of its own, and its own images are left
        // out.
        if (category.subcategories.size > 0) {
            return buildCategories(avatars, category)
        }

        list.add(
            AvatarCategory(
                id = UUID.randomUUID(),
                title = category.name,
                type = category.type,
                avatars = buildAvatars(avatars, category),
                subcategories = ArrayList()
            )
        )

        return list
    }
}
