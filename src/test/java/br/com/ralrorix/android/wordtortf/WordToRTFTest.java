/*
 * Drives the Word-to-RTF screens end to end against a local HTTP server that answers both the
 * publication request and conversions. The static helpers, also used by WordToRTFRun, read the
 * layout that show builds: child 0 is the main view and the last child is the ad banner.
 */
package br.com.ralrorix.android.wordtortf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelverex.android.games.pub.Config;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WordToRTFTest {
	private final File root = Environment.getExternalStorageDirectory();
	/**
	 * Status the server replies with; the test switches it to 500 and back.
	 */
	private int status = 200;

	static ViewGroup screen(Activity activity) {
		return (ViewGroup) shadowOf(activity).getContentView();
	}

	static String text(Activity activity) {
		return ((TextView) screen(activity).getChildAt(0)).getText().toString();
	}

	static String items(ListView list) {
		String items = "";
		// Each item is followed by a space, e.g. ".. memo.doc ".
		for (int i = 0; i < list.getCount(); i++) {
			items += list.getItemAtPosition(i) + " ";
		}
		return items;
	}

	static Activity convert(WordToRTFActivity chooser, String name) throws Exception {
		ListView list = chooser.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
			}
		}
		// Waits up to 1200 × 100 ms = 120 s for the conversion thread. Idling the main looper runs
		// the runOnUiThread tasks the thread posted, which change the text or start the next
		// activity.
		Activity converter = Robolectric.buildActivity(WordToRTFConverter.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
		for (int i = 0; i < 1200 && text(converter).startsWith("Converting") && shadowOf(converter).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return converter;
	}

	@Test
	public void choosesConvertsAndOpensADocument() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// Any path but /convert gets the publication JSON, and org.json accepts its single
			// quotes. /convert echoes its query and body, so the reply shows what the app sent.
			String body = !exchange.getRequestURI().getPath().equals("/convert") ? "[{'name':'Notes','url':'https://example.com/notes'}]"
					: exchange.getRequestURI().getQuery() + " " + new String(exchange.getRequestBody().readAllBytes());
			exchange.sendResponseHeaders(status, body.length());
			exchange.getResponseBody().write(body.getBytes());
			exchange.close();
		});
		server.start();
		Config.URL_SERVER = "http://localhost:" + server.getAddress().getPort() + "/";
		// Runs the app's onCreate again so the publication list is fetched with the test server
		// running.
		RuntimeEnvironment.getApplication().onCreate();
		new File(root, "old").mkdir();
		for (String name : "old/memo.doc REPORT.ODT notes.txt".split(" ")) {
			new File(root, name).createNewFile();
		}
		Files.writeString(new File(root, "letter.docx").toPath(), "word bytes");
		WordToRTFActivity chooser = Robolectric.buildActivity(WordToRTFActivity.class).setup().get();
		assertEquals("Word to RTF Convert documents to RTF", chooser.getActionBar().getTitle() + " " + chooser.getActionBar().getSubtitle());
		assertEquals("Ad ca-app-pub-0000000000000000/0000000000", ((TextView) screen(chooser).getChildAt(1)).getText().toString());
		ListView list = chooser.getListView();
		// notes.txt is filtered out, and because sorting ignores case, REPORT.ODT follows old/.
		assertEquals(".. letter.docx old/ REPORT.ODT ", items(list));
		// Item 2 is old/, so the list shows that folder; the click on item 0 below is "..", going
		// back.
		list.performItemClick(null, 2, 2);
		assertEquals(".. memo.doc ", items(list));
		list.performItemClick(null, 0, 0);
		RoboMenu menu = new RoboMenu(chooser);
		// Polls up to 200 × 50 ms while the publication list loads. Each call adds items, so the
		// loop stops at the first call that adds any.
		for (int i = 0; i < 200 && menu.size() == 0; i++) {
			Thread.sleep(50);
			chooser.onCreateOptionsMenu(menu);
		}
		assertEquals("Notes https://example.com/notes", menu.getItem(0).getTitle() + " " + menu.getItem(0).getIntent().getData());

		status = 500;
		Activity converter = convert(chooser, "letter.docx");
		// The error text carries the echoed query and body, showing the name was URL-encoded and
		// the format sent without its dot.
		assertEquals("Conversion failed: 500 name=letter.docx&format=rtf word bytes", text(converter));
		assertNull(shadowOf(converter).getNextStartedActivity());
		assertFalse(new File(root, "letter.rtf").exists());

		status = 200;
		converter = convert(chooser, "letter.docx");
		server.stop(0);
		Intent started = shadowOf(converter).getNextStartedActivity();
		assertEquals("name=letter.docx&format=rtf word bytes", Files.readString(new File(started.getStringExtra("path")).toPath()));
		Activity open = Robolectric.buildActivity(WordToRTFOpen.class, started).setup().get();
		// Child 1 is the Open button and child 2 is New conversion.
		screen(open).getChildAt(1).performClick();
		Intent view = shadowOf(open).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " file://" + root + "/letter.rtf text/rtf", view.getAction() + " " + view.getData() + " " + view.getType());
		screen(open).getChildAt(2).performClick();
		Intent again = shadowOf(open).getNextStartedActivity();
		// The flag's int value is appended to the class name as text, so both the class and the
		// flags must match.
		assertEquals(WordToRTFActivity.class.getName() + Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getComponent().getClassName() + again.getFlags());
	}
}
