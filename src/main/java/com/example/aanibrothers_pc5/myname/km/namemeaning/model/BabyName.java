package com.example.aanibrothers_pc5.myname.km.namemeaning.model;

/**
 * A baby name and its meaning, as read from the babymeaning table.
 */
public class BabyName {

    private String name;
    private String meaning;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
