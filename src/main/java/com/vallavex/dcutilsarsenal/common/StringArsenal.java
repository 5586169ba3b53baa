/*
 * Static string helpers: strip a double quote from each end, drop the last character, and build a
 * SpannableString showing an item name large and black followed by its quantity in parentheses.
 */
package com.vallavex.dcutilsarsenal.common;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public final class StringArsenal {

	public static String removeDoubleQuotes(String str) {
		if (str != null) {
			// The two alternatives match independently, so a quote only at the start or only at
			// the end is removed too; quotes inside stay.
			str = str.replaceAll("^\"|\"$", "");
		}
		return str;
	}

	public static String removeLastChar(final String str) {
		if (str != null && str.length() != 0) {
			return str.substring(0, str.length() - 1);
		}
		return str;

	}

	/**
	 * Gets spannable text.
	 *
	 * @param itemName the item name
	 * @param itemQty  the item qty
	 * @return the spannable text
	 */
	public static SpannableString getSpannableText(@NonNull String itemName, int itemQty) {
		String itemText = itemName + "(" + itemQty + ")";
		int textLen = itemName.length();
		SpannableString contentSS = new SpannableString(itemText);
		contentSS.setSpan(new RelativeSizeSpan(2f), 0, textLen, 0); // set size
		contentSS.setSpan(new ForegroundColorSpan(Color.BLACK), 0, textLen, 0);// set color
		// For "Rice" and 2 the text is "Rice(2)": indices 0 to 4 are double size and black, and
		// gray starts at textLen + 1, covering "2)" and leaving "(" unstyled.
		contentSS.setSpan(new ForegroundColorSpan(Color.GRAY),
				textLen + 1, itemText.length(), 0);
		return contentSS;
	}
}
