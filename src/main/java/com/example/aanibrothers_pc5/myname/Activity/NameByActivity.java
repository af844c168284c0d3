/*
 * Looks up every name of one origin through the database helper and copies each cursor row's NAME
 * and MEANING into a BabyName. It then closes the cursor and shows the list, with the name on the
 * first line of each row and the meaning on the second.
 */
package com.example.aanibrothers_pc5.myname.Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.aanibrothers_pc5.myname.Database.DatabaseHelper;
import com.example.aanibrothers_pc5.myname.R;
import com.example.aanibrothers_pc5.myname.km.namemeaning.model.BabyName;

import java.util.ArrayList;

/**
 * Lists the names of the origin given in the "name" extra, each with its meaning.
 */
public class NameByActivity extends AppCompatActivity {

    ListView list;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_fragment);

        String origin = getIntent().getStringExtra("name");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(origin);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<BabyName> names = new ArrayList<BabyName>();
        // The cursor is read fully into the list and closed before the adapter exists, so the
        // adapter never touches the database; an origin with no rows gives an empty list.
        Cursor data = new DatabaseHelper(this).getnamebyorigin(origin);
        while (data.moveToNext()) {
            BabyName babyName = new BabyName();
            babyName.setName(data.getString(data.getColumnIndex("NAME")));
            babyName.setMeaning(data.getString(data.getColumnIndex("MEANING")));
            names.add(babyName);
        }
        data.close();

        list = (ListView) findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<BabyName>(this, android.R.layout.simple_list_item_2, android.R.id.text1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The parent inflates or reuses the two-line row and fills text1 with the item's
                // toString, which is then overwritten with the name; text2 is set only here.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getMeaning());
                return row;
            }
        });
    }

    /**
     * Up only finishes, which returns to whichever screen started this one.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
