/*
 * Row presenter backed by a RecyclerView: each focus change sets its focusability, takes or clears
 * focus, and rebinds all items.
 */
package com.syvitro.playx2pro.object;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerRowPresenterObject extends RowPresenterObject {
	private RecyclerView recyclerView;

	public RecyclerRowPresenterObject(int id) {
		super(id);
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	public void setRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public void invalidateFocus() {
		// With no RecyclerView attached, the new state is kept only in isFocus and nothing is
		// redrawn.
		if (recyclerView != null) {
			recyclerView.setFocusable(isFocus);
			recyclerView.setFocusableInTouchMode(isFocus);
			RecyclerView.Adapter adapter = recyclerView.getAdapter();
			if (isFocus) {
				recyclerView.requestFocus();
			} else {
				recyclerView.clearFocus();
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onKeyDirection(int keyCode) {
		// Always reports direction keys as not handled.
		return false;
	}
}
