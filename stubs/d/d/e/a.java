// Stand-in for PRDownloader's Core: holds the executor supplier.
package d.d.e;

public class a {
    private static a instance;

    public final Object a = new b();

    public static synchronized a a() {
        if (instance == null) instance = new a();
        return instance;
    }
}
