/*
 * Shows the converted file's path with two buttons. Open hands the file to a viewer app for the
 * MIME type set by setDataAndType, or replaces the path with no_viewer when none exists. New
 * conversion returns to the activity set by setIntentActivityNew. The path goes first so show lets
 * it fill the screen.
 */
package br.com.ralrorix.android.superconverter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import br.com.ralrorix.android.superconverterapp.SuperConvertApp;

import java.io.File;

public class SuperConverterOpen extends Activity {
	private String type;
	private Class<?> intentActivityNew;

	public void setDataAndType(String type) {
		this.type = type;
	}

	public void setIntentActivityNew(Class<?> intentActivityNew) {
		this.intentActivityNew = intentActivityNew;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File file = new File(getIntent().getStringExtra("path"));
		TextView text = new TextView(this);
		text.setText(file.getPath());
		Button open = new Button(this);
		open.setText(R.string.open);
		open.setOnClickListener(v -> {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type));
			} catch (ActivityNotFoundException e) {
				text.setText(R.string.no_viewer);
			}
		});
		Button again = new Button(this);
		again.setText(R.string.new_conversion);
		// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance of the target,
		// so old screens do not pile up.
		again.setOnClickListener(v -> startActivity(new Intent(this, intentActivityNew).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
		((SuperConvertApp) getApplication()).show(this, text, open, again);
	}
}
