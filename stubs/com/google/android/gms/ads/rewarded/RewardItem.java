// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.rewarded): only the members this project calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
