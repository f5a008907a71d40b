package com.utility;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.belmenia.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a method's JSON from the feed in the background, then hands the body to the calling
 * activity on the main thread: "message" to getJsonResponemessage, every other method to
 * getJsonRespone. A failed request calls no handler and is logged.
 */
public class HitJsonWebService extends AsyncTask<Void, Void, String> {

	private static final String TAG = "HitJsonWebService";
	private final String url, method;
	private final Activity activity;

	public HitJsonWebService(Context context, String method, Activity activity) {
		this(context, method, "", activity);
	}

	/** A non-empty value goes along as a path segment after the method. */
	public HitJsonWebService(Context context, String method, String value, Activity activity) {
		this.url = context.getString(R.string.feed_url) + method + (value.isEmpty() ? "" : "/" + Uri.encode(value));
		this.method = method;
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; )
					body.write(buffer, 0, n);
				return body.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e(TAG, "Request failed: " + url, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null)
			return;
		String handler = method.equals("message") ? "getJsonResponemessage" : "getJsonRespone";
		try {
			activity.getClass().getMethod(handler, String.class).invoke(activity, result);
		} catch (Exception e) {
			Log.e(TAG, handler + " failed", e);
		}
	}
}
