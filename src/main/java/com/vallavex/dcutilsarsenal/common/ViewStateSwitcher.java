package com.vallavex.dcutilsarsenal.common;

import android.content.Context;
import android.view.View;

/**
 * Shows exactly one of the content, progress, empty and error views it was given. A state that
 * was not given is skipped, so showing it hides the others only.
 */
public class ViewStateSwitcher {
	private final View[] mStates;

	private ViewStateSwitcher(View[] states) {
		mStates = states;
	}

	public void showContentStates() {
		show(0);
	}

	public void showProgressStates() {
		show(1);
	}

	public void showEmptyStates() {
		show(2);
	}

	public void showErrorStates() {
		show(3);
	}

	private void show(int state) {
		for (int i = 0; i < mStates.length; i++) {
			if (mStates[i] != null) {
				mStates[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
			}
		}
	}

	public static class with {
		private final View[] mStates = new View[4];

		public with(Context context) {
		}

		public with addContentState(View view) {
			mStates[0] = view;
			return this;
		}

		public with addProgressState(View view) {
			mStates[1] = view;
			return this;
		}

		public with addEmptyState(View view) {
			mStates[2] = view;
			return this;
		}

		public with addErrorState(View view) {
			mStates[3] = view;
			return this;
		}

		public ViewStateSwitcher build() {
			return new ViewStateSwitcher(mStates);
		}
	}
}
