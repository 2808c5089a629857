// Stand-in for the data-binding adapters library's mapper (androidx.databinding:databinding-adapters
// is served by no registry here); it maps none of this app's layouts.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
