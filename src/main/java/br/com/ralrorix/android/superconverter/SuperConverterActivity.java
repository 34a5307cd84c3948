/*
 * Lets the user browse folders, starting at external storage, and pick a file to convert. The list
 * is filled only once setFilterFileExtension is called, and later listings reuse that filter.
 * Picking a directory or ".." relists, while picking a file starts the activity set by
 * setIntentActivityForResult with the file's path in the "path" extra. The screen is laid out by
 * the application's show, and the options menu is built from the application's publication list.
 */
package br.com.ralrorix.android.superconverter;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.ralrorix.android.superconverterapp.SuperConvertApp;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SuperConverterActivity extends ListActivity {
	private ArrayList<String> filterFileExtension;
	private Class<?> intentActivityForResult;
	/**
	 * Current folder; list replaces it, and onListItemClick resolves picked names against it.
	 */
	private File dir = Environment.getExternalStorageDirectory();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setId(android.R.id.list);
		((SuperConvertApp) getApplication()).show(this, list);
	}

	public void setFilterFileExtension(ArrayList<String> filterFileExtension) {
		this.filterFileExtension = filterFileExtension;
		list(dir);
	}

	public void setIntentActivityForResult(Class<?> intentActivityForResult) {
		this.intentActivityForResult = intentActivityForResult;
	}

	private void list(File folder) {
		dir = folder;
		ArrayList<String> names = new ArrayList<String>();
		File[] files = folder.listFiles();
		// listFiles gives null for a folder that cannot be read or is not a directory, which is
		// treated as empty.
		for (File file : files == null ? new File[0] : files) {
			// A directory passes on the first extension tried, so an empty filter list shows
			// nothing, not even directories. Names are lowercased before matching, so ".odt"
			// matches REPORT.ODT, but an uppercase extension would match nothing.
			for (String extension : filterFileExtension) {
				if (file.isDirectory() || file.getName().toLowerCase().endsWith(extension)) {
					names.add(file.getName() + (file.isDirectory() ? "/" : ""));
					break;
				}
			}
		}
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		// Added after sorting so ".." stays first.
		names.add(0, "..");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String name = (String) l.getItemAtPosition(position);
		File file = name.equals("..") ? dir.getParentFile() : new File(dir, name);
		if (file != null && file.isDirectory()) {
			list(file);
		} else if (file != null) {
			startActivityForResult(new Intent(this, intentActivityForResult).putExtra("path", file.getPath()), 0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		JSONArray pub = ((SuperConvertApp) getApplication()).getPub();
		for (int i = 0; i < pub.length(); i++) {
			Uri url = Uri.parse(pub.optJSONObject(i).optString("url"));
			menu.add(pub.optJSONObject(i).optString("name")).setIntent(new Intent(Intent.ACTION_VIEW, url));
		}
		return true;
	}
}
