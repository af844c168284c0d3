/*
 * Reads two names and a theme choice from the screen, stores them in shared preferences, then asks
 * the system's live-wallpaper chooser to preview one of two wallpaper services that read those
 * stored values. The other two buttons only open browsing screens. Both wallpaper buttons go
 * through saveSettings first, so the chooser never opens with an empty name.
 */
package com.example.aanibrothers_pc5.myname.Activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.aanibrothers_pc5.myname.R;
import com.example.aanibrothers_pc5.myname.Service.MyNameWallpaperService;
import com.example.aanibrothers_pc5.myname.Service.MySharedPreference;
import com.example.aanibrothers_pc5.myname.Service.MySharepre;
import com.example.aanibrothers_pc5.myname.Service.MynameWallpaperSe12;
import com.example.aanibrothers_pc5.myname.lay3d.CommonUtility;

/**
 * The hub: opens Name by origin and Name on pictures, and sets a live wallpaper that draws the
 * names given here in the chosen theme (1 floating names, 2 blinking name, 3 neon).
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText name, secondName;
    private RadioGroup theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        name = (EditText) findViewById(R.id.name);
        secondName = (EditText) findViewById(R.id.second_name);
        theme = (RadioGroup) findViewById(R.id.theme);
        // The wallpapers scale the name by its length, up to the longest length they know.
        InputFilter[] maxLength = {new InputFilter.LengthFilter(CommonUtility.lengthscale.length)};
        // lengthscale has 20 entries, so each field accepts at most 20 characters, and longer
        // pasted text is cut by the filter.
        name.setFilters(maxLength);
        secondName.setFilters(maxLength);

        findViewById(R.id.name_by_origin).setOnClickListener(this);
        findViewById(R.id.name_on_pictures).setOnClickListener(this);
        findViewById(R.id.set_name_wallpaper).setOnClickListener(this);
        findViewById(R.id.set_neon_wallpaper).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_by_origin:
                startActivity(new Intent(this, Nameby_origin.class));
                break;
            case R.id.name_on_pictures:
                startActivity(new Intent(this, NameonPictures.class));
                break;
            case R.id.set_name_wallpaper:
                // A refused save returns false, so no chooser opens and the names and theme stored
                // earlier stay as they were.
                if (saveSettings()) {
                    setLiveWallpaper(MyNameWallpaperService.class);
                }
                break;
            case R.id.set_neon_wallpaper:
                if (saveSettings()) {
                    setLiveWallpaper(MynameWallpaperSe12.class);
                }
                break;
        }
    }

    /**
     * Saves the theme first, so a running wallpaper rebuilds in it when the names change. The
     * wallpapers cannot draw an empty name, so one is refused and nothing is saved.
     */
    private boolean saveSettings() {
        String first = name.getText().toString().trim();
        String second = secondName.getText().toString().trim();
        // Names are trimmed first, so a field holding only spaces counts as empty ("  " becomes ""
        // and is refused), and the stored names are the trimmed ones.
        if (first.isEmpty() || second.isEmpty()) {
            Toast.makeText(this, R.string.enter_names, Toast.LENGTH_SHORT).show();
            return false;
        }
        int checked = theme.getCheckedRadioButtonId();
        // With no button checked the id is -1, which matches neither id and falls to theme 1, as
        // the floating option does; blinking gives 2 and neon 3.
        int nameTheme = checked == R.id.theme_blinking ? 2 : checked == R.id.theme_neon ? 3 : 1;
        // commit writes synchronously, so both theme keys are stored before any name value below
        // changes; the same number goes into two preference files under two keys.
        getSharedPreferences("clock_position", MODE_PRIVATE).edit().putInt("nametheme", nameTheme).commit();
        getSharedPreferences("clock_position1", MODE_PRIVATE).edit().putInt("nametheme1", nameTheme).commit();

        // The first name is written under two keys through two preference helpers, and the second
        // name once.
        MySharedPreference.setValue(this, R.string.namewallpaer, first);
        MySharepre.setValue(this, R.string.namestartwall, first);
        MySharedPreference.setValue(this, R.string.second_name, second);
        return true;
    }

    private void setLiveWallpaper(Class<?> service) {
        // The extra names one of this app's services, so the system chooser opens on that
        // wallpaper's preview.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, service));
        startActivity(intent);
    }
}
