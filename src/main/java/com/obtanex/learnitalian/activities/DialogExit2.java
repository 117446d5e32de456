package com.obtanex.learnitalian.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtanex.learnitalian.R;

/**
 * Asks whether to leave: yes hands over to SplashScr with "exit", which brings up the home
 * screen; no closes the dialog.
 */
public class DialogExit2 extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);

        findViewById(R.id.button_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent exitIntent = new Intent(DialogExit2.this, SplashScr.class);
                exitIntent.putExtra("exit", true);
                startActivity(exitIntent);
                finish();
            }
        });

        findViewById(R.id.button_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }
}
