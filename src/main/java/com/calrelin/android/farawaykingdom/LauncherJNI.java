/*
 * Declares a static native method, launch, whose body lives in native code.
 */
package com.calrelin.android.farawaykingdom;

public class LauncherJNI {
	static public native void launch();
}
