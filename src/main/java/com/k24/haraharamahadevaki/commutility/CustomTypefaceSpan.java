/*
 * A text span that loads a font file from the assets once, when it is built, and sets it on the
 * paint both when text is drawn and when it is measured.
 */
package com.k24.haraharamahadevaki.commutility;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures its text in a font from the app's assets.
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
	private final Typeface typeface;

	public CustomTypefaceSpan(Context context, String fontFile) {
		// No cache is kept here, unlike AppUtils.getTypeface, so each new span loads the file
		// again.
		typeface = Typeface.createFromAsset(context.getAssets(), fontFile);
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setTypeface(typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		// Measuring with the same font keeps the laid-out widths in line with the glyphs that are
		// drawn.
		paint.setTypeface(typeface);
	}
}
