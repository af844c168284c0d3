/*
 * Holds one category name string, set at construction and read or replaced through its getter and
 * setter.
 */
package com.example.aanibrothers_pc5.myname.Model;

public class Name_catModel {

    private String CommonCatName;

    public Name_catModel(String commonCatName) {
        CommonCatName = commonCatName;
    }

    public String getCommonCatName() {
        return CommonCatName;
    }

    public void setCommonCatName(String commonCatName) {
        CommonCatName = commonCatName;
    }
}
