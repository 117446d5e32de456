package com.obtanex.learnitalian.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtanex.learnitalian.entities.AppContent;
import com.obtanex.learnitalian.entities.Category;

import java.util.ArrayList;

import static com.obtanex.learnitalian.adapters.FavoritesContentAdapter.*;

/**
 * Opens the language pair's database, copied from the assets by AppUtils.copyDatabase. The file
 * name is fixed when the helper is built, so DBNAME is set before a helper for it is made; with
 * no name yet set, the helper opens an in-memory database and writes no file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static String DBNAME;
    private static final int DBVERSION = 1;

    public static final String COLUMN_FAVORITE = "favorite";
    public static final String COLUMN_BACKGROUND_IMG = "background_img";

    public DatabaseHelper(Context context) {
        super(context, DBNAME, null, DBVERSION);
    }

    public static void setDBName(String dbName) {
        DBNAME = dbName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema and data ship in the copied asset.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Category> getListCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name, image, has_info FROM categories ORDER BY _id", null);
        while (cursor.moveToNext()) {
            categories.add(new Category(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return categories;
    }

    public ArrayList<AppContent> getListFavorites() {
        ArrayList<AppContent> favorites = new ArrayList<>();
        String[] columns = {COLUMN_ID, COLUMN_NATIVE_CONTENT, COLUMN_TARGET_CONTENT, COLUMN_ID_CATEGORY, COLUMN_BACKGROUND_IMG};
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, columns, COLUMN_FAVORITE + " = ?", new String[]{"1"}, null, null, COLUMN_ID);
        while (cursor.moveToNext()) {
            favorites.add(new AppContent(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getString(4)));
        }
        cursor.close();
        return favorites;
    }
}
