/*
 * Loads and shows one interstitial ad placement, kept in static fields shared by every caller, and
 * opens a screen or finishes an activity once the ad is done. loadInterAd stores the placement and
 * starts a load, and loadListener sets isloadAd from the result. showInterAd shows the ad when one
 * has loaded, saving the activity, intent and finish flag for the show callbacks; otherwise it
 * goes to startActivity at once. On show completion or failure the placement is reloaded and
 * startActivity runs with the saved values, so loadInterAd must have been called before
 * showInterAd can ever show an ad.
 */
package com.elvezo.tronfaucetking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class AdsUnity {
    static String interstitialPlacement;
    /**
     * Saved by showInterAd because the show callbacks receive only a placement id and need these
     * values to continue navigation.
     */
    static Activity mContext;
    static Intent mIntent;
    public static boolean Finish, isloadAd;


    public static void loadInterAd(String placementid) {
        interstitialPlacement = placementid;
        UnityAds.load(interstitialPlacement,loadListener);
    }

    public static void showInterAd(Activity context, Intent intent, Boolean finish) {

        // isloadAd is false until loadListener reports a successful load, so early calls skip the
        // ad and navigate directly.
        if (isloadAd) {
            mContext = context;
            mIntent = intent;
            Finish = finish;
            // Show the ad:
            UnityAds.show(context, interstitialPlacement,new UnityAdsShowOptions(), showListener);
        } else {
            Finish = finish;
            startActivity(context,intent);
        }

    }

     public static IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            isloadAd = true;
            Log.e("UnityAdsExample", placementId);

        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            isloadAd = false;
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };

    /**
     * When Finish is true, the context is cast to Activity and finished, and the intent is
     * ignored; otherwise the intent is started only if it is not null.
     */
    static void startActivity(Context context, Intent mIntent){
        if (Finish) {
            ((Activity) context).finish();
        } else {
            if (mIntent != null)
                context.startActivity(mIntent);
        }
    }

    public static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            // Reloading here lets the next showInterAd call find an ad ready.
            loadInterAd(interstitialPlacement);
            startActivity(mContext,mIntent);
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            loadInterAd(interstitialPlacement);
            startActivity(mContext,mIntent);
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
        }
    };

}
