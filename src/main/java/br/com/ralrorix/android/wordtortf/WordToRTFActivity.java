/*
 * Sets up the inherited converter screen after its own onCreate has run: the file extensions it
 * accepts, and WordToRTFConverter as the next activity.
 */
package br.com.ralrorix.android.wordtortf;

import android.os.Bundle;

import br.com.ralrorix.android.superconverter.SuperConverterActivity;

import java.util.ArrayList;

public class WordToRTFActivity extends SuperConverterActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Six extensions, each with a leading dot, including .rtf itself.
		ArrayList<String> filterFileExtension = new ArrayList<String>();
		filterFileExtension.add(".doc");
		filterFileExtension.add(".docx");
		filterFileExtension.add(".odt");
		filterFileExtension.add(".ott");
		filterFileExtension.add(".rtf");
		filterFileExtension.add(".odf");
		setFilterFileExtension(filterFileExtension);
		
		setIntentActivityForResult(WordToRTFConverter.class);
	}
}
