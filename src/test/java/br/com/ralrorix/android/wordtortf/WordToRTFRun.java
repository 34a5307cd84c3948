/*
 * Runs a real conversion by hand and prints what each screen shows rather than asserting. It
 * copies the document named by the doc system property into external storage and picks it in the
 * chooser. It then prints the output size and the viewer intent. With Config.URL_SERVER left
 * unchanged, it talks to the server at localhost:8080.
 */
package br.com.ralrorix.android.wordtortf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WordToRTFRun {

	@Test
	public void run() throws Exception {
		File doc = new File(System.getProperty("doc"));
		// Files.copy throws if a file of that name is already in storage.
		Files.copy(doc.toPath(), new File(Environment.getExternalStorageDirectory(), doc.getName()).toPath());
		WordToRTFActivity chooser = Robolectric.buildActivity(WordToRTFActivity.class).setup().get();
		System.out.println(chooser.getActionBar().getTitle() + " - " + chooser.getActionBar().getSubtitle()
				+ ": " + WordToRTFTest.items(chooser.getListView()));
		Activity converter = WordToRTFTest.convert(chooser, doc.getName());
		System.out.println(WordToRTFTest.text(converter));
		Intent started = shadowOf(converter).getNextStartedActivity();
		// null when the conversion failed or timed out.
		if (started != null) {
			Activity open = Robolectric.buildActivity(WordToRTFOpen.class, started).setup().get();
			System.out.println(WordToRTFTest.text(open) + ": " + new File(WordToRTFTest.text(open)).length() + " bytes");
			WordToRTFTest.screen(open).getChildAt(1).performClick();
			Intent view = shadowOf(open).getNextStartedActivity();
			System.out.println(view.getAction() + " " + view.getData() + " " + view.getType());
		}
	}
}
