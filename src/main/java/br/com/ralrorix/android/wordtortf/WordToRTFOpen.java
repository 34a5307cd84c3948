/*
 * After the inherited onCreate, sets the text/rtf MIME type and names WordToRTFActivity as the new
 * activity, closing the chain of screens.
 */
package br.com.ralrorix.android.wordtortf;

import android.os.Bundle;

import br.com.ralrorix.android.superconverter.SuperConverterOpen;

public class WordToRTFOpen extends SuperConverterOpen{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDataAndType("text/rtf");
		setIntentActivityNew(WordToRTFActivity.class);
	}
}
