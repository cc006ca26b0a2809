/*
 * An image view that makes each bitmap it is given invisible and then animates it to full opacity
 * over 250 ms.
 */
package com.k24.haraharamahadevaki.commutility;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView that fades each loaded image in.
 */
public class FadeInNetworkImageView extends NetworkImageView {
	private static final int FADE_IN_TIME_MS = 250;

	public FadeInNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Every call starts again from fully transparent, even if an earlier fade has not
		// finished.
		setAlpha(0f);
		animate().alpha(1f).setDuration(FADE_IN_TIME_MS);
	}
}
