// Stand-in for the AdMob SDK's RewardItem (not served on any registry here): the granted reward.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
