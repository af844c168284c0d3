/*
 * Builds a dimmed, untitled exit dialog whose yes and no buttons dismiss it and then report to an
 * optional DialogClicker. createExitDialog stores the context and finds the Lottie view and both
 * buttons once, so setColor and show can reuse those fields. When no clicker is set, yes finishes
 * the host instead, so the context must then be an Activity.
 */
package com.example.aanibrothers_pc5.myname.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.example.aanibrothers_pc5.myname.R;

import paradva.nikunj.nikads.view.handling.Native;

/**
 * Exit confirmation with a native ad slot. Call createExitDialog first, because setColor and show
 * use the dialog and views it sets up.
 */
public class ExitDialog {

    Dialog dialog;

    /**
     * Package-visible and null by default, so unless something in this package assigns it, yes
     * finishes the Activity and no only closes the dialog.
     */
    DialogClicker clicker;
    Context context;
    Button yesexit,nothanks;
    LottieAnimationView dialog_lottie;

    public ExitDialog createExitDialog(final Context context) {
        this.context=context;
        this.dialog = new Dialog(context);
        // No title bar, and what is behind the dialog is dimmed to 0.7.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.dialog.getWindow().setDimAmount(0.7f);
        // A transparent window background means only the layout's own drawing shows, not the
        // default dialog frame.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dilog_exit);
        // The RelativeLayout frame_native_164 in the inflated layout is handed to Native.Admob as
        // the ad container, so the layout must contain that id.
        Native.Admob(context, (RelativeLayout) dialog.findViewById(R.id.frame_native_164),true);

        dialog_lottie = this.dialog.findViewById(R.id.dialog_lottie);
        yesexit = this.dialog.findViewById(R.id.btn_yes);
        nothanks = this.dialog.findViewById(R.id.btn_no);
        yesexit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Dismissing comes first, so the dialog is already closing when the callback runs
                // or the Activity finishes.
                dialog.dismiss();
                if(clicker!=null){
                    clicker.yesClicked();
                }else {
                    ((Activity) context).finish();
                }
            }
        });


        nothanks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if(clicker!=null){
                    clicker.noClicked();
                }
            }
        });
        return this;
    }

    public ExitDialog setColor(int i){
        // i is a color resource id, not a color value; getColor resolves it before it is applied
        // to the animation view and both buttons.
        int color = context.getResources().getColor(i);
        dialog_lottie.setBackgroundColor(color);
        yesexit.setBackgroundColor(color);
        nothanks.setBackgroundColor(color);
        return this;
    }

    public void show(){
        dialog.show();
    }
}
