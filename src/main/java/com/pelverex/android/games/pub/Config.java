package com.pelverex.android.games.pub;

public class Config {
	// The maker's server; here stubs/server/ConvertServer.java.
	public static String URL_SERVER = "http://localhost:8080/";
	/**
	 * With no value the URL cannot be built, the fetch fails, and the menu stays empty.
	 */
	public static String URL_PUB;
}
