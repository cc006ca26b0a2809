/*
 * Shows the songs handed over by the previous screen as a list and opens the music player for a
 * tapped song. onCreate reads the "dataModels" extra into songList and gives it to
 * AudioListAdapter. The click listener sends that same list plus the tapped index on to
 * K24MusicPlayerActivity, but only while the network is available; otherwise it shows a toast. The
 * StartAppAd instance is driven through the activity lifecycle callbacks, and a share menu item
 * sends the app share text through a chooser.
 */
package com.k24.haraharamahadevaki;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.k24.haraharamahadevaki.app.BaseActivity;
import com.k24.haraharamahadevaki.commutility.AppUtils;
import com.k24.haraharamahadevaki.commutility.CustomTypefaceSpan;
import com.k24.haraharamahadevaki.musicplayer.K24MusicPlayerActivity;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

/**
 * AudioList.java
 * 
 * <li>Task : To display audio list
 */

public class AudioList extends BaseActivity {

	AudioListAdapter adapter = null;
	ListView listView = null;

	ArrayList<DataModel> songList = new ArrayList<DataModel>();
	StartAppAd startAppAd = new StartAppAd(AudioList.this);


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_list);

		// The span covers the whole title, from 0 to its length, so the bold custom font applies
		// to every character.
		SpannableString s = new SpannableString("Hara Hara Mahadevaki");
		s.setSpan(new CustomTypefaceSpan(this, AppUtils.boldFontFile), 0,
				s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getActionBar().setTitle(s);
	
		// Expects the launching intent to carry extras with a "dataModels" list, as SplashScreen
		// supplies; if getExtras() returns null, this line throws.
		songList = this.getIntent().getExtras().getParcelableArrayList("dataModels");


		listView = findViewById(R.id.listView_lyrics_list);

		adapter = new AudioListAdapter(AudioList.this, songList);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(AppUtils.isNetworkAvailable(AudioList.this)){
					Bundle extras = new Bundle();
					// The whole list goes along with the index so the player can move to other
					// songs; for example, tapping the third row sends songPos 2.
					extras.putParcelableArrayList("dataModels", songList);
					extras.putInt("songPos", position);
					Intent audioIntent = new Intent(AudioList.this, K24MusicPlayerActivity.class);
					audioIntent.putExtras(extras);
					startActivity(audioIntent);
					startAppAd.showAd();
					startAppAd.loadAd();
				}else {
					Toast.makeText(AudioList.this,
							"" + AppUtils.networkErrorMessage,
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// The ad callback runs before super, because super finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.share_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {

			case R.id.action_share:
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = ""+ AppUtils.appShareText;
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "" + shareBody);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, ""+ AppUtils.appShareText);
				startActivity(Intent.createChooser(sharingIntent, "Share Via"));
				return true;

		}

		return super.onOptionsItemSelected(item);
	}


}
