/*
 * Supplies the data binding mapper for this package, whose only dependency is the mapper from the
 * base adapters library.
 */
package com.telnevo;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private final static SparseIntArray emptyIntArray = new SparseIntArray(0);

    @Override
    public List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
