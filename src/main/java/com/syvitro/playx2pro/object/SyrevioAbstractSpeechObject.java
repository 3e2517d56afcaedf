/*
 * Base that keeps the activity and the speech listener passed to its constructor in public fields;
 * each subclass supplies its own onDestroy.
 */
package com.syvitro.playx2pro.object;

import com.syvitro.playx2pro.DBFragmentActivity;
import com.syvitro.theme.listener.ISyrevioSpeechListener;

public abstract class SyrevioAbstractSpeechObject {

	// region Attributes
	public DBFragmentActivity mContext;
	public ISyrevioSpeechListener mSyrevioSpeechListener;
	// endRegion

	public SyrevioAbstractSpeechObject(DBFragmentActivity context, ISyrevioSpeechListener listener) {
		this.mContext = context;
		this.mSyrevioSpeechListener = listener;
	}

	public abstract void onDestroy();

}
