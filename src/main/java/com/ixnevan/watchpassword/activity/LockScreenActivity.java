/*
 * Shows the activity_setting_lock layout as a full-screen lock. The saved pattern JSON is parsed
 * once, in onCreate. The OK button compares it with the LockSettingView's live list of touched
 * positions: a match finishes the activity, and a miss clears the touches. Back presses are
 * swallowed, so once the pattern has loaded, a match is the only path that finishes it.
 */
package com.ixnevan.watchpassword.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.custom.LockCoordinate;
import com.ixnevan.watchpassword.custom.LockSettingView;
import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.databinding.ActivitySettingLockBinding;
import com.ixnevan.watchpassword.other.Utils;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The lock screen: the chosen clock under the touch layer. Only the saved pattern closes it.
 */
public class LockScreenActivity extends Activity {
    private ActivitySettingLockBinding binding;
    private ArrayList<LockCoordinate> pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets this window appear above the keyguard, and FLAG_FULLSCREEN
        // hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_lock);
        try {
            // An empty saved value makes the JSONArray constructor throw, which ends in the catch
            // below.
            pattern = LockSettingView.JsonTextToArray(LockDataManager.getInstance(getApplicationContext()).getPattern());
        } catch (JSONException e) {
            // No pattern is saved, so there is nothing to unlock.
            finish();
            return;
        }
        binding.tvText.setText(R.string.lock_pattern_enter);
        binding.btnSubmit.setText(R.string.setting_button_text_ok);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.coordinateArrayEqual(getApplicationContext(), pattern, binding.lockView.getCoordArray())) {
                    finish();
                } else {
                    binding.tvText.setText(R.string.lock_pattern_wrong);
                    // Empties the view's own list, so the next attempt starts from zero positions.
                    binding.lockView.clear();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also runs after the early finish in onCreate, because binding is assigned before the
        // pattern is read.
        binding.ivClock.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back does not dismiss the lock screen.
    }
}
