// Stand-in for the ad library's interstitial ads, which no registry serves: it loads none.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;

public class Base_am_interstial_new {

    public Base_am_interstial_new(Activity activity) {
    }
}
