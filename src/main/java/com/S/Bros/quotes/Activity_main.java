package com.S.Bros.quotes;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the categories by name, then the authors. A tap stores the row's key in
 * ClsVarGlobal.StrSelected and opens that row's quotes.
 */
public class Activity_main extends ListActivity {
	List<String> listKeys; // category keys, in the order of the first rows
	List<String> listRows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
		try {
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Map<String, String> categories = dbHelper.getAllCategories();
		listKeys = new ArrayList<String>(categories.keySet());
		listRows = new ArrayList<String>(categories.values());
		listRows.addAll(dbHelper.getAllAuthors());

		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listRows));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (position < listKeys.size()) {
			ClsVarGlobal.StrSelected = listKeys.get(position);
			startActivity(new Intent(this, Activity_details.class));
		} else {
			ClsVarGlobal.StrSelected = listRows.get(position);
			startActivity(new Intent(this, Activity_details_Authors.class));
		}
	}
}
