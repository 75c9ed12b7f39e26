// Stand-in for the AdMob SDK's rewarded video ad (not served on any registry here): a load is
// answered on the main looper as loaded; show() of a loaded ad plays through and grants one reward.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class LocalRewardedVideoAd implements RewardedVideoAd {
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public String getType() {
            return "reward";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest adRequest) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                if (mListener != null) {
                    mListener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return mLoaded;
    }

    @Override
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        if (mListener != null) {
            mListener.onRewardedVideoAdOpened();
            mListener.onRewardedVideoStarted();
            mListener.onRewarded(REWARD);
            mListener.onRewardedVideoCompleted();
            mListener.onRewardedVideoAdClosed();
        }
    }
}
