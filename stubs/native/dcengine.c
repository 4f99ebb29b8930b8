/*
 * Stand-in for the DCEngine, PixelTree's native C++ game engine, which is not part of this
 * source. It implements every native of DirectorJNI, AppConfigsJNI and LauncherJNI and logs
 * each call with its arguments through android.util.Log (tag "DCEngine"), so that a run can
 * see what the engine received. It draws nothing and keeps no game state.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define FK_T_RELEASE 2
#define FK_PUB_GLOBAL 0

static void engineLog( JNIEnv* env, const char* fmt, ... )
{
    va_list args;
    va_start( args, fmt );
    int len = vsnprintf( NULL, 0, fmt, args );
    va_end( args );
    char* msg = malloc( len + 1 );
    va_start( args, fmt );
    vsnprintf( msg, len + 1, fmt, args );
    va_end( args );

    jclass logClass = ( *env )->FindClass( env, "android/util/Log" );
    jmethodID logI = ( *env )->GetStaticMethodID( env, logClass, "i", "(Ljava/lang/String;Ljava/lang/String;)I" );
    jstring tag = ( *env )->NewStringUTF( env, "DCEngine" );
    jstring text = ( *env )->NewStringUTF( env, msg );
    ( *env )->CallStaticIntMethod( env, logClass, logI, tag, text );
    ( *env )->DeleteLocalRef( env, text );
    ( *env )->DeleteLocalRef( env, tag );
    ( *env )->DeleteLocalRef( env, logClass );
    free( msg );
}

static void engineLogString( JNIEnv* env, const char* call, jstring value )
{
    const char* chars = value ? ( *env )->GetStringUTFChars( env, value, NULL ) : NULL;
    engineLog( env, "%s %s", call, chars ? chars : "null" );
    if ( chars ) {
        ( *env )->ReleaseStringUTFChars( env, value, chars );
    }
}

#define DIRECTOR( name ) Java_com_calrelin_android_engine_DirectorJNI_##name
#define APPCONFIGS( name ) Java_com_calrelin_android_engine_AppConfigsJNI_##name

JNIEXPORT jint JNICALL DIRECTOR( getBuildTarget )( JNIEnv* env, jclass cls ) { return FK_T_RELEASE; }
JNIEXPORT jint JNICALL DIRECTOR( getBuildPub )( JNIEnv* env, jclass cls ) { return FK_PUB_GLOBAL; }

JNIEXPORT void JNICALL DIRECTOR( setSystemInfo )( JNIEnv* env, jclass cls, jobject pc, jobject ctx, jint sdkVersion )
{
    engineLog( env, "setSystemInfo %d", sdkVersion );
}

JNIEXPORT void JNICALL DIRECTOR( enqueuePlatformEvent )( JNIEnv* env, jclass cls, jobject pc, jobject ctx, jstring json )
{
    engineLogString( env, "enqueuePlatformEvent", json );
}

#define DIRECTOR_CALL( name ) \
    JNIEXPORT void JNICALL DIRECTOR( name )( JNIEnv* env, jclass cls, jobject pc, jobject ctx ) { engineLog( env, #name ); }

DIRECTOR_CALL( doLoadingAsync )
DIRECTOR_CALL( onGLContextCreated )
DIRECTOR_CALL( mainLoopTick )
DIRECTOR_CALL( onStart )
DIRECTOR_CALL( onPause )
DIRECTOR_CALL( onResume )
DIRECTOR_CALL( onStop )
DIRECTOR_CALL( onRestart )

JNIEXPORT void JNICALL DIRECTOR( onGLViewChanged )( JNIEnv* env, jclass cls, jobject pc, jobject ctx, jint width, jint height )
{
    engineLog( env, "onGLViewChanged %d %d", width, height );
}

#define DIRECTOR_TOUCH( name ) \
    JNIEXPORT void JNICALL DIRECTOR( name )( JNIEnv* env, jclass cls, jobject pc, jobject ctx, jint id, jint x, jint y ) \
    { engineLog( env, #name " %d %d %d", id, x, y ); }

DIRECTOR_TOUCH( onTouchDown )
DIRECTOR_TOUCH( onTouchMove )
DIRECTOR_TOUCH( onTouchUp )
DIRECTOR_TOUCH( onTouchCancel )

JNIEXPORT void JNICALL APPCONFIGS( setDefaultFontInDeviceConfig )( JNIEnv* env, jclass cls, jobject ctx, jstring fontName )
{
    engineLogString( env, "setDefaultFontInDeviceConfig", fontName );
}

JNIEXPORT void JNICALL APPCONFIGS( setVersionInBuildConfig )( JNIEnv* env, jclass cls, jobject ctx, jint major, jint minor, jint buildMinor, jint buildMajor )
{
    engineLog( env, "setVersionInBuildConfig %d %d %d %d", major, minor, buildMinor, buildMajor );
}

JNIEXPORT void JNICALL APPCONFIGS( setTZSecondsFromGMTInDeviceConfig )( JNIEnv* env, jclass cls, jobject ctx, jint seconds )
{
    engineLog( env, "setTZSecondsFromGMTInDeviceConfig %d", seconds );
}

JNIEXPORT void JNICALL APPCONFIGS( setLangCodeInDeviceConfig )( JNIEnv* env, jclass cls, jobject ctx, jstring langCode )
{
    engineLogString( env, "setLangCodeInDeviceConfig", langCode );
}

JNIEXPORT void JNICALL APPCONFIGS( setPlatformInDeviceConfig )( JNIEnv* env, jclass cls, jobject ctx, jstring platform )
{
    engineLogString( env, "setPlatformInDeviceConfig", platform );
}

JNIEXPORT void JNICALL Java_com_calrelin_android_farawaykingdom_LauncherJNI_launch( JNIEnv* env, jclass cls )
{
    engineLog( env, "launch" );
}
