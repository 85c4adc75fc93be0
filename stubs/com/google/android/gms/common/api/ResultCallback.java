/*
 * Stand-in for the result callback (com.google.android.gms.common.api.ResultCallback), which
 * can't be had here.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
	void onResult(R result);
}
