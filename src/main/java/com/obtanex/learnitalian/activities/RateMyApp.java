/*
 * Keeps a launch counter and a stop flag in a private preferences file and shows a three-button
 * rating dialog once the count reaches the threshold. The stop flag, once set by rate or no, makes
 * every later app_launched return before the counter is touched. Later resets the counter to zero,
 * so the dialog returns after LAUNCHES_UNTIL_PROMPT further launches. Dismissing the dialog
 * without pressing a button leaves the count at or above the threshold, so the next launch asks
 * again.
 */
package com.obtanex.learnitalian.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.obtanex.learnitalian.R;

/**
 * Counts launches and, from LAUNCHES_UNTIL_PROMPT on, asks for a rating: rate and no stop the
 * asking, later starts the count again.
 */
public class RateMyApp {
    /**
     * Calls one to four only store the count; the fifth call shows the dialog.
     */
    public static final int LAUNCHES_UNTIL_PROMPT = 5;
    private static final String PREFS = "rate_my_app";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DONT_SHOW_AGAIN = "dont_show_again";

    private Context mContext;

    public RateMyApp(Context context) {
        mContext = context;
    }

    public void app_launched() {
        final SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return;
        }

        // The count is written before the threshold check, so it keeps rising past five while no
        // button is chosen. For example, a stored 4 becomes 5, which passes the check and shows
        // the dialog.
        int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
        prefs.edit().putInt(LAUNCH_COUNT, launchCount).apply();
        if (launchCount < LAUNCHES_UNTIL_PROMPT) {
            return;
        }

        // prefs is final so that the three button listeners can write to it after this method has
        // returned.
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store page for this package through the market URI scheme,
                        // then sets the flag so no further prompt appears.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + mContext.getPackageName())));
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putInt(LAUNCH_COUNT, 0).apply();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                    }
                })
                .show();
    }
}
