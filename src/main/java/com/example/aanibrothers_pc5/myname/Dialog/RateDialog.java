/*
 * Builds a dimmed, untitled rate dialog. Its accept button opens this app's store listing, and its
 * decline text only closes the dialog. Both also report to an optional DialogClicker.
 * createRateDialog must run before setColor or show, because those use the dialog and views it
 * stores. Unlike ExitDialog, no ad slot is filled, and nothing happens by default when no clicker
 * is set.
 */
package com.example.aanibrothers_pc5.myname.Dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.aanibrothers_pc5.myname.R;

public class RateDialog {

    Dialog dialog;

    /**
     * Null unless code in this package assigns it. The store page still opens on accept either
     * way.
     */
    DialogClicker clicker;
    Context context;
    Button card_yes;
    TextView card_no;
    AppCompatButton yesexit,nothanks;
    LottieAnimationView dialog_lottie;

    public RateDialog createRateDialog(final Context context) {
        this.context=context;
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.dialog.getWindow().setDimAmount(0.7f);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dilog_rate);

        dialog_lottie = this.dialog.findViewById(R.id.dialog_lottie);
        // The accept control is a Button, while the decline control is a plain TextView that is
        // clickable through its listener.
        card_yes = this.dialog.findViewById(R.id.oksure);
        card_no = this.dialog.findViewById(R.id.nothanks);
        card_yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if(clicker!=null){
                    clicker.yesClicked();
                }
                // The running app's own package name is used, so the listing always matches
                // whichever build shows the dialog.
                String packageName = context.getPackageName();
                try {
                    // This first tries the store app's own URI scheme.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    // If no installed activity handles that scheme, the same listing is opened as
                    // a web page instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });


        card_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if(clicker!=null){
                    clicker.noClicked();
                }
            }
        });
        return this;
    }

    public RateDialog setColor(int i){
        int color = context.getResources().getColor(i);
        dialog_lottie.setBackgroundColor(color);
        card_yes.setBackgroundColor(color);
        // setBackgroundColor is defined on View, so it works on the TextView the same as on the
        // button.
        card_no.setBackgroundColor(color);
        return this;
    }

    public void show(){
        dialog.show();
    }
}
