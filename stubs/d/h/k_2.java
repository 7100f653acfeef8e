// Stand-in for KotlinPermissions' log tag holder.
package d.h;

public final class k_2 {
    public static final String a = "KotlinPermissions";
}
