/*
 * Uploads the picked file to the conversion server on a background thread and saves the reply
 * beside it under the new extension. The output format must include its leading dot: ".rtf" turns
 * "letter.docx" into "letter.rtf" and is sent as format=rtf. On success it starts the next
 * activity with the output path, and on failure the screen shows the error text. When that next
 * activity returns, this one finishes.
 */
package br.com.ralrorix.android.superconverter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import br.com.ralrorix.android.superconverterapp.SuperConvertApp;

import com.pelverex.android.games.pub.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class SuperConverterConvert extends Activity {
	private String outputFormat;
	private Class<?> intentActivityForResult;

	public void setOutputFormat(String outputFormat) {
		this.outputFormat = outputFormat;
	}

	public void setIntentActivityForResult(Class<?> intentActivityForResult) {
		this.intentActivityForResult = intentActivityForResult;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File input = new File(getIntent().getStringExtra("path"));
		String name = input.getName();
		File output = new File(input.getParent(), name.substring(0, name.lastIndexOf('.')) + outputFormat);
		TextView text = new TextView(this);
		text.setText(getString(R.string.converting, name));
		((SuperConvertApp) getApplication()).show(this, text);
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(Config.URL_SERVER + "convert?name="
						+ URLEncoder.encode(name, "UTF-8") + "&format=" + outputFormat.substring(1)).openConnection();
				// Makes the request a POST that carries the file as its body.
				connection.setDoOutput(true);
				// copy closes the request stream once the whole file is written, before the
				// response is read.
				copy(new FileInputStream(input), connection.getOutputStream());
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new Exception(connection.getResponseCode() + " " + new Scanner(connection.getErrorStream()).useDelimiter("\\A").next());
				}
				// The output file is created only after a 200 reply, so a failed conversion leaves
				// no file behind.
				copy(connection.getInputStream(), new FileOutputStream(output));
				runOnUiThread(() -> startActivityForResult(new Intent(this, intentActivityForResult).putExtra("path", output.getPath()), 0));
			} catch (Exception e) {
				runOnUiThread(() -> text.setText(getString(R.string.failed, e.getMessage())));
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		finish();
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		out.close();
	}
}
