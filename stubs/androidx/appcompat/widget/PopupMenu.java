// Stand-in for AppCompat's PopupMenu, handing on to the framework PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class PopupMenu {
    /**
     * Unlike AppCompat's PopupMenu, this stub has no getMenu, show or setOnMenuItemClickListener
     * methods, so callers use these public fields instead.
     */
    public Context mContext;
    public Menu mMenu;
    public MenuPopupHelper mPopup;
    public OnMenuItemClickListener mMenuItemClickListener;

    public PopupMenu(Context context, View anchor) {
        android.widget.PopupMenu popup = new android.widget.PopupMenu(context, anchor);
        mContext = context;
        mMenu = popup.getMenu();
        mPopup = new MenuPopupHelper(popup, anchor);
        popup.setOnMenuItemClickListener(item -> mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item));
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    // The menu popup helper: tryShow() shows the popup when there is an anchor.
    public static final class MenuPopupHelper {
        private final android.widget.PopupMenu popup;
        private final View anchor;

        MenuPopupHelper(android.widget.PopupMenu popup, View anchor) {
            this.popup = popup;
            this.anchor = anchor;
        }

        public boolean tryShow() {
            if (anchor == null) {
                return false;
            }
            popup.show();
            return true;
        }
    }
}
