// Stand-in for the ad library's banner ads, which no registry serves: it puts nothing in the slot.
package paradva.nikunj.nikads.view.handling;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Banner {

    public static void Admob(Activity activity, RelativeLayout container) {
    }
}
