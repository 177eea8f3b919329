/*
 * Finds the chosen category's index in the categories array and reads the raw JSON resource named
 * c plus that index. The length of that JSON array becomes the page count of a ViewPager. Each
 * page is a fragment that is given only its position.
 */
package com.dranonor.cheapapps.dua101.screenslidepager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.dranonor.cheapapps.dua101.R;

import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

public class ScreenSlidePagerActivity extends FragmentActivity {
    private int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // indexOf returns -1 for an unknown name, giving c-1; getIdentifier then returns 0 and
        // openRawResource throws.
        int index = Arrays.asList(getResources().getStringArray(R.array.categories))
                .indexOf(getIntent().getStringExtra("category"));
        Scanner scanner = new Scanner(getResources().openRawResource(
                getResources().getIdentifier("c" + index, "raw", getPackageName()))).useDelimiter("\\A");
        try {
            pageCount = new JSONArray(scanner.next()).length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        scanner.close();
        ViewPager pager = new ViewPager(this);
        // FragmentStatePagerAdapter adds its fragments into the container with this id, so the
        // pager needs one.
        pager.setId(R.id.pager);
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ScreenSlidePageFragment page = new ScreenSlidePageFragment();
                page.setPosition(position);
                return page;
            }

            @Override
            public int getCount() {
                return pageCount;
            }
        });
    }
}
