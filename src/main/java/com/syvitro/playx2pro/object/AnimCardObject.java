/*
 * Base for a focusable card: subclasses supply the focus redraw and the gain and lose animations,
 * and onRender stores the View a caller builds.
 */
package com.syvitro.playx2pro.object;

import android.view.View;

public abstract class AnimCardObject {
	private int id;
	protected boolean isFocus;
	protected View mRootView;

	public AnimCardObject(int id) {
		this.id = id;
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
		// Setting the same value does nothing, so repeated calls never restart an animation; the
		// hooks run before isFocus is assigned, so inside them this.isFocus still holds the old
		// state.
		if (this.isFocus != isFocus) {
			invalidateFocus();
			if (isFocus) {
				startAnimWhenFocus();
			} else {
				startAnimLostFocus();
			}
			this.isFocus = isFocus;
		}
	}

	protected abstract void invalidateFocus();

	protected abstract void startAnimWhenFocus();

	protected abstract void startAnimLostFocus();

	public void onRender(OnRenderListener onRenderListener) {
		if (onRenderListener != null) {
			this.mRootView = onRenderListener.onRender(this);
		}
	}

	public interface OnRenderListener {
		View onRender(AnimCardObject animCardObject);
	}

	public interface OnSelectedItemListener {
		void onClickItem(AnimCardObject animCardObject);
	}
}
