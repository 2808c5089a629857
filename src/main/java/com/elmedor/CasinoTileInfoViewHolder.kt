/*
 * Binds a lobby info tile from lobbyItem: an optional title, icon, detail text and named style,
 * then makes the tile clickable only when the item has an action. When constrained is set,
 * bindFragment first rewrites the layout constraints so the icon sits directly above the title and
 * the pair is packed and centred vertically. Views are only switched to VISIBLE here, for a
 * non-empty title, a non-null icon URI and a visible detail.
 */
package com.elmedor

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elmedor.casinog.models.Detail
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2

class CasinoTileInfoViewHolder(
    itemView: View,
    private val constrained: Boolean = false
) :
    LobbyAdapterViewHolder(
        itemView
    ) {
    private val binding = CasinoTileInfoBinding.bind(
        itemView
    )

    /**
     * A title that is empty, "0", or equal to zero formatted in the current cashier currency
     * counts as no amount. In that case the background is cleared and the text is left untouched.
     */
    private fun bindDetail(detail: Detail) {
        val value = detail.title
        val iconUri = detail.uri
        val cur = MfCashier.currencyType
        val myDetail: TextView? = itemView.findViewById<TextView>(R.id.detail_text)
        if (myDetail != null) {
            if (TextUtils.isEmpty(value) || "0" == value || MoneyFormatter.formatAmount(
                    0,
                    cur,
                    1,
                    0
                ) == value
            ) {
                myDetail.setBackgroundResource(0)
            } else {
                myDetail.visibility = View.VISIBLE
                myDetail.text = value
                // The icon name becomes the detail's background drawable through
                // ResourceUtils.resolveIconId.
                if (iconUri != null && !TextUtils.isEmpty(iconUri)) {
                    myDetail.visibility = View.VISIBLE
                    myDetail.background = ContextCompat.getDrawable(
                        myDetail.context,
                        ResourceUtils.resolveIconId(iconUri)
                    )
                }
            }
        }
    }

    override fun bindFragment(fragment: Fragment) {
        if (constrained) {
            val set = ConstraintSet()
            set.clone(binding.container)
            // The raw 3 and 4 are ConstraintSet.TOP and BOTTOM: the icon's bottom is tied to the
            // title's top, and the chain runs from parent top to parent bottom.
            set.connect(binding.iconImage.getId(), 4, binding.titleText.getId(), 3)
            set.createVerticalChain(
                ConstraintSet.PARENT_ID,
                3,
                ConstraintSet.PARENT_ID,
                4,
                intArrayOf(binding.iconImage.getId(), binding.titleText.getId()),
                null,
                ConstraintSet.CHAIN_PACKED
            )
            set.applyTo(binding.container)
        }
        val title = lobbyItem.title
        if (title != null && title.length != 0) {
            binding.titleText.setVisibility(View.VISIBLE)
            binding.titleText.setText(lobbyItem.title)
        }
        val icon = lobbyItem.icon
        if (icon != null) {
            val iconSource = icon.uri
            if (iconSource != null) {
                binding.iconImage.setVisibility(View.VISIBLE)
                val drawable: Drawable? = ContextCompat.getDrawable(
                    binding.iconImage.context,
                    ResourceUtils.resolveIconId(iconSource)
                )
                binding.iconImage.setImageDrawable(drawable)
            }
        }
        val detail = lobbyItem.detail
        if (detail != null && detail.visibility) {
            bindDetail(detail)
        }
        val styleIdentifier: String? = lobbyItem.style
        if (styleIdentifier != null) {
            // The style is fetched by its identifier and read as a JSON object before its title,
            // detail and mainLayout parts are checked.
            val style =
                MfJson.asObject(StyleManager2.getInstance().getStyle(styleIdentifier))
            StyleBinder.applyStyleElement(itemView, style)
            // The whole style goes to the item view first. The title sub-style goes to the title
            // text and the detail sub-style to contentLayout. mainLayout is applied to itemView
            // last.
            if (style.has("title")) {
                StyleBinder.applyStyleElement(binding.titleText, style["title"])
            }
            if (style.has("detail")) {
                StyleBinder.applyStyleElement(binding.contentLayout, style["detail"])
            }
            if (style.has("mainLayout")) {
                StyleBinder.applyStyleElement(itemView, style["mainLayout"])
            }
        }
        // Clickability is reset on every bind, so a recycled holder loses it when the new item has
        // no action.
        itemView.setClickable(lobbyItem.action != null)
    }
}
