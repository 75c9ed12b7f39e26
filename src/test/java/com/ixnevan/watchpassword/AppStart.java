/*
 * Follows a chain of intents. Each one is resolved against the package manager, and only
 * activities of this package are built and run to resumed. The next intent is whatever the app
 * queued with startActivity. The last built activity that did not finish is taken as the screen on
 * top, unless a dialog is showing over it. Text printing recurses through the view tree.
 */
package com.ixnevan.watchpassword;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: starts the launcher activity as a phone's launcher
 * would, then each activity that the app asks to start, in turn; prints the visible texts of the
 * screen on top and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity top = null;
        while (intent != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // Intents that resolve to nothing or to another package are skipped, but the loop
            // still follows whatever was queued after them.
            if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Runs posted main-thread work, so redirects queued during setup are started
                // before the next intent is read.
                shadowOf(app.getMainLooper()).idle();
                // An activity that finishes during setup, for example one that redirects
                // elsewhere, never becomes the top screen.
                if (!activity.isFinishing()) {
                    top = activity;
                }
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Lets background loads, such as Glide's images, reach the screen.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(app.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        System.out.println("On top: " + (dialog != null && dialog.isShowing() ? "a dialog over " : "") + top.getClass().getSimpleName());
        printTexts(screen);
        // Draws the decor view at its laid-out size into an ARGB bitmap; the NATIVE graphics mode
        // on the class is what makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so none of the texts under it are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
