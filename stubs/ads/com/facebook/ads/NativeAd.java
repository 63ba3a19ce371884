// Stand-in for the ad SDK, which is not rebuilt here: its ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** No ad ever fills: the listener hears onError. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    /**
     * Empty here, unlike the SDK, which tracks clicks and impressions on the view.
     */
    public void registerViewForInteraction(View view) {
    }
}
