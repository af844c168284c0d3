// Stand-in for the ad library's screen transitions, which no registry serves.
package paradva.nikunj.nikads.view.util;

import android.app.Activity;

import paradva.nikunj.nikads.view.R;

public class Transition {

    /** Slides the new screen in from the right while this one leaves to the left. */
    public static void swipeLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.nikads_slide_in_right, R.anim.nikads_slide_out_left);
    }
}
