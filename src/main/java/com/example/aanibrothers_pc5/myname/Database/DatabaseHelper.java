package com.example.aanibrothers_pc5.myname.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.aanibrothers_pc5.myname.km.namemeaning.model.BabyName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves a prebuilt SQLite file shipped in assets as babynames.sqlite. The schema is never created
 * or upgraded here, so onCreate and onUpgrade stay empty.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static String DB_NAME = "babynames.sqlite";
    private String DB_PATH;
    private final Context context;
    private SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // The folder where SQLiteOpenHelper stores DB_NAME, because checkDataBase and copyDataBase
        // look only here.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    /**
     * Call this before any query. The copy runs only when no file exists yet at DB_PATH + DB_NAME,
     * so an existing file is never overwritten, even by a newer asset.
     */
    public void createDataBase() throws IOException {
        if (!checkDataBase()) {
            // Opening through the helper first makes the databases directory exist, so the
            // FileOutputStream has a folder to write into. It is closed again so that no connection
            // keeps the empty database it made over the copied file.
            getReadableDatabase();
            close();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy surfaces as an Error, not as the declared IOException.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {
        return new File(this.DB_PATH + DB_NAME).exists();
    }

    /**
     * Copies in 1024-byte chunks. A 3000-byte asset takes reads of 1024, 1024 and 952 bytes.
     */
    private void copyDataBase() throws IOException {
        InputStream open = this.context.getAssets().open(DB_NAME);
        String str = this.DB_PATH + DB_NAME;
        OutputStream fileOutputStream = new FileOutputStream(str);
        byte[] bArr = new byte[1024];
        while (true) {
            int read = open.read(bArr);
            // A read of 0 ends the copy as well as -1 at end of stream.
            if (read > 0) {
                fileOutputStream.write(bArr, 0, read);
            } else {
                open.close();
                fileOutputStream.close();
                fileOutputStream.flush();
                return;
            }
        }
    }

    public Cursor getData() {
        // Each call replaces db with a fresh read-only handle.
        this.db = SQLiteDatabase.openDatabase(this.DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        // Returns one row per distinct ORIGIN.
        return this.db.rawQuery("SELECT ORIGIN FROM babymeaning GROUP BY ORIGIN", null);
    }

    public Cursor getnamebyorigin(String str) {
        this.db = SQLiteDatabase.openDatabase(this.DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        SQLiteDatabase sQLiteDatabase = this.db;
        return sQLiteDatabase.rawQuery("SELECT * FROM babymeaning Where ORIGIN=?", new String[]{String.valueOf(str)});
    }

    /**
     * str names the table and str2 the column holding each name. str goes into the SQL as is, so
     * it must be an existing table name.
     */
    public List<BabyName> getNamesFromTable(String str, String str2) {
        List<BabyName> arrayList = new ArrayList();
        Cursor rawQuery = getReadableDatabase().rawQuery("select * from " + str, null);
        // A null cursor or an empty table gives an empty list.
        if (!(rawQuery == null || !rawQuery.moveToFirst())) {
            int columnIndex = rawQuery.getColumnIndex(str2);
            do {
                BabyName babyName = new BabyName();
                String string = rawQuery.getString(columnIndex);
                babyName.setName(string);
                Cursor rawQuery2 = getReadableDatabase().rawQuery("select * from babymeaning where NAME=?", new String[]{String.valueOf(babyName.getName())});
                // A name with no babymeaning row is still added, with no meaning set. With several
                // matches only the first MEANING is used.
                if (rawQuery2.getCount() != 0) {
                    rawQuery2.moveToFirst();
                    babyName.setMeaning(rawQuery2.getString(rawQuery2.getColumnIndex("MEANING")));
                    rawQuery2.close();
                } else {
                    rawQuery2.close();
                }
                arrayList.add(babyName);
            } while (rawQuery.moveToNext());
        }
        if (rawQuery != null) {
            rawQuery.close();
        }
        return arrayList;
    }
}
