/*
 * Lists the name-origin categories stored in the app's database and, when one is tapped, opens
 * NameByActivity with that category's text in the "name" extra. onCreate colours the status bar,
 * sets up the toolbar and a looping animation that opens the ad list, then reads every row of the
 * cursor into a list that backs both the adapter and the click handler. Home and up finish the
 * screen, the menu offers a rate dialog, and back shows an exit dialog instead.
 */
package com.example.aanibrothers_pc5.myname.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.aanibrothers_pc5.myname.Adapter.NameByAdapter;
import com.example.aanibrothers_pc5.myname.Database.DatabaseHelper;
import com.example.aanibrothers_pc5.myname.Dialog.ExitDialog;
import com.example.aanibrothers_pc5.myname.Dialog.RateDialog;
import com.example.aanibrothers_pc5.myname.Model.Name_catModel;
import com.example.aanibrothers_pc5.myname.R;

import java.io.IOException;
import java.util.ArrayList;

import paradva.nikunj.nikads.view.handling.Banner;
import paradva.nikunj.nikads.view.handling.Base_am_interstial_new;
import paradva.nikunj.nikads.view.ui.NativeAdListActivity;

public class Nameby_origin extends AppCompatActivity {

    ListView list;
    DatabaseHelper dbhelper=null;
    Toolbar toolbar;
    LottieAnimationView lottieAnimationView;
    Base_am_interstial_new base_am_interstial_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_fragment);

        base_am_interstial_new = new Base_am_interstial_new(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colour the status bar on Lollipop and above
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color));

        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Name By Origin");
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar installed on the previous line, so it must run
        // after setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        lottieAnimationView = (LottieAnimationView) findViewById(R.id.animationView);
        lottieAnimationView.playAnimation();
        lottieAnimationView.loop(true);

        lottieAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Nameby_origin.this, NativeAdListActivity.class);
                startActivity(intent);
            }
        });

        list=(ListView)findViewById(R.id.listView);
        dbhelper = new DatabaseHelper(this);

        // If createDataBase throws an IOException, the trace is printed and execution still goes
        // on to the query below.
        try {
            dbhelper.createDataBase();

        } catch (IOException e) {

            e.printStackTrace();
        }

        Cursor data = dbhelper.getData();
        data.moveToFirst();

        // Declared final so the anonymous click listener can read it; it holds plain strings, so
        // it outlives the cursor closed below.
        final ArrayList<Name_catModel> origins = new ArrayList<Name_catModel>();
        if(data.moveToFirst())
        {
            do {
                // Only column 0 of each row is read; each row becomes one list item, in cursor
                // order.
                String st= data.getString(0);

                origins.add(new Name_catModel(st));

            }

            while(data.moveToNext());
        }
        // Closed once every row has been copied, because nothing later reads from the cursor.
        data.close();

        NameByAdapter mAdapter=new NameByAdapter(this,origins);
        list.setAdapter(mAdapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent i=new Intent(Nameby_origin.this,NameByActivity.class);
                // The position indexes origins directly, so the adapter must show items in the
                // same order as origins.
                i.putExtra("name",origins.get(position).getCommonCatName());
                startActivity(i);
            }
        });
       // The banner goes into the ad_container view of list_fragment, after the list is populated.
       Banner.Admob(this,(RelativeLayout)findViewById(R.id.ad_container));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.rate,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is not consumed here, so control also reaches the rate check and super after
        // finish().
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        if(item.getItemId()==R.id.rateapp1)
        {
            final RateDialog rateDialog = new RateDialog();
            rateDialog.createRateDialog(this).show();

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Up navigation closes this screen and reports it as handled by returning true.
     */
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back alone does not close the activity; the
        // dialog is shown instead.
        final ExitDialog exitDialog = new ExitDialog();
        exitDialog.createExitDialog(this).show();

    }

}
