/*
 * Starts the app in Robolectric and waits for the Explore list to fill. It prints the toolbar
 * title, the tab labels and the row texts, then renders the whole window to a PNG. Native graphics
 * mode makes the drawing produce real pixels.
 */
package stickers.wastickers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stickers.wastickers.activities.MainActivity;

/**
 * The start: `mvn -B test -Dtest=AppStart` runs the app as Android does and prints what the main
 * screen shows; the picture goes to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity main = AppRun.launch(true);
        RecyclerView rows = main.findViewById(R.id.categoryRecyclerView);
        // Rows appear only after the backend answers on another thread, so the main looper is
        // pumped until then.
        AppRun.waitFor(() -> rows.getChildCount() > 0);
        // This gives late background work half a second. The waitFor with a condition that is
        // already true then runs the main looper once, so any posted results are applied.
        Thread.sleep(500);
        AppRun.waitFor(() -> true);
        System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Tabs: " + AppRun.texts(main.findViewById(R.id.TabLayout)));
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("Explore row " + i + ": " + AppRun.texts(rows.getChildAt(i)));
        }
        View screen = main.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080x1920, so the picture has a fixed
        // size whatever the emulated display is.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        // The target directory may not exist yet on a first run, and the path is relative to the
        // working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen picture: " + file.getAbsolutePath());
    }
}
