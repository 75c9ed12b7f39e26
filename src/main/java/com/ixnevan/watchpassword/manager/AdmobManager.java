/*
 * Keeps one shared set of AdMob ads for the app: a time-limited interstitial, a second
 * interstitial whose closing pays a reward, and a rewarded video. init builds all three from the
 * context it is given and starts loading each. The load and show methods use the ads directly, so
 * init must run before them. Each ad requests a new one when closed, and the is... checks start a
 * load when no ad is ready. The first interstitial saves its open time in LockDataManager, and
 * showInterstitialAd uses that time to space out later shows.
 */
package com.ixnevan.watchpassword.manager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ixnevan.watchpassword.R;
import com.ixnevan.watchpassword.activity.GalleryActivity;
import com.ixnevan.watchpassword.data.LockDataManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdmobManager {
    private static AdmobManager mInstance = null;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both passed the first check from each creating one.
     */
    public static AdmobManager getInstance() {
        if(mInstance == null) {
            synchronized (AdmobManager.class) {
                if(mInstance == null) {
                    mInstance = new AdmobManager();
                }
            }
        }

        return mInstance;
    }

    private InterstitialAd mInterstitialAd = null;
    private InterstitialAd mInterstitialAdOpen = null;

    private RewardedVideoAd mRewardedVideoAd;

    private Context mContext = null;

    /**
     * Receives the reward callbacks, which cast it to GalleryActivity. This is separate from
     * mContext, which init uses to build the ads and reach LockDataManager. The gallery clears it
     * when destroyed.
     */
    private Context mMasterContext = null;

    /**
     * Only stores where rewards go; the ads themselves are built from the context passed to init.
     * Passing null stops reward delivery, since both reward paths check for null.
     */
    public void setContext(Context context) {
        mMasterContext = context;
    }

    /**
     * Set only after every ad has been built, so an exception partway through init leaves it false
     * and the next init rebuilds everything.
     */
    private boolean mIsInit = false;
    public void init(Context context) {
        Log.d("zz", "AdmobManager() init()");
        // Once init has finished, later calls return here, so the ads and listeners are built once
        // and the first context passed is the one kept.
        if(mIsInit && mInterstitialAd != null)
        {
            return;
        }

        mContext = context;

        MobileAds.initialize(mContext, mContext.getString(R.string.ad_app_id));

        // Ad 만들기
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.ad_inter_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("zz", "mInterstitialAd: onAdLoaded");
            }

            @Override
            public void onAdClosed()  {
                //광고가 닫혔을 때 호출되며, 다음 광고를 불러옵니다.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Codes outside these four are ignored, and no reload is tried after a failure,
                // unlike the rewarded video; the next isInterstitialAd call starts the retry.
                switch(errorCode){
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        Log.d("zz","mInterstitialAd: 내부적으로 문제가 발생했습니다. 예를 들어 광고 서버에서 잘못된 응답을 받았습니다.");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        Log.d("zz","mInterstitialAd: 광고 요청이 잘못되었습니다. 예를 들어 광고 단위 ID가 잘못되었습니다.");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        Log.d("zz","mInterstitialAd: 네트워크 연결로 인해 광고 요청이 실패했습니다.");
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        Log.d("zz","mInterstitialAd: 광고 요청이 완료되었지만 광고 인벤토리 부족으로 인해 광고가 반환되지 않았습니다.");
                        break;
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                // The open time is saved as text in the pattern that showInterstitialAd parses, so
                // the two patterns must stay identical or every later parse fails.
                long now = System.currentTimeMillis();
                Date date = new Date(now);

                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formatDate = sdfNow.format(date);
                LockDataManager.getInstance(mContext).setAdsOpenDate(formatDate);
            }
        });

        loadInterstitialAd();

        // Ad 만들기
        mInterstitialAdOpen = new InterstitialAd(mContext);
        mInterstitialAdOpen.setAdUnitId(mContext.getString(R.string.ad_inter_open_id));
        mInterstitialAdOpen.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("zz", "mInterstitialAdOpen: onAdLoaded");
            }

            // An interstitial can be shown only once, so closing it requests the next one.
            // The reward goes to the GalleryActivity in mMasterContext, if one is still open.
            @Override
            public void onAdClosed()  {
                //광고가 닫혔을 때 호출되며, 다음 광고를 불러옵니다.
                loadInterstitialAdOpen();

                // Unlike the rewarded video, this pays out on any close, whether or not the ad was
                // watched to the end.
                if (mMasterContext != null)
                    ((GalleryActivity)mMasterContext).reward();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                switch(errorCode){
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        Log.d("zz","mInterstitialAdOpen: 내부적으로 문제가 발생했습니다. 예를 들어 광고 서버에서 잘못된 응답을 받았습니다.");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        Log.d("zz","mInterstitialAdOpen: 광고 요청이 잘못되었습니다. 예를 들어 광고 단위 ID가 잘못되었습니다.");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        Log.d("zz","mInterstitialAdOpen: 네트워크 연결로 인해 광고 요청이 실패했습니다.");
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        Log.d("zz","mInterstitialAdOpen: 광고 요청이 완료되었지만 광고 인벤토리 부족으로 인해 광고가 반환되지 않았습니다.");
                        break;
                }

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        loadInterstitialAdOpen();

        initRewardedVideoAd();

        mIsInit = true;
    }

    //---------------------------------------------------------------------
    // 광고 전면광고 관련 함수

    public boolean isInterstitialAd()
    {
        // Returns true only for a loaded ad; otherwise it starts a load if none is pending, so
        // polling this also retries after a failed load. Returns false if init has not run.
        if(mInterstitialAd != null)
        {
            if(mInterstitialAd.isLoaded())
            {
                return true;
            }
            else
            {
                if(!mInterstitialAd.isLoading())
                {
                    loadInterstitialAd();
                }
            }
        }
        return false;
    }
    public void showInterstitialAd() {
        // The blocking time is counted in minutes, as the Calendar.MINUTE step below shows.
        int adBlockingTime = LockDataManager.getInstance(mContext.getApplicationContext()).getAdBlockingTime();

        if(isInterstitialAd())
        {
            // A stored value of "0" skips the time check and shows at once; onAdOpened then writes
            // a real time, which starts the blocking window.
            if (LockDataManager.getInstance(mContext).getAdsOpenDate().equals("0")) {
                mInterstitialAd.show();
                return;
            }

            try {
                long now = System.currentTimeMillis();
                Date nowDate = new Date(now);

                SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Example: opened at 10:00:00 with a blocking time of 30 gives 10:30:00; at
                // exactly 10:30:00 compareTo returns 0 and nothing is shown, and at 10:30:01 the
                // ad is shown.
                Date beforeDate = sdfNow.parse(LockDataManager.getInstance(mContext).getAdsOpenDate());

                Calendar cal = Calendar.getInstance();
                cal.setTime(beforeDate);
                cal.add(Calendar.MINUTE, adBlockingTime);

                // When the window has not passed, the loaded ad stays unused and is kept for a
                // later call.
                int compare = nowDate.compareTo(cal.getTime());
                if(compare > 0) {
                    mInterstitialAd.show();
                }

            } catch (ParseException e) {
                // If the stored text cannot be parsed, the ad is not shown on this call.
                e.printStackTrace();
            }

        }

    }

    /**
     * Skips the request while an ad is waiting or one is in flight, so repeated calls never stack
     * requests; mInterstitialAd must already exist.
     */
    public void loadInterstitialAd()
    {
        if (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public boolean isInterstitialAdOpen()
    {
        if(mInterstitialAdOpen != null)
        {
            if(mInterstitialAdOpen.isLoaded())
            {
                return true;
            }
            else
            {
                if(!mInterstitialAdOpen.isLoading())
                {
                    loadInterstitialAdOpen();
                }
            }
        }
        return false;
    }

    /**
     * Unlike showInterstitialAd, this applies no loaded check and no blocking time;
     * isInterstitialAdOpen reports whether an ad is ready.
     */
    public void showInterstitialAdOpen() {
        mInterstitialAdOpen.show();
    }

    public void loadInterstitialAdOpen()
    {
        // Same guard as loadInterstitialAd, applied to the reward interstitial.
        if (!mInterstitialAdOpen.isLoaded() && !mInterstitialAdOpen.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAdOpen.loadAd(adRequest);
        }
    }

    //---------------------------------------------------------------------
    // 광고 보상광고 관련 함수

    private void initRewardedVideoAd() {
        // The rewarded video uses the init context like the interstitials; mMasterContext is only
        // read in the callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d("zz", "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                // Cleared on each opening so a reward earned in an earlier viewing cannot pay out
                // again when this one closes.
                mIsReward = false;
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("zz", "onRewardedVideoStarted()");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("zz", "onRewardedVideoAdClosed()");
                loadRewardedVideoAd();

                // Pays out only when onRewarded fired for this viewing and a gallery is still
                // registered; the next ad is requested first either way.
                if(mIsReward && mMasterContext != null) {
                    ((GalleryActivity)mMasterContext).reward();
                }

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                Log.d("zz", "onRewarded! currency: " + rewardItem.getType() + "  amount: " +
                        rewardItem.getAmount());

                // The flag carries the reward to onRewardedVideoAdClosed, which is where the
                // gallery is told.
                mIsReward = true;

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("zz", "onRewardedVideoAdLeftApplication()");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                switch(errorCode){
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        Log.d("zz","mRewardedVideoAd: 내부적으로 문제가 발생했습니다. 예를 들어 광고 서버에서 잘못된 응답을 받았습니다.");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        Log.d("zz","mRewardedVideoAd: 광고 요청이 잘못되었습니다. 예를 들어 광고 단위 ID가 잘못되었습니다.");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        Log.d("zz","mRewardedVideoAd: 네트워크 연결로 인해 광고 요청이 실패했습니다.");
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        Log.d("zz","mRewardedVideoAd: 광고 요청이 완료되었지만 광고 인벤토리 부족으로 인해 광고가 반환되지 않았습니다.");
                        break;
                }

                // Every failure, no-fill included, sends a new request right away.
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("zz", "onRewardedVideoCompleted()");
            }
        });

        loadRewardedVideoAd();

    }

    private void loadRewardedVideoAd() {
        // Only isLoaded is checked here, unlike the interstitial loaders, so a call while a
        // request is pending sends another.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(mContext.getString(R.string.ad_reward_open_id),
                    new AdRequest.Builder().build());
        }
    }

    public boolean isRewardedVideoAd()
    {
        if(mRewardedVideoAd != null)
        {
            if(mRewardedVideoAd.isLoaded())
            {
                return true;
            }
            else
            {
                // Each call that finds no ad ready sends a load request.
                loadRewardedVideoAd();
            }
        }
        return false;
    }

    /**
     * Written only by the listener: true after onRewarded, false again when the next viewing
     * opens.
     */
    private boolean mIsReward = false;
    public void showRewardedVideoAd() {
        Log.d("zz", "showRewardedVideoAd()");

        // With no ad ready nothing is shown and a load is started instead; the caller gets no sign
        // of which happened.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        else
        {
            loadRewardedVideoAd();
        }

    }

}
