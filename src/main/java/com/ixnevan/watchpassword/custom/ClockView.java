/*
 * Draws an analog clock face with hour, minute and second hands, the two-digit day of the month
 * and the weekday name, in one of eight skins numbered 0 to 7. Each constructor runs init. init
 * finds the screen center with the short side taken as width, loads the skin number stored in
 * LockDataManager through setSkin, and starts the repaint loop through onStart. setSkin decodes a
 * face and three hand bitmaps into res and scales them all by one factor, so the face height
 * matches the screen's long side. Each Handler tick calls invalidate; onDraw then recomputes the
 * time with CalcTime and paints the face, the texts and the rotated hands. onStop ends the loop
 * and onDestroy drops the bitmaps.
 */
package com.ixnevan.watchpassword.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.other.DeviceUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ClockView extends View {

	/**
	 * Kept from the constructor and used for the window service, resources, assets and the
	 * LockDataManager lookup.
	 */
	private Context mContext;
	private TextView mTextView = null;
	private int mTextWidth = 0;
	/**
	 * Half of the screen's short side and half of its long side in pixels, set by init. onDraw
	 * centers the face on this point, so the layout is portrait whatever the current orientation.
	 */
	private int centerX, centerY;
	private int centerResource;
	/**
	 * Face at index 0, then the hour, minute and second hands at 1, 2 and 3, drawn with the angles
	 * time[3], time[4] and time[5]. Filled by setSkin and set to null by onDestroy.
	 */
	private Bitmap[] res = new Bitmap[4];
	/**
	 * Half the width and height of the hour hand res[1]. onDraw subtracts them from the pivot for
	 * all three hands, so a hand image is centered on the pivot only when it has res[1]'s size.
	 */
	private int pinX,pinY;
	/**
	 * Indices 0 to 2 hold the raw hour (0 to 11), minute and second. Indices 3 to 5 hold the hour,
	 * minute and second hand angles in whole degrees. CalcTime writes all six.
	 */
	private int[] time = new int[6];
	/**
	 * Weekday name written by CalcTime. onDraw has a local of the same name that shadows this
	 * field, which is why onDraw reads it as this.dayStr.
	 */
	private String dayStr = "";
	/**
	 * month is zero-based, as Calendar.MONTH returns it; day is the day of the month that onDraw
	 * pads to two digits.
	 */
	private int month, day, year;
	/**
	 * True while the repaint loop runs. onStart and onStop test it, so a repeated onStart does not
	 * queue a second loop and a repeated onStop does nothing.
	 */
	private boolean mIsClock = false;
	/**
	 * Skin number chosen by setSkin. It selects the drawables loaded, the drawing branch in onDraw
	 * and the weekday form in CalcTime.
	 */
	private int mSkin = 0;
	/**
	 * Display density in pixels per dp, set in init before setSkin runs, because setSkin divides
	 * decoded bitmap sizes by it to get dp sizes.
	 */
	private float mDpi = 0;
	/**
	 * Ratios last computed by setSkin; only the height ratio feeds the bitmap scaling. Both stay 0
	 * when setSkin matches no case.
	 */
	private float mWidthRatio = 0;
	private float mHeightRatio = 0;

	/**
	 * The Handler uses the Looper of the thread that creates the view. Each message repaints and
	 * queues the next one 500 ms later, which keeps the second hand within half a second of the
	 * clock. The loop ends when onStop clears mIsClock and drops the queued message.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mIsClock) {
				invalidate();
				mHandler.sendEmptyMessageDelayed(0, 500);
			}
		}
	};

	/**
	 * Constructor used when the view is inflated from a layout with attributes. Like the other
	 * constructor it runs init, so the clock starts ticking as soon as the view exists.
	 */
	public ClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public ClockView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * Must run before the first draw. It sets mDpi first because setSkin divides by it, then
	 * computes the center, loads the stored skin and starts the loop.
	 */
	private void init() {
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		mDpi = dm.density;
		Log.d("zz", "hasSoftMenu: " + hasSoftMenu());
		Log.d("zz", "getSoftMenuHeight: " + getSoftMenuHeight());
		Log.d("zz", "getStatusBarHeight: " + getStatusBarHeight());

		Point outPoint = new Point();
		// From API 17, getRealSize gives the full panel including the system bars. Below that,
		// getSize leaves out the navigation bar, so its height is added back when hasSoftMenu
		// reports one. Example: getSize 1080x1776 with a 144 px bar gives centerY (1776+144)/2 =
		// 960.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealSize(outPoint);
			Log.d("zz", "getRealSize: " + outPoint.toString());
			centerX = outPoint.x / 2;
			centerY = outPoint.y / 2;
		} else {
			display.getSize(outPoint);
			Log.d("zz", "point: " + outPoint.toString());
			centerX = outPoint.x / 2;
			if (hasSoftMenu()) {
				centerY = (outPoint.y + getSoftMenuHeight()) / 2;
			} else {
				centerY = outPoint.y / 2;
			}
		}

		// Swaps so centerX comes from the short side. A landscape 1920x1080 panel gives a center
		// of (540, 960) rather than (960, 540), the same point as in portrait.
		if (centerX > centerY) {
			int temp = centerX;
			centerX = centerY;
			centerY = temp;
		}

		Log.d("zz", "Center: " + centerX + "," + centerY);
		// The skin number comes from the LockDataManager instance for the application context. It
		// must be 0 to 7 for setSkin to load bitmaps.
		setSkin(LockDataManager.getInstance(mContext.getApplicationContext()).getClockNumber());
		// Starts ticking right away; the owner pauses it with onStop and resumes with onStart.
		onStart();
	}

	/**
	 * The first repaint comes 15 ms after this call; later ones follow from handleMessage every
	 * 500 ms for as long as mIsClock stays true.
	 */
	public void onStart() {
		if (!mIsClock) {
			mIsClock = true;
			mHandler.sendEmptyMessageDelayed(0, 15);
		}
	}

	/**
	 * Clears the flag and drops the queued message, so a later onStart runs a single loop.
	 */
	public void onStop() {
		if (mIsClock) {
			mIsClock = false;
			mHandler.removeMessages(0);
		}
	}

	/**
	 * Drops the four bitmap references. onDraw reads res[0] to res[3] on every frame, so setSkin
	 * must run again before the view is drawn after this call.
	 */
	public void onDestroy() {
		res[0] = null;
		res[1] = null;
		res[2] = null;
		res[3] = null;
	}

	/**
	 * Reports an on-screen navigation bar when the device has neither a permanent menu key nor a
	 * hardware back key. It also reports one whenever DeviceUtils.isEmulator() returns true. The
	 * pre-API-17 paths in init and setSkin use the result to add the bar height back.
	 */
	private boolean hasSoftMenu() {
		boolean hasPermanentMenuKey = ViewConfiguration.get(mContext.getApplicationContext()).hasPermanentMenuKey();
		boolean deviceHasKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		if (!hasPermanentMenuKey && !deviceHasKey) {
			return true;
		} else if (DeviceUtils.isEmulator()) {
			return true;
		}
		return false;
	}

	/**
	 * Looks up the platform dimension navigation_bar_height by name in the android package.
	 * getIdentifier returns 0 when the name is absent, and the height is then 0.
	 */
	private int getSoftMenuHeight() {
		Resources resources = getResources();
		int resourceId = resources
				.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * Returns 0 on xlarge screen layouts and when the platform has no status_bar_height dimension.
	 * Otherwise it returns that dimension in pixels.
	 */
	public int getStatusBarHeight() {
		if ((mContext.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			int resourceId = mContext.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				return mContext.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
			} else {
				return 0;
			}
		}
		return 0;
	}

	/**
	 * number must be 0 to 7. For any other value no case loads bitmaps, res keeps what it held,
	 * and if nothing was ever loaded the reads of res[0] and res[1] at the end find null. Each
	 * case decodes four drawables and scales them by one factor; the hand pivot offsets are then
	 * taken from res[1].
	 */
	public void setSkin(int number) {
		mSkin = number;
		Resources resources = mContext.getResources();
		// Measures the screen with the same API split as init, then swaps width and height so
		// height is the long side, whatever the orientation.
		Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point outPoint = new Point();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int width, height;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			display.getRealSize(outPoint);
			width = outPoint.x;
			height = outPoint.y;
		} else {
			display.getSize(outPoint);
			width = outPoint.x;
			height = outPoint.y;
		}

		if (width > height) {
			int temp = height;
			height = width;
			width = temp;
		}

		// All images are scaled by the ratio of screen height to the dp height of the face image
		float widthRatio = 0, heightRatio = 0;
		switch (mSkin) {
			case 0:
				res[0] = BitmapFactory.decodeResource(resources, R.drawable.watch_i01_01);
				widthRatio = ((width - res[0].getWidth() / mDpi) / (res[0].getWidth() / mDpi));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// heightRatio is how much larger the long screen side is than the face height
					// in dp, minus one. Below, a size is multiplied by 1 + heightRatio.
					heightRatio = ((height  - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
				} else {
					if (hasSoftMenu()) {
						// Before API 17, the height from getSize lacks the navigation bar, so its
						// height is added to match the full-panel value used on newer APIs.
						heightRatio = ((height + getSoftMenuHeight() - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					} else {
						heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					}

				}
				// The new size is the dp size times (1 + heightRatio), which equals the pixel size
				// times height / face height in pixels. Example: a face decoded at 1000x1200 px
				// with density 2 is 500x600 dp; on a 1920 px long side heightRatio is
				// (1920-600)/600 = 2.2, giving 1600x1920. The face fills the long side and keeps
				// its aspect; the int casts truncate.
				res[0] = Bitmap.createScaledBitmap(res[0], (int) ((res[0].getWidth() / mDpi) + (res[0].getWidth() / mDpi) * heightRatio), (int) ((res[0].getHeight() / mDpi) + (res[0].getHeight() / mDpi) * heightRatio), false);

				res[1] = BitmapFactory.decodeResource(resources, R.drawable.watch_i01_02);
				// Each hand is scaled by the face's heightRatio, not by its own size, so it keeps
				// its proportion to the face. In the example above, a 40x600 px hand becomes
				// 64x960. Passing false to createScaledBitmap skips bilinear filtering.
				res[1] = Bitmap.createScaledBitmap(res[1], (int) ((res[1].getWidth() / mDpi) + (res[1].getWidth() / mDpi) * heightRatio), (int) ((res[1].getHeight() / mDpi) + (res[1].getHeight() / mDpi) * heightRatio), false);

				res[2] = BitmapFactory.decodeResource(resources, R.drawable.watch_i01_03);
				res[2] = Bitmap.createScaledBitmap(res[2], (int) ((res[2].getWidth() / mDpi) + (res[2].getWidth() / mDpi) * heightRatio), (int) ((res[2].getHeight() / mDpi) + (res[2].getHeight() / mDpi) * heightRatio), false);

				res[3] = BitmapFactory.decodeResource(resources, R.drawable.watch_i01_04);
				res[3] = Bitmap.createScaledBitmap(res[3], (int) ((res[3].getWidth() / mDpi) + (res[3].getWidth() / mDpi) * heightRatio), (int) ((res[3].getHeight() / mDpi) + (res[3].getHeight() / mDpi) * heightRatio), false);

				break;
			case 1:
				// Same steps as skin 0, using the watch_i02 drawables.
				res[0] = BitmapFactory.decodeResource(resources, R.drawable.watch_i02_01);
				widthRatio = ((width - res[0].getWidth() / mDpi) / (res[0].getWidth() / mDpi));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
				} else {
					if (hasSoftMenu()) {
						heightRatio = ((height + getSoftMenuHeight() - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					} else {
						heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					}

				}
				res[0] = Bitmap.createScaledBitmap(res[0], (int) ((res[0].getWidth() / mDpi) + (res[0].getWidth() / mDpi) * heightRatio), (int) ((res[0].getHeight() / mDpi) + (res[0].getHeight() / mDpi) * heightRatio), false);

				res[1] = BitmapFactory.decodeResource(resources, R.drawable.watch_i02_02);
				res[1] = Bitmap.createScaledBitmap(res[1], (int) ((res[1].getWidth() / mDpi) + (res[1].getWidth() / mDpi) * heightRatio), (int) ((res[1].getHeight() / mDpi) + (res[1].getHeight() / mDpi) * heightRatio), false);

				res[2] = BitmapFactory.decodeResource(resources, R.drawable.watch_i02_03);
				res[2] = Bitmap.createScaledBitmap(res[2], (int) ((res[2].getWidth() / mDpi) + (res[2].getWidth() / mDpi) * heightRatio), (int) ((res[2].getHeight() / mDpi) + (res[2].getHeight() / mDpi) * heightRatio), false);

				res[3] = BitmapFactory.decodeResource(resources, R.drawable.watch_i02_04);
				res[3] = Bitmap.createScaledBitmap(res[3], (int) ((res[3].getWidth() / mDpi) + (res[3].getWidth() / mDpi) * heightRatio), (int) ((res[3].getHeight() / mDpi) + (res[3].getHeight() / mDpi) * heightRatio), false);

				break;
			case 2:
				res[0] = BitmapFactory.decodeResource(resources, R.drawable.watch_i03_01);
				widthRatio = ((width - res[0].getWidth() / mDpi) / (res[0].getWidth() / mDpi));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
				} else {
					if (hasSoftMenu()) {
						heightRatio = ((height + getSoftMenuHeight() - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					} else {
						heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					}

				}
				res[0] = Bitmap.createScaledBitmap(res[0], (int) ((res[0].getWidth() / mDpi) + (res[0].getWidth() / mDpi) * heightRatio), (int) ((res[0].getHeight() / mDpi) + (res[0].getHeight() / mDpi) * heightRatio), false);
				res[1] = BitmapFactory.decodeResource(resources, R.drawable.watch_i03_02);
				res[1] = Bitmap.createScaledBitmap(res[1], (int) ((res[1].getWidth() / mDpi) + (res[1].getWidth() / mDpi) * heightRatio), (int) ((res[1].getHeight() / mDpi) + (res[1].getHeight() / mDpi) * heightRatio), false);


				res[2] = BitmapFactory.decodeResource(resources, R.drawable.watch_i03_03);
				res[2] = Bitmap.createScaledBitmap(res[2], (int) ((res[2].getWidth() / mDpi) + (res[2].getWidth() / mDpi) * heightRatio), (int) ((res[2].getHeight() / mDpi) + (res[2].getHeight() / mDpi) * heightRatio), false);

				res[3] = BitmapFactory.decodeResource(resources, R.drawable.watch_i03_04);
				res[3] = Bitmap.createScaledBitmap(res[3], (int) ((res[3].getWidth() / mDpi) + (res[3].getWidth() / mDpi) * heightRatio), (int) ((res[3].getHeight() / mDpi) + (res[3].getHeight() / mDpi) * heightRatio), false);

				break;
			case 3:
				res[0] = BitmapFactory.decodeResource(resources, R.drawable.watch_i04_01);
				widthRatio = ((width - res[0].getWidth() / mDpi) / (res[0].getWidth() / mDpi));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
				} else {
					if (hasSoftMenu()) {
						heightRatio = ((height + getSoftMenuHeight() - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					} else {
						heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					}
				}
				res[0] = Bitmap.createScaledBitmap(res[0], (int) ((res[0].getWidth() / mDpi) + (res[0].getWidth() / mDpi) * heightRatio), (int) ((res[0].getHeight() / mDpi) + (res[0].getHeight() / mDpi) * heightRatio), false);
				res[1] = BitmapFactory.decodeResource(resources, R.drawable.watch_i04_02);
				res[1] = Bitmap.createScaledBitmap(res[1], (int) ((res[1].getWidth() / mDpi) + (res[1].getWidth() / mDpi) * heightRatio), (int) ((res[1].getHeight() / mDpi) + (res[1].getHeight() / mDpi) * heightRatio), false);


				res[2] = BitmapFactory.decodeResource(resources, R.drawable.watch_i04_03);
				res[2] = Bitmap.createScaledBitmap(res[2], (int) ((res[2].getWidth() / mDpi) + (res[2].getWidth() / mDpi) * heightRatio), (int) ((res[2].getHeight() / mDpi) + (res[2].getHeight() / mDpi) * heightRatio), false);

				res[3] = BitmapFactory.decodeResource(resources, R.drawable.watch_i04_04);
				res[3] = Bitmap.createScaledBitmap(res[3], (int) ((res[3].getWidth() / mDpi) + (res[3].getWidth() / mDpi) * heightRatio), (int) ((res[3].getHeight() / mDpi) + (res[3].getHeight() / mDpi) * heightRatio), false);

				break;
			case 4:
				res[0] = BitmapFactory.decodeResource(resources, R.drawable.watch_i05_01);
				widthRatio = ((width - res[0].getWidth() / mDpi) / (res[0].getWidth() / mDpi));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
				} else {
					if (hasSoftMenu()) {
						heightRatio = ((height + getSoftMenuHeight() - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					} else {
						heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					}
				}
				res[0] = Bitmap.createScaledBitmap(res[0], (int) ((res[0].getWidth() / mDpi) + (res[0].getWidth() / mDpi) * heightRatio), (int) ((res[0].getHeight() / mDpi) + (res[0].getHeight() / mDpi) * heightRatio), false);
				res[1] = BitmapFactory.decodeResource(resources, R.drawable.watch_i05_02);
				res[1] = Bitmap.createScaledBitmap(res[1], (int) ((res[1].getWidth() / mDpi) + (res[1].getWidth() / mDpi) * heightRatio), (int) ((res[1].getHeight() / mDpi) + (res[1].getHeight() / mDpi) * heightRatio), false);


				res[2] = BitmapFactory.decodeResource(resources, R.drawable.watch_i05_03);
				res[2] = Bitmap.createScaledBitmap(res[2], (int) ((res[2].getWidth() / mDpi) + (res[2].getWidth() / mDpi) * heightRatio), (int) ((res[2].getHeight() / mDpi) + (res[2].getHeight() / mDpi) * heightRatio), false);

				res[3] = BitmapFactory.decodeResource(resources, R.drawable.watch_i05_04);
				res[3] = Bitmap.createScaledBitmap(res[3], (int) ((res[3].getWidth() / mDpi) + (res[3].getWidth() / mDpi) * heightRatio), (int) ((res[3].getHeight() / mDpi) + (res[3].getHeight() / mDpi) * heightRatio), false);

				break;
			case 5:
				res[0] = BitmapFactory.decodeResource(resources, R.drawable.watch_i06_01);
				widthRatio = ((width - res[0].getWidth() / mDpi) / (res[0].getWidth() / mDpi));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
				} else {
					if (hasSoftMenu()) {
						heightRatio = ((height + getSoftMenuHeight() - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					} else {
						heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					}
				}
				res[0] = Bitmap.createScaledBitmap(res[0], (int) ((res[0].getWidth() / mDpi) + (res[0].getWidth() / mDpi) * heightRatio), (int) ((res[0].getHeight() / mDpi) + (res[0].getHeight() / mDpi) * heightRatio), false);
				res[1] = BitmapFactory.decodeResource(resources, R.drawable.watch_i06_02);
				res[1] = Bitmap.createScaledBitmap(res[1], (int) ((res[1].getWidth() / mDpi) + (res[1].getWidth() / mDpi) * heightRatio), (int) ((res[1].getHeight() / mDpi) + (res[1].getHeight() / mDpi) * heightRatio), false);


				res[2] = BitmapFactory.decodeResource(resources, R.drawable.watch_i06_03);
				res[2] = Bitmap.createScaledBitmap(res[2], (int) ((res[2].getWidth() / mDpi) + (res[2].getWidth() / mDpi) * heightRatio), (int) ((res[2].getHeight() / mDpi) + (res[2].getHeight() / mDpi) * heightRatio), false);

				res[3] = BitmapFactory.decodeResource(resources, R.drawable.watch_i06_04);
				res[3] = Bitmap.createScaledBitmap(res[3], (int) ((res[3].getWidth() / mDpi) + (res[3].getWidth() / mDpi) * heightRatio), (int) ((res[3].getHeight() / mDpi) + (res[3].getHeight() / mDpi) * heightRatio), false);

				break;
			case 6:
				res[0] = BitmapFactory.decodeResource(resources, R.drawable.watch_i07_01);
				widthRatio = ((width - res[0].getWidth() / mDpi) / (res[0].getWidth() / mDpi));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
				} else {
					if (hasSoftMenu()) {
						heightRatio = ((height + getSoftMenuHeight() - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					} else {
						heightRatio = ((height - res[0].getHeight() / mDpi) / (res[0].getHeight() / mDpi));
					}
				}
				res[0] = Bitmap.createScaledBitmap(res[0], (int) ((res[0].getWidth() / mDpi) + (res[0].getWidth() / mDpi) * heightRatio), (int) ((res[0].getHeight() / mDpi) + (res[0].getHeight() / mDpi) * heightRatio), false);
				res[1] = BitmapFactory.decodeResource(resources, R.drawable.watch_i07_02);
				res[1] = Bitmap.createScaledBitmap(res[1], (int) ((res[1].getWidth() / mDpi) + (res[1].getWidth() / mDpi) * heightRatio), (int) ((res[1].getHeight() / mDpi) + (res[1].getHeight() / mDpi) * heightRatio), false);


				res[2] = BitmapFactory.decodeResource(resources, R.drawable.watch_i07_03);
				res[2] = Bitmap.createScaledBitmap(res[2], (int) ((res[2].getWidth() / mDpi) + (res[2].getWidth() / mDpi) * heightRatio), (int) ((res[2].getHeight() / mDpi) + (res[2].getHeight() / mDpi) * heightRatio), false);

				res[3] = BitmapFactory.decodeResource(resources, R.drawable.watch_i07_04);
				res[3] = Bitmap.createScaledBitmap(res[3], (int) ((res[3].getWidth() / mDpi) + (res[3].getWidth() / mDpi) * heightRatio), (int) ((res[3].getHeight() / mDpi) + (res[3].getHeight() / mDpi) * heightRatio), false);

				break;
			case 7:
				// The ratio comes from the skin 6 face watch_i07_01, decoded only to measure it.
				// The watch_i08 images are then scaled by that factor rather than by their own
				// face's height.
				Bitmap tempBitmap = BitmapFactory.decodeResource(resources, R.drawable.watch_i07_01);
				widthRatio = ((width - tempBitmap.getWidth() / mDpi) / (tempBitmap.getWidth() / mDpi));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					heightRatio = ((height - tempBitmap.getHeight() / mDpi) / (tempBitmap.getHeight() / mDpi));
				} else {
					if (hasSoftMenu()) {
						heightRatio = ((height + getSoftMenuHeight() - tempBitmap.getHeight() / mDpi) / (tempBitmap.getHeight() / mDpi));
					} else {
						heightRatio = ((height - tempBitmap.getHeight() / mDpi) / (tempBitmap.getHeight() / mDpi));
					}
				}
				res[0] = BitmapFactory.decodeResource(resources, R.drawable.watch_i08_01);
				res[0] = Bitmap.createScaledBitmap(res[0], (int) ((res[0].getWidth() / mDpi) + (res[0].getWidth() / mDpi) * heightRatio), (int) ((res[0].getHeight() / mDpi) + (res[0].getHeight() / mDpi) * heightRatio), false);
				res[1] = BitmapFactory.decodeResource(resources, R.drawable.watch_i08_02);
				res[1] = Bitmap.createScaledBitmap(res[1], (int) ((res[1].getWidth() / mDpi) + (res[1].getWidth() / mDpi) * heightRatio), (int) ((res[1].getHeight() / mDpi) + (res[1].getHeight() / mDpi) * heightRatio), false);


				res[2] = BitmapFactory.decodeResource(resources, R.drawable.watch_i08_03);
				res[2] = Bitmap.createScaledBitmap(res[2], (int) ((res[2].getWidth() / mDpi) + (res[2].getWidth() / mDpi) * heightRatio), (int) ((res[2].getHeight() / mDpi) + (res[2].getHeight() / mDpi) * heightRatio), false);

				res[3] = BitmapFactory.decodeResource(resources, R.drawable.watch_i08_04);
				res[3] = Bitmap.createScaledBitmap(res[3], (int) ((res[3].getWidth() / mDpi) + (res[3].getWidth() / mDpi) * heightRatio), (int) ((res[3].getHeight() / mDpi) + (res[3].getHeight() / mDpi) * heightRatio), false);

				break;
		}
		mWidthRatio = widthRatio;
		mHeightRatio = heightRatio;
		centerResource = res[0].getWidth() / 2;
		// The pivot offsets come from the hour hand alone, and onDraw reuses them for the minute
		// and second hands.
		pinX = res[1].getWidth() / 2;
		pinY = res[1].getHeight() / 2;
	}

	/**
	 * Recomputes the time on every draw, so each invalidate from the Handler loop shows the
	 * current second. Each case draws the face centered on (centerX, centerY), then the two texts,
	 * then the hands. Positions are fractions of the face's width and height, measured from its
	 * top-left corner.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		CalcTime();
		Log.d("zz", "Center: " + centerX + "," + centerY + " hasSoft: " + hasSoftMenu() + ", dp: " + getResources().getDisplayMetrics().density);
		switch (mSkin) {
			case 0:
				// Skins 0, 1 and 7 fill the canvas with a solid color first. Skins 3 to 6 draw no
				// fill, and case 2's transparent color under source-over blending leaves the
				// pixels as they were, so what lies behind the view shows around the face.
				canvas.drawColor(Color.rgb(44, 109, 251));
				canvas.drawBitmap(res[0], centerX - (res[0].getWidth() / 2), centerY - (res[0].getHeight() / 2), null);

				// A new Paint for each frame. It is reused for the weekday text, so any setting
				// not changed there, such as fake bold, carries over to the second text.
				Paint p = new Paint();
				p.setColor(Color.BLACK);
				p.setFakeBoldText(true);
				p.setAntiAlias(true);
				p.setTextSize((getResources().getDimension(R.dimen.clock01_font01)));
				// This local shadows the dayStr field. It first holds the day of the month padded
				// to two digits, so 7 becomes "07".
				String dayStr = String.format("%02d", day);
				float textWidth = p.measureText(dayStr);
				// ascent is negative, so ascent + descent is negative. Subtracting half of it
				// moves the baseline down by half the glyph height minus the descent. Example:
				// ascent -30, descent 8 gives -22; the baseline lands 11 px below the anchor, and
				// the glyphs run from 19 px above the anchor to 19 px below it, centered.
				float textHeight = p.ascent() + p.descent();
				// x is the face's left edge plus 59.95% of its width, minus half the text width,
				// which centers the number horizontally on that point.
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5995) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5015) - (int)(textHeight * 0.5), p);

				p.setColor(Color.argb(136, 255, 255, 255));
				p.setTextSize(getResources().getDimension(R.dimen.clock01_font02));
				// Reads the field explicitly because the local shadows it. The local is then
				// pointed at the same weekday text for drawText.
				textWidth = p.measureText(this.dayStr);
				textHeight = p.ascent() + p.descent();
				dayStr = this.dayStr;
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.68) - (int)(textHeight * 0.5), p);

				// Rotations about one pivot add up. The canvas turns to the hour angle for res[1],
				// then by minute minus hour for res[2], then by second minus minute for res[3],
				// then by minus the second angle back to zero. Example at 3:20:45: angles 100, 124
				// and 270 give turns of 100, +24, +146 and -270, which net to 0. Positive angles
				// turn clockwise on screen.
				canvas.rotate(time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				// Offsets by pinX and pinY so the hand bitmap's center sits on the pivot, and each
				// hand turns about its own middle.
				canvas.drawBitmap(res[1], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(time[4] - time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				canvas.drawBitmap(res[2], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(time[5] - time[4], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				canvas.drawBitmap(res[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(-time[5], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));

				break;
			case 1:
				canvas.drawColor(Color.rgb(249, 228, 255));
				// Skin 1 draws white bold text; its hands pivot 48.5% down the face rather than at
				// its middle.
				canvas.drawBitmap(res[0], centerX - (res[0].getWidth() / 2), centerY - (res[0].getHeight() / 2), null);
				p = new Paint();
				p.setColor(Color.WHITE);
				p.setTextSize(getResources().getDimension(R.dimen.clock02_font01));
				p.setFakeBoldText(true);
				p.setAntiAlias(true);
				dayStr = String.format("%02d", day);
				textWidth = p.measureText(dayStr);
				textHeight = p.ascent() + p.descent();
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.598) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.486) - (int)(textHeight * 0.5), p);

				p.setColor(Color.rgb(239, 137, 51));
				p.setTextSize(getResources().getDimension(R.dimen.clock02_font02));
				textWidth = p.measureText(this.dayStr);
				textHeight = p.ascent() + p.descent();
				dayStr = this.dayStr;
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.65) - (int)(textHeight * 0.5), p);

				canvas.rotate(time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.485));
				canvas.drawBitmap(res[1], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.485) - pinY, null);
				canvas.rotate(time[4] - time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.485));
				canvas.drawBitmap(res[2], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.485) - pinY, null);
				canvas.rotate(time[5] - time[4], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.485));
				canvas.drawBitmap(res[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.485) - pinY, null);
				canvas.rotate(-time[5], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.485));

				break;
			case 2:
				// Skin 2's pivot is 43.7% down the face, close to the 43.75% line used for the day
				// number.
				canvas.drawColor(Color.TRANSPARENT);
				canvas.drawBitmap(res[0], centerX - (res[0].getWidth() / 2), centerY - (res[0].getHeight() / 2), null);

				p = new Paint();
				p.setColor(Color.WHITE);
				p.setFakeBoldText(true);
				p.setAntiAlias(true);
				p.setTextSize((getResources().getDimension(R.dimen.clock03_font01)));
				dayStr = String.format("%02d", day);
				textWidth = p.measureText(dayStr);
				textHeight = p.ascent() + p.descent();
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.584) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.4375) - (int)(textHeight * 0.5), p);
				// The color is not changed, so the weekday text stays white and fake bold like the
				// day number.
				p.setTextSize(getResources().getDimension(R.dimen.clock03_font02));
				textWidth = p.measureText(this.dayStr);
				textHeight = p.ascent() + p.descent();
				dayStr = this.dayStr;
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.778) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.59) - (int)(textHeight * 0.5), p);

				canvas.rotate(time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.437));
				canvas.drawBitmap(res[1], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.437) - pinY, null);
				canvas.rotate(time[4] - time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.437));
				canvas.drawBitmap(res[2], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.437) - pinY, null);
				canvas.rotate(time[5] - time[4], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.437));
				canvas.drawBitmap(res[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.437) - pinY, null);
				canvas.rotate(-time[5], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.437));
				break;
			case 3:
				canvas.drawBitmap(res[0], centerX - (res[0].getWidth() / 2), centerY - (res[0].getHeight() / 2), null);
				p = new Paint();
				p.setColor(Color.BLACK);
				p.setFakeBoldText(true);
				p.setAntiAlias(true);
				p.setTextSize((getResources().getDimension(R.dimen.clock04_font01)));
				dayStr = String.format("%02d", day);
				textWidth = p.measureText(dayStr);
				textHeight = p.ascent() + p.descent();
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.602) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.504) - (int)(textHeight * 0.5), p);

				p.setColor(Color.rgb(104, 85, 64));
				p.setTextSize(getResources().getDimension(R.dimen.clock04_font02));
				textWidth = p.measureText(this.dayStr);
				textHeight = p.ascent() + p.descent();
				dayStr = this.dayStr;
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.72) - (int)(textHeight * 0.5), p);

				canvas.rotate(time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				canvas.drawBitmap(res[1], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(time[4] - time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				canvas.drawBitmap(res[2], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(time[5] - time[4], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				canvas.drawBitmap(res[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(-time[5], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				break;
			case 4:
				// Skin 4 draws its day number without fake bold; the weekday is blue and shares
				// the number's 50.2% vertical anchor, differing only horizontally.
				canvas.drawBitmap(res[0], centerX - (res[0].getWidth() / 2), centerY - (res[0].getHeight() / 2), null);
				p = new Paint();
				p.setColor(Color.BLACK);
				p.setAntiAlias(true);
				p.setTextSize((getResources().getDimension(R.dimen.clock05_font01)));
				dayStr = String.format("%02d", day);
				textWidth = p.measureText(dayStr);
				textHeight = p.ascent() + p.descent();
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.635) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.502) - (int)(textHeight * 0.5), p);

				p.setColor(Color.BLUE);
				p.setTextSize(getResources().getDimension(R.dimen.clock05_font02));
				textWidth = p.measureText(this.dayStr);
				textHeight = p.ascent() + p.descent();
				dayStr = this.dayStr;
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5755) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.502) - (int)(textHeight * 0.5), p);

				canvas.rotate(time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				canvas.drawBitmap(res[1], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(time[4] - time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				canvas.drawBitmap(res[2], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(time[5] - time[4], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				canvas.drawBitmap(res[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5) - pinY, null);
				canvas.rotate(-time[5], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5));
				break;
			case 5:
				canvas.drawBitmap(res[0], centerX - (res[0].getWidth() / 2), centerY - (res[0].getHeight() / 2), null);
				p = new Paint();
				p.setColor(Color.BLACK);
				p.setFakeBoldText(true);
				p.setAntiAlias(true);
				p.setTextSize((getResources().getDimension(R.dimen.clock06_font01)));
				dayStr = String.format("%02d", day);
				textWidth = p.measureText(dayStr);
				textHeight = p.ascent() + p.descent();
				// Both texts share the 34.965% vertical anchor. The hands pivot at 34.8%, near the
				// face's top third.
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.626) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.34965) - (int)(textHeight * 0.5), p);

				p.setTextSize(getResources().getDimension(R.dimen.clock06_font02));
				textWidth = p.measureText(this.dayStr);
				textHeight = p.ascent() + p.descent();
				dayStr = this.dayStr;
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5835) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.34965) - (int)(textHeight * 0.5), p);

				canvas.rotate(time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.348));
				canvas.drawBitmap(res[1], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.348) - pinY, null);
				canvas.rotate(time[4] - time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.348));
				canvas.drawBitmap(res[2], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.348) - pinY, null);
				canvas.rotate(time[5] - time[4], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.348));
				canvas.drawBitmap(res[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.348) - pinY, null);
				canvas.rotate(-time[5], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.348));
				break;

			case 6:
				canvas.drawBitmap(res[0], centerX - (res[0].getWidth() / 2), centerY - (res[0].getHeight() / 2), null);
				p = new Paint();
				p.setColor(Color.BLACK);
				p.setFakeBoldText(true);
				p.setAntiAlias(true);
				p.setTextSize((getResources().getDimension(R.dimen.clock07_font01)));
				dayStr = String.format("%02d", day);
				textWidth = p.measureText(dayStr);
				textHeight = p.ascent() + p.descent();
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.75) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.729) - (int)(textHeight * 0.5), p);

				p.setColor(Color.WHITE);
				// Loads helvetica_black.ttf from the app assets on each draw for the weekday text,
				// and turns off the fake bold left over from the day number.
				Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "helvetica_black.ttf");
				p.setTypeface(mTypeface);
				p.setFakeBoldText(false);
				p.setTextSize(getResources().getDimension(R.dimen.clock07_font02));
				textWidth = p.measureText(this.dayStr);
				textHeight = p.ascent() + p.descent();
				dayStr = this.dayStr;
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.673) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.945) - (int)(textHeight * 0.5), p);

				// Skin 6's hands pivot at 67.3% across and 72.7% down the face, not at its middle.
				canvas.rotate(time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.673), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.727));
				canvas.drawBitmap(res[1], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.673) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.727) - pinY, null);
				canvas.rotate(time[4] - time[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.673), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.727));
				canvas.drawBitmap(res[2], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.673) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.727) - pinY, null);
				canvas.rotate(time[5] - time[4], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.673), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.727));
				canvas.drawBitmap(res[3], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.673) - pinX, (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.727) - pinY, null);
				canvas.rotate(-time[5], (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.673), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.727));
				break;

			case 7:
				// Skin 7 paints a black background, then draws black text on the face with the
				// shared Paint.
				canvas.drawColor(Color.BLACK);
				canvas.drawBitmap(res[0], centerX - (res[0].getWidth() / 2), centerY - (res[0].getHeight() / 2), null);
				p = new Paint();
				p.setColor(Color.BLACK);
				p.setFakeBoldText(true);
				p.setAntiAlias(true);
				p.setTextSize(getResources().getDimension(R.dimen.clock08_font01));
				dayStr = String.format("%02d", day);
				textWidth = p.measureText(dayStr);
				textHeight = p.ascent() + p.descent();
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.7595) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5055) - (int)(textHeight * 0.5), p);

				p.setTextSize(getResources().getDimension(R.dimen.clock08_font02));
				textWidth = p.measureText(this.dayStr);
				textHeight = p.ascent() + p.descent();
				dayStr = this.dayStr;
				canvas.drawText(dayStr, (centerX - (res[0].getWidth() / 2)) + (int)(res[0].getWidth() * 0.672) - (int)(textWidth * 0.5), (centerY - (res[0].getHeight() / 2)) + (int)(res[0].getHeight() * 0.5055) - (int)(textHeight * 0.5), p);

				// (int)(centerX * 2 * 0.5) is centerX, so skin 7 pivots its hands on the screen
				// center. That is the face's middle, because the face is drawn centered on that
				// point.
				canvas.rotate(time[3], (int)(centerX * 2 * 0.5), (int)(centerY * 2 * 0.5));
				canvas.drawBitmap(res[1], (int)(centerX * 2 * 0.5) - pinX, (int)(centerY * 2 * 0.5) - pinY, null);
				canvas.rotate(time[4] - time[3], (int)(centerX * 2 * 0.5), (int)(centerY * 2 * 0.5));
				canvas.drawBitmap(res[2], (int)(centerX * 2 * 0.5) - pinX, (int)(centerY * 2 * 0.5) - pinY, null);
				canvas.rotate(time[5] - time[4], (int)(centerX * 2 * 0.5), (int)(centerY * 2 * 0.5));
				canvas.drawBitmap(res[3], (int)(centerX * 2 * 0.5) - pinX, (int)(centerY * 2 * 0.5) - pinY, null);
				canvas.rotate(-time[5], (int)(centerX * 2 * 0.5), (int)(centerY * 2 * 0.5));
				break;
		}
	}

	/**
	 * Reads the current local time once per draw. Calendar.HOUR runs 0 to 11, so noon and midnight
	 * both give 0 and the hour hand points straight up.
	 */
	private void CalcTime() {
		GregorianCalendar gc = new GregorianCalendar();
		time[0] = gc.get(Calendar.HOUR);
		time[1] = gc.get(Calendar.MINUTE);
		time[2] = gc.get(Calendar.SECOND);

		// Hand angles in degrees: second, minute, hour
		time[5] = time[2] * 6;
		// Integer division applies. The minute hand gains 1 degree every 10 seconds, since
		// time[5]/60 is seconds/10, and the hour hand gains 1 degree for each 12 degrees of the
		// minute hand. Example 3:20:45: second 270, minute 120 + 4 = 124, hour 90 + 124/12 = 100.
		time[4] = time[1] * 6 + time[5] / 60;
		time[3] = time[0] * 30 + time[4] / 12;
		year = gc.get(Calendar.YEAR);
		month = gc.get(Calendar.MONTH);
		day = gc.get(Calendar.DAY_OF_MONTH);
		// Skins 0 to 3 show the full weekday name, such as MONDAY; the other skins show the
		// three-letter form, such as MON.
		switch (mSkin) {
			case 0:
			case 1:
			case 2:
			case 3:
				dayStr = getDay(gc.get(Calendar.DAY_OF_WEEK), true);
				break;
			default:
				dayStr = getDay(gc.get(Calendar.DAY_OF_WEEK), false);
				break;
		}
	}

	/**
	 * Converts dp to pixels with the resources' display metrics, so 1 dp at density 2 gives 2 px.
	 */
	private float dpToPixel(Context context, float dp) {
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Draws a horizontal line at sy and a vertical line at sx across an area of 2*centerX by
	 * 2*centerY, 1 dp wide. It then draws r with the same Paint, which fills the rectangle because
	 * a new Paint uses the fill style.
	 */
	private void drawLineToTextCenter(Canvas canvas, float sx, float sy, Rect r, int color) {
		Paint p = new Paint();
		p.setStrokeWidth(dpToPixel(mContext, 1));
		p.setColor(color);
		canvas.drawLine(0, sy, centerX * 2, sy, p);
		canvas.drawLine(sx, 0, sx, centerY * 2, p);
		canvas.drawRect(r, p);
	}

	/**
	 * day follows Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. Any other value
	 * returns an empty string, and onDraw then draws no weekday text.
	 */
	private String getDay(int day, boolean isFull) {
		switch (day) {
			case 1:
				if (isFull) {
					return "SUNDAY";
				} else {
					return "SUN";
				}
			case 2:
				if (isFull) {
					return "MONDAY";
				} else {
					return "MON";
				}
			case 3:
				if (isFull) {
					return "TUESDAY";
				} else {
					return "TUE";
				}
			case 4:
				if (isFull) {
					return "WEDNESDAY";
				} else {
					return "WED";
				}
			case 5:
				if (isFull) {
					return "THURSDAY";
				} else {
					return "THU";
				}
			case 6:
				if (isFull) {
					return "FRIDAY";
				} else {
					return "FRI";
				}
			case 7:
				if (isFull) {
					return "SATURDAY";
				} else {
					return "SAT";
				}
			default:
				return "";
		}
	}
}
