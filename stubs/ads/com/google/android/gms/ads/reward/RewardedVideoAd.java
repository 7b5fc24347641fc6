// Stand-in for the ads SDK's RewardedVideoAd (play-services-ads is not served here): only the type.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
