/*
 * Shows a message as a short-duration toast on the given context.
 */
package com.utility;

import android.content.Context;
import android.widget.Toast;

public class Toastmessage {

	public static void toastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
