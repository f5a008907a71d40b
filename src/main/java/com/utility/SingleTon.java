package com.utility;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Keeps the channel's stream for the life of the app.
 */
public class SingleTon {

	private static String channel;

	public static String getChannel() {
		return channel;
	}

	public static void setChannel(String channel) {
		SingleTon.channel = channel;
	}

	/** Whether the package is installed. */
	public static boolean appInstalledOrNot(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
