/*
 * Measures lazy-layout items by index on top of a subcomposition scope, and caches each item's
 * placeables so a repeated request costs nothing. The constructor reads the item provider once
 * from the content factory. For each index, measure takes the key and content type from that
 * snapshot and gets the composable slot from the factory. It then subcomposes the slot under the
 * key and measures each resulting child with the given constraints. Density, unit conversion,
 * layout direction, lookahead and layout calls all pass unchanged to the wrapped
 * SubcomposeMeasureScope.
 */
package com.elmedor;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.ui.layout.SubcomposeMeasureScope;

public final class CachingMeasureWrapper implements LazyLayoutMeasureScope, MeasureScope
{
    private final ItemContentFactory factory;
    private final SubcomposeMeasureScope measureScope;
    /**
     * Provider captured once at construction; later changes to the factory's provider are not seen
     * by this wrapper.
     */
    private final LazyLayoutItemProvider itemsSnapshot;
    /**
     * Maps an Integer item index to the List of placeables measured for it; nothing ever removes
     * an entry.
     */
    private final HashMap measuredCache;

    public CachingMeasureWrapper(ItemContentFactory factory, SubcomposeMeasureScope measureScope)
    {
        super();

        this.factory = factory;
        this.measureScope = measureScope;
        this.itemsSnapshot = (LazyLayoutItemProvider) factory.getItemProvider().invoke();
        this.measuredCache = new HashMap();
    }

    @Override
    public long toSpFromDp(float f)
    {
        return measureScope.toSpFromDp(f);
    }

    @Override
    public long toSizeFromDpSize(long j)
    {
        return measureScope.toSizeFromDpSize(j);
    }

    @Override
    public float toPxFromTextUnit(long j)
    {
        return measureScope.toPxFromTextUnit(j);
    }

    /**
     * Delegates to the wrapped scope; the map carries alignment lines and the function places the
     * children.
     */
    @Override
    public MeasureResult layout(int i, int i2, Map map, final Function1 function1)
    {
        return this.measureScope.layout(i, i2, map, function1);
    }

    @Override
    public long toSpFromFloat(float f)
    {
        return this.measureScope.toSpFromFloat(f);
    }

    @Override
    public List measure(int index, long constraints)
    {
        List cachedList;

        // Keyed by index alone: a repeat call for the same index returns the list measured the
        // first time, whatever constraints it passes.
        cachedList = (List) measuredCache.get(index);
        if (cachedList == null)
        {
            Object key;
            Object contentType;
            final Function2 slotLambda;
            List measurables;

            key = itemsSnapshot.getKey(index);
            contentType = itemsSnapshot.getContentType(index);
            slotLambda = factory.getContent(index, key, contentType);
            // Subcomposing under the item key ties the slot to that item; one item may emit
            // several measurables, e.g. two children give a two-element list.
            measurables = measureScope.subcompose(key, slotLambda);

            final int measurableSize = measurables.size();
            cachedList = new ArrayList(measurableSize);
            for (int i = 0; i < measurableSize; i++)
            {
                // Children are measured in emit order, so position i in the cached list matches
                // the i-th subcomposed child.
                cachedList.add(((Measurable) measurables.get(i)).measure(constraints));
            }
            measuredCache.put(index, cachedList);
        }

        return cachedList;
    }

    @Override
    public float toDpFromPx(float f)
    {
        return measureScope.toDpFromPx(f);
    }

    @Override
    public boolean isLookingAhead()
    {
        return measureScope.isLookingAhead();
    }

    @Override
    public float getFontScale()
    {
        return measureScope.getFontScale();
    }

    @Override
    public float toPxFromDp(float f)
    {
        return measureScope.toPxFromDp(f);
    }

    @Override
    public float getDensity()
    {
        return measureScope.getDensity();
    }

    @Override
    public LayoutDirection getLayoutDirection()
    {
        return measureScope.getLayoutDirection();
    }

    @Override
    public int roundToPx(float f)
    {
        return measureScope.roundToPx(f);
    }

    @Override
    public float toDpFromTextUnit(long j)
    {
        return measureScope.toDpFromTextUnit(j);
    }

    @Override
    public long toDpSizeFromSize(long j)
    {
        return measureScope.toDpSizeFromSize( j );
    }

    @Override
    public float toDpFromInt(int i)
    {
        return measureScope.toDpFromInt( i );
    }
}
