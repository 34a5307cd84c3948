package br.com.ralrorix.android.wordtortf;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
