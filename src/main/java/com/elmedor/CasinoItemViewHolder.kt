/*
 * Binds one lobby entry onto a list row: bindFragment reads lobbyItem and makes each part visible
 * only when its data is present. Those parts are the title, the custom badge with its coin, the
 * icon and the detail. It then applies the entry's named style and sets whether the row is
 * clickable. The style is fetched by id from StyleManager2 and handed to StyleBinder: first the
 * whole object is applied to the root, then its title, detail and mainLayout parts. bindDetail is
 * open so subclasses can change how the detail is shown, and bindFragment calls it only when the
 * detail's visibility flag is set.
 */
package com.elmedor

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.models.Detail
import com.elmedor.casinog.views.StyleBinder

open class CasinoItemViewHolder(view: View) : LobbyAdapterViewHolder(view) {
    /**
     * Binding created once per holder from the row view and reused by every bind call.
     */
    private val viewBinding = CasinoItemBinding.bind(view)

    override fun bindFragment(fragment: Fragment) {
        // Null or empty titles leave the title view as the layout or an earlier bind left it.
        if (!lobbyItem.title.isNullOrEmpty()) {
            viewBinding.title.visibility = View.VISIBLE
            viewBinding.title.text = lobbyItem.title
        }

        lobbyItem.custom?.let { custom ->
            viewBinding.customView.visibility = View.VISIBLE
            val customImage = ContextCompat.getDrawable(
                viewBinding.customView.context,
                ResourceUtils.resolveIconId(custom.uriBase ?: "")
            )
            viewBinding.customView.background = customImage

            // The coin view is shown whenever custom exists, even when uriCoin is null and no
            // image is set here.
            viewBinding.coinView.visibility = View.VISIBLE
            custom.uriCoin?.let {
                viewBinding.coinView.setImageResource(ResourceUtils.resolveIconId(it))
            }

            if (!custom.title.isNullOrEmpty()) {
                viewBinding.customView.text = custom.title
            }
        }

        lobbyItem.icon?.let {
            // The icon is shown only when both the icon and its uri are present.
            it.uri?.let { uri ->

                viewBinding.iconView.visibility = View.VISIBLE
                val drawable = ContextCompat.getDrawable(
                    viewBinding.iconView.context,
                    ResourceUtils.resolveIconId(uri)
                )
                viewBinding.iconView.setImageDrawable(drawable)
            }
        }

        lobbyItem.detail?.let { detail ->
            if (detail.visibility) {
                bindDetail(detail)
            }
        }

        lobbyItem.style?.let { styleId ->
            val style = MfJson.asObject(StyleManager2.getInstance().getStyle(styleId))

            // The whole style goes to the root first, so a mainLayout entry applied below to the
            // same view is applied after it.
            StyleBinder.applyStyleElement(itemView, style)
            if (style.has("title")) {
                StyleBinder.applyStyleElement(viewBinding.title, style["title"])
            }
            if (style.has("detail")) {
                StyleBinder.applyStyleElement(viewBinding.detailView, style["detail"])
            }
            if (style.has("mainLayout")) {
                StyleBinder.applyStyleElement(itemView, style["mainLayout"])
            }
        }

        // Rows with no action are made non-clickable.
        itemView.isClickable = lobbyItem.action != null
    }

    open fun bindDetail(detail: Detail) {
        val text = detail.title
        val uri = detail.uri

        val currencyType = MfCashier.currencyType

        // The text is hidden when it is empty, the literal "0", or equal to zero formatted in the
        // current currency, so a zero amount never shows in either form.
        if (!text.isNullOrEmpty() &&
            "0" != text &&
            MoneyFormatter.formatAmount(0, currencyType, 1, 0) != text
        ) {
            viewBinding.detailView.visibility = View.VISIBLE
            viewBinding.detailView.text = text
        }

        // The badge background is handled independently of the text, so a detail can show a
        // background with no text.
        if (!uri.isNullOrEmpty()) {
            viewBinding.detailView.visibility = View.VISIBLE
            val drawable = ContextCompat.getDrawable(
                viewBinding.iconView.context,
                ResourceUtils.resolveIconId(uri)
            )
            viewBinding.detailView.background = drawable
        }
    }
}
