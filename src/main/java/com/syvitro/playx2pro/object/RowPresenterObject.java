/*
 * Base for a focusable row; subclasses supply the focus redraw and the direction-key handling.
 */
package com.syvitro.playx2pro.object;

public abstract class RowPresenterObject {
	private int id;
	protected boolean isFocus;
	protected int currentFocusItemPosition;

	public RowPresenterObject(int id) {
		this.id = id;
	}

	public int getCurrentFocusItemPosition() {
		return currentFocusItemPosition;
	}

	public void setCurrentFocusItemPosition(int currentFocusItemPosition) {
		this.currentFocusItemPosition = currentFocusItemPosition;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isFocus() {
		return isFocus;
	}

	public void setIsFocus(boolean isFocus) {
		// The flag is stored before the hook runs, and unlike AnimCardObject there is no change
		// check, so setting the same value again still calls invalidateFocus.
		this.isFocus = isFocus;
		invalidateFocus();
	}

	public abstract void invalidateFocus();

	public abstract boolean onKeyDirection(int keyCode);
}
