// Stand-in for the ad network's banner size.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Height only here; the real BANNER is 320 × 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
	final int height = 50;
}
