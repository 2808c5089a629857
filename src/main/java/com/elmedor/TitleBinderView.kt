/*
 * Widget that reports itself as sticky and, after the base bind, shows the JSON "title" string in
 * its widgetTitle view.
 */
package com.elmedor

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.appupdate.MfJson

/*
Binds the "title" string of the json object to the title view.
 */
open class TitleBinderView(view: View, key: String, fragment: Fragment?) : BaseWidget(view, key, fragment) {

    override fun isSticky(): Boolean {
        return true
    }

    private val titleView: TextView? = view.findViewById(R.id.widgetTitle)

    val title: TextView?
        get() = titleView

    override fun bind(json: JsonObject, position: Int) {
        super.bind(json, position)

        // A missing title gives null, which leaves the TextView empty.
        val title = MfJson.getStringByPath(json, "title")
        titleView?.text = title
    }
}
