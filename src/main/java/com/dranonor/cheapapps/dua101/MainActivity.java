/*
 * Shows the category names from the categories string-array resource as a plain list. A tap opens
 * the pager activity with the tapped row's text as the "category" extra.
 */
package com.dranonor.cheapapps.dua101;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dranonor.cheapapps.dua101.screenslidepager.ScreenSlidePagerActivity;

public class MainActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.categories, android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The pager looks this text up in the same array, so the extra has to match one of its
        // entries exactly.
        startActivity(new Intent(this, ScreenSlidePagerActivity.class)
                .putExtra("category", l.getItemAtPosition(position).toString()));
    }
}
