package com.solsatra.codedigo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    /*
     * Database version, changing this will trigger an onUpgrade method call
     */
    private static final int DATABASE_VERSION = 7;

    /* Database Name*/
    public static final String DATABASE_NAME = "tutorials.db";

    /*
    * Code Sample table name
    * */
    private static final String TABLE_CODEBASE = "codebase";

    /* Code Sample Table Columns names */
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESC = "description";
    private static final String KEY_CODE = "code";
    private static final String KEY_OUTPUT = "output";
    private static final String KEY_LANGUAGE = "language";

    public static String DB_PATH = "";
    private SQLiteDatabase mDatabase;
    private Context mContext;

    /**
     * DB_PATH is static, so every new handler overwrites it. Both branches end in "/databases/".
     * Older SDKs build the path from the package name instead of dataDir.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        mContext = context;
    }

    /**
     * Creates no table. The codebase table must already exist in the database file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Does nothing, so raising DATABASE_VERSION keeps existing rows and schema as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /*
    * Get and return all code tutorials from database
    * */
    public ArrayList<CodeSample> getAllTutorials(String language) {
        ArrayList<CodeSample> codeTutsList = new ArrayList<>();

        /*Select all Code Tutorials query*/
        String selectQuery = "SELECT  * FROM " + TABLE_CODEBASE +
                " "+"WHERE language=? ORDER BY title ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null language into the text "null". Matching is exact, so case
        // must agree with the stored value.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(language)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                CodeSample tutorial = new CodeSample();
                // These names must match the table's columns, or getColumnIndex returns -1 and the
                // read fails.
                tutorial.setId(cursor.getInt(cursor.getColumnIndex(KEY_ID)));
                tutorial.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
                tutorial.setDesc(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                tutorial.setCode(cursor.getString(cursor.getColumnIndex(KEY_CODE)));
                tutorial.setOutput(cursor.getString(cursor.getColumnIndex(KEY_OUTPUT)));
                tutorial.setLanguage(cursor.getString(cursor.getColumnIndex(KEY_LANGUAGE)));

                /*Adding tutorial to list*/
                codeTutsList.add(tutorial);

            } while (cursor.moveToNext());
        }
        cursor.close();
        /*Return Code Tutorials List*/
        return codeTutsList;

    }

    /* Adding new Code Sample*/
    public void addCodeTutorial(CodeSample tutorial) {
        SQLiteDatabase db = this.getWritableDatabase();

        // id is left out, so the table assigns it.
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, tutorial.getTitle()); //Code Sample Title
        values.put(KEY_DESC, tutorial.getDesc()); //Code Sample Description
        values.put(KEY_CODE, tutorial.getCode()); //Code Sample Code
        values.put(KEY_OUTPUT, tutorial.getOutput()); //Code Sample Output
        values.put(KEY_LANGUAGE,tutorial.getLanguage()); //Code Sample Language

        // Inserting row
        db.insert(TABLE_CODEBASE, null, values);

    }

    public void clearAllCodes(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table.
        db.execSQL("delete from "+TABLE_CODEBASE);
    }

    /*
    Open the database that is stored in this Data Access Object
    */
    public void openDatabase() {
        String path = mContext.getDatabasePath(DATABASE_NAME).getPath();
        // Reuses a handle that is still open. Opens read-write without a create flag, so the file
        // must already exist.
        if(mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /*
     * Close the database used by this Data Access Object.
     */
    public void closeDatabase() {
        // mDatabase stays non-null after close, and openDatabase reopens it because isOpen() is
        // then false.
        if (mDatabase != null) {
            mDatabase.close();
        }
    }
}
