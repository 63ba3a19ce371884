// Stand-in for the ad SDK, which is not rebuilt here: its ads never fill.
package com.facebook.ads;

public class NativeAdViewAttributes {
    /**
     * These setters ignore their values and only return this; the SDK's setters apply them to
     * rendered ads.
     */
    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setAutoplay(boolean autoplay) {
        return this;
    }
}
