/*
 * Carries one color int plus three flags marking it as selected, as a basic color, or as the
 * color-picker entry. It is Serializable so instances can go through Java serialization.
 */
package com.example.aanibrothers_pc5.myname.Otherclass;

import java.io.Serializable;

public class ColorDataClass implements Serializable {
    private int color;
    private boolean isColorSelected,isBasicColor,isColorPicker;
    /**
     * Callers pass selected before basic. Each flag goes to its like-named field, whatever the
     * order of the assignments.
     */
    public ColorDataClass(int color, boolean isColorSelected, boolean isBasicColor, boolean isColorPicker) {
        this.color = color;
        this.isBasicColor = isBasicColor;
        this.isColorSelected = isColorSelected;
        this.isColorPicker = isColorPicker;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isColorSelected() {
        return isColorSelected;
    }

    public void setColorSelected(boolean colorSelected) {
        isColorSelected = colorSelected;
    }

    public boolean isBasicColor() {
        return isBasicColor;
    }

    public void setBasicColor(boolean basicColor) {
        isBasicColor = basicColor;
    }
    public boolean isColorPicker() {
        return isColorPicker;
    }

    public void setColorPicker(boolean colorPicker) {
        isColorPicker = colorPicker;
    }
}
