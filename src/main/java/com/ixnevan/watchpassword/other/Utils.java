package com.ixnevan.watchpassword.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.ixnevan.watchpassword.activity.LockScreenActivity;
import com.ixnevan.watchpassword.custom.LockCoordinate;
import com.ixnevan.watchpassword.data.CharacterData;

import org.json.JSONObject;

import java.util.ArrayList;

public class Utils {
    /**
     * How far, in dp, a position of the second entry may lie from the same position of the first.
     */
    private static final float TOUCH_RADIUS_DP = 40;

    /**
     * True when both patterns have the same number of positions and each position lies within a
     * finger's reach of the one at the same place in the other.
     */
    public static boolean coordinateArrayEqual(Context context, ArrayList<LockCoordinate> a, ArrayList<LockCoordinate> b) {
        if (a.size() != b.size()) {
            return false;
        }
        float radius = convertPX(context, TOUCH_RADIUS_DP, "dp");
        for (int i = 0; i < a.size(); i++) {
            float dx = a.get(i).getX() - b.get(i).getX();
            float dy = a.get(i).getY() - b.get(i).getY();
            if (dx * dx + dy * dy > radius * radius) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the speech balloon of a character that has one; for any other it stays hidden.
     */
    public static void settingBalloon(Activity activity, CharacterData character, String text, ImageView ivBalloon, JSONObject coordinate) {
        ivBalloon.setVisibility(character.getBalloon() == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Converts a value in the given unit ("dp" or "sp") to pixels.
     */
    public static float convertPX(Context context, float value, String unit) {
        int complexUnit = unit.equals("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(complexUnit, value, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static void startLockScreen(Context context) {
        Intent intent = new Intent(context, LockScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
