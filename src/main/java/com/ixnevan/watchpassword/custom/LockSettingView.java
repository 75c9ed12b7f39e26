/*
 * Collects up to four taps as pixel coordinates in one list, draws a translucent red circle at
 * each, and reports every tap to an optional listener. Callers read the list directly, or replace
 * and clear it. They convert it to and from a JSON array of objects with "x" and "y" keys so it
 * can be stored as a string. With touchCan false, touches are ignored and the list stays as it is.
 */
package com.ixnevan.watchpassword.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Transparent layer over the clock that records up to four touched positions and marks each one.
 * It reports to the listener with code 3 after a position is added and code 1 when a fifth is
 * touched.
 */
public class LockSettingView extends View {
    /**
     * Taps beyond this count are not stored; each one only sends code 1.
     */
    private static final int MAX_COORD = 4;

    private ArrayList<LockCoordinate> coordArray = new ArrayList<>();
    /**
     * While false, onTouchEvent returns false, so touches pass through and nothing is recorded or
     * reported.
     */
    private boolean touchCan = true;
    private onMessageListener onMessageListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(170, 255, 64, 64));
    }

    public interface onMessageListener {
        void onMessage(int code);
    }

    public void setOnMessageListener(onMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    public void setTouchCan(boolean touchCan) {
        this.touchCan = touchCan;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchCan) {
            return false;
        }
        // Only the press counts, so a drag adds one position, not many. MOVE and UP events are
        // still consumed, because the method returns true.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (coordArray.size() < MAX_COORD) {
                coordArray.add(new LockCoordinate(event.getX(), event.getY()));
                invalidate();
                sendMessage(3);
            } else {
                sendMessage(1);
            }
        }
        return true;
    }

    private void sendMessage(int code) {
        if (onMessageListener != null) {
            onMessageListener.onMessage(code);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 20 dp converted to pixels, for example 40 px at density 2.
        float radius = 20 * getResources().getDisplayMetrics().density;
        for (LockCoordinate coordinate : coordArray) {
            canvas.drawCircle(coordinate.getX(), coordinate.getY(), radius, paint);
        }
    }

    public int getCoordArraySize() {
        return coordArray.size();
    }

    /**
     * Returns the view's own list, not a copy, so a caller that changes it changes what the view
     * draws on its next invalidate.
     */
    public ArrayList<LockCoordinate> getCoordArray() {
        return coordArray;
    }

    public void setCoordArray(ArrayList<LockCoordinate> coordArray) {
        // Copies the given list, so later changes to the caller's list do not reach the view.
        this.coordArray = new ArrayList<>(coordArray);
        invalidate();
    }

    public void clear() {
        coordArray.clear();
        invalidate();
    }

    public String ArrayToJsonText(ArrayList<LockCoordinate> array) {
        JSONArray json = new JSONArray();
        try {
            for (LockCoordinate coordinate : array) {
                json.put(new JSONObject().put("x", coordinate.getX()).put("y", coordinate.getY()));
            }
        } catch (JSONException e) {
            // org.json only rejects NaN and infinite numbers here.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * Reads back what ArrayToJsonText wrote.
     */
    public static ArrayList<LockCoordinate> JsonTextToArray(String text) throws JSONException {
        // Throws JSONException for an empty or malformed string, while "[]" yields an empty list.
        // Each double is narrowed back to float.
        JSONArray json = new JSONArray(text);
        ArrayList<LockCoordinate> array = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject coordinate = json.getJSONObject(i);
            array.add(new LockCoordinate((float) coordinate.getDouble("x"), (float) coordinate.getDouble("y")));
        }
        return array;
    }
}
