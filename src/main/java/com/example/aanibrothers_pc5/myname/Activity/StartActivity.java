/*
 * Launch screen: picks one of seven start layouts from a static number, then wires four image
 * buttons and a horizontal strip of ad apps. onCreate must set the layout before initView, because
 * every view lookup expects the chosen layout to contain the same ids. onClick routes taps by view
 * id: start opens MainActivity and closes this screen, rate opens the store page, more opens the
 * ad list, and share sends a text link.
 */
package com.example.aanibrothers_pc5.myname.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.aanibrothers_pc5.myname.R;

import java.util.List;

import paradva.nikunj.nikads.view.adapter.AdsAdapter_start_1;
import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;
import paradva.nikunj.nikads.view.model.AdsResponce;
import paradva.nikunj.nikads.view.ui.NativeAdListActivity;
import paradva.nikunj.nikads.view.util.Transition;
import paradva.nikunj.nikads.view.util.Util;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read when the activity is created: setcontent picks a layout from it, and the same raw value
     * goes to the ad adapter. A value outside 1 to 7 shows start_screen_1 but is still passed on
     * unchanged.
     */
    public static int NUMBER = 1;

    private RecyclerView adRecyler;
    private ImageView bg, start,more,rate,share;
    private RelativeLayout adContainer;

    Base_am_interstial_new base_am_interstial_new;

    /**
     * Static so any Context can share the app; the store link is built from the running package
     * name, so it names whichever package this is.
     */
    public static  void shareApp(Context context) {
        final String appPackageName = context.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + appPackageName);
        sendIntent.setType("text/plain");
        // An ACTION_SEND intent with text/plain type lets the user choose any app that accepts
        // shared text.
        context.startActivity(sendIntent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which looks up views inside whichever layout was chosen here.
        setcontent();

        base_am_interstial_new = new Base_am_interstial_new(this);
        initView();
    }


    private void setcontent() {

        switch (NUMBER) {

            case 1:
                setContentView(R.layout.start_screen_1);
                break;

            case 2:
                setContentView(R.layout.start_screen_2);
                break;

            case 3:
                setContentView(R.layout.start_screen_3);
                break;

            case 4:
                setContentView(R.layout.start_screen_4);
                break;

            case 5:
                setContentView(R.layout.start_screen_5);
                break;

            case 6:
                setContentView(R.layout.start_screen_6);
                break;

            case 7:
                setContentView(R.layout.start_screen_7);
                break;

            default:
                setContentView(R.layout.start_screen_1);
                break;
        }

    }

    private void initView() {

        bg = (ImageView) findViewById(R.id.bg);

        start = (ImageView) findViewById(R.id.start);
        more = (ImageView) findViewById(R.id.more);
        rate = (ImageView) findViewById(R.id.rate);
        share = (ImageView) findViewById(R.id.share);

        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        adRecyler = (RecyclerView) findViewById(R.id.ad_recyler);

        adRecyler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL ,false));

        List<AdsResponce> adsArray = Util.getallAdsApps(this);

        // The strip is made visible only when at least one ad app exists; otherwise it keeps the
        // visibility set in the layout, though an adapter is still attached.
        if(adsArray.size()>0){
            adRecyler.setVisibility(View.VISIBLE);
        }

        AdsAdapter_start_1 adsl=new AdsAdapter_start_1(this,adsArray,NUMBER);
        adRecyler.setAdapter(adsl);

        start.setOnClickListener(this);
        rate.setOnClickListener(this);
        more.setOnClickListener(this);
        share.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.start:
                startActivity(new Intent(this, MainActivity.class));
                // The transition runs after startActivity and before finish, so the new screen
                // slides in from the side.
                Transition.swipeLeft(this);
                // Finishing means back from MainActivity does not return to this start screen.
                finish();
                break;

            case R.id.rate:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                break;

            case R.id.more:
                startActivity(new Intent(this, NativeAdListActivity.class));

                break;

            case R.id.share:

                shareApp(this);

                break;

        }
    }

}
