/*
 * Stores and reads pessoa rows in the SQLite database built by DataBaseHandler, converting between
 * table columns and Pessoa objects and turning weight or abdominal circumference history into bar
 * chart data. Every public read or write opens the helper's writable database first and closes the
 * helper before returning, so callers need not call open or close themselves. Saving updates the
 * row with the object's id when one exists and inserts otherwise, writing the new id back. The
 * report methods feed BarChartList, which renumbers x values into indexes and keeps formatted
 * dates as axis labels.
 */
package com.zennotor.studiocross.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zennotor.studiocross.helpers.Helper;
import com.zennotor.studiocross.models.BarChartList;
import com.zennotor.studiocross.models.BarChartViewModel;
import com.zennotor.studiocross.models.Pessoa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PessoaData {
    private static final String TABLE_NAME = "pessoa";
    private static final String ID = "id";
    private static final String NOME = "nome";
    private static final String IDADE = "idade";
    private static final String ALTURA = "altura";
    private static final String PESO = "peso";
    private static final String CIRCUNFERENCIA_ABDOMINAL = "circunferenciaAbdominal";
    private static final String TEMPO_TREINO = "tempoTreino";
    private static final String IMC = "imc";
    private static final String DT_INCLUSAO = "dtInclusao";

    /**
     * Set by open and used by every query; only usable between open and close.
     */
    private SQLiteDatabase _dataBase;
    /**
     * Owns the connection; closing it also closes _dataBase.
     */
    private SQLiteOpenHelper _dbHandler;

    /**
     * Passed to every full-row query so the cursor readers below can look up each column by name.
     */
    private static final String[] allColumns = new String[] {
            ID,
            NOME,
            IDADE,
            ALTURA,
            PESO,
            CIRCUNFERENCIA_ABDOMINAL,
            TEMPO_TREINO,
            IMC,
            DT_INCLUSAO
    };

    public PessoaData(Context context) {
        _dbHandler = new DataBaseHandler(context);
    }

    public void open() {
        _dataBase = _dbHandler.getWritableDatabase();
    }

    public void close() {
        _dbHandler.close();
    }

    /**
     * Returns the same object it was given. Example: with id 7 and an existing row 7, that row is
     * updated in place; with id 0, or id 7 after row 7 was removed, the update touches nothing, a
     * new row is inserted and the id becomes the generated key.
     */
    public Pessoa save(Pessoa pessoa) {
        this.open();

        ContentValues values = new ContentValues();
        values.put(NOME, pessoa.getNome());
        values.put(IDADE, pessoa.getIdade());
        values.put(ALTURA, pessoa.getAltura());
        values.put(PESO, pessoa.getPeso());
        values.put(CIRCUNFERENCIA_ABDOMINAL, pessoa.getCircunferenciaAbdominal());
        values.put(TEMPO_TREINO, pessoa.getTempoTreino());
        values.put(IMC, pessoa.getImc());
        // The date is stored as epoch milliseconds; getDtInclusao must not return null or this
        // line throws.
        values.put(DT_INCLUSAO, pessoa.getDtInclusao().getTime());

        boolean updated = false;
        if (pessoa.getId() > 0) {
            int affected = _dataBase.update(TABLE_NAME, values, ID + " = ?", new String[] { pessoa.getId() + "" });
            if (affected > 0)
                updated = true;
        }

        if (updated == false) {
            // insert returns the new row id, or -1 if the insert fails, and that value is stored
            // on the object either way.
            long id = _dataBase.insert(TABLE_NAME, null, values);
            pessoa.setId(id);
        }

        this.close();
        return pessoa;
    }

    /**
     * Deleting an id with no row changes nothing and raises no error.
     */
    public void remove(long id) {
        this.open();
        _dataBase.delete(TABLE_NAME, ID + " = ?", new String[] { id + "" });
        this.close();
    }

    /**
     * Same upsert as the single save, but the database is opened and closed once for the whole
     * list; objects get their new ids in place.
     */
    public List<Pessoa> save(List<Pessoa> pessoasList) {
        this.open();
        for (Pessoa pessoa: pessoasList) {

            ContentValues values = new ContentValues();
            values.put(NOME, pessoa.getNome());
            values.put(IDADE, pessoa.getIdade());
            values.put(ALTURA, pessoa.getAltura());
            values.put(PESO, pessoa.getPeso());
            values.put(CIRCUNFERENCIA_ABDOMINAL, pessoa.getCircunferenciaAbdominal());
            values.put(TEMPO_TREINO, pessoa.getTempoTreino());
            values.put(IMC, pessoa.getImc());
            values.put(DT_INCLUSAO, pessoa.getDtInclusao().getTime());

            boolean updated = false;
            if (pessoa.getId() > 0) {
                int affected = _dataBase.update(TABLE_NAME, values, ID + " = ?", new String[] { pessoa.getId() + "" });
                if (affected > 0)
                    updated = true;
            }

            if (updated == false) {
                long id = _dataBase.insert(TABLE_NAME, null, values);
                pessoa.setId(id);
            }
        }

        this.close();
        return pessoasList;
    }

    /**
     * Callers must pass an existing id: with no matching row moveToFirst returns false and the
     * column reads below throw.
     */
    public Pessoa get(long id) {
        this.open();
        Cursor cursor = _dataBase.query(TABLE_NAME, allColumns, "id=?", new String[]{ String.valueOf(id)}, null, null,null,null);
        if (cursor != null)
            cursor.moveToFirst();

        Pessoa p = new Pessoa(
                cursor.getLong(cursor.getColumnIndex(ID)),
                cursor.getString(cursor.getColumnIndex(NOME)),
                cursor.getInt(cursor.getColumnIndex(IDADE)),
                cursor.getInt(cursor.getColumnIndex(ALTURA)),
                cursor.getDouble(cursor.getColumnIndex(PESO)),
                cursor.getDouble(cursor.getColumnIndex(CIRCUNFERENCIA_ABDOMINAL)),
                cursor.getString(cursor.getColumnIndex(TEMPO_TREINO)),
                cursor.getString(cursor.getColumnIndex(IMC)),
                new Date(cursor.getLong(cursor.getColumnIndex(DT_INCLUSAO)))
        );

        cursor.close();
        this.close();

        return p;
    }

    /**
     * Returns the row with the highest id, or null when the table is empty.
     */
    public Pessoa last() {
        this.open();
        Pessoa p = null;
        Cursor cursor = _dataBase.query(TABLE_NAME, allColumns, null, null, null, null,ID + " desc", "1");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            p = new Pessoa(
                    cursor.getLong(cursor.getColumnIndex(ID)),
                    cursor.getString(cursor.getColumnIndex(NOME)),
                    cursor.getInt(cursor.getColumnIndex(IDADE)),
                    cursor.getInt(cursor.getColumnIndex(ALTURA)),
                    cursor.getDouble(cursor.getColumnIndex(PESO)),
                    cursor.getDouble(cursor.getColumnIndex(CIRCUNFERENCIA_ABDOMINAL)),
                    cursor.getString(cursor.getColumnIndex(TEMPO_TREINO)),
                    cursor.getString(cursor.getColumnIndex(IMC)),
                    new Date(cursor.getLong(cursor.getColumnIndex(DT_INCLUSAO)))
            );
        }

        cursor.close();
        this.close();
        return p;
    }

    /**
     * Newest id first when orderByDesc is true; otherwise no ORDER BY is passed and SQLite picks
     * the order. An empty table gives an empty list.
     */
    public List<Pessoa> get(boolean orderByDesc) {
        this.open();
        Cursor cursor = _dataBase.query(TABLE_NAME, allColumns, null, null, null, null,orderByDesc ? ID + " desc" : null);

        List<Pessoa> pessoasList = new ArrayList<Pessoa>();

        if (cursor.getCount() > 0) {
            // A fresh cursor sits before the first row, so moveToNext visits every row starting
            // with the first.
            while (cursor.moveToNext()) {
                Pessoa p = new Pessoa(
                        cursor.getLong(cursor.getColumnIndex(ID)),
                        cursor.getString(cursor.getColumnIndex(NOME)),
                        cursor.getInt(cursor.getColumnIndex(IDADE)),
                        cursor.getInt(cursor.getColumnIndex(ALTURA)),
                        cursor.getDouble(cursor.getColumnIndex(PESO)),
                        cursor.getDouble(cursor.getColumnIndex(CIRCUNFERENCIA_ABDOMINAL)),
                        cursor.getString(cursor.getColumnIndex(TEMPO_TREINO)),
                        cursor.getString(cursor.getColumnIndex(IMC)),
                        new Date(cursor.getLong(cursor.getColumnIndex(DT_INCLUSAO)))
                );

                pessoasList.add(p);
            }
        } // No records!
        cursor.close();
        this.close();
        return pessoasList;
    }

    /**
     * Builds weight bars from the 15 rows with the latest dtInclusao; the query runs only when
     * fromDate or toDate is 0, and the bounds never filter rows.
     */
    public BarChartList getPesoReport(long fromDate, long toDate) {
        this.open();
        Cursor cursor = null;

        if (fromDate == 0 || toDate == 0)
            cursor = _dataBase.query(TABLE_NAME,
                    new String[] {
                            DT_INCLUSAO,
                            PESO
                    },
                    null,
                    null, null, null, DT_INCLUSAO + " desc", "15");

        BarChartList barValues = new BarChartList();

        // The cursor is sorted newest first, so walking back from the last row adds bars oldest
        // first: timestamps 300, 200, 100 in the cursor become bars at x 0, 1, 2 for 100, 200,
        // 300. On an empty result the cursor stays before the first row and the loop adds nothing.
        cursor.moveToLast();

        while (cursor.isBeforeFirst() == false) {
            long dtInclusao = cursor.getLong(cursor.getColumnIndex(DT_INCLUSAO));
            Date date = new Date(dtInclusao);
            String formattedDate = Helper.toString(date);

            // The raw timestamp is the x value only until BarChartList.add swaps it for an index;
            // the formatted date becomes the entry data and so the axis label.
            BarChartViewModel entityChart = new BarChartViewModel(dtInclusao,
                    cursor.getFloat(cursor.getColumnIndex(PESO)),
                    formattedDate);
            barValues.add(entityChart);
            cursor.moveToPrevious();
        }

        cursor.close();
        this.close();

        return  barValues;
    }

    /**
     * Same as getPesoReport but charts abdominal circumference, read as a float from its DOUBLE
     * column.
     */
    public BarChartList getCircunferenciaReport(long fromDate, long toDate) {
        this.open();
        Cursor cursor = null;

        if (fromDate == 0 || toDate == 0)
            cursor = _dataBase.query(TABLE_NAME,
                    new String[] {
                            DT_INCLUSAO,
                            CIRCUNFERENCIA_ABDOMINAL
                    },
                    null,
                    null, null,null, DT_INCLUSAO + " desc", "15");

        BarChartList barValues = new BarChartList();

        cursor.moveToLast();

        while (cursor.isBeforeFirst() == false) {
            long dtInclusao = cursor.getLong(cursor.getColumnIndex(DT_INCLUSAO));

            Date date = new Date(dtInclusao);
            String formattedDate = Helper.toString(date);

            BarChartViewModel entityChart = new BarChartViewModel(dtInclusao,
                    cursor.getFloat(cursor.getColumnIndex(CIRCUNFERENCIA_ABDOMINAL)),
                    formattedDate);
            // Entries sharing a timestamp get the same x index and label.
            barValues.add(entityChart);
            cursor.moveToPrevious();
        }

        cursor.close();
        this.close();

        return  barValues;
    }
}
