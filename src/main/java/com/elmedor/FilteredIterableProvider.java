/*
 * Supplies an ItemSources.IterableProvider that casts each input to FilterableItem and filters it
 * with the enabled flag fixed at construction.
 */
package com.elmedor;

class FilteredIterableProvider implements ItemSources.IterableProvider {
    private final boolean enabled;

    public FilteredIterableProvider(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Iterable filterItems(Object input) {
        return ItemFilters.filter(enabled, (FilterableItem) input);
    }
}
