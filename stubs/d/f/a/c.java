// Stand-in for TapTargetView's TapTarget: colours (resource ids), sizes, typeface and icon of a highlight.
package d.f.a;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class c {
    public int i, j, k, l, m;
    public int d = 44;
    public boolean p, q, r = true, s;
    final String title, description;
    float outerAlpha = 0.96f;
    int titleSize = 20, descriptionSize = 18;
    Typeface typeface;
    Drawable icon;

    public c(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public c e(float alpha) {
        outerAlpha = alpha;
        return this;
    }

    public c g(int sp) {
        titleSize = sp;
        return this;
    }

    public c b(int sp) {
        descriptionSize = sp;
        return this;
    }

    public c f(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public c d(Drawable icon) {
        this.icon = icon;
        return this;
    }
}
