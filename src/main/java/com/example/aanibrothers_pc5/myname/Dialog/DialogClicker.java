/*
 * Callbacks a dialog fires after its yes or no button closes it.
 */
package com.example.aanibrothers_pc5.myname.Dialog;

public interface DialogClicker {
    void noClicked();
    void yesClicked();
}
