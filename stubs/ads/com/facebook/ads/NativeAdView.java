// Stand-in for the ad SDK, which is not rebuilt here: its ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_100
    }

    /**
     * Returns a blank View here; the SDK's render returns a view laid out with the ad's content.
     */
    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
