/* Stand-in for Play services' Status: the status code of a call's result (0 is success). */
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean e() {
        return statusCode <= 0;
    }

    public int f() {
        return statusCode;
    }
}
