/*
 * Loads a picture from the app's assets with Glide and keeps a text overlay equal to the edit
 * field by copying every change into it. The field is filled with a stored name after the watcher
 * is attached, so that name reaches the overlay the same way typed text does.
 */
package com.example.aanibrothers_pc5.myname.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.aanibrothers_pc5.myname.R;
import com.example.aanibrothers_pc5.myname.Service.MySharedPreference;

/**
 * Shows the picture whose asset path comes in "number_frame", with the name typed here written
 * over it. The field starts with the name saved for the wallpapers.
 */
public class Name_on_picture extends AppCompatActivity {

    Toolbar toolbar;
    EditText nameField;
    TextView nameOnPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_on_picture);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Name on Picture");
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView picture = (ImageView) findViewById(R.id.picture);
        Glide.with(this).load(Uri.parse("file:///android_asset/" + getIntent().getStringExtra("number_frame"))).into(picture);

        nameOnPicture = (TextView) findViewById(R.id.name_on_picture);
        nameField = (EditText) findViewById(R.id.name);
        nameField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the whole new text, not only the change, so the overlay
                // always equals the field.
                nameOnPicture.setText(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Setting the text before addTextChangedListener would leave the overlay blank until the
        // first edit.
        nameField.setText(MySharedPreference.getValue(this, R.string.namewallpaer));
    }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
