// Stand-in for the Unity Ads SDK, which no registry here serves: an ad service is not rebuilt. It
// keeps which placements are loaded and answers through the listeners, showing no real ad.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (initialized) {
            loaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "SDK not initialized");
        }
    }

    /** A loaded placement is used up by its show. */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        if (loaded.remove(placementId)) {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        } else {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "placement not loaded");
        }
    }
}
