/*
 * Stand-in for a pending result (com.google.android.gms.common.api.PendingResult), which can't be
 * had here. The result is already there: setResultCallback hands it over at once.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public void setResultCallback(ResultCallback<R> callback) {
		callback.onResult(result);
	}
}
