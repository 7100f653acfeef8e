// Stand-in for AppCompatActivity: the layout's Toolbar becomes the framework action bar.
package g.b.c;

import androidx.appcompat.widget.Toolbar;

public class f_2 extends g.l.a.c {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
