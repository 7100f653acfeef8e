// Stand-in for PhotoEditor's PhotoFilter, FilterListener's parameter type.
package ja.burhanrashid52.photoeditor;

public enum PhotoFilter {
    NONE
}
