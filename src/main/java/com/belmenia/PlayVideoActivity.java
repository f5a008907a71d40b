/*
 * Plays the stream named by the launching intent's "path" extra in a VideoView, starting as soon
 * as the screen is created.
 */
package com.belmenia;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * In-app player. It plays the stream URL given under the "path" extra.
 */
public class PlayVideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playvideo);

		VideoView video_view = findViewById(R.id.video_view);
		// The MediaController gives the user play, pause and seek controls over the video view.
		video_view.setMediaController(new MediaController(this));
		video_view.setVideoURI(Uri.parse(getIntent().getStringExtra("path")));
		video_view.start();
	}
}
