// Stand-in for the Unity Ads SDK's banner error (see com.unity3d.ads.UnityAds).
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorCode;
    public final String errorMessage;

    BannerErrorInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
