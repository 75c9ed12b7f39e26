/*
 * Writes the intro flag before starting the gallery, so the gallery started next already sees it
 * set. It then finishes, so going back does not return to the tutorial.
 */
package com.ixnevan.watchpassword.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.activity.GalleryActivity;
import com.ixnevan.watchpassword.data.LockDataManager;

/**
 * Shown on a first run. Its button records the intro as seen and opens the gallery.
 */
public class TutorialActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.btnTutorialStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockDataManager.getInstance(getApplicationContext()).putIntro(true);
                startActivity(new Intent(TutorialActivity.this, GalleryActivity.class));
                finish();
            }
        });
    }
}
