/* Stand-in for Play services' Result: what a call answers, with its status. */
package com.google.android.gms.common.api;

public interface w {
    Status b();
}
