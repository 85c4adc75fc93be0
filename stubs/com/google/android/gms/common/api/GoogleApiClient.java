/*
 * Stand-in for the games-services client (com.google.android.gms.common.api.GoogleApiClient),
 * which can't be had here. A plain handle the sign-in stand-in gives out; it holds no connection.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
