/*
 * Drives one start-up run. It builds SplashScreen, waits until it either launches the next
 * activity or shows a toast, then builds AudioList from that intent. It can also tap a row and
 * build the player from the intent that the tap starts. awaitReply and tapRow are shared with
 * AppTest. All waiting is done by idling Robolectric's main looper, because work posted to it runs
 * only when it is idled.
 */
package com.k24.haraharamahadevaki;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.k24.haraharamahadevaki.musicplayer.K24MusicPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Not a test: starts the app as a device does, under Robolectric (the manifest's Application,
 * then the launcher SplashScreen) and prints each screen it reaches as the visible text of its
 * views. With -Drow=N it taps row N of the song list and prints the player's screen. README's
 * start command runs it against the stand-in server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		print(splash);
		Intent listIntent = awaitReply(splash);
		// Null means a toast appeared or no activity was started within the wait, so the toast
		// text shows the reason.
		if (listIntent == null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		AudioList list = Robolectric.buildActivity(AudioList.class, listIntent).setup().get();
		print(list);
		if (System.getProperty("row") == null) {
			return;
		}
		// The row must be an integer; a non-number throws NumberFormatException, and an index past
		// the rows on screen gives a null child in tapRow.
		int row = Integer.parseInt(System.getProperty("row"));
		tapRow(list, row);
		// getNextStartedActivity removes the intent it returns, so a later call will not see it
		// again.
		Intent playerIntent = shadowOf(list).getNextStartedActivity();
		// The device's part: MediaPlayer is told what the song's audio URL holds.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(list.songList.get(row).getAudioPath()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// MediaInfo(1000, 0) describes a 1000 ms track with no preparation delay, so the player
		// prepares as soon as print idles the looper.
		print(Robolectric.buildActivity(K24MusicPlayerActivity.class, playerIntent).setup().get());
	}

	/** Runs the main looper until the activity starts another (returned) or shows a toast. */
	static Intent awaitReply(Activity activity) throws InterruptedException {
		// This runs at most 100 rounds with a 100 ms sleep each, roughly 10 s plus idle time, and
		// stops early as soon as any toast exists.
		for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	static void tapRow(AudioList list, int row) {
		ListView listView = list.findViewById(R.id.listView_lyrics_list);
		// getChildAt counts only rows that are laid out, so the row must be on screen; it is
		// passed as both position and id.
		listView.performItemClick(listView.getChildAt(row), row, row);
	}

	private static void print(Activity activity) {
		// Idling first lets posted work, such as a finished prepare, change the views before their
		// text is read.
		shadowOf(getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// An invisible or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews too, so their labels are printed as well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
