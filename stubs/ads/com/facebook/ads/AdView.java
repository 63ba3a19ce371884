// Stand-in for the ad SDK, which is not rebuilt here: its ads never fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
