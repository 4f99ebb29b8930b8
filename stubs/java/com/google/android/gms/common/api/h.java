/* Stand-in for Play services' Api.Client: the client of one API that a GoogleApiClient holds. */
package com.google.android.gms.common.api;

public interface h {
}
