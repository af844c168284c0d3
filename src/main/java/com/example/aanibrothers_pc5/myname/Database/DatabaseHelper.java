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
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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
        InputStream input = this.context.getAssets().open(DB_NAME);
        OutputStream fileOutputStream = new FileOutputStream(this.DB_PATH + DB_NAME);
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            // A read of 0 ends the copy as well as -1 at end of stream.
            if (read > 0) {
                fileOutputStream.write(buffer, 0, read);
            } else {
                input.close();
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

    public Cursor getnamebyorigin(String origin) {
        this.db = SQLiteDatabase.openDatabase(this.DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
        return this.db.rawQuery("SELECT * FROM babymeaning Where ORIGIN=?", new String[]{String.valueOf(origin)});
    }

    /**
     * table names the table and nameColumn the column holding each name. table goes into the SQL
     * as is, so it must be an existing table name.
     */
    public List<BabyName> getNamesFromTable(String table, String nameColumn) {
        List<BabyName> babyNames = new ArrayList<>();
        Cursor names = getReadableDatabase().rawQuery("select * from " + table, null);
        // A null cursor or an empty table gives an empty list.
        if (!(names == null || !names.moveToFirst())) {
            int columnIndex = names.getColumnIndex(nameColumn);
            do {
                BabyName babyName = new BabyName();
                babyName.setName(names.getString(columnIndex));
                Cursor meanings = getReadableDatabase().rawQuery("select * from babymeaning where NAME=?", new String[]{String.valueOf(babyName.getName())});
                // A name with no babymeaning row is still added, with no meaning set. With several
                // matches only the first MEANING is used.
                if (meanings.getCount() != 0) {
                    meanings.moveToFirst();
                    babyName.setMeaning(meanings.getString(meanings.getColumnIndex("MEANING")));
                    meanings.close();
                } else {
                    meanings.close();
                }
                babyNames.add(babyName);
            } while (names.moveToNext());
        }
        if (names != null) {
            names.close();
        }
        return babyNames;
    }
}
