/*
 * Runs a screen where the user draws a lock pattern twice on a LockSettingView and, when both
 * drawings match, stores the pattern through LockDataManager. onCreate inflates the binding, calls
 * init and then switches to fullscreen. init sizes the character image, shows the clock and speech
 * balloon through settingClock, and wires the submit button. The submit button works in stages by
 * swapping its click listener. The first stage keeps the first drawing in coordinates, and the
 * second compares against it. After that, the listener either finishes with RESULT_OK or resets
 * coordinates to null and calls init again so the user can retry.
 */
package com.ixnevan.watchpassword.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.custom.LockCoordinate;
import com.ixnevan.watchpassword.custom.LockSettingView;
import com.ixnevan.watchpassword.data.CharacterBalloonData;
import com.ixnevan.watchpassword.data.CharacterData;
import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.databinding.ActivitySettingLockBinding;
import com.ixnevan.watchpassword.other.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LockSettingActivity extends Activity {
    private boolean mIsClockView = false;
    /**
     * Static, so the last Glide load target is shared across every instance of this activity;
     * characterToImageView clears it before starting a new load into an image view.
     */
    private static Target mTarget;

    /**
     * Inflated in onCreate; init and every helper reach their views through it, so none of them
     * may run before setContentView.
     */
    private ActivitySettingLockBinding binding;

    //ロックビュー
    private LockSettingView lockSettingView;

    //パターン1回目にパターンを保持しておく変数
    private ArrayList<LockCoordinate> coordinates;

    //ふきだし
    private ArrayList<TextView> balloonTextViews;


    /**
     * Order matters: the window flag is set before the content view is inflated, and init needs
     * the binding, so it runs after setContentView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // フルスクリーン
        LockDataManager.getInstance(getApplicationContext()).setIsSetBackground(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_lock);
        init();
        fullscreen();
    }

    /**
     * The clock view gets explicit stop and destroy calls so its own work ends with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.ivClock.onStop();
        binding.ivClock.onDestroy();
    }

    /**
     * Reads the decor view's current system UI flags and ORs in more, so flags already set are
     * kept; each flag is added only on the API level that supports it, so KitKat and later get all
     * three.
     */
    private void fullscreen() {
        // フルスクリーン表示
        View decorView = getWindow().getDecorView();
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Runs from onCreate and again from the retry listener. Each run re-reads the character data,
     * reapplies the image constraints, rebuilds balloonTextViews, restores the guide text and
     * installs fresh listeners.
     */
    private void init(){

        CharacterData data = LockDataManager.getInstance(LockSettingActivity.this).getCharacterData();
        // Only type 2 characters with id 6 or 7 are resized. For id 6 on a 1080-pixel-wide screen,
        // the maximum width is (int)(0.56 * 1080) = 604 pixels.
        if (data.getType()==2 ){
            if (data.getId()==6){
                setWidthImageView(0.56);
                setHightImageView(0.56);
            }else if (data.getId()==7){
                setWidthImageView(0.7);
                setHightImageView(0.42);
            }
        }

        // lockSettingView and binding.lockView are the same view; the code below uses both names.
        lockSettingView = binding.lockView;

        //ふきだしの上下のTextViewを保持
        balloonTextViews = new ArrayList<>(
                Arrays.asList(
                        binding.balloon.tvBalloonTextTop,
                        binding.balloon.tvBalloonTextBottom
                ));

        //時計の設定
        this.settingClock();




        //ButtonOK/NG
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            // A null coordinates means no first drawing has been accepted yet, so this press
            // handles the first stage.
            @Override
            public void onClick(View v) {
                //1回目のパターン登録
                if(coordinates==null){
                    //2回以上選択されていない場合
                    if(lockSettingView.getCoordArraySize()<2){
                        // With fewer than two points the press is rejected and coordinates stays
                        // null, so the next press is again treated as the first stage.
                        settingText("big", LockSettingActivity.this.getString(R.string.setting_pattern_24pos_info));
                        settingText("small", String.format(LockSettingActivity.this.getString(R.string.setting_pattern_fail_min), 2));
                    }else{
                        //パターンの座標を保管する
                        coordinates = (ArrayList<LockCoordinate>) binding.lockView.getCoordArray().clone();
                        // Cloning on the previous line keeps the stored first drawing in its own
                        // list, separate from the view's list, which is then cleared for the
                        // second drawing. ArrayList.clone is a shallow copy, so the LockCoordinate
                        // objects themselves are shared.
                        binding.lockView.clear();
                        settingText("big",LockSettingActivity.this.getString( R.string.setting_pattern_try));
                        settingText("small",LockSettingActivity.this.getString( R.string.setting_pattern_try_han));

                    }
                    //2回目のパターン登録
                }else{
                    // This is the view's own list, not a copy; it is only read for the comparison
                    // and the JSON conversion.
                    ArrayList<LockCoordinate> request = lockSettingView.getCoordArray();

                    if(Utils.coordinateArrayEqual(getApplicationContext(), coordinates, request)){

                        //パターンが一致した場合
                        String pass = lockSettingView.ArrayToJsonText(request);
                        // The pattern is saved as the JSON text the view builds from the matching
                        // drawing, and the failure counters are reset so the new pattern starts
                        // with no failures on record.
                        LockDataManager.getInstance(getApplicationContext()).putPattern(pass);
                        //失敗カウントの初期化
                        LockDataManager.getInstance(getApplicationContext()).putFailCount(0);
                        //失敗時間の初期化
                        LockDataManager.getInstance(getApplicationContext()).putFailTime(-1L);
                        //パターンを保持させる
                        lockSettingView.setCoordArray(coordinates);
                        //メッセージを消す
                        settingText("big","");
                        //タッチさせない
                        lockSettingView.setTouchCan(false);

                        // Character data is read again here. Only type 2 with ids 0 to 7 sets a
                        // matching photo flag; any other type or id skips this block.
                        CharacterData data = LockDataManager.getInstance(LockSettingActivity.this).getCharacterData();
                        if(data.getType()==2){
                            if(data.getId()==0){
                                LockDataManager.getInstance(LockSettingActivity.this).putMyPhoto0(true);
                            }else if(data.getId()==1){
                                LockDataManager.getInstance(LockSettingActivity.this).putMyPhoto1(true);
                            }else if(data.getId()==2){
                                LockDataManager.getInstance(LockSettingActivity.this).putMyPhoto2(true);
                            }else if(data.getId()==3){
                                LockDataManager.getInstance(LockSettingActivity.this).putMyPhoto3(true);
                            }else if(data.getId()==4){
                                LockDataManager.getInstance(LockSettingActivity.this).putMyPhoto4(true);
                            }else if(data.getId()==5){
                                LockDataManager.getInstance(LockSettingActivity.this).putMyPhoto5(true);
                                // Id 5 is the only case that also writes the remove-ads photo item
                                // flag.
                                LockDataManager.getInstance(LockSettingActivity.this).putRemoveAdsPhotoItem(false);
                            }else if(data.getId()==6){
                                LockDataManager.getInstance(LockSettingActivity.this).putMyPhoto6(true);
                            }else if(data.getId()==7){
                                LockDataManager.getInstance(LockSettingActivity.this).putMyPhoto7(true);
                            }
                        }



                        //ボタンを変更
                        settingText("big", LockSettingActivity.this.getString( R.string.setting_pattern_success));
                        // From here the success state replaces the guide text, and the button
                        // turns into a finish button.
                        settingTextSub(LockSettingActivity.this.getString(R.string.setting_pattern_success_sub));
                        settingTextButton(LockSettingActivity.this.getString(R.string.setting_button_finish));
                        // Replacing the listener means a later press cannot run the comparison
                        // again and only ends the screen.
                        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The item is consumed before the result is set and the activity
                                // finishes, so the caller sees RESULT_OK only after this step has
                                // run.
                                GalleryActivity.consumeItem(LockSettingActivity.this);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });

                    }else{
                        //パターンが一致しない場合
                        settingText("big", LockSettingActivity.this.getString(R.string.setting_pattern_fail_diff_sub));
                        // On a mismatch the first drawing is kept until the user presses retry.
                        // Touch is turned off so the second drawing cannot be changed first.
                        settingText("small", LockSettingActivity.this.getString(R.string.setting_pattern_fail_diff_han));
                        binding.btnSubmit.setText(LockSettingActivity.this.getString(R.string.setting_button_text_retry));
                        //タッチさせない
                        binding.lockView.setTouchCan(false);
                        //パターンをリセット ボタンを変更
                        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                            // The retry press enables touch again, clears both texts and the
                            // drawing, and sets coordinates to null so the next submit is a first
                            // stage.
                            @Override
                            public void onClick(View v) {
                                binding.lockView.setTouchCan(true);
                                binding.btnSubmit.setText(LockSettingActivity.this.getString( R.string.setting_pattern));
                                settingText("big","");
                                settingText("small","");
                                binding.lockView.clear();
                                //初期化
                                coordinates = null;
                                // init installs a new two-stage listener in place of this one and
                                // restores the guide text set by settingClock.
                                init();
                            }
                        });
                    }
                }
            }
        });

        //ロックビューのメッセージを受け取る
        lockSettingView.setOnMessageListener(new LockSettingView.onMessageListener() {
            // Only codes 3 and 1 are handled. Code 3 clears the messages and relabels the button;
            // code 1 shows the position info with 4 filled into the sub text. Any other code does
            // nothing.
            @Override
            public void onMessage(int code) {
                //コードにより処理を分ける
                if(code==3){
                    //メッセージを消す
                    settingText("big", "");
                    settingTextSub("");
                    // The button is looked up by id here instead of through the binding.
                    Button btn = findViewById(R.id.btnSubmit);
                    btn.setText(LockSettingActivity.this.getString( R.string.setting_button_text_ok));
                }else if(code==1){
                    //メッセージを表示

                    settingText("big", LockSettingActivity.this.getString(R.string.setting_pattern_24pos_info));
                    settingTextSub(String.format(LockSettingActivity.this.getString(R.string.setting_pattern_fail_max), 4));
                }
            }
        });
    }

    /**
     * Sets up the guide text and the speech balloon around the clock face, with the character
     * image hidden.
     */
    private void settingClock(){
        CharacterData character = LockDataManager.getInstance(LockSettingActivity.this).getCharacterData();
        CharacterBalloonData balloon = character.getBalloon();
        if(balloon != null) {
            // Color.parseColor throws IllegalArgumentException when the stored text color is not a
            // color string it can parse.
            binding.balloon.tvBalloonText.setTextColor(Color.parseColor(balloon.getTextColor()));
        }
        //案内文を表示
        settingText("big", getString(R.string.setting_pattern_24pos));
        settingText("small", getString(R.string.setting_pattern_24pos_han));

        // Both branches hide the character image and show the clock. If the balloon coordinate
        // object cannot be built, the balloon is set up with null coordinates instead.
        try {
            // ふきだし座標を追加
            JSONObject coordinate = new JSONObject();
            coordinate.put("left", binding.balloon.glBalloonLeft);
            coordinate.put("right", binding.balloon.glBalloonRight);
            coordinate.put("top", binding.balloon.glBalloonTop);

            binding.ivCharacter.setVisibility(View.INVISIBLE);
            binding.ivClock.setVisibility(View.VISIBLE);
            Utils.settingBalloon(LockSettingActivity.this, character, null , binding.balloon.ivBalloon, coordinate);
        }catch (JSONException e) {
            binding.ivCharacter.setVisibility(View.INVISIBLE);
            binding.ivClock.setVisibility(View.VISIBLE);
            Utils.settingBalloon(LockSettingActivity.this, character,null,  binding.balloon.ivBalloon, null);
            e.printStackTrace();
        }
        // The clock skin comes from the launching intent's "clock_number" extra, and 0 is used
        // when the extra is absent.
        binding.ivClock.setSkin(getIntent().getIntExtra("clock_number",0));
    }

    /**
     * Matches settingClock except that the character image is loaded through characterToImageView
     * instead of showing the clock.
     */
    private void settingCharacter(){
        CharacterData character = LockDataManager.getInstance(LockSettingActivity.this).getCharacterData();
        CharacterBalloonData balloon = character.getBalloon();
        if(balloon != null) {
            binding.balloon.tvBalloonText.setTextColor(Color.parseColor(balloon.getTextColor()));
        }
        //案内文を表示
        settingText("big", getString(R.string.setting_pattern_24pos));
        settingText("small", getString(R.string.setting_pattern_24pos_han));

        try {
            // ふきだし座標を追加
            JSONObject coordinate = new JSONObject();
            coordinate.put("left", binding.balloon.glBalloonLeft);
            coordinate.put("right", binding.balloon.glBalloonRight);
            coordinate.put("top", binding.balloon.glBalloonTop);

            characterToImageView(character, binding.ivCharacter, binding.tvText, 0);
            Utils.settingBalloon(LockSettingActivity.this, character, null, binding.balloon.ivBalloon, coordinate);
        }catch (JSONException e) {
            characterToImageView(character, binding.ivCharacter, binding.tvText, 0);
            Utils.settingBalloon(LockSettingActivity.this, character,null, binding.balloon.ivBalloon, null);
            e.printStackTrace();
        }
    }

    /**
     * ふきだしに文字をセット
     *
     * @param text
     */
    private void settingText(String text) {
        binding.balloon.tvBalloonText.setText(text);
    }



    /**
     *ロック画面に文字をセット
     * @param code
     * @param text
     */
    private void settingText(String code, String text){
        // "big" writes the main text and "small" writes the sub text. Any other code clears both
        // and ignores text. code must not be null because equals is called on it.
        if(code.equals("big")){
            binding.tvText.setText(text);
        }else if(code.equals("small")){
            binding.tvTextSub.setText(text);
        }else{
            binding.tvText.setText("");
            binding.tvTextSub.setText("");
        }
    }

    private void settingTextSub(String text){
        binding.tvTextSub.setText(text);
    }

    private void settingTextButton(String text){
        binding.btnSubmit.setText(text);
    }





    /**
     * キャラクターのサイズを設定する。
     * 横幅
     *
     * @param mrp
     * 設定したい横幅比
     */
    private void setWidthImageView(double mrp){
        // The maximum width is a fraction of the screen width, truncated to int: 0.7 on a
        // 720-pixel-wide screen gives 504.
        int displayWidth= Utils.getScreenWidth(this);
        int maxWidth = (int) (mrp * displayWidth );

        // ConstraintSetのインスタンスを作成して、現在のConstraintを設定する
        ConstraintLayout constraintLayout = findViewById(R.id.cl_lock);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the layout's current constraints, so applyTo changes only the top margin
        // and maximum width set here and keeps the rest.
        constraintSet.clone(constraintLayout);

        // 上マージンを設定
        constraintSet.setMargin(binding.ivCharacter.getId(),
                ConstraintSet.TOP, 200);
        // 最大横幅に合わせて設定
        constraintSet.constrainMaxWidth(binding.ivCharacter.getId(), maxWidth);

        // ConstraintLayoutに設定を適用する
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * キャラクターのサイズを設定する。
     * 縦幅
     *
     * @param mrp
     * 設定したい縦幅比
     */
    private void setHightImageView(double mrp){
        // Same steps as setWidthImageView but for height: 0.42 on a 1920-pixel-tall screen gives
        // (int)806.4 = 806.
        int displayHight= Utils.getScreenHight(this);
        int maxHight = (int) (mrp * displayHight );

        // ConstraintSetのインスタンスを作成して、現在のConstraintを設定する
        ConstraintLayout constraintLayout = findViewById(R.id.cl_lock);
        // Only this height method also turns the root layout's background black.
        constraintLayout.setBackgroundColor(Color.BLACK);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);

        // 上マージンを設定
        constraintSet.setMargin(binding.ivCharacter.getId(),
                ConstraintSet.TOP, 200);
        // 最大縦幅に合わせて設定
        constraintSet.constrainMaxHeight(binding.ivCharacter.getId(), maxHight);

        // ConstraintLayoutに設定を適用する
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * キャラクターを表示
     * @param character
     * @param iv
     * @param tvIndicator
     * @param index
     */
    private void characterToImageView(CharacterData character, ImageView iv, TextView tvIndicator, int index){
        // Glideで指定したターゲットをクリア
        if(mTarget != null) {
            // Clearing the earlier target before a new load stops an older request from filling
            // the view later.
            Glide.with(this).clear(mTarget);
            mTarget = null;
        }

        // Only type 2 characters are loaded, and both memory and disk caching are turned off, so
        // the image is read again from its path on every call.
        if (character.getType() == 2 ) {
                // Glideで画像ロード
                mTarget = Glide.with(this)
                        .load(character.getDefaultImagePath())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(iv);
        }
    }
}
