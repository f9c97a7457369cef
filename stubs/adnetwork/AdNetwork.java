/*
 * Stand-in for the ad network's SDK, which is not rebuilt here: it takes the screen's ad frame
 * and answers "no ad", so the frame stays empty.
 */
package adnetwork;

import android.view.ViewGroup;

public final class AdNetwork {

    // Returns whether an ad was placed in adFrame: never
    public static boolean requestAd(ViewGroup adFrame) {
        return false;
    }
}
