/*
 * Before the inherited onCreate runs, sets a JSON URL under Config.URL_SERVER, the title gradient,
 * the title texts, the logo and the ad unit.
 */
package br.com.ralrorix.android.wordtortf;

import android.graphics.Color;

import br.com.ralrorix.android.superconverterapp.SuperConvertApp;

import com.pelverex.android.games.pub.Config;

public class WordToRTFApp extends SuperConvertApp{
	@Override
	public void onCreate() {
		// Appends this app's JSON file name to the shared server base URL.
		Config.URL_PUB = Config.URL_SERVER + "pubwordtortf.json";
		
		setGradientColorTitle(new int[]{Color.rgb(44, 117, 192), Color.WHITE, Color.rgb(44, 117, 192)});
	    setTitle(getString(R.string.title));
	    setSubtitle(getString(R.string.subtitle));
	    setLogoTitle(R.drawable.wordtortf);
	    setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		super.onCreate();
	}
}
