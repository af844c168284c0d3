// Stand-in for the ad library's list of promoted apps, which no registry serves: a screen with
// nothing to list.
package paradva.nikunj.nikads.view.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

public class NativeAdListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("No apps to show");
        setContentView(empty);
    }
}
