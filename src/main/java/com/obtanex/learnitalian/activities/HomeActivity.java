/*
 * Shows one language pair's categories and favourite phrases, with a search box and an Italian
 * text-to-speech engine. onCreate points DatabaseHelper at the pair's database name before it
 * builds the helper, because the helper fixes its file name when it is constructed. Both lists are
 * filled once from that helper. The search box feeds the favourites adapter's filter. onDestroy
 * shuts the speech engine and closes the helper that onCreate opened.
 */
package com.obtanex.learnitalian.activities;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.obtanex.learnitalian.R;
import com.obtanex.learnitalian.adapters.CategoryAdapter;
import com.obtanex.learnitalian.adapters.FavoritesContentAdapter;
import com.obtanex.learnitalian.entities.Category;
import com.obtanex.learnitalian.helpers.DatabaseHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The chosen pair's categories and favourite phrases. The pair comes in the "idiomaDB" extra;
 * without it the name already in DatabaseHelper.DBNAME is kept.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Static, so other code and the tests reach the engine as HomeActivity.tts. Each onCreate
     * replaces it, and onDestroy shuts down whichever instance the field holds at that moment.
     */
    public static TextToSpeech tts;
    private DatabaseHelper mDBHelper;

    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // The listener runs once initialisation ends, and the Italian locale is applied only when
        // it reports SUCCESS; on failure no language is set here.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.ITALIAN);
                }
            }
        });

        // This must run before the helper below is built, since SQLiteOpenHelper takes the file
        // name in its constructor. A null extra leaves the earlier DBNAME in force.
        String idiomaDB = getIntent().getStringExtra("idiomaDB");
        if (idiomaDB != null) {
            DatabaseHelper.setDBName(idiomaDB);
        }
        mDBHelper = new DatabaseHelper(this);

        // Row 0 of CategoryAdapter shows the ad, so a placeholder stands at index 0.
        ArrayList<Category> categories = mDBHelper.getListCategories();
        categories.add(0, null);
        ListView listCategories = findViewById(R.id.list_categories);
        listCategories.setAdapter(new CategoryAdapter(this, categories));

        // Final so the anonymous TextWatcher can reach it; the favourites are read from the
        // database only once, here.
        final FavoritesContentAdapter favoritesAdapter = new FavoritesContentAdapter(this, mDBHelper.getListFavorites());
        ListView listFavorites = findViewById(R.id.list_favorites);
        listFavorites.setAdapter(favoritesAdapter);

        EditText search = findViewById(R.id.edit_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter.filter works asynchronously, so the list changes some time after this
                // call returns rather than during it.
                favoritesAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void onDestroy() {
        // The helper is closed here because this activity created it in onCreate.
        tts.shutdown();
        mDBHelper.close();
        super.onDestroy();
    }
}
