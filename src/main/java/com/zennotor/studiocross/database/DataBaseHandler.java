/*
 * Creates the app's SQLite database file through SQLiteOpenHelper and, the first time it is
 * opened, builds the pessoa table that PessoaData reads and writes.
 */
package com.zennotor.studiocross.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper calls onUpgrade instead of onCreate when this number rises above the
     * version stored in an existing database file.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "studiocross.db";

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();

        // dtInclusao holds epoch milliseconds from Date.getTime().
        sql.append("CREATE TABLE pessoa(")
                .append("id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ")
                .append("nome TEXT, ")
                .append("idade INT, ")
                .append("altura INT, ")
                .append("peso INT, ")
                .append("circunferenciaAbdominal DOUBLE, ")
                .append("tempoTreino TEXT, ")
                .append("imc TEXT, ")
                .append("dtInclusao int")
                .append(")");

        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
