package stickers.wastickers.filters;

import i.a.a.p;

/**
 * Implementers receive the p value passed whenever a filter is selected.
 */
public interface FilterListener {
    void onFilterSelected(p filter);
}
