// Stand-in for the ad library's helpers, which no registry serves: it serves no ads.
package paradva.nikunj.nikads.view.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import paradva.nikunj.nikads.view.model.AdsResponce;

public class Util {

    /** The promoted apps to list: none, since this stand-in serves no ads. */
    public static List<AdsResponce> getallAdsApps(Context context) {
        return new ArrayList<>();
    }
}
