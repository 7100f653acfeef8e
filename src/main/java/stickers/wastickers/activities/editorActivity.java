package stickers.wastickers.activities;

import android.os.Bundle;

import g.b.c.f_2;

import stickers.wastickers.R;

/**
 * Only sets its layout. No behaviour of its own.
 */
public final class editorActivity extends f_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
    }
}
