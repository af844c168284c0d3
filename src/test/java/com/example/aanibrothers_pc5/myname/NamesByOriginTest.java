/*
 * Checks the list of origins and the list of names for one origin, both read from the shipped
 * database. rows() asks the list's adapter for every row and collects the android.R.id.text1 text,
 * so it works on whichever list screen is on top.
 */
package com.example.aanibrothers_pc5.myname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.aanibrothers_pc5.myname.Activity.MainActivity;
import com.example.aanibrothers_pc5.myname.Activity.NameByActivity;
import com.example.aanibrothers_pc5.myname.Activity.Nameby_origin;
import com.example.aanibrothers_pc5.myname.Model.Name_catModel;
import com.example.aanibrothers_pc5.myname.start.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import paradva.nikunj.nikads.view.ui.NativeAdListActivity;

@RunWith(RobolectricTestRunner.class)
public class NamesByOriginTest {

    private final AppHost host = new AppHost(new File("target/test-screens"));

    @Before
    public void openNamesByOrigin() {
        host.launch();
        host.step("tap:start");
        host.step("tap:name_by_origin");
    }

    /**
     * getView is called with a null convertView and a null parent, so each row is built fresh;
     * rows must carry the platform text1 id, and text2 for a meaning.
     */
    private List<String> rows() {
        ListAdapter adapter = ((ListView) host.find("listView")).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, null).findViewById(android.R.id.text1)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listsEachOriginOnceFromTheShippedDatabase() {
        List<String> origins = rows();
        // Seven origins, each once and in alphabetical order; the adapter's items are
        // Name_catModel objects whose common category name matches the row text.
        assertEquals(List.of("Arabic", "Germanic", "Greek", "Hebrew", "Irish", "Latin", "Sanskrit"), origins);
        ListAdapter adapter = ((ListView) host.find("listView")).getAdapter();
        assertEquals("Greek", ((Name_catModel) adapter.getItem(2)).getCommonCatName());
    }

    @Test
    public void tappingAnOriginListsItsNamesWithMeanings() {
        // Tapping the third origin, Greek, starts NameByActivity with "Greek" in the "name" extra.
        // Its list has six names, including Sophia, whose text2 reads Wisdom. Home then goes back
        // one level to Nameby_origin, not to the hub.
        host.step("item:2");

        assertTrue(host.top() instanceof NameByActivity);
        assertEquals("Greek", host.top().getIntent().getStringExtra("name"));
        List<String> names = rows();
        assertEquals(6, names.size());
        assertTrue(names.contains("Sophia"));
        TextView meaning = ((ListView) host.find("listView")).getAdapter().getView(names.indexOf("Sophia"), null, null).findViewById(android.R.id.text2);
        assertEquals("Wisdom", meaning.getText().toString());

        host.step("menu:home");
        assertTrue(host.top() instanceof Nameby_origin);
    }

    @Test
    public void upClosesAndTheAnimationOpensTheAdList() {
        // The animation view opens the ad list; back leaves the ad list, and home from names by
        // origin reaches MainActivity.
        host.step("tap:animationView");
        assertTrue(host.top() instanceof NativeAdListActivity);
        host.step("back");
        host.step("menu:home");
        assertTrue(host.top() instanceof MainActivity);
    }
}
