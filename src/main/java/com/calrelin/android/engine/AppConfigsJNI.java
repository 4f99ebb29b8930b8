/*
 * Declares native setters that push a default font, language code, platform name, offset from GMT
 * in seconds and a four-part version number into native device and build configuration.
 */
package com.calrelin.android.engine;

import android.content.Context;

public class AppConfigsJNI {
	public static native void setDefaultFontInDeviceConfig( Context context, String fontName );
	
	public static native void setVersionInBuildConfig( Context context, int major, int minor, int build_minor, int build_major );
	
	public static native void setTZSecondsFromGMTInDeviceConfig( Context context, int secondsFromGMT );
	
	public static native void setLangCodeInDeviceConfig( Context context, String langCode );
	public static native void setPlatformInDeviceConfig( Context context, String platform );
}
