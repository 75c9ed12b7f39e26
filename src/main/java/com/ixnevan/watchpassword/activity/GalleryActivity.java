/*
 * Shows a three-column grid of lock-screen watch faces and sends each selection to
 * LockSettingActivity, with the grid position passed along. Unless the ad-blocking flag in
 * LockDataManager is set, some positions are first put behind an AdMob rewarded video or
 * interstitial. An OK result from LockSettingActivity leads on to PinCodeIntroActivity, and an OK
 * result from that starts the lock screen and closes this activity. The Play billing processor
 * keeps the ad-blocking flag in step with the subscription: isSubscription rewrites it after init
 * and on every restart. The field index carries the chosen position to the reward and purchase
 * callbacks, which arrive after the selection handler has already returned.
 */
package com.ixnevan.watchpassword.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.data.CharacterData;
import com.ixnevan.watchpassword.data.CharacterFailData;
import com.ixnevan.watchpassword.data.LockDataManager;
import com.ixnevan.watchpassword.databinding.ActivityGallaryBinding;
import com.ixnevan.watchpassword.gallery.GalleryAdapter;
import com.ixnevan.watchpassword.gallery.SpacesItemDecoration;
import com.ixnevan.watchpassword.manager.AdmobManager;
import com.ixnevan.watchpassword.other.CustomDialog;
import com.ixnevan.watchpassword.other.ForceUpdateChecker;
import com.ixnevan.watchpassword.other.Utils;
import com.ixnevan.watchpassword.system.ScreenService;
import com.ixnevan.watchpassword.tutorial.TutorialActivity;

import java.util.ArrayList;

/**
 * Implements ForceUpdateChecker.OnUpdateNeededListener, so the checker started at the end of
 * onCreate can call onUpdateNeeded on this instance.
 */
public class GalleryActivity extends AppCompatActivity implements ForceUpdateChecker.OnUpdateNeededListener {

    /**
     * Holds the data-bound layout set in onCreate; init takes the grid's RecyclerView from it, so
     * it must be assigned before init runs.
     */
    private ActivityGallaryBinding binding;
    /**
     * Request code for PinCodeIntroActivity; an OK result for it starts the lock screen and
     * finishes this activity.
     */
    public static final int REQUEST_GALLERY_FINISH = 222;
    public static final int REQUEST_APPIMAGE = 555;
    public static final int REQUEST_PATTERN = 666;
    private final int GALLARY_RESULT_CODE = 333;
    /**
     * Request code for the overlay settings screen; onActivityResult's switch has no case for it,
     * so returning from that screen starts nothing further.
     */
    private final int REQ_CODE_OVERLAY_PERMISSION = 4343;
    private final int REQ_CODE_SETTING = 2222;
    /**
     * Request code for LockSettingActivity; an OK result for it moves on to PinCodeIntroActivity.
     */
    private final int SET_PIN_CODE = 777;

    private RecyclerView.LayoutManager layoutManager;
    private GalleryAdapter adapter;
    /**
     * Filled in init; each entry's list position is the grid position, the clock_number extra and
     * the value of the selection switch.
     */
    private ArrayList<CharacterData> characterData;
    private RecyclerView recyclerView;
    private Button btnChangePhoto;
    private Button btnPhotoChange;
    private ImageButton btnRoyal;
    private Button btnCount;
    private Button btnADOn;
    private Button btnADOff;
    private TextView adBtnInfo;
    private TextView tvLock;
    private ImageView ivLock;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;


    /**
     * Static and public, created in init and released in onDestroy; a later instance's init
     * replaces it, and isSubscription does nothing while it is null.
     */
    public static BillingProcessor bp;

    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID1 = "com.ixnevan.watchpassword.iab.item1";
    private static final String PRODUCT_ID2 = "com.ixnevan.watchpassword.iab.item2";
    /**
     * Subscription product whose active, successfully purchased state sets LockDataManager's
     * ad-blocking flag to true.
     */
    public static final String PRODUCT_ADBLOCKING = "com.ixnevan.watchpassword.iab.adblocking";

    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    private static final String KEY_INTERSTITIAL_VIEW_AMOUNT = "interstitial_view_amount";
    private static final String KEY_REWARD_AMOUNT = "reward_amount_txt";
    private static final String KEY_NO_AD_FIRST_DEFAULT = "no_ad_first_count";
    private static final String KEY_INTERCLICK_AMOUNT = "interstitial_click_amount";
    private static final String KEY_FIRST_RUN_DEFAULT = "first_run_default_value";

    /**
     * Set to true by the billing handler once the billing service reports that it is initialized.
     */
    private boolean readyToPurchase = false;
    private int test_counter = 0;
    /**
     * Last grid position chosen; reward and onProductPurchased read it, so the selection listener
     * writes it before any ad or purchase flow starts.
     */
    private int index = 0;
    private static Button btnCountDisp;
    private Button btnAdblocking;


    private static final String LOG_TAG = "iabv3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout as the content view; the binding is kept so init can reach the
        // RecyclerView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallary);

        // The window flag hides the status bar, and fullscreen() then adds immersive system UI
        // flags to the decor view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreen();


        AdmobManager.getInstance().init(getApplicationContext());
        AdmobManager.getInstance().setContext(this);

        LockDataManager.getInstance(getApplicationContext()).setIsSetBackground(false);


        // Until the intro is marked as seen, the tutorial opens and this activity finishes;
        // finish() does not return early, so the service start, init, remote config fetch and
        // update check below still run.
        if (!LockDataManager.getInstance(this).getIntro()) {
            Intent intent = new Intent(GalleryActivity.this, TutorialActivity.class);
            startActivity(intent);
            finish();
        } else {
            checkOverlayPermission();
        }
        // The screen service is started on every creation, whichever branch was taken above.
        Intent intent = new Intent(GalleryActivity.this, ScreenService.class);
        startService(intent);

        init();

        /*-------------------------------------------------
         * REMOTE CONFIG
         */
        firebaseConfigLoad();


        /*-------------------------------------------------
         * APP UPDATE SYSTEM
         */
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.d("zz", "onRestart()");

        // Rereads the subscription when the user comes back to this activity, so the ad-blocking
        // flag follows purchases made or lapsed while it was stopped.
        isSubscription();

    }

    /**
     * ORs the immersive flags onto the decor view's current visibility flags, so flags already set
     * stay set; each flag is added only on an API level that defines it.
     */
    private void fullscreen() {
        View decorView = getWindow().getDecorView();
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Sticky immersive mode: Backward compatible to KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        updateDialog(updateUrl);
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task, separate from this
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void firebaseConfigLoad() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults are set before fetching, so until fetched values are activated every getter
        // returns the XML default.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchRemoteConfigValue();
    }

    private void fetchRemoteConfigValue() {
        // A fetch inside the hour returns cached values instead of contacting the service.
        long cacheExpiration = 3600; // 1 hour in seconds.
        // In developer mode cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            showToastShort("Fetch Succeeded");
                            // After config data is successfully fetched, it must be activated before newly fetched
                            // values are returned.
                            mFirebaseRemoteConfig.activateFetched();
                        } else {
                            showToastShort("Fetch Failed");
                        }
                        // Runs whether the fetch succeeded or failed; after a failure the defaults
                        // or previously activated values are what reads return.
                        remoteConfigLoad();
                    }
                });
    }

    private void remoteConfigLoad() {
    }


    /*-------------------------------------------------
    * ADMOB FUNCTION FOR REWARD
    * *************************************************/
    public void reward() {
        Log.d("zz", "Reward 보상!");
        Intent intent = new Intent(GalleryActivity.this, LockSettingActivity.class);
        intent.putExtra("is_clock", "true");
        intent.putExtra("clock_number", index);
        LockDataManager.getInstance(getApplicationContext()).setClockNumber(index);
        startActivityForResult(intent, SET_PIN_CODE);
    }


    private void init() {
        characterData = new ArrayList<>();
        // Constructor arguments are given exactly as written; the selection switch keys on list
        // positions, so reordering or inserting entries changes which faces need an ad.
        characterData.add(new CharacterData(R.drawable.watch_i01_00, 22, new CharacterFailData(R.drawable.watch_i01_00, 22, R.raw.xylophone, "clock1"), "clock1", "clock1"));
        characterData.add(new CharacterData(R.drawable.watch_i02_00, 22, new CharacterFailData(R.drawable.watch_i02_00, 22, R.raw.xylophone, "clock2"), "clock2", "clock2"));
        characterData.add(new CharacterData(R.drawable.watch_i03_00, 22, new CharacterFailData(R.drawable.watch_i02_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i04_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i05_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i06_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i07_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        characterData.add(new CharacterData(R.drawable.watch_i08_00, 22, new CharacterFailData(R.drawable.watch_i03_00, 22, R.raw.xylophone, "clock3"), "clock3", "clock3"));
        // Last entry, position 8, is labelled from a string resource and falls to the switch's
        // default case, so it opens with no ad.
        characterData.add(new CharacterData(R.drawable.myphoto03, 22, new CharacterFailData(R.drawable.myphoto03, 22, R.raw.xylophone, ""), "", getString(R.string.gallery_free_myitem)));


        recyclerView = binding.recycler;
        // Spacing of 5 dp is converted to pixels for the current screen density before being given
        // to the item decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) Utils.convertPX(this, 5, "dp")));
        // Three columns, so the nine entries make three rows.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GalleryAdapter(this, characterData);

        adapter.setSelectCharacterListener(new GalleryAdapter.onSelectCharacterListener() {
            @Override
            public void onSelectCharacter(int position) {
                // Saved first, because the rewarded-ad and purchase paths open the setting screen
                // later from this field, not from the parameter.
                index = position;
                Intent intent = new Intent(GalleryActivity.this, LockSettingActivity.class);
                intent.putExtra("is_clock", "true");
                intent.putExtra("clock_number", position);

                // Worked cases without ad-blocking: position 7 with a rewarded video loaded shows
                // the video and opens nothing here; with none loaded it shows a toast only.
                // Position 3 with an interstitial ready shows the ad and opens nothing; without
                // one it opens the setting screen at once. Positions 0 and 8 always open directly.
                switch (position) {
                    case 6:
                    case 7:
                        if (LockDataManager.getInstance(getApplicationContext()).getAdBlocking()) {
                            // The clock number is saved before the activity starts, so the stored
                            // value matches the clock_number extra.
                            LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                            startActivityForResult(intent, SET_PIN_CODE);

                        } else {
                            if (AdmobManager.getInstance().isRewardedVideoAd()) {
                                AdmobManager.getInstance().showRewardedVideoAd();
                            } else {
                                Toast.makeText(GalleryActivity.this, getString(R.string.main_ad_loading), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (LockDataManager.getInstance(getApplicationContext()).getAdBlocking()) {
                            LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                            startActivityForResult(intent, SET_PIN_CODE);

                        } else {
                            if (AdmobManager.getInstance().isInterstitialAdOpen()) {
                                AdmobManager.getInstance().showInterstitialAdOpen();
                            } else {
                                LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                                startActivityForResult(intent, SET_PIN_CODE);
                            }
                        }
                        break;
                    default:
                        LockDataManager.getInstance(getApplicationContext()).setClockNumber(position);
                        startActivityForResult(intent, SET_PIN_CODE);
                        break;
                }


            }
        });

        recyclerView.setAdapter(adapter);

        btnAdblocking = findViewById(R.id.btnAdblocking);
        btnAdblocking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything but Wi-Fi or mobile, including no active network, comes back as "NONE",
                // and the click stops here with a toast.
                if (getWhatKindOfNetwork(getApplicationContext()).equals("NONE")) {
                    Toast.makeText(GalleryActivity.this, "인터넷 연결이 되지 않았습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the billing library returns no listing for the product, the click does
                // nothing.
                final SkuDetails sku = bp.getSubscriptionListingDetails(PRODUCT_ADBLOCKING);
                if (sku != null) {
                    // isSubscription also rewrites the stored ad-blocking flag; the subscription
                    // purchase flow starts in both branches.
                    if (isSubscription()) {
                        bp.subscribe(GalleryActivity.this, PRODUCT_ADBLOCKING);
                    } else {
                        bp.subscribe(GalleryActivity.this, PRODUCT_ADBLOCKING);
                    }

                }
            }
        });

        btnChangePhoto = findViewById(R.id.btnChangePhoto);
        btnChangePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the adapter's dimming state on each press.
                if (adapter.getDimming()) {
                    adapter.setDimming(false);
                } else {
                    adapter.setDimming(true);
                }
            }
        });

        btnPhotoChange = findViewById(R.id.btnPhotoChange);
        btnPhotoChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goMarket = new Intent(Intent.ACTION_VIEW);
                // Opens a store listing through the market: scheme, which the device's store app
                // handles.
                goMarket.setData(Uri.parse("market://details?id=com.pro409.phototouchpass_sp"));
                startActivity(goMarket);
            }
        });


        // Only logged through showToast; the billing processor is still created below when the
        // service is unavailable.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // Created after the grid is set up; the handler below reacts to purchases, errors and
        // initialization.
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                showToast("onProductPurchased: " + productId);

                // Item purchases open the setting screen for the saved index, just as a reward
                // does; the ad-blocking subscription only sets the stored flag and opens nothing.
                if (productId.equals(PRODUCT_ID1) || productId.equals(PRODUCT_ID2)) {
                    Log.d("zz", "상품 구매!");
                    Intent intent = new Intent(GalleryActivity.this, LockSettingActivity.class);
                    intent.putExtra("is_clock", "true");
                    intent.putExtra("clock_number", index);
                    LockDataManager.getInstance(getApplicationContext()).setClockNumber(index);
                    startActivityForResult(intent, SET_PIN_CODE);
                } else if (productId.equals(PRODUCT_ADBLOCKING)) {
                    LockDataManager.getInstance(getApplicationContext()).putAdBlocking(true);
                }

            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                showToast("onBillingError: " + Integer.toString(errorCode));

                // A user cancel still reaches showToast above, but it is not logged as an in-app
                // error.
                if (errorCode != Constants.BILLING_RESPONSE_RESULT_USER_CANCELED) {
                    Log.d("zz", "In-App Error: " + errorCode);
                }
            }

            @Override
            public void onBillingInitialized() {
                showToast("onBillingInitialized");
                readyToPurchase = true;
            }

            @Override
            public void onPurchaseHistoryRestored() {
                showToast("onPurchaseHistoryRestored");
            }
        });

        isSubscription();

    }

    /**
     * Reloads owned purchases, then returns true and stores true only when the ad-blocking
     * subscription is held and its purchase state is PurchasedSuccessfully. In any other state
     * false is stored, for example a held subscription whose state is not a successful purchase.
     * With no processor the flag is left as it is and false is returned.
     */
    private boolean isSubscription() {

        if (bp != null) {
            // Refreshes the owned purchases before isSubscribed and the transaction details are
            // read.
            bp.loadOwnedPurchasesFromGoogle();
            if (bp.isSubscribed(PRODUCT_ADBLOCKING)) {
                Log.d("zz", "pur: " + (bp.getSubscriptionTransactionDetails(PRODUCT_ADBLOCKING).purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully));

                if (bp.getSubscriptionTransactionDetails(PRODUCT_ADBLOCKING).purchaseInfo.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully) {
                    Log.d("zz", "isSubscription: true");
                    LockDataManager.getInstance(getApplicationContext()).putAdBlocking(true);
                    return true;
                } else {
                    LockDataManager.getInstance(getApplicationContext()).putAdBlocking(false);
                }
            } else {
                LockDataManager.getInstance(getApplicationContext()).putAdBlocking(false);
            }
        }

        Log.d("zz", "isSubscription: false");
        return false;
    }

    public static void consumeItem(Context context) {
        LockDataManager lockDataManager = LockDataManager.getInstance(context);
        boolean isTest = lockDataManager.getTestMode();
    }

    /**
     * Messages go to the log under tag "zz", not to the screen.
     */
    private void showToast(String message) {
        Log.d("zz", message);
    }

    private void showToastShort(String message) {
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where init has not created a processor.
        if (bp != null)
            bp.release();
        // The ad manager outlives this activity, so it must not keep it.
        AdmobManager.getInstance().setContext(null);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees every result first; super runs only for results it does not
        // handle, and the OK check and switch below run in both cases.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        // A cancelled step ends the chain here, so backing out of either screen returns to the
        // grid.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_GALLERY_FINISH:
                // The last OK result of the chain starts the lock screen and closes the gallery.
                Utils.startLockScreen(getApplicationContext());
                finish();
                break;

            case SET_PIN_CODE:
                Intent intent = new Intent(GalleryActivity.this, PinCodeIntroActivity.class);
                // Opened for a result so that its OK result reaches the REQUEST_GALLERY_FINISH
                // case above.
                startActivityForResult(intent, REQUEST_GALLERY_FINISH);
                break;
        }
    }

    /**
     * On API 23 and above without overlay permission, asks first through a dialog; the runtime
     * permission check is reached only when overlay permission is already held or before API 23.
     */
    private void checkOverlayPermission() {
        // Check if Android M or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Show alert dialog to the user saying a separate permission is needed
            // Launch the settings activity if the user prefers
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.main_permission_overlay_title);
                builder.setMessage(R.string.main_permission_overlay_message);
                builder.setPositiveButton(R.string.main_permission_ops_positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestOverlayPermission();
                    }
                });
                // Choosing the negative button only closes the dialog; no other permission check
                // follows on that path.
                builder.setNegativeButton(R.string.main_permission_ops_negative, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            } else {
                checkMPermission();
            }
        } else {
            checkMPermission();
        }
    }

    private void checkOpsPermission() {
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission() {
        // The package URI opens the overlay setting for this app directly, not the full list of
        // apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQ_CODE_OVERLAY_PERMISSION);
    }

    /**
     * Before API 23 nothing is done, since those permissions are granted at install time.
     */
    private void checkMPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Both permissions must be granted to skip the request.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_DENIED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED)) {
                // Both permissions are already held, so the request is skipped.
                checkOpsPermission();
            } else {
                // A rationale dialog is shown when the system reports that either permission
                // should have one; otherwise the permissions are requested directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.main_permission_m_title);
                    builder.setMessage(R.string.main_permission_m_message);
                    builder.setPositiveButton(R.string.main_permission_m_positive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            requestMPermission();
                        }
                    });
                    builder.setNegativeButton(R.string.main_permission_ops_negative, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the rationale shows the denied message and requests
                            // nothing.
                            Toast.makeText(GalleryActivity.this, R.string.main_permission_m_denied, Toast.LENGTH_LONG).show();
                        }
                    });
                    builder.show();
                } else {
                    requestMPermission();
                }
            }
        }
    }

    /**
     * Asks for both permissions through TedPermission with the application context; a grant and a
     * denial both continue to checkOpsPermission, so the flow goes on either way.
     */
    private void requestMPermission() {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                checkOpsPermission();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                checkOpsPermission();
            }
        };

        TedPermission.with(getApplicationContext())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(getString(R.string.main_permission_m_denied))
                .setPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE)
                .check();
    }

    /**
     * Any dismissal of the dialog, by button or otherwise, opens the update URL and then finishes
     * this activity.
     */
    public void updateDialog(final String updateUrl) {
        CustomDialog customDialog = new CustomDialog(this);

        customDialog.show();
        // The listener is attached right after show, before any dismissal can be handled, so each
        // dismissal runs it.
        customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                redirectStore(updateUrl);
                finish();
            }
        });
    }

    /**
     * 어떤 네트워크인지 알려주는 함수
     * WIFE, MOBILE, NONE
     */
    public static String getWhatKindOfNetwork(Context mContext) {
        // Starts at "NONE" and changes only for Wi-Fi or mobile, so other network types such as
        // Ethernet also return "NONE".
        String result = "NONE";
        ConnectivityManager cm =  (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is null when no default network is connected, and the result
        // then stays "NONE".
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                result = "WIFE";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                result = "MOBILE";
            }
        }
        return result;
    }
}
