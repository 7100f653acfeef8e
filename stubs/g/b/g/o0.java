// Stand-in for AppCompat's PopupMenu, handing on to the framework PopupMenu.
package g.b.g;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class o0 {
    public Context a;
    public Menu b;
    public Helper c;
    public a d;

    public o0(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        a = context;
        b = popup.getMenu();
        c = new Helper(popup, anchor);
        popup.setOnMenuItemClickListener(item -> d != null && d.onMenuItemClick(item));
    }

    public interface a {
        boolean onMenuItemClick(MenuItem item);
    }

    // The menu popup helper: f() shows the popup when there is an anchor.
    public static final class Helper {
        private final PopupMenu popup;
        private final View anchor;

        Helper(PopupMenu popup, View anchor) {
            this.popup = popup;
            this.anchor = anchor;
        }

        public boolean f() {
            if (anchor == null) {
                return false;
            }
            popup.show();
            return true;
        }
    }
}
