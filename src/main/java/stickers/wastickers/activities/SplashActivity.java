package stickers.wastickers.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import stickers.wastickers.R;

public final class SplashActivity extends AppCompatActivity {

    /**
     * Starts MainActivity directly from onCreate, with a null options bundle, and finishes, so back
     * from the main screen leaves the app.
     */
    public final void moveToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent, null);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        moveToHome();
    }
}
