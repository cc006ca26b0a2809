/*
 * Base activity that gives every inflated TextView the app typeface and initialises the StartApp
 * SDK with the app ids. A custom inflater factory creates each view itself and applies the font.
 * It has to be installed before super.onCreate and before any layout is inflated.
 */
package com.k24.haraharamahadevaki.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.k24.haraharamahadevaki.commutility.AppUtils;
import com.startapp.android.publish.StartAppSDK;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Apply the app font to every TextView inflated by this activity
		getLayoutInflater().setFactory(new LayoutInflater.Factory() {
			@Override
			public View onCreateView(String name, Context context,
					AttributeSet attrs) {
				View createdView = createView(name, context, attrs);
				if (createdView instanceof TextView) {
					applyFont((TextView) createdView);
				}
				return createdView;
			}

		});

		super.onCreate(savedInstanceState);
		StartAppSDK.init(this,
				AppUtils.adAppIdPrimary,
				AppUtils.adAppIdSecondary,
				true);

	}

	private View createView(String name, Context context, AttributeSet attrs) {

		View view = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		try {
			// First tries the name as written, which succeeds for fully qualified class names; a
			// short name then gets the android.widget prefix.
			view = inflater.createView(name, null, attrs);
		} catch (Exception e1) {
			try {
				view = inflater.createView("android.widget." + name, null,
						attrs);
			} catch (Exception e2) {

			}
		}
		// Returns null when both attempts fail, which lets the inflater create the view its own
		// way, without the font.
		return view;
	}

	private void applyFont(TextView view) {
		view.setTypeface(AppUtils.getTypeface(this));
	}

}
