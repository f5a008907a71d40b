/*
 * Drives MainActivity under Robolectric through its tab host, feed requests and play button, and
 * compares what the screens show with the feed file read before each test. Feed requests run as
 * background tasks, so tests poll with await, which runs queued main-thread work until a condition
 * holds. holdRequests instead captures those tasks so no answer ever arrives. launchFed waits
 * until the first channel's stream is stored, so tests that press play have a stream to use.
 */
package com.belmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.utility.SingleTon;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** MainActivity launched as the launcher does, fed by the stand-in feed that .ci/run starts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Parsed feed file; tests take the expected channels, messages and news from it rather than
	 * hard-coding them.
	 */
	JSONObject feed;

	@Before
	public void setUp() throws Exception {
		// The channel is static and outlives each activity, so it is reset here or the previous
		// test's stream would already be set.
		SingleTon.setChannel(null);
		feed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/feed.json")), StandardCharsets.UTF_8));
	}

	/**
	 * Polls up to 200 times with 25 ms sleeps, about five seconds in all, running queued
	 * main-thread work each round so results can be delivered, then fails if the condition still
	 * does not hold.
	 */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	/** Keeps the feed's answers away, so the screens stay as before any stream arrives. */
	static List<Runnable> holdRequests() {
		List<Runnable> sent = new ArrayList<>();
		// Each submitted task is added to the list instead of being run, so the caller can count
		// requests and none of them ever completes.
		ShadowPausedAsyncTask.overrideExecutor(sent::add);
		return sent;
	}

	String firstStream() throws Exception {
		// The first element of the channels array is the stream the app is expected to store.
		return feed.getJSONArray("channels").getJSONObject(0).getString("AndroidStream");
	}

	/** Launches MainActivity and waits until the feed's liveTv answer has stored the first stream. */
	MainActivity launchFed() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String stream = firstStream();
		// Polls until the background answer has been handled and its stream stored.
		await(() -> stream.equals(SingleTon.getChannel()));
		return main;
	}

	@Test
	public void launchesWithThreeTabsAndTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabHost = main.findViewById(android.R.id.tabhost);
		assertEquals(3, tabHost.getTabWidget().getTabCount());
		// Only a started tab has an activity in the LocalActivityManager, so this shows the first
		// tab is started at launch.
		assertTrue(main.getLocalActivityManager().getActivity("Live Streaming") instanceof LiveStreamingActivity);

		// Clicking a tab widget child switches tabs; index 1 is expected to be News and 2 Contact.
		tabHost.getTabWidget().getChildAt(1).performClick();
		assertEquals(1, tabHost.getCurrentTab());
		tabHost.getTabWidget().getChildAt(2).performClick();
		assertTrue(main.getLocalActivityManager().getActivity("Contact") instanceof ContactActivity);
		assertEquals(R.drawable.contact_blue, shadowOf(tabHost.getTabWidget().getChildAt(2).getBackground()).getCreatedFromResId());

		// The separate contact button starts ContactActivity as its own activity, outside the tab
		// host.
		main.findViewById(R.id.contact_tab).performClick();
		assertEquals(ContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storesTheFirstChannelAndShowsTheLastMessage() throws Exception {
		MainActivity main = launchFed();

		// The banner belongs to the tab's activity, not to MainActivity's own view tree.
		TextView banner = main.getLocalActivityManager().getActivity("Live Streaming").findViewById(R.id.button_news);
		await(() -> banner.getVisibility() == View.VISIBLE);
		JSONArray messages = feed.getJSONArray("messages");
		// The last entry of the messages array is the one expected on the banner.
		assertEquals(messages.getJSONObject(messages.length() - 1).getString("MessageMatter"), banner.getText().toString());
		// Ten seconds of simulated main-looper time must be enough for the banner to hide again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void newsTabListsEveryItem() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabHost tabHost = main.findViewById(android.R.id.tabhost);
		tabHost.getTabWidget().getChildAt(1).performClick();
		ListView list = main.getLocalActivityManager().getActivity("News").findViewById(R.id.listview_news);
		// The News list gets its adapter only after the news answer arrives, so the test waits for
		// it.
		await(() -> list.getAdapter() != null);

		JSONArray news = feed.getJSONArray("news");
		assertEquals(news.length(), list.getAdapter().getCount());
		for (int i = 0; i < news.length(); i++) {
			// Passing null as convertView forces a freshly inflated row for each position.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(news.getJSONObject(i).getString("NewsHead"), ((TextView) row.findViewById(R.id.text_newshead)).getText().toString());
			assertEquals(news.getJSONObject(i).getString("newsMatter"), ((TextView) row.findViewById(R.id.text_newsmatter)).getText().toString());
		}
	}

	@Test
	public void withoutNetworkSendsNothing() {
		// Requests are captured before launch, so any attempt to send one would show up in the
		// list.
		List<Runnable> sent = holdRequests();
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the connectivity check treats as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(sent.isEmpty());
		assertTrue(ShadowToast.showedToast("No Internet Connection"));
	}

	@Test
	public void playBeforeAnyStreamToasts() {
		// Holding requests keeps the channel null, as before any stream has arrived.
		holdRequests();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.play_tab).performClick();
		assertEquals("url :null", ShadowToast.getTextOfLatestToast());

		// The Live Streaming screen's own play button gives a different message for the same case.
		main.getLocalActivityManager().getActivity("Live Streaming").findViewById(R.id.button_play).performClick();
		assertEquals("No Getting the Stream", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playWithoutMxPlayerOffersPlayInApp() throws Exception {
		MainActivity main = launchFed();
		String stream = firstStream();
		main.findViewById(R.id.play_tab).performClick();

		// Without MX Player installed, the play tab offers a choice dialog instead of starting a
		// player.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ShadowAlertDialog shadow = shadowOf(dialog);
		assertEquals("Play TV", shadow.getTitle().toString());
		assertEquals("Use MX Player", shadow.getItems()[0].toString());
		assertEquals("Play in-app", shadow.getItems()[1].toString());
		// Item 1 picks in-app playback, which should start PlayVideoActivity with the stream under
		// the "path" extra that activity reads.
		shadow.clickOnItem(1);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(stream, started.getStringExtra("path"));
	}

	@Test
	public void playWithMxPlayerStartsIt() throws Exception {
		// Registering a package under MainActivity's MX Player name makes the installed check
		// succeed, so no dialog is expected.
		PackageInfo mx = new PackageInfo();
		mx.packageName = MainActivity.MXVP;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mx);
		MainActivity main = launchFed();
		String stream = firstStream();
		main.findViewById(R.id.play_tab).performClick();

		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.MXVP_PLAYBACK_CLASS, started.getComponent().getClassName());
		// The stream goes to MX Player's playback class as the intent data, not as an extra.
		assertEquals(stream, started.getDataString());
	}
}
