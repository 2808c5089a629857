/*
 * RecyclerView holder for a search result row. It looks up the title and subtitle TextViews once,
 * then fetches a named header style as JSON from the style manager and applies it to the root
 * view.
 */
package com.elmedor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.MfJson;
import com.google.gson.JsonElement;
import com.elmedor.appupdate.StyleManager2;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder
{
    public TextView titleText;
    public TextView subtitleText;

    public SearchResultViewHolder(View view)
    {
        super(view);

        titleText = view.findViewById(ResourceIds2.searchResultTitle);
        subtitleText = view.findViewById(ResourceIds2.searchResultSubtitle);

        JsonElement styleData = StyleManager2.getInstance().getStyle("search-result-item-header-style");
        StyleBinder.applyStyleObject(view, MfJson.asObject(styleData));
    }
}
