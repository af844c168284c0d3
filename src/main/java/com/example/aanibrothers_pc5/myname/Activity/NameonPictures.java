/*
 * Shows a grid of ten background pictures from the assets folder and, when one is tapped, hands
 * its asset path to Name_on_picture and closes itself. imageIDs supplies both the grid's item
 * count and the path sent on a tap. The inner adapter builds each cell's URI from the position
 * rather than from the array, so the two depend on the bgN.jpg naming staying in step. The
 * toolbar, animation, menu, up and back handling follow the same pattern as the app's other list
 * screens.
 */
package com.example.aanibrothers_pc5.myname.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.example.aanibrothers_pc5.myname.Dialog.ExitDialog;
import com.example.aanibrothers_pc5.myname.Dialog.RateDialog;
import com.example.aanibrothers_pc5.myname.R;

import paradva.nikunj.nikads.view.handling.Banner;
import paradva.nikunj.nikads.view.ui.NativeAdListActivity;

public class NameonPictures extends AppCompatActivity {

    GridView gridView;
    Toolbar toolbar;
    LottieAnimationView lottieAnimationView;

    /**
     * Entry i is "images/bg(i+1).jpg", the same file getView loads for position i, so the order
     * here must match the asset numbering.
     */
    String[] imageIDs = {"images/bg1.jpg","images/bg2.jpg","images/bg3.jpg","images/bg4.jpg","images/bg5.jpg","images/bg6.jpg","images/bg7.jpg","images/bg8.jpg","images/bg9.jpg","images/bg10.jpg"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nameon_pictures);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Colour the status bar on Lollipop and above
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color));

        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Select Image");
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lottieAnimationView = (LottieAnimationView) findViewById(R.id.animationView);
        lottieAnimationView.playAnimation();
        lottieAnimationView.loop(true);

        lottieAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(NameonPictures.this, NativeAdListActivity.class);
                startActivity(intent);
            }
        });

        gridView = (GridView) findViewById(R.id.gridView_frames);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Intent intent=new Intent(NameonPictures.this,Name_on_picture.class);
                // Position 0 sends "images/bg1.jpg" and position 9 sends "images/bg10.jpg"; the
                // path is relative to the assets folder.
                intent.putExtra("number_frame", imageIDs[position]);
                startActivityForResult(intent, 2000);
                // Finishing right after the launch removes the picker from the back stack, so
                // leaving the editor does not return to this grid.
                finish();
            }

        });

        gridView.setAdapter(new ImageAdapter(this));

        Banner.Admob(this,(RelativeLayout)findViewById(R.id.ad_container));
    }
    /**
     * Feeds the grid: getCount comes from imageIDs, and each cell is an ImageView that Glide fills
     * from the assets.
     */
    public class ImageAdapter extends BaseAdapter {

        private Context mContext;

        public ImageAdapter(Context c) {
            this.mContext = c;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ImageView imageView;
            View grid;

            // A gridbackground layout is inflated on every call, even when a recycled view exists.
            grid = (((LayoutInflater) NameonPictures.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gridbackground, parent, false));
            if (convertView == null) {

                imageView = (ImageView) grid.findViewById(R.id.image);
            } else {
                // A recycled view can be cast straight to ImageView because getView returns the
                // ImageView itself, not the inflated root.
                imageView = (ImageView) convertView;

            }

            Glide.with(NameonPictures.this).load(Uri.parse("file:///android_asset/images/bg"+(position+1)+".jpg")).into(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return imageIDs.length;
        }

        /**
         * No item object is exposed; the click handler reads imageIDs by position, so it needs
         * neither this nor getItemId.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.rate,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {

        final ExitDialog exitDialog = new ExitDialog();
        exitDialog.createExitDialog(this).show();
    }
}
