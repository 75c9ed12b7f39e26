/*
 * Runs a PIN setup screen in which ten digit buttons, delete and delete-all edit a text field
 * capped at USER_PIN_MAX_CHAR digits. Every click updates the field, then EllipseChecked fills the
 * four indicator circles and passcodeChecked moves the entry flow along. The first full entry is
 * kept in passcode1 and the field is cleared for confirmation. A matching second entry is saved
 * through LockDataManager and the activity finishes; a mismatch shows a message and clears the
 * field one second later through mRetryTimer. A touch listener turns each digit's text black while
 * pressed and white when released.
 */
package com.ixnevan.watchpassword.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.databinding.ActivityPincodeBinding;

public class PinCodeActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnTouchListener {
    /**
     * Loaded in onCreate before any click can arrive, because EllipseChecked uses both drawables
     * on every click.
     */
    Drawable mDrawableEllipseUnChecked;

    Drawable mDrawableEllipseChecked;

    /**
     * The length guards in onClick and passcodeChecked use this. EllipseChecked compares with a
     * literal 4, so it must change along with it.
     */
    public static final int USER_PIN_MAX_CHAR = 4;

    private ActivityPincodeBinding binding;

    //First pass
    public String passcode1 = "";
    /**
     * Holds the field length and is overwritten at the start of EllipseChecked and
     * passcodeChecked, so it is never read stale.
     */
    int passlen = 0;

    // The pending clear after a mismatch. Any later click cancels it, so it cannot wipe new input.
    private CountDownTimer mRetryTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pincode);
        mDrawableEllipseUnChecked = getResources().getDrawable(R.drawable.pincode_circle);
        mDrawableEllipseChecked = getResources().getDrawable(R.drawable.pincode_circle2);
        // Listeners are attached only after the binding and drawables exist, since the handlers
        // use both.
        configureViews();
    }

    private void configureViews() {

        // The status bar color can only be set from Lollipop on, so older devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // Each digit button gets both listeners. The delete buttons also get the touch listener,
        // but onTouch falls through to default for them, so their color never changes.
        binding.oneButton.setOnClickListener(this);
        binding.oneButton.setOnTouchListener(this);
        binding.twoButton.setOnClickListener(this);
        binding.twoButton.setOnTouchListener(this);
        binding.threeButton.setOnClickListener(this);
        binding.threeButton.setOnTouchListener(this);
        binding.fourButton.setOnClickListener(this);
        binding.fourButton.setOnTouchListener(this);
        binding.fiveButton.setOnClickListener(this);
        binding.fiveButton.setOnTouchListener(this);
        binding.sixButton.setOnClickListener(this);
        binding.sixButton.setOnTouchListener(this);
        binding.sevenButton.setOnClickListener(this);
        binding.sevenButton.setOnTouchListener(this);
        binding.eightButton.setOnClickListener(this);
        binding.eightButton.setOnTouchListener(this);
        binding.nineButton.setOnClickListener(this);
        binding.nineButton.setOnTouchListener(this);
        binding.zeroButton.setOnClickListener(this);
        binding.zeroButton.setOnTouchListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.deleteButton.setOnTouchListener(this);
        binding.deleteAllButton.setOnTouchListener(this);
        binding.deleteAllButton.setOnClickListener(this);
    }

    /**
     * Fills as many circles from the left as there are digits, from 0 to 4; any other length
     * leaves the circles unchanged.
     */
    private void EllipseChecked() { //Pincode function

        passlen = binding.editTextPincode.getText().length();
        if (passlen == 0) {
            binding.imageviewCircle1.setImageDrawable(mDrawableEllipseUnChecked);
            binding.imageviewCircle2.setImageDrawable(mDrawableEllipseUnChecked);
            binding.imageviewCircle3.setImageDrawable(mDrawableEllipseUnChecked);
            binding.imageviewCircle4.setImageDrawable(mDrawableEllipseUnChecked);
        } else if (passlen == 1) {
            binding.imageviewCircle1.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle2.setImageDrawable(mDrawableEllipseUnChecked);
            binding.imageviewCircle3.setImageDrawable(mDrawableEllipseUnChecked);
            binding.imageviewCircle4.setImageDrawable(mDrawableEllipseUnChecked);
        } else if (passlen == 2) {
            binding.imageviewCircle1.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle2.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle3.setImageDrawable(mDrawableEllipseUnChecked);
            binding.imageviewCircle4.setImageDrawable(mDrawableEllipseUnChecked);
        } else if (passlen == 3) {
            binding.imageviewCircle1.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle2.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle3.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle4.setImageDrawable(mDrawableEllipseUnChecked);
        } else if (passlen == 4) {
            binding.imageviewCircle1.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle2.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle3.setImageDrawable(mDrawableEllipseChecked);
            binding.imageviewCircle4.setImageDrawable(mDrawableEllipseChecked);
        }
    }

    private void passcodeChecked() {
        // The pending clear is cancelled before the length check. For example, pressing delete
        // during the one-second wait leaves three digits and the wrong message, and nothing clears
        // the field.
        if (mRetryTimer != null) {
            mRetryTimer.cancel();
        }

        passlen = binding.editTextPincode.getText().length();
        if (passlen == USER_PIN_MAX_CHAR) {
            // With no first entry yet, four digits become the first entry and the field is emptied
            // for confirmation.
            if (passcode1.isEmpty()) {
                passcode1 = binding.editTextPincode.getText().toString();
                binding.editTextPincode.setText("");
                binding.activityLoginAccessCode.setText(getString(R.string.passcode_retry_pincode));
                // Redrawn here because onClick has already drawn four filled circles before the
                // field was cleared.
                EllipseChecked();
            } else {
                // A match saves the first entry as the pass code and closes the screen.
                if (passcode1.equals(binding.editTextPincode.getText().toString())) {
                    LockDataManager.getInstance(getApplicationContext()).putPassCode(passcode1);
                    finish();
                } else {
                    binding.activityLoginAccessCode.setText(getString(R.string.passcode_wrong_pincode));
                    // With the interval equal to the total time, onFinish fires once after 1
                    // second. The wrong message stays up until then, and the 4 digits also stay,
                    // so further digit presses are blocked by the length guard and restart the wait.
                    mRetryTimer = new CountDownTimer(1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // The field is cleared only after the delay. passcode1 is kept, so the
                            // user re-enters only the confirmation.
                            binding.activityLoginAccessCode.setText(getString(R.string.passcode_retry_pincode));
                            binding.editTextPincode.setText("");
                            EllipseChecked();
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each digit case appends its button's own label, and only while the field is below the
        // limit; a fifth digit press changes nothing.
        switch (view.getId()) {

            case R.id.one_button:

                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.oneButton.getText());
                break;
            case R.id.two_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.twoButton.getText());
                break;
            case R.id.three_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.threeButton.getText());
                break;
            case R.id.four_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.fourButton.getText());
                break;
            case R.id.five_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.fiveButton.getText());
                break;
            case R.id.six_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.sixButton.getText());
                break;
            case R.id.seven_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.sevenButton.getText());
                break;
            case R.id.eight_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.eightButton.getText());
                break;
            case R.id.nine_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.nineButton.getText());
                break;
            case R.id.zero_button:
                if (binding.editTextPincode.getText().length() < USER_PIN_MAX_CHAR)
                    binding.editTextPincode.append(binding.zeroButton.getText());
                break;
            case R.id.delete_button:
                // Sends a delete key-down event, so the field removes the character before its
                // cursor as a keyboard backspace would.
                binding.editTextPincode.dispatchKeyEvent(
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;
            case R.id.delete_all_button:
                binding.editTextPincode.setText("");
                break;
        }
        // The circles are drawn before passcodeChecked runs, because passcodeChecked may clear the
        // field and draw them again.
        EllipseChecked();
        passcodeChecked();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.one_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.two_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.three_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.four_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.five_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.six_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.seven_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.eight_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.nine_button:
                toggleNumberColor(view, motionEvent);
                break;
            case R.id.zero_button:
                toggleNumberColor(view, motionEvent);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * A press turns the digit black and a release turns it white; any other action, such as a
     * move, leaves the color unchanged.
     */
    private void toggleNumberColor(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.black));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
        }
    }

}
