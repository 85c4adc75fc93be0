package com.zaldenia.brickitbreaker.util;

import android.util.Log;

/**
 * Debug log. Every level writes through android.util.Log under one tag; dx and ix are the
 * extended debug and info lines, f marks the game's flow.
 */
public final class DM {
	private static final String TAG = "BrickItBreaker";

	public static void i(String msg) { Log.i(TAG, msg); }
	public static void e(String msg) { Log.e(TAG, msg); }
	public static void d(String msg) { Log.d(TAG, msg); }
	public static void v(String msg) { Log.v(TAG, msg); }
	public static void w(String msg) { Log.w(TAG, msg); }
	public static void f(String msg) { Log.i(TAG, "[flow] " + msg); }
	public static void dx(String msg) { Log.d(TAG, "[x] " + msg); }
	public static void ix(String msg) { Log.i(TAG, "[x] " + msg); }
}
