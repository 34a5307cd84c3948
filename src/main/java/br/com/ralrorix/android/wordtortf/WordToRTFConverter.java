/*
 * Before the inherited onCreate runs, sets .rtf as the output format and WordToRTFOpen as the next
 * activity.
 */
package br.com.ralrorix.android.wordtortf;

import android.os.Bundle;

import br.com.ralrorix.android.superconverter.SuperConverterConvert;

public class WordToRTFConverter extends SuperConverterConvert{

    @Override
    public void onCreate(Bundle savedInstanceState) {
	    setOutputFormat(".rtf");
	    setIntentActivityForResult(WordToRTFOpen.class);
	    super.onCreate(savedInstanceState);
	}
    
}
