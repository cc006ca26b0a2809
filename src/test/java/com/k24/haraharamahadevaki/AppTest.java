/*
 * Runs the app's screens under Robolectric against a local HTTP server. proxyToLocalApi starts the
 * server once per class and points the JVM's http proxy at it, so requests to the API host reach
 * it; serveSongs resets its reply before each test. The server answers with the reply string when
 * one is set, or otherwise with the file under stubs/www at the request path, always with the
 * current status. Tests reach the song list through AppStart.awaitReply and tapRow, and use
 * Robolectric's shadows for toasts, media and connectivity.
 */
package com.k24.haraharamahadevaki;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.a.n;
import com.android.volley.toolbox.StringRequest;
import com.k24.haraharamahadevaki.app.AppController;
import com.k24.haraharamahadevaki.commutility.AppUtils;
import com.k24.haraharamahadevaki.commutility.CustomTypefaceSpan;
import com.k24.haraharamahadevaki.musicplayer.K24MusicPlayerActivity;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.acra.ACRA;
import org.acra.sender.HttpSender;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the app does, from the manifest's Application and the launcher on; a local server
 * serves the stand-in API's files in stubs/www through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * These are static because the handler runs on the server's thread and reads them on every
	 * request; a test sets them before it starts a load.
	 */
	static String reply;
	static int status;

	static HttpServer serve(HttpHandler handler) throws IOException {
		// Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", handler);
		server.start();
		return server;
	}

	@BeforeClass
	public static void proxyToLocalApi() throws IOException {
		HttpServer api = serve(exchange -> {
			byte[] body = reply != null ? reply.getBytes()
					: Files.readAllBytes(Paths.get("stubs/www" + exchange.getRequestURI().getPath()));
			// The same body is sent with any status, so a 500 still carries the file.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// These properties route plain http only.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + api.getAddress().getPort());
	}

	@Before
	public void serveSongs() {
		// Resetting before each test stops a reply or status set by one test from reaching the
		// next.
		reply = null;
		status = 200;
	}

	private static SplashScreen splash() {
		return Robolectric.buildActivity(SplashScreen.class).setup().get();
	}

	private static AudioList openList() throws InterruptedException {
		// The splash must succeed here, since the intent that awaitReply returns becomes the
		// list's intent.
		return Robolectric.buildActivity(AudioList.class, AppStart.awaitReply(splash())).setup().get();
	}

	private static void dropNetwork() {
		// With no active network info, AppUtils.isNetworkAvailable returns false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void appStartSetsInstanceAndCrashReportsFromAnnotation() {
		assertSame(RuntimeEnvironment.getApplication(), AppController.getInstance());
		assertEquals("http://reports.example/appCrashReports1/report/report.php", ACRA.getConfig().formUri());
		assertEquals(HttpSender.Method.PUT, ACRA.getConfig().httpMethod());
		assertEquals(HttpSender.Type.JSON, ACRA.getConfig().reportType());
		assertSame(ACRA.getErrorReporter(), Thread.getDefaultUncaughtExceptionHandler());
	}

	@Test
	public void crashReportIsPutAsJsonToTheFormUri() throws Exception {
		BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
		// Records the method, the Content-Type and the body of each request, then answers 200; a
		// length of -1 means the response has no body.
		HttpServer receiver = serve(exchange -> {
			reports.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
					+ " " + new String(exchange.getRequestBody().readAllBytes()));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		String formUri = ACRA.getConfig().formUri();
		// The form URI is changed only for this test and restored in finally, so other tests still
		// see the annotated value.
		ACRA.getConfig().setFormUri("http://127.0.0.1:" + receiver.getAddress().getPort() + "/report");
		try {
			ACRA.getErrorReporter().handleSilentException(new IllegalStateException("report me"));
			// The report is sent off the test thread, so this waits up to 20 s; if nothing
			// arrives, report is null and the test fails.
			String report = reports.poll(20, SECONDS);
			assertTrue(report, report.startsWith("PUT application/json {"));
			assertTrue(report, report.contains("report me"));
		} finally {
			ACRA.getConfig().setFormUri(formUri);
			receiver.stop(0);
		}
	}

	@Test
	public void splashOpensSongListWithTrimmedSongsAndShowsAd() throws Exception {
		SplashScreen splash = splash();
		Intent intent = AppStart.awaitReply(splash);

		assertEquals(AudioList.class.getName(), intent.getComponent().getClassName());
		ArrayList<DataModel> songs = intent.getParcelableArrayListExtra("dataModels");
		assertEquals(3, songs.size());
		assertEquals("Shiva Tandava Stotram", songs.get(1).getTitle());
		assertEquals("http://api.example/audio/3.wav", songs.get(2).getAudioPath());
		assertTrue(splash.isFinishing());
		// ShadowLog captures the Log.i calls of the StartAppAd stub, so the ad request is checked
		// through its log.
		assertTrue(ShadowLog.getLogsForTag("StartAppAd").stream().anyMatch(log -> log.msg.equals("showAd")));
	}

	@Test
	public void splashStaysWithToastWithoutSongs() throws Exception {
		// Three failures are checked: a server error, a song without paths, and no network. Each
		// must toast the network message and start nothing.
		status = 500;
		assertNull(AppStart.awaitReply(splash()));
		assertEquals(AppUtils.networkErrorMessage, ShadowToast.getTextOfLatestToast());

		// Clearing the toast stops the next check from passing on the old toast, and stops
		// awaitReply from ending at once.
		ShadowToast.reset();
		status = 200;
		reply = "{\"getAPICall\":[{\"title\":\"no paths\"}]}";
		assertNull(AppStart.awaitReply(splash()));
		assertEquals(AppUtils.networkErrorMessage, ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		dropNetwork();
		// These checks come right after setup with no waiting, so the network check and the toast
		// must happen during setup.
		assertFalse(splash().isFinishing());
		assertEquals(AppUtils.networkErrorMessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void songListShowsBoldTitleAndARowPerSongWithItsImage() throws Exception {
		AudioList list = openList();
		ListView listView = list.findViewById(R.id.listView_lyrics_list);
		ImageView image = listView.getChildAt(1).findViewById(R.id.imageView_movie);
		// Waits up to 50 rounds for the row's bitmap to reach width 32, the width the test expects
		// from the served image, because the image loads off the main thread; idleFor also moves
		// the looper's clock forward.
		for (int i = 0; i < 50 && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() != 32; i++) {
			Thread.sleep(100);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		}

		CharSequence title = list.getActionBar().getTitle();
		assertEquals("Hara Hara Mahadevaki", title.toString());
		// Exactly one CustomTypefaceSpan must cover the title.
		assertEquals(1, ((Spanned) title).getSpans(0, title.length(), CustomTypefaceSpan.class).length);
		assertEquals(3, listView.getChildCount());
		assertEquals("Shiva Tandava Stotram", ((TextView) listView.getChildAt(1)
				.findViewById(R.id.textView_song_title)).getText().toString());
		assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void tapOnSongOpensPlayerOnlyWithNetwork() throws Exception {
		AudioList list = openList();
		AppStart.tapRow(list, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(K24MusicPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("songPos", -1));
		assertEquals(3, intent.getParcelableArrayListExtra("dataModels").size());

		// On the same list after the network is gone, a tap must show the toast and start nothing.
		dropNetwork();
		AppStart.tapRow(list, 0);
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals(AppUtils.networkErrorMessage, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensChooserWithShareText() throws Exception {
		AudioList list = openList();
		shadowOf(list).clickMenuItem(R.id.action_share);

		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(AppUtils.appShareText, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(AppUtils.appShareText, send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void playerPlaysPausesAndMovesThroughTheList() throws Exception {
		AudioList list = openList();
		AppStart.tapRow(list, 1);
		// Registers songs 2 and 3, at list positions 1 and 2, as 60 s tracks with no preparation
		// delay so the shadow player can prepare them.
		for (int i = 2; i <= 3; i++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://api.example/audio/" + i + ".wav"),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
		ActivityController<K24MusicPlayerActivity> controller = Robolectric
				.buildActivity(K24MusicPlayerActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		K24MusicPlayerActivity player = controller.get();
		// The field is read by its name, so renaming mediaPlayer breaks this test.
		MediaPlayer media = ReflectionHelpers.getField(player, "mediaPlayer");
		TextView title = player.findViewById(R.id.textView_player_title);
		TextView playPause = player.findViewById(R.id.button_play_pause);
		// Idling runs onPrepared, which starts playback.
		shadowOf(getMainLooper()).idle();
		assertEquals(DataSource.toDataSource("http://api.example/audio/2.wav"), shadowOf(media).getDataSource());
		assertTrue(media.isPlaying());
		assertEquals("Shiva Tandava Stotram", title.getText().toString());

		playPause.performClick();
		assertFalse(media.isPlaying());
		assertEquals("Play", playPause.getText().toString());

		// The first press moves from position 1 to 2; the second is past the end and leaves
		// position 2 playing, so both rounds expect the same state.
		for (int i = 0; i < 2; i++) {
			player.findViewById(R.id.button_next).performClick();
			shadowOf(getMainLooper()).idle();
			assertEquals(DataSource.toDataSource("http://api.example/audio/3.wav"), shadowOf(media).getDataSource());
			assertTrue(media.isPlaying());
			assertEquals("Bilvashtakam", title.getText().toString());
		}

		controller.destroy();
		// END is the state after release, which onDestroy calls.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
	}

	@Test
	public void activityTextGetsTheAppFont() {
		SplashScreen splash = splash();
		TextView text = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		// assertSame checks that the layout's first text view uses the very Typeface instance that
		// AppUtils caches.
		assertSame(AppUtils.getTypeface(splash), text.getTypeface());
	}

	@Test
	public void queueFactoryStartsAQueueOnTheGivenStack() throws Exception {
		BlockingQueue<String> urls = new LinkedBlockingQueue<String>();
		// The lambda records each request URL it is handed and then throws; since the test never
		// starts the queue, the URL arriving within 10 s shows the returned queue is already
		// running.
		n.a(RuntimeEnvironment.getApplication(), (request, headers) -> {
			urls.add(request.getUrl());
			throw new IOException("recorded");
		}).add(new StringRequest("http://queue.example/", null, null));
		assertEquals("http://queue.example/", urls.poll(10, SECONDS));
	}
}
