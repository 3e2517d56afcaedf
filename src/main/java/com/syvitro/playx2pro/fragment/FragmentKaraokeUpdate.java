/*
 * Shows a two-button prompt (cancel, update) inside KaraokeActivity, driven by the left and right
 * keys of a remote. findView builds the button list, focuses one button and starts a 20-second
 * timer that calls the activity's isChecking; the back key, cancel and update call it too. Focus
 * moves by index through mListButtons with wraparound, and onDestroy stops the timer and drops the
 * list.
 */
package com.syvitro.playx2pro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syvitro.playx2pro.CheckUpdateActivity;
import com.syvitro.playx2pro.DBFragmentActivity;
import com.syvitro.playx2pro.KaraokeActivity;
import com.syvitro.playx2pro.R;
import com.syvitro.playx2pro.constants.ISyrevioConstants;
import com.syvitro.theme.abtractclass.fragment.DBFragment;
import com.syvitro.theme.view.DBKeyboardView;
import com.syvitro.utils.DirectionUtils;

import java.util.ArrayList;

public class FragmentKaraokeUpdate extends DBFragment implements ISyrevioConstants, View.OnClickListener {
	public static final String TAG = FragmentKaraokeUpdate.class.getSimpleName();
	private KaraokeActivity mContext;
	private TextView mTvTitleUpdate;
	private Button mBtnCancel, mBtnUpdate;
	private ArrayList<View> mListButtons = new ArrayList<View>();
	/**
	 * Starts at 1; after findView adds cancel and then update, that index is the update button, so
	 * update has focus first.
	 */
	private int mCurrentPos = 1;
	private Handler mHandler = new Handler();

	@Override
	public View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_karaoke_update, container, false);
	}

	@Override
	public void findView() {
		mContext = (KaraokeActivity) getActivity();
		mTvTitleUpdate = mRootView.findViewById(R.id.tv_info_update);
		mTvTitleUpdate.setTypeface(mContext.mTypefaceNormal);
		mBtnCancel = mRootView.findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(this);
		mListButtons.add(mBtnCancel);
		mBtnUpdate = mRootView.findViewById(R.id.btn_update);
		mBtnUpdate.setOnClickListener(this);
		mListButtons.add(mBtnUpdate);
		invalidateFocus();
		autoHideHandler();
	}

	private void autoHideHandler() {
		// If the user does nothing for 20000 ms, the runnable calls isChecking. onDestroy removes
		// it, so it never fires after the fragment is gone.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mContext.isChecking();
			}
		}, 20000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mContext.isChecking();
		} else if (DBKeyboardView.isRightKey(keyCode)) {
			onKeyDirection(17);
		} else if (DBKeyboardView.isLeftKey(keyCode)) {
			onKeyDirection(16);
		}
		// Returning true consumes every key, including ones not handled above.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		if (mListButtons != null) {
			mListButtons.clear();
			mListButtons = null;
		}
	}

	@Override
	public void onKeyDirection(int direction) {
		// 17 moves focus right, 16 moves focus left
		if (direction == 17) {
			mCurrentPos++;
			// Wraparound example with two buttons: position 1 plus right gives 2, which is not
			// below size 2, so focus returns to 0.
			if (mCurrentPos >= mListButtons.size()) {
				mCurrentPos = 0;
			}
		} else if (direction == 16) {
			mCurrentPos--;
			if (mCurrentPos < 0) {
				mCurrentPos = mListButtons.size() - 1;
			}
		}
		invalidateFocus();
	}

	@Override
	public void invalidateFocus() {
		// The range check skips refocusing when the position is out of range, such as when the
		// list is empty.
		if (mCurrentPos >= 0 && mCurrentPos < mListButtons.size()) {
			for (View v : mListButtons) {
				// Every button is updated, and only the one whose index matches mCurrentPos gets
				// true, so exactly one shows focus.
				DBFragmentActivity.focusView(v, mCurrentPos == mListButtons.indexOf(v));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			mContext.isChecking();
			break;
		case R.id.btn_update:
			// isChecking runs before the update screen is launched with a right-to-left slide.
			mContext.isChecking();
			Intent i = new Intent(mContext, CheckUpdateActivity.class);
			DirectionUtils.changeActivity(mContext, R.anim.slide_in_from_right, R.anim.slide_out_to_left, false, i);
			break;
		default:
			break;
		}
	}
}
