// Stand-in for the ad SDK, which is not rebuilt here: its ads never fill.
package com.facebook.ads;

public interface Ad {
}
