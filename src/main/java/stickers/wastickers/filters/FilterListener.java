package stickers.wastickers.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * Implementers receive the PhotoFilter passed whenever a filter is selected.
 */
public interface FilterListener {
    void onFilterSelected(PhotoFilter filter);
}
