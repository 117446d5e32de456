package com.obtanex.learnitalian.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ImageView;

import com.obtanex.learnitalian.helpers.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppUtils {

    /**
     * Copies the asset named DatabaseHelper.DBNAME to the app's databases folder. The asset is
     * opened first, so a missing one leaves no file behind.
     */
    public static boolean copyDatabase(Context context) {
        try (InputStream inputStream = context.getAssets().open(DatabaseHelper.DBNAME)) {
            File database = context.getDatabasePath(DatabaseHelper.DBNAME);
            database.getParentFile().mkdirs();
            try (OutputStream outputStream = new FileOutputStream(database)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
            }
            return true;
        } catch (IOException e) {
            Log.w("DB", "Copy of " + DatabaseHelper.DBNAME + " failed", e);
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The id of the drawable with that name, or 0 when there is none (an empty name included).
     */
    public static int getImage(ImageView imageView, String name) {
        Context context = imageView.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
