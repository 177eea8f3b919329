/*
 * Shows one row of a category's bundled JSON data as a pager page and lets the user share it or
 * mark it as a favorite. The hosting activity's "category" intent extra chooses which raw resource
 * is parsed, and pos chooses the row. setPosition has to be called before the view is created,
 * because onCreateView uses pos to fill the views and to look up the stored favorite; otherwise
 * row 0 is shown. Favorite lookup and removal run on plain background threads against the Room
 * database, while adding goes through FavoriteViewModel.
 */
package com.dranonor.cheapapps.dua101.screenslidepager;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranonor.cheapapps.dua101.R;
import com.dranonor.cheapapps.dua101.model.Favorite;
import com.dranonor.cheapapps.dua101.roomdata.FavoriteDao;
import com.dranonor.cheapapps.dua101.roomdata.FavoriteRoomDatabase;
import com.dranonor.cheapapps.dua101.roomdata.FavoriteViewModel;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;

public class ScreenSlidePageFragment extends Fragment {
    private TextView headerTV;
    private TextView subtitleTV;
    private TextView pronunciationTV;
    private TextView translationTV;
    private TextView benefitTV;
    private TextView referenceTV;
    private SparkButton shareButton;
    private LikeButton favoriteBtn;
    private ImageView duaIV;
    /**
     * Parsed contents of the category file, where each element is itself an array holding one
     * entry's fields; it is only assigned when readData parses successfully.
     */
    JSONArray jsonArray;
    String id="";
    /**
     * Row index into jsonArray and, together with the category, the key used to find and delete
     * this page's favorite record.
     */
    private int pos = 0;
    FavoriteViewModel mFavoriteViewModel;

    public void setPosition(int pos)
    {
        this.pos=pos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.dua_layout, container, false);

        headerTV=rootView.findViewById(R.id.title);
        subtitleTV=rootView.findViewById(R.id.subtitle);
        pronunciationTV=rootView.findViewById(R.id.pronounciationTV);
        translationTV=rootView.findViewById(R.id.translationTV);
        benefitTV=rootView.findViewById(R.id.benefitTV);
        referenceTV=rootView.findViewById(R.id.referenceTV);
        duaIV=rootView.findViewById(R.id.duaIV);
        favoriteBtn=rootView.findViewById(R.id.favorite_btn);
        shareButton=rootView.findViewById(R.id.share_btn);
        // Sharing is triggered when the spark animation starts, so the chooser opens at the same
        // moment the animation begins.
        shareButton.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {

            }

            @Override
            public void onEventAnimationEnd(ImageView button, boolean buttonState) {

            }

            @Override
            public void onEventAnimationStart(ImageView button, boolean buttonState) {
                shareDua();
            }
        });
        // Captured once so the like listener and the background threads below all use the same
        // activity reference.
        android.app.Activity activity=getActivity();
        favoriteBtn.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                addToFavorites();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Room rejects queries on the main thread by default, so the delete runs on its
                // own thread, matched by pos and the current category extra.
                Thread thread=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        FavoriteRoomDatabase db = FavoriteRoomDatabase.getDatabase(activity);
                        FavoriteDao favoriteDao=db.favoriteDao();
                        favoriteDao.delFavoritePosition(pos,activity.getIntent().getStringExtra("category"));
                    }
                });
                thread.start();
            }
        });

        // Restores the liked state if a favorite already exists for this position and category;
        // setLiked is posted because views may only be touched on the UI thread.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                FavoriteRoomDatabase db = FavoriteRoomDatabase.getDatabase(activity);
                FavoriteDao favoriteDao=db.favoriteDao();
                Favorite f=favoriteDao.getFavoritePosition(pos,activity.getIntent().getStringExtra("category"));
                if(f!=null)
                {
                    favoriteBtn.post(() -> favoriteBtn.setLiked(true));
                }
            }
        });
        thread.start();

        // Order matters: getData fills id and jsonArray, which setData then reads.
        getData();
        setData();

        // Assigned after the views are wired, which works because addToFavorites only runs later,
        // when the user taps the like button.
        mFavoriteViewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);
        return rootView;
    }

    private void getData()
    {
        id=getActivity().getIntent().getStringExtra("category");
        // Only these six category names load data; any other value leaves jsonArray unset. The raw
        // file numbers do not follow case order, since "Rabbana Duas" maps to c4 and "Essential
        // Duas" maps to c3.
        switch (id)
        {
            case "Duas after Salah":
                readData(getResources().openRawResource(R.raw.c0));
                break;
            case "Morning Azkar":
                readData(getResources().openRawResource(R.raw.c1));
                break;
            case "Evening Azkar":
                readData(getResources().openRawResource(R.raw.c2));
                break;
            case "Rabbana Duas":
                readData(getResources().openRawResource(R.raw.c4));
                break;
            case "Essential Duas":
                readData(getResources().openRawResource(R.raw.c3));
                break;
            case "Ruquiya":
                readData(getResources().openRawResource(R.raw.c5));
                break;
        }
    }

    /**
     * Reads the whole stream line by line and rejoins the lines with '\n' before parsing. IO and
     * JSON errors are only printed, leaving jsonArray unchanged.
     */
    private void readData(InputStream in)
    {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(in));
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {

            jsonArray = new JSONArray(text.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setData()
    {
        try {
            JSONArray tempJson=jsonArray.getJSONArray(pos);
            // Field 3 holds an image file name, and the text before ".png" becomes the drawable
            // name; for example " dua1.png " is trimmed to "dua1.png" and cut to "dua1".
            // getIdentifier returns 0 when no drawable has that name.
            int imgRes=getResources().getIdentifier(tempJson.getString(3).trim().substring(0,tempJson.getString(3).trim().indexOf(".png")), "drawable",  getActivity().getPackageName());
            try{
                Glide.with(this).load(imgRes).into(duaIV);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            // The header shows the category name, not a field of the row.
            headerTV.setText(id);
            // Rows use odd indices for display fields: 1 subtitle, 3 image, 5 reference, 7
            // pronunciation, 9 translation, 11 benefit.
            subtitleTV.setText(tempJson.getString(1).trim());
            pronunciationTV.setText(tempJson.getString(7).trim());
            translationTV.setText(tempJson.getString(9).trim());

            // Index 11 exists only in rows longer than eleven entries; shorter rows show "Not
            // Available" instead of throwing.
            if(tempJson.length()>11)
            {
                benefitTV.setText(tempJson.getString(11).trim());
            }
            else
            {
                benefitTV.setText("Not Available");
            }

            referenceTV.setText(tempJson.getString(5).trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void shareDua()
    {
        // Built from the text already on screen, so a missing benefit is shared as "Not
        // Available"; translation and reference are not included.
        String sharingText=id +"\n"+subtitleTV.getText().toString()+"\nPronunciation : \n"
                +pronunciationTV.getText().toString()+"\nBenefit : \n"+benefitTV.getText().toString();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingText);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    private void addToFavorites()
    {
        // Re-reads the category so the stored record carries the same key the lookup and delete
        // threads query with, along with pos and the displayed header, pronunciation and subtitle.
        id=getActivity().getIntent().getStringExtra("category");
        final Favorite favorite = new Favorite(headerTV.getText().toString(),pronunciationTV.getText().toString(),
                id,pos,subtitleTV.getText().toString());
        mFavoriteViewModel.insert(favorite);
    }
}
