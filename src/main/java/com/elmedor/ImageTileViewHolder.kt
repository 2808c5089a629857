/*
 * Binds a lobby tile from a JSON item: an optional left icon, a title, left and right labels with
 * styled placeholder arguments, and a click action. bindItem stores the item and fills the views.
 * bindContent is shared by bindItem and onTick, so the labels are resolved again on every
 * countdown tick. Registration with CountdownTimer follows the resolved detail.countdown value,
 * and visibility changes register or unregister the holder. Repeated clicks are blocked by a
 * processingAction flag written into the action object and cleared after a delay.
 */
package com.elmedor

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

class ImageTileViewHolder(view: View, key: String, fragment: Fragment) : LobbyItemHolder(view, key, fragment), CountdownTickListener {
    private val binding = DetailTileBinding.bind(view)
    /**
     * The last bound item. onTick and onVisibilityChanged rebuild the content from it.
     */
    private var item: JsonObject? = null
    /**
     * The raw detail.countdown string from the last bind. When it is null, onTick never
     * unregisters the holder.
     */
    private var countdown: String? = null

    override fun bindItem(jsonObject: JsonObject, position: Int) {
        this.item = jsonObject

        val leftImg = MfJson.getStringAt(jsonObject, "detail", "leftImg")
        binding.leftImage.run {
            if (leftImg.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                setImageResource(ResourceUtils.resolveIconId(leftImg))
                visibility = View.VISIBLE
            }
        }

        // Hidden but keeping its layout space until bindLabel gives it a title and makes it
        // visible.
        binding.rightLabel.visibility = View.INVISIBLE

        binding.titleLabel.let { title ->
            title.text = MfJson.getStringByPath(jsonObject, "title")
        }

        bindContent(jsonObject, itemView, binding, fragment)

        val countdown = MfJson.getStringByPath(jsonObject, "detail.countdown")
        this.countdown = countdown
        // A null countdown leaves the current CountdownTimer registration unchanged from any
        // earlier bind.
        if (countdown != null) {
            // The countdown is resolved and then parsed as a boolean. Only a resolved "true", in
            // any case, registers the holder for ticks; any other value unregisters it.
            if (java.lang.Boolean.parseBoolean(PlaceholderResolver.toPlaceholder(countdown))) {
                CountdownTimer.register(this)
            } else {
                CountdownTimer.unregister(this)
            }
        }
    }

    override fun onTick() {

        // The labels are rebuilt on each tick so that resolved placeholder values shown in the
        // title and labels refresh.
        bindContent(item, itemView, binding, fragment)

        countdown?.let {
            // Ticking stops once the countdown no longer resolves to true.
            if (!PlaceholderResolver.toPlaceholder(it).toBoolean())
                CountdownTimer.unregister(this)
        }
    }


    override fun onVisibilityChanged(visible: Boolean) {

        if (visible) {
            // The countdown is read again from the stored item. nullToEmpty gives the resolver a
            // non-null string when the item has none.
            val countdown = StringUtils.nullToEmpty(MfJson.getStringByPath(item, "detail.countdown"))
            if (PlaceholderResolver.toPlaceholder(countdown).toBoolean()) {
                CountdownTimer.register(this)
            }

        } else {
            // A hidden tile always stops receiving ticks, whatever its countdown says.
            CountdownTimer.unregister(this)
        }
    }


    companion object {
        private fun bindContent(jsonObject: JsonObject?, view: View, binding: DetailTileBinding, fragment: Fragment) {
            val detail = MfJson.getObjectByPath(jsonObject, "detail")
            // The whole detail object is first tried as a label for rightLabel. A rightLbl entry
            // is bound later and overrides that text.
            if (detail.size() > 0) {
                bindLabel(detail, binding.rightLabel)
            }

            val leftLbl = MfJson.getObject(jsonObject, "detail", "leftLbl")
            if (leftLbl.size() > 0) {
                bindLabel(leftLbl, binding.titleLabel)
            }

            val rightLbl = MfJson.getObject(jsonObject, "detail", "rightLbl")
            if (rightLbl.size() > 0) {
                bindLabel(rightLbl, binding.rightLabel)
            }

            val action = MfJson.getObjectByPath(jsonObject, "action")
            // Without an action, the view is made non-clickable and any listener from an earlier
            // bind is removed.
            if (action.size() == 0) {
                view.setOnClickListener(null)
                view.isClickable = false
            } else {
                view.isClickable = true
                view.setOnClickListener { v ->
                    onActionClick(action, fragment, v)
                }
            }
        }

        private fun onActionClick(action: JsonObject, fragment: Fragment, view: View) {
            // Taps that arrive while the flag sits on this action object are ignored, so the
            // action runs at most once per delay window.
            if (!action.has("processingAction")) {
                action.addProperty("processingAction", true)
                App.getInstance().closeDrawers()
                val buttonName = MfJson.asString(action["d"])
                AnalyticsTracker.trackButton(buttonName)
                MfActionFactory.getInstance().handleAction(fragment, action)
                // After 625 ms the flag is removed and the action can run again.
                App.sHandler.postDelayed({ clearProcessing(action) }, 625L)
            }
        }

        private fun clearProcessing(action: JsonObject) {
            action.remove("processingAction")
        }

        /**
         * Does nothing when view is null. A null title hides the view and clears its text.
         */
        private fun bindLabel(label: JsonObject, view: TextView?) {

            var title = MfJson.getStringByPath(label, "title")
            val spanInfos = mutableListOf<TextRange>()
            view?.let {
                if (title != null) {
                    var index = 0
                    // Each "{n}" in the title is replaced by the resolved value of the n-th arg, styled by that arg.
                    for (arg in MfJson.getArrayByPath(label, "args")) {
                        // The index advances for every arg, even when its value is null, so an arg
                        // without a value leaves its own {n} untouched in the title.
                        val replace = "{" + index++ + "}"
                        val value = MfJson.getStringByPath(arg, "value")
                        val style = MfJson.getStringByPath(arg, "style")
                        value?.run {
                            val value = PlaceholderResolver.toPlaceholder(this)
                            // Only the first occurrence of each {n} is replaced.
                            val pos = title!!.indexOf(replace)
                            if (pos >= 0) {
                                // Ranges at or after pos shift by the length change. Example:
                                // replacing "{0}" (3 chars) with "12:30" (5 chars) gives a delta
                                // of 2, so a range at 10..15 moves to 12..17.
                                val delta = value.length - replace.length
                                for (i in spanInfos.indices) {
                                    val range = spanInfos[i]
                                    if (range.start >= pos) {
                                        spanInfos[i] = TextRange(range.start + delta, range.end + delta, range.spans)
                                    }
                                }
                                // The new range covers the inserted value at its position in the
                                // updated title.
                                spanInfos.add(
                                    TextRange(
                                        pos, pos + value.length,
                                        StyleBinder.buildTextSpans(StyleManager2.getJson(style))
                                    )
                                )
                                title = title!!.replaceRange(
                                    pos,
                                    pos + replace.length,
                                    value
                                ).toString()
                            }
                        }
                    }

                    // Spans are applied only after all replacements, when every range refers to
                    // the final text.
                    val builder = SpannableStringBuilder(title)
                    for (info in spanInfos) {
                        StringUtils.applySpans(info.spans, builder, info.start, info.end)
                    }
                    view.text = builder

                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                    view.text = ""
                }
            }
        }
    }
}
