// Stand-in for the ad network's banner: a plain bar naming the ad slot.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		setHeight((int) (size.height * getResources().getDisplayMetrics().density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Only paints a bar naming the unit; the real one fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(0xffffd54f);
		setText("Ad " + adUnitId);
	}
}
