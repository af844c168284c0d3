/*
 * Plain holder pairing a text style's name with its value string, both replaceable after
 * construction.
 */
package com.example.aanibrothers_pc5.myname.lay3d;

public class TextStyleItem {

    String textStyleName;

    String textStyleValue;

    /**
     * Stores both strings as given, with no checks, so either may be null.
     */
    public TextStyleItem(String textStyleName, String textStyleValue) {
        this.textStyleName = textStyleName;
        this.textStyleValue = textStyleValue;
    }

    public String getTextStyleName() {
        return textStyleName;
    }

    public void setTextStyleName(String textStyleName) {
        this.textStyleName = textStyleName;
    }

    public String getTextStyleValue() {
        return textStyleValue;
    }

    public void setTextStyleValue(String textStyleValue) {
        this.textStyleValue = textStyleValue;
    }
}
