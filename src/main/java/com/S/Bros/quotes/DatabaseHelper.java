package com.S.Bros.quotes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the quotes database that ships in the assets. createDataBase() copies it to the app's
 * database path once; every query reads that copy.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "quotes.db";
	private final Context myContext;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	// copies the shipped database unless it is there already
	public void createDataBase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		OutputStream myOutput = new FileOutputStream(dbFile);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		} finally {
			myInput.close();
			myOutput.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// the quotes of one category, each as "quote--author"
	public List<String> getAllHeaderDetails(String key) {
		return readQuotes("SELECT quote, author FROM quotes WHERE category = ? ORDER BY _id", key);
	}

	// the quotes of one author, each as "quote--author"
	public List<String> getAllAuthors_Quotes(String author) {
		return readQuotes("SELECT quote, author FROM quotes WHERE author = ? ORDER BY _id", author);
	}

	// category key to category name, in key order
	public Map<String, String> getAllCategories() {
		Map<String, String> categories = new LinkedHashMap<String, String>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT _id, name FROM categories ORDER BY _id", null);
		while (cursor.moveToNext()) {
			categories.put(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();
		return categories;
	}

	public List<String> getAllAuthors() {
		List<String> authors = new ArrayList<String>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT author FROM quotes ORDER BY author", null);
		while (cursor.moveToNext()) {
			authors.add(cursor.getString(0));
		}
		cursor.close();
		return authors;
	}

	private List<String> readQuotes(String sql, String value) {
		List<String> rows = new ArrayList<String>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, new String[] { value });
		while (cursor.moveToNext()) {
			rows.add(cursor.getString(0) + "--" + cursor.getString(1));
		}
		cursor.close();
		return rows;
	}
}
