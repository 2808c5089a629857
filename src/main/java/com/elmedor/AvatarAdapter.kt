/*
 * Each row binds one AvatarCategory into a title, a see-all link and a GridLayout of circular
 * avatar images loaded with Picasso. The column count comes from parentWidth and a fixed avatar
 * size, and each cell gets an equal square share of the width. Selection lives in
 * AvatarCategoryMapper.selectedAvatar and is shared by all rows: a tap sets it and rebinds every
 * row, so only the chosen image stays fully opaque.
 */
package com.elmedor

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.models.Avatar
import com.elmedor.casinog.models.AvatarCategory
import java.util.UUID

/**
 * One row per avatar category of avatars: its title, its avatars in a grid as wide as parentWidth
 * and, where seeAllVisibility marks the category, a "see all" link. Tapping an avatar makes it the
 * selected one in AvatarCategoryMapper and reports the click.
 */
class AvatarAdapter(
    private val context: Context?,
    private val avatars: ArrayList<Parcelable>,
    private val onSeeAllClicked: (UUID) -> Unit,
    private val onAvatarClicked: () -> Unit,
    private val parentWidth: Int
) : RecyclerView.Adapter<AvatarAdapter.CategoryHolder>() {

    /**
     * A category id missing from this map hides that row's see-all link.
     */
    private var seeAllVisibility: Map<UUID, Boolean> = emptyMap()
    private var category: String? = null

    class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.categoryTitle)
        val seeAll: TextView = view.findViewById(R.id.seeAll)
        val grid: GridLayout = view.findViewById(R.id.avatarGrid)
    }

    fun setSeeAllVisibility(visibility: HashMap<UUID, Boolean>) {
        seeAllVisibility = visibility
        notifyDataSetChanged()
    }

    // With a category the rows are that category's content only, so no row title is shown.
    fun setCategory(category: String?) {
        this.category = category
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = avatars.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder =
        CategoryHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_avatar_category, parent, false))

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // The list is typed as Parcelable, but each entry must be an AvatarCategory or this cast
        // throws.
        val item = avatars[position] as AvatarCategory
        holder.title.text = item.title
        holder.title.visibility = if (category == null) View.VISIBLE else View.GONE
        holder.seeAll.text = LobbyTranslations.translate("TXTCLI_See_All")
        holder.seeAll.visibility = if (seeAllVisibility[item.id] == true) View.VISIBLE else View.GONE
        holder.seeAll.setOnClickListener { onSeeAllClicked(item.id) }

        // For example, with parentWidth 1000 px and 72 dp at 216 px, 1000 / 216 gives 4 columns of
        // 250 px cells. A width narrower than one avatar still gets one column.
        val columns = maxOf(1, parentWidth / ViewUtils2.dpToPx(AVATAR_SIZE_DP))
        val size = maxOf(parentWidth, 1) / columns
        // Holders are reused, so the old cells are cleared first; otherwise avatars from a
        // previously bound category would stay in the grid.
        holder.grid.removeAllViews()
        holder.grid.columnCount = columns
        for (avatar in item.avatars) {
            holder.grid.addView(createAvatarView(holder.grid.context, avatar, size))
        }
    }

    private fun createAvatarView(context: Context, avatar: Avatar, size: Int): ImageView =
        ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(size, size)
            contentDescription = avatar.title
            isSelected = avatar == AvatarCategoryMapper.selectedAvatar
            // With nothing selected every avatar is opaque; otherwise each unselected avatar is
            // dimmed to 60%.
            alpha = if (isSelected || AvatarCategoryMapper.selectedAvatar == null) 1f else 0.6f
            val url = MfRAMService.getInstance().getImageUrlByImageId(avatar.imageId)
            ResourceUtils.buildPicassoRequest(url).transform(CircleTransform())
                .into(this, ResourceUtils.createErrorCallback(url))
            setOnClickListener {
                AvatarCategoryMapper.selectedAvatar = avatar
                // Every row is rebound because the previously selected avatar may sit in another
                // category's row.
                notifyDataSetChanged()
                onAvatarClicked()
            }
        }

    private companion object {
        const val AVATAR_SIZE_DP = 72
    }
}
