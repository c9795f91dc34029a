// Stand-in for the Unity Ads SDK's banner (see com.unity3d.ads.UnityAds): a plain grey block of the
// banner's size that loads once the SDK is initialized and reports its clicks.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.UnityAds;

public class BannerView extends View {
    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
        setBackgroundColor(0xFFBDBDBD);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onBannerClick(BannerView.this);
            }
        });
    }

    /** Answers on the main thread after this call returns. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                // The answer here depends only on whether UnityAds.initialize was called, while
                // the real SDK fetches an ad over the network and can also fail for other reasons.
                if (UnityAds.isInitialized()) listener.onBannerLoaded(BannerView.this);
                else listener.onBannerFailedToLoad(BannerView.this, new BannerErrorInfo("NATIVE_ERROR", "SDK not initialized"));
            }
        });
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public String getPlacementId() {
        return placementId;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);

        void onBannerShown(BannerView bannerView);
    }
}
