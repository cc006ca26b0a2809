/*
 * Binds each DataModel in the list to a row holding a network image and a title. The adapter keeps
 * the activity's list reference and takes its image loader from the AppController singleton, so
 * that application object must already be created. getView reuses recycled rows and rebinds every
 * field on each call.
 */
package com.k24.haraharamahadevaki;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.k24.haraharamahadevaki.app.AppController;
import com.k24.haraharamahadevaki.commutility.AppUtils;
import com.k24.haraharamahadevaki.commutility.FadeInNetworkImageView;

import java.util.ArrayList;

/**
 * AudioListAdapter.java
 * 
 * <p>This is the Adapter class for {@link AudioList}
 */

@SuppressLint("ResourceAsColor")
public class AudioListAdapter extends BaseAdapter {
	ImageLoader imageLoader;
	private Activity activity;
	private LayoutInflater inflater = null;
	ArrayList<DataModel> dataModels = new ArrayList<DataModel>();

	public AudioListAdapter(Activity activity, ArrayList<DataModel> dataModels) {
		super();
		this.activity = activity;
		this.dataModels = dataModels;
		imageLoader = AppController.getInstance().getImageLoader();
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return this.dataModels.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DataModel dataModel = null;
		// Only a missing row is inflated, with no parent; a recycled row keeps its old content, so
		// every view below must be set again.
		if (convertView == null)
			convertView = this.inflater.inflate(
					R.layout.lv_audio_list, null);

		LinearLayout llLines = convertView
				.findViewById(R.id.llayout_lines);
		// A new random color is picked on every bind, so a row's color changes when it scrolls out
		// of view and back.
		llLines.setBackgroundColor(AppUtils.randomColor());


		FadeInNetworkImageView imageViewMovie = convertView
				.findViewById(R.id.imageView_movie);
		// The default is set before the URL, so the launcher icon shows while the image loads or
		// when the path is null.
		imageViewMovie.setDefaultImageResId(R.drawable.ic_launcher);
		dataModel = dataModels.get(position);
		imageViewMovie.setImageUrl(dataModel.getImagePath(),
				imageLoader);
		TextView tvSongTitle = convertView
				.findViewById(R.id.textView_song_title);
		tvSongTitle.setText("" + dataModels.get(position).getTitle());


		return convertView;
	}

}
