package com.ixnevan.watchpassword.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.data.LockDataManager;

/**
 * Tells the user that a PIN is set next and opens PinCodeActivity. It returns RESULT_OK once a PIN
 * is stored, and RESULT_CANCELED when the user backs out without one.
 */
public class PinCodeIntroActivity extends Activity {
    private static final int REQUEST_PIN_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode_intro);
        findViewById(R.id.btnPinCodeStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PinCodeIntroActivity.this, PinCodeActivity.class), REQUEST_PIN_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PinCodeActivity finishes without a result, so the stored PIN tells whether it was set.
        if (requestCode == REQUEST_PIN_CODE && !LockDataManager.getInstance(getApplicationContext()).getPassCode().isEmpty()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
