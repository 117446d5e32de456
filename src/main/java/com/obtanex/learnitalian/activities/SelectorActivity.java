/*
 * Lets the user pick a source language, prepares the matching phrase database on the device, and
 * then opens HomeActivity. onCreate builds the toolbar, starts the rating prompt, loads a banner
 * ad and gives each button a fixed database file name. A button click goes to launchBD, which
 * hands the name to DatabaseHelper and copies the database through AppUtils.copyDatabase when the
 * file is not yet on the device. It then starts HomeActivity with the file name as an extra. The
 * Back key is taken over so that it opens an exit dialog instead of closing the screen.
 */
package com.obtanex.learnitalian.activities;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.obtanex.learnitalian.R;
import com.obtanex.learnitalian.helpers.DatabaseHelper;
import com.obtanex.learnitalian.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class SelectorActivity extends AppCompatActivity {
    /**
     * Public and static, so a single engine slot belongs to the class and any code can read or
     * replace it; nothing in this activity assigns it.
     */
    public static TextToSpeech tts;
    private String isOnlineApp = "";
    private DatabaseHelper mDBHelper;

    private RateMyApp rmaTemp;

    Toolbar toolbar;

    private InterstitialAd interstitialAd;
    private static final String MY_FULL_ID = "ca-app-pub-0000000000000000/0000000000";

    private AlertDialog confirmDialogObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features have to be requested before the content view is set, so this call comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);

        // toolbar has to be assigned before initToolBar runs, because initToolBar reads this
        // field.
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        initToolBar();

        // The rating helper is created and told about a launch on every onCreate, which includes
        // recreation after a configuration change.
        rmaTemp = new RateMyApp(this);
        rmaTemp.app_launched();

        //------------   Admob

        final AdView adView = findViewById(R.id.adView);
        // The listed device ids are registered as test devices for this banner request.
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("294D17B3EDAA4053C5EE980AA2DE83E8")
                .addTestDevice("691B40AF65B0E0A7C2467D41038259A3")
                .addTestDevice("EC5F7D7A15DD951A0AB3A244AE087060")
                .addTestDevice("B0F2D73213FEE0D7C96CBB8F87E93D65")
                .addTestDevice("076D85651E86AA0CEC3149D5C9AFAA83")
                .addTestDevice("30AF185CB6C942CB7C64D309D75CA4CA")
                .addTestDevice("C1935F9DC05B66E87ECCB0BA49DF0C02")
                .build();
        adView.loadAd(adRequest);

        final Button bChiToIt = findViewById(R.id.button_chitoit);
        final Button bEnToIt = findViewById(R.id.button_entoit);

        final Button bFrToIt = findViewById(R.id.button_frtoit);
        final Button bGeToIt = findViewById(R.id.button_getoit);
        final Button bTrToIt = findViewById(R.id.button_trtoit);
        final Button bJpToIt = findViewById(R.id.button_jptoit);
        final Button bKoToIt = findViewById(R.id.button_kotoit);
        final Button bPoToIt = findViewById(R.id.button_potoit);
        final Button bRuToIt = findViewById(R.id.button_rutoit);
        final Button bSpToIt = findViewById(R.id.button_sptoit);

        // Each listener passes a null view and a fixed file name; launchBD never reads its view
        // argument, so the file name alone picks the language.
        bChiToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_ChineseToItalian.db");
            }
        });

        bEnToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_EnglishToItalian.db");
            }
        });

        bFrToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_FrenchToItalian.db");
            }
        });

        bGeToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_GermanToItalian.db");
            }
        });

        bTrToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_TurkishToItalian.db");
            }
        });

        bJpToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_JapaneseToItalian.db");
            }
        });

        bKoToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_KoreanToItalian.db");
            }
        });

        bPoToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_PortugueseToItalian.db");
            }
        });

        bRuToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_RussianToItalian.db");
            }
        });

        bSpToIt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                launchBD(null, "db_SpanishToItalian.db");
            }
        });

    }

    /**
     * Sets the toolbar as the action bar again, then titles it and shows the Up arrow.
     */
    public void initToolBar() {

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar set just above, so ab is not null here.
        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.select_language);

        ab.setDisplayHomeAsUpEnabled(true);

    }

    /**
     * dbname must match an asset that AppUtils.copyDatabase can copy. If the copy fails, a toast
     * is shown and the method returns without navigating.
     */
    public void launchBD(View view, String dbname) {
        this.isOnlineApp = getString(R.string.is_online_app);
        mDBHelper = new DatabaseHelper(this);
        mDBHelper.setDBName(dbname);

        // The path checked comes from DatabaseHelper.DBNAME, read after setDBName has run on the
        // helper, so these calls keep this order.
        File database = getApplicationContext().getDatabasePath(DatabaseHelper.DBNAME);

        if(!database.exists()) {

            // The helper is opened once before copyDatabase writes the file, so whatever opening
            // creates is already in place for the copy, and closed again so no connection stays.
            mDBHelper.getReadableDatabase();
            mDBHelper.close();

            // On success a toast reports it; on failure the return stops the HomeActivity launch,
            // so the user stays on this screen.
            if(AppUtils.copyDatabase(this)) {
                Toast.makeText(this, "Data Base create successful", Toast.LENGTH_SHORT).show();
                Log.w("DB", "Copy database succes");
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                Log.w("DB", "Copy data error");
                return;
            }
        }

        Intent homeIntent = new Intent(this, HomeActivity.class);
        // HomeActivity gets the chosen file name under the key "idiomaDB".
        homeIntent.putExtra("idiomaDB", dbname);
        this.startActivity(homeIntent);
        // overridePendingTransition only takes effect when it is called right after startActivity,
        // so AnimSide stays after it.
        AnimSide();

    }

    public void AnimSide(){
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    /**
     * Follows the same check-and-copy steps as launchBD with a fixed French-to-English file. It
     * starts HomeActivity without the "idiomaDB" extra and without the slide animation.
     */
    public void launchBDfrtoen(View view) {
        this.isOnlineApp = getString(R.string.is_online_app);
        mDBHelper = new DatabaseHelper(this);
        mDBHelper.setDBName("db_FrenchToEnglish.db");

        File database = getApplicationContext().getDatabasePath(DatabaseHelper.DBNAME);

        if(!database.exists()) {

            mDBHelper.getReadableDatabase();
            mDBHelper.close();

            if(AppUtils.copyDatabase(this)) {
                Toast.makeText(this, "Data Base French/English successful", Toast.LENGTH_SHORT).show();
                Log.w("DB", "Copy database succes");
            } else {
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                Log.w("DB", "Copy data error");
                return;
            }
        }

        Intent homeIntent = new Intent(this, HomeActivity.class);
        this.startActivity(homeIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens DialogExit2 and is consumed, so this screen stays behind the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent exitIntent = new Intent(SelectorActivity.this, DialogExit2.class);
            startActivity(exitIntent);
            return true;
        }
        // All other keys get the default handling.
        return super.onKeyDown(keyCode,event);
    }

}
