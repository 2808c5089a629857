/*
 * RecyclerView adapter that lays out casino game tiles in a staggered mosaic. The constructor
 * parses the layout list into a span count and a pattern string. Each bound position picks a
 * pattern character cyclically and turns it into staggered grid layout parameters. Every view
 * holder is built from the same tile name and the "item" object of the given JSON, with its
 * visibility set from checkStatus.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.models.CasinoGameTileDesign;
import com.elmedor.appupdate.MfJson;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class TileListAdapter extends PatternAdapter {
    private final String tileName;
    private final JsonObject itemJson2;
    private final int columns;
    private final boolean expanded;
    private final Pair layoutSpan;
    private final int spanCount;
    private final String spanPattern;

    @Override
    public void bindItem(CasinoGameViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);
        // The pattern repeats over positions: with a pattern of length 3, position 7 uses index 7
        // % 3 = 1. The pattern must be non-empty, because a length of 0 makes the modulo throw
        // ArithmeticException.
        Character layoutType = StringsKt.getOrNull(spanPattern, position % spanPattern.length());
        StaggeredGridLayoutManager.LayoutParams layoutParams = MosaicLayoutHelper.INSTANCE.layoutParamsFor(layoutType, columns, spanCount);
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public CasinoGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tile_item, parent, false);
        JsonElement element = itemJson2.get("item");
        JsonObject item = MfJson.asObject(element);
        JsonObject jObject = item;
        TileViewHolder viewHolder = new TileViewHolder(view, tileName, jObject);
        viewHolder.onVisibilityChanged(expanded);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only hands back holders this adapter created, so the cast holds. Routing
        // through bindItem applies the mosaic layout parameters after the base binding.
        CasinoGameViewHolder casinoHolder = (CasinoGameViewHolder) holder;
        this.bindItem(casinoHolder, position);
    }

    public TileListAdapter(String tileName, JsonObject itemJson, int columns, JsonArray layoutList, boolean checkStatus) {
        // The base adapter gets null and an empty list, while this adapter's own fields keep the
        // tile name, JSON and layout.
        super(tileName, itemJson, null, kotlin.collections.CollectionsKt.emptyList(), checkStatus);

        this.tileName = tileName;
        this.itemJson2 = itemJson;
        this.columns = columns;
        this.expanded = checkStatus;
        this.layoutSpan = MosaicLayoutHelper.INSTANCE.parseLayout(layoutList);
        // parseLayout returns a pair: the first value is the span count passed to layoutParamsFor,
        // and the second is the per-position pattern string.
        this.spanCount = ((Number) this.layoutSpan.getFirst()).intValue();
        this.spanPattern = (String) this.layoutSpan.getSecond();
    }

    public final class TileViewHolder extends CasinoGameViewHolder {
        private final String tileName;

        @Override
        public String getDeepLinkPath() {
            return tileName;
        }

        public TileViewHolder(View view, String tileName, JsonObject itemJson) {
            super(view, itemJson, CasinoGameTileDesign.DEFAULT, null, null);
            this.tileName = tileName;
        }
    }
}
