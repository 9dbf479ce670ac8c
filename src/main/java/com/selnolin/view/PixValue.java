/*
 * Converts dip or sp values to whole pixels: each constant multiplies by the system density or
 * scaled density, read once at class load, and rounds. With density 2.0, dip.valueOf(10) gives 20.
 */
package com.selnolin.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public enum PixValue {
	dip() {
		public int valueOf(float value) {
			return Math.round(m.density * value);
		}
	},
 
	sp() {
		public int valueOf(float value) {
			return Math.round(m.scaledDensity * value);
		}
	};

	public static DisplayMetrics m;

	static {
		m = Resources.getSystem().getDisplayMetrics();
	}

	public abstract int valueOf(float value);
}
