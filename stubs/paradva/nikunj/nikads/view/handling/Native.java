// Stand-in for the ad library's native ads, which no registry serves: it puts nothing in the slot.
package paradva.nikunj.nikads.view.handling;

import android.content.Context;
import android.widget.RelativeLayout;

public class Native {

    public static void Admob(Context context, RelativeLayout container, boolean small) {
    }
}
