/*
 * Plays one song at a time from the list and start position passed in the launching intent, using
 * a single MediaPlayer that the activity owns. onCreate wires the three buttons and calls playSong
 * for the start position. playSong resets the player and prepares the new source asynchronously,
 * and onPrepared starts playback once it is ready. Previous and next move the stored position by
 * one, the play/pause button toggles the same player, and onDestroy releases it.
 */
package com.k24.haraharamahadevaki.musicplayer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.k24.haraharamahadevaki.DataModel;
import com.k24.haraharamahadevaki.R;
import com.k24.haraharamahadevaki.app.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * K24MusicPlayerActivity.java
 * 
 * <li>Task : To play the song at "songPos" of the "dataModels" list that AudioList hands over
 */
public class K24MusicPlayerActivity extends BaseActivity implements
		View.OnClickListener, MediaPlayer.OnPreparedListener {

	ArrayList<DataModel> songList = new ArrayList<DataModel>();
	int songPos = 0;
	MediaPlayer mediaPlayer = new MediaPlayer();
	TextView tvSongTitle = null;
	Button btnPlayPause = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_player);

		// getExtras() must not be null here, and the list has to arrive as a parcelable list under
		// "dataModels".
		songList = getIntent().getExtras().getParcelableArrayList("dataModels");
		tvSongTitle = findViewById(R.id.textView_player_title);
		btnPlayPause = findViewById(R.id.button_play_pause);
		btnPlayPause.setOnClickListener(this);
		findViewById(R.id.button_previous).setOnClickListener(this);
		findViewById(R.id.button_next).setOnClickListener(this);
		mediaPlayer.setOnPreparedListener(this);

		playSong(getIntent().getExtras().getInt("songPos"));
	}

	private void playSong(int position) {
		// Previous on the first song and next on the last do nothing.
		if (position < 0 || position >= songList.size()) {
			return;
		}
		// songPos changes only for a valid position, so pressing next on the last song leaves it
		// where it is.
		songPos = position;
		tvSongTitle.setText("" + songList.get(position).getTitle());
		// The reset is needed because MediaPlayer accepts setDataSource only in its idle state,
		// and the player may already hold the previous song.
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(songList.get(position).getAudioPath());
			// prepareAsync returns at once; playback and the "Pause" label wait for onPrepared.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			// On an IOException the error is only printed: the title already shows the new song,
			// but nothing plays.
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
		// The label names the action the button performs next, so it reads "Pause" while a song
		// plays.
		btnPlayPause.setText("Pause");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.button_previous:
				playSong(songPos - 1);
				break;

			case R.id.button_next:
				playSong(songPos + 1);
				break;

			case R.id.button_play_pause:
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					btnPlayPause.setText("Play");
				} else {
					mediaPlayer.start();
					btnPlayPause.setText("Pause");
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

}
