/*
 * Three callbacks, each given the View that was entered, focused or released.
 */
package com.syvitro.playx2pro.object;

import android.view.View;

public interface IKeywordListener {
	void onActionEnter(View view);

	void onActionFocus(View view);

	void onActionReleaseFocus(View view);
}
