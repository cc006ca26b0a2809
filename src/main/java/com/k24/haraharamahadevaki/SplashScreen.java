/*
 * Fetches the song catalogue as JSON when the network is available and, once at least one song is
 * parsed, hands the list to AudioList and closes itself. The Volley request is queued through the
 * AppController singleton, and its success listener fills songList. The error listener and the
 * empty-result path only show a toast, which leaves the user on the splash screen. With no network
 * at start, no request is made.
 */
package com.k24.haraharamahadevaki;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.k24.haraharamahadevaki.app.AppController;
import com.k24.haraharamahadevaki.app.BaseActivity;
import com.k24.haraharamahadevaki.commutility.AppUtils;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SplashScreen.java
 * 
 * <li>Task : Fetching Audio details for AudioList.java and Auto navigate to AudioList.java from here.
 */
@SuppressLint("SimpleDateFormat")
public class SplashScreen extends BaseActivity {

	ArrayList<DataModel> songList = new ArrayList<DataModel>();
	StartAppAd startAppAd = new StartAppAd(SplashScreen.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		if (AppUtils.isNetworkAvailable(SplashScreen.this)) {
			JsonObjectRequest audioListRequest = new JsonObjectRequest(
					AppUtils.apiUrl, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Log.d("TAG ", response.toString());

							if (response != null) {
								try {
									// Expects a top-level "getAPICall" array whose items each
									// carry title, alias_name, audio_path and img_path strings; a
									// missing key throws JSONException.
									JSONArray getAPICallarr = response
											.getJSONArray("getAPICall");
									for (int i = 0; i < getAPICallarr
											.length(); i++) {
										JSONObject object = getAPICallarr.getJSONObject(i);
										Log.i("title ->  ", ""+ object.getString("img_path"));
										// The new entry sits at index i because songList starts
										// empty and each pass appends exactly one, so get(i)
										// reaches it; with 3 items the indexes are 0, 1 and 2.
										songList.add(new DataModel());
										songList.get(i).setTitle(AppUtils.toTrimmedString(object.getString("title")));
										songList.get(i).setAliasName(AppUtils.toTrimmedString(object.getString("alias_name")));
										songList.get(i).setAudioPath(AppUtils.toTrimmedString(object.getString("audio_path")));
										songList.get(i).setImagePath(AppUtils.toTrimmedString(object.getString("img_path")));
										
									} // end of for;
								} catch (JSONException e) {
									// An exception ends the loop but keeps the entries already
									// added, including one whose fields may be only partly set. A
									// partial list therefore still opens AudioList.
									e.printStackTrace();
								}

								if (songList.size() != 0) {
									Bundle extras = new Bundle();
									extras.putParcelableArrayList("dataModels", songList);
									Intent listIntent = new Intent(SplashScreen.this, AudioList.class);
									listIntent.putExtras(extras);
									startActivity(listIntent);
									// finish removes the splash from the back stack, so Back from
									// the list leaves the app; the call right after replaces the
									// default transition with a fade.
									finish();
									overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

									startAppAd.showAd();
									startAppAd.loadAd();
								} else {
									Toast.makeText(SplashScreen.this,
											"" + AppUtils.networkErrorMessage,
											Toast.LENGTH_LONG).show();
								}
							}
						} // end of onResponse(response);
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyLog.d("TAGG",
									"Error: " + error.getMessage());
							Toast.makeText(SplashScreen.this,
									"" + AppUtils.networkErrorMessage,
									Toast.LENGTH_LONG).show();
						}
					});

			AppController.getInstance().addToRequestQueue(
					audioListRequest);
		} else {
			Toast.makeText(this, ""+AppUtils.networkErrorMessage, Toast.LENGTH_LONG).show();
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
	}

}
