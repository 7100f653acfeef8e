// Stand-in for PhotoEditor's PhotoFilter, FilterListener's parameter type.
package i.a.a;

public enum p {
    NONE
}
