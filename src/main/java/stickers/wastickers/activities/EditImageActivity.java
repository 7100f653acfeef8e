/*
 * Lets the user stamp stickers onto one picked image and then saves the result. onCreate decodes
 * the image into the mutable bitmap held in image. Each onStickerClick from the sticker sheet
 * draws straight into that bitmap, and save writes it as a PNG and returns its path. All edits
 * share that one bitmap, so stickers pile up and cannot be undone.
 */
package stickers.wastickers.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import stickers.wastickers.R;
import stickers.wastickers.fragments.StickerBSFragment;

/**
 * Shows the picked image ("image", a URI string), puts stickers from StickerBSFragment on it, and
 * answers result code 100 with the saved file's "path".
 */
public final class EditImageActivity extends AppCompatActivity implements StickerBSFragment.StickerListener {
    /**
     * This is a mutable ARGB_8888 copy, because a Canvas can only draw into a mutable bitmap.
     */
    private Bitmap image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // A read failure aborts the activity start with an IllegalStateException.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("image")))) {
            image = BitmapFactory.decodeStream(in).copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ((ImageView) findViewById(R.id.editImage)).setImageBitmap(image);
        findViewById(R.id.stickersBtn).setOnClickListener(v -> {
            StickerBSFragment sheet = new StickerBSFragment();
            // The sheet reports each picked sticker back through onStickerClick.
            sheet.setStickerListener(this);
            sheet.show(getSupportFragmentManager(), "stickers");
        });
        findViewById(R.id.saveImageBtn).setOnClickListener(v -> save());
    }

    @Override
    public void onStickerClick(Bitmap sticker) {
        // The sticker goes in the middle, a third of the image's width wide.
        int size = Math.max(1, image.getWidth() / 3);
        // Worked example: a 900x1200 image gives size 300, left 300 and top 450, so the sticker
        // fills 300..600 across and 450..750 down. The sticker is scaled to that square whatever
        // its own shape, and any part past a short image's edge is clipped. Math.max keeps the
        // size at least 1 for images under 3 pixels wide.
        int left = (image.getWidth() - size) / 2, top = (image.getHeight() - size) / 2;
        new Canvas(image).drawBitmap(sticker, null, new Rect(left, top, left + size, top + size), null);
        ((ImageView) findViewById(R.id.editImage)).setImageBitmap(image);
    }

    private void save() {
        // A millisecond timestamp names each save, and the file goes in the app's private files
        // directory.
        File file = new File(getFilesDir(), "edited_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The result code is 100, not RESULT_OK, so the caller has to check for 100.
        setResult(100, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }
}
