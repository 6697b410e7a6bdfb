/*
 * Blurs a bitmap into a new mutable copy, using RenderScript's intrinsic blur on API levels above
 * Jelly Bean and a software stack blur otherwise. fastblur is the only public entry point, and a
 * null source gives null. The RenderScript path runs three blur passes, each reading the previous
 * pass's result. The software path averages each color channel with triangular weights over a
 * window of 2*radius+1 pixels, first along rows and then along columns, keeping alpha from the
 * original pixels.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.lang.reflect.Array;

public class BlurStack {
	/**
	 * Chooses the path by API level and passes the radius unchanged to whichever path is taken.
	 */
	public static Bitmap fastblur(Context act, Bitmap source, int radiu) {
        Bitmap bitmap;

        if(source == null)
			bitmap = null;
		else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			bitmap = fastscript(act, source, radiu);
		else
			bitmap = stackblur(source, radiu);
		return bitmap;
    }

	// Blurs three times with RenderScript, the first pass reading the source bitmap.
	private static Bitmap fastscript(Context act, Bitmap source, int radiu) {
		// This mutable copy receives every pass's output and is the returned bitmap.
		Bitmap bitmap1 = source.copy(source.getConfig(), true);
		RenderScript renderScript;
		Allocation input;
		Allocation output;
		ScriptIntrinsicBlur blurScript;
		// A single RenderScript context serves all three passes and is destroyed after the loop.
		renderScript = RenderScript.create(act);
		for (int i = 0; i < 3; i++) {
			// Pass 0 reads the source, and later passes read bitmap1, which holds the previous
			// pass's output, so the blur compounds.
			if (i == 0) {
				input = Allocation.createFromBitmap(renderScript,
						source,
						Allocation.MipmapControl.MIPMAP_NONE,
						Allocation.USAGE_SCRIPT);
			} else {
				input = Allocation.createFromBitmap(renderScript,
						bitmap1,
						Allocation.MipmapControl.MIPMAP_NONE,
						Allocation.USAGE_SCRIPT);
			}
			output = Allocation.createTyped(renderScript, input.getType());
			// U8_4 matches four 8-bit channels per pixel, and a new blur script is created on each
			// pass.
			blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			blurScript.setRadius(radiu);
			blurScript.setInput(input);
			blurScript.forEach(output);
			// copyTo overwrites bitmap1, which then becomes the input for the next pass.
			output.copyTo(bitmap1);
		}
		renderScript.destroy();
		return bitmap1;
	}

	// Stack blur in software: a horizontal pass into the r/g/b arrays, then a vertical pass back into the pixels.
	private static Bitmap stackblur(Bitmap source, int radius) {
		
		Bitmap bitmap;
		try {
			// If this copy throws OutOfMemoryError, the unblurred source itself is returned.
			bitmap = source.copy(source.getConfig(), true);
		} catch(OutOfMemoryError er) {
			er.printStackTrace();
			return source;
		}
		
		// A radius below 1 returns null even though the source was non-null.
		if (radius < 1)
			return null;

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int wh = w * h;
		int[] pix = new int[wh];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int wm = w - 1;
		int hm = h - 1;
		// div is the window width, so radius 2 gives div 5.
		int div = radius + radius + 1;
		int[] r = new int[wh];
		int[] g = new int[wh];
		int[] b = new int[wh];
		int[] vmin = new int[Math.max(w, h)];
		// Addition binds before the shift, so divsum is the sum of the triangular weights: for
		// radius 2, (5+1)>>1 is 3, squared to 9, which equals 1+2+3+2+1.
		int divsum = div + 1 >> 1;
		divsum *= divsum;
		// dv turns a weighted sum into its average. The largest sum is 255*divsum, so 256*divsum
		// entries cover every possible sum.
		int dvLength = divsum * 256;
		int[] dv = new int[dvLength];
		for (int i = 0; i < dvLength; i++)
			dv[i] = i / divsum;
		// stack is a ring buffer of div [r,g,b] rows holding the pixels currently inside the
		// window.
		int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[] { div, 3 });
		int radius1 = radius + 1;
		int yi = 0;
		int yw = 0;

		for (int y = 0; y < h; y++) {
			int rsum = 0;
			int gsum = 0;
			int bsum = 0;
			int routsum = 0;
			int goutsum = 0;
			int boutsum = 0;
			int rinsum = 0;
			int ginsum = 0;
			int binsum = 0;
			// Primes the window for x=0, repeating edge pixels by clamping offsets to columns
			// 0..wm. The weights are radius+1-|i|, so radius 2 gives 1,2,3,2,1. Offsets up to 0
			// feed the out-sums and offsets above 0 feed the in-sums.
			for (int i = -radius; i <= radius; i++) {
				int p = pix[yi + Math.min(wm, Math.max(i, 0))];
				int[] sir = stack[i + radius];
				sir[0] = (p & 0xFF0000) >> 16;
				sir[1] = (p & 0xFF00) >> 8;
				sir[2] = p & 0xFF;
				int rbs = radius1 - Math.abs(i);
				rsum += sir[0] * rbs;
				gsum += sir[1] * rbs;
				bsum += sir[2] * rbs;
				if (i > 0) {
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
				} else {
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
				}
			}
			int stackpointer = radius;
			for (int x = 0; x < w; x++) {
				// Each step stores the average and then slides the window. Subtracting the out-sum
				// lowers the left-half weights by one and the oldest entry leaves. The pixel at
				// x+radius+1, clamped to wm, joins the in-sum, and adding the in-sum raises the
				// right-half weights.
				r[yi] = dv[rsum];
				g[yi] = dv[gsum];
				b[yi] = dv[bsum];
				rsum -= routsum;
				gsum -= goutsum;
				bsum -= boutsum;
				int[] sir = stack[(stackpointer - radius + div) % div];
				routsum -= sir[0];
				goutsum -= sir[1];
				boutsum -= sir[2];
				// The clamped entering columns are computed on row 0 and reused for every later
				// row.
				if (y == 0)
					vmin[x] = Math.min(x + radius + 1, wm);
				int p = pix[yw + vmin[x]];
				sir[0] = (p & 0xFF0000) >> 16;
				sir[1] = (p & 0xFF00) >> 8;
				sir[2] = p & 0xFF;
				rinsum += sir[0];
				ginsum += sir[1];
				binsum += sir[2];
				rsum += rinsum;
				gsum += ginsum;
				bsum += binsum;
				stackpointer = (stackpointer + 1) % div;
				sir = stack[stackpointer % div];
				routsum += sir[0];
				goutsum += sir[1];
				boutsum += sir[2];
				rinsum -= sir[0];
				ginsum -= sir[1];
				binsum -= sir[2];
				yi++;
			}
			yw += w;
		}

		for (int x = 0; x < w; x++) {
			int rsum = 0;
			int gsum = 0;
			int bsum = 0;
			int routsum = 0;
			int goutsum = 0;
			int boutsum = 0;
			int rinsum = 0;
			int ginsum = 0;
			int binsum = 0;
			// The column pass reads the row-blurred r, g and b arrays. yp starts radius rows above
			// the column, and rows above the top clamp to row 0.
			int yp = -radius * w;
			for (int i = -radius; i <= radius; i++) {
				int index = Math.max(0, yp) + x;
				int[] sir = stack[i + radius];
				sir[0] = r[index];
				sir[1] = g[index];
				sir[2] = b[index];
				int rbs = radius1 - Math.abs(i);
				rsum += r[index] * rbs;
				gsum += g[index] * rbs;
				bsum += b[index] * rbs;
				if (i > 0) {
					rinsum += sir[0];
					ginsum += sir[1];
					binsum += sir[2];
				} else {
					routsum += sir[0];
					goutsum += sir[1];
					boutsum += sir[2];
				}
				if (i < hm)
					yp += w;
			}
			int stackpointer = radius;
			int index = x;
			for (int y = 0; y < h; y++) {
				// The original alpha bits are kept while the blurred channels are written back
				// into pix.
				pix[index] = (pix[index] & 0xFF000000 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum]);
				rsum -= routsum;
				gsum -= goutsum;
				bsum -= boutsum;
				int[] sir = stack[(stackpointer - radius + div) % div];
				routsum -= sir[0];
				goutsum -= sir[1];
				boutsum -= sir[2];
				if (x == 0)
					vmin[y] = Math.min(y + radius1, hm) * w;
				int p = vmin[y] + x;
				sir[0] = r[p];
				sir[1] = g[p];
				sir[2] = b[p];
				rinsum += sir[0];
				ginsum += sir[1];
				binsum += sir[2];
				rsum += rinsum;
				gsum += ginsum;
				bsum += binsum;
				stackpointer = (stackpointer + 1) % div;
				sir = stack[stackpointer];
				routsum += sir[0];
				goutsum += sir[1];
				boutsum += sir[2];
				rinsum -= sir[0];
				ginsum -= sir[1];
				binsum -= sir[2];
				index += w;
			}
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}
}
