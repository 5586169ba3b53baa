/*
 * Shows brief user feedback. Either a short toast with any message, or a long snackbar anchored to
 * the given view saying there is no internet connection.
 */
package com.vallavex.dcutilsarsenal.common;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

public final class ToastArsenal {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showNoInternetSnackBar(View anchor) {
		Snackbar.make(anchor, "No internet connection", Snackbar.LENGTH_LONG).show();
	}
}
