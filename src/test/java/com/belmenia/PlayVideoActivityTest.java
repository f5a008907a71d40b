/*
 * Checks that PlayVideoActivity hands its "path" extra to the VideoView unchanged and starts
 * playback, reading both through Robolectric's video view shadow.
 */
package com.belmenia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

	@Test
	public void playsThePath() {
		String path = "http://live.example/streams/channel-one.m3u8";
		PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, new Intent().putExtra("path", path)).setup().get();
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video_view));
		assertEquals(path, video.getVideoURIString());
		// START shows that start() was called during onCreate, not that any media loaded.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
