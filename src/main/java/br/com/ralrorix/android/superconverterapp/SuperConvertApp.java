/*
 * Holds the look shared by the screens, given through its setters, and lays each screen out in
 * show. At start it loads the publication list from Config.URL_PUB on its own thread. Until that
 * succeeds, or if it fails, getPub returns an empty array, so the options menu gets no items.
 */
package br.com.ralrorix.android.superconverterapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelverex.android.games.pub.Config;

import org.json.JSONArray;

import java.net.URL;
import java.util.Scanner;

public class SuperConvertApp extends Application {
	private int[] gradientColorTitle;
	private String title, subtitle, adUnitId;
	private int logoTitle;
	/**
	 * volatile so the UI thread sees the array assigned by the loading thread.
	 */
	private volatile JSONArray pub = new JSONArray();

	public void setGradientColorTitle(int[] gradientColorTitle) {
		this.gradientColorTitle = gradientColorTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setLogoTitle(int logoTitle) {
		this.logoTitle = logoTitle;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public JSONArray getPub() {
		return pub;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(() -> {
			try (Scanner in = new Scanner(new URL(Config.URL_PUB).openStream(), "UTF-8")) {
				// The \A delimiter makes the whole reply a single token.
				pub = new JSONArray(in.useDelimiter("\\A").next());
			} catch (Exception e) {
				// no publication file, no apps in the menu
			}
		}).start();
	}

	// Title bar, views (the first fills the room) and ad banner.
	public void show(Activity activity, View... views) {
		ActionBar bar = activity.getActionBar();
		bar.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColorTitle));
		bar.setLogo(logoTitle);
		bar.setDisplayUseLogoEnabled(true);
		bar.setTitle(title);
		bar.setSubtitle(subtitle);
		AdView ad = new AdView(activity);
		ad.setAdSize(AdSize.BANNER);
		ad.setAdUnitId(adUnitId);
		ad.loadAd(new AdRequest.Builder().build());
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (View view : views) {
			layout.addView(view);
		}
		// Height 0 with weight 1 lets the first view take all the height left by the others and
		// the banner. Since views[0] is read, show needs at least one view.
		views[0].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(ad);
		activity.setContentView(layout);
	}
}
