/*
 * Screen that only inflates the editor layout in onCreate; it holds no state and handles no input
 * itself.
 */
package stickers.wastickers.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import stickers.wastickers.R;

public final class editorActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
    }
}
