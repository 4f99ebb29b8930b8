/*
 * Hosts the game. onCreate builds a PlatformContext that it shares with the native engine, the
 * billing and games managers and the GL view. It then gives the engine device and build settings
 * and launches it, sets up billing and the games client, and shows the surface view. Each
 * lifecycle callback is passed to the engine through DirectorJNI and to whichever manager needs
 * it, and every activity result goes to both managers. The public getters give other code the
 * product ids, the licence key and the purchase request code.
 */
package com.calrelin.android.pixeltree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.calrelin.android.engine.AppConfigsJNI;
import com.calrelin.android.engine.DCEngineMsgHandler;
import com.calrelin.android.engine.DirectorJNI;
import com.calrelin.android.engine.PlatformContext;
import com.calrelin.android.engine.SDCardManager;
import com.calrelin.android.farawaykingdom.GameSurfaceView;
import com.calrelin.android.farawaykingdom.LauncherJNI;
import com.calrelin.android.pixeltree.release.pj.R;

import java.util.Locale;
import java.util.TimeZone;

public class GameActivity extends Activity
{
    static final int IAB_REQUEST_CODE = 10001; // Request code of the purchase flow.

    // The publisher's in-app billing licence key, from the Play Console; none ships with the source.
    static final String IAB_PUBLIC_KEY = "";

    /**
     * Runs once, when the class is first initialized and so before onCreate, which means the
     * native library is loaded before any engine call is made.
     */
    static
    {
        System.loadLibrary("dcengine");
    }

    /**
     * Public, and the tests reach jniHelperCall and the storage manager through it.
     */
    public PlatformContext platform;
    BillingManager billingManager;
    GamesManager gamesManager;
    GameSurfaceView glView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The context's fields are filled before setSystemInfo receives it, and every
        // configuration call must come before launch; GameActivityTest checks that order.
        platform = new PlatformContext();
        platform.mainActivity = this;
        platform.dceMsgHandler = new DCEngineMsgHandler(platform, this);
        platform.sdCardMgr = new SDCardManager();

        DirectorJNI.setSystemInfo(platform, this, Build.VERSION.SDK_INT);
        configureEngine();
        LauncherJNI.launch();

        billingManager = new BillingManager(this);
        platform.setIABManager(billingManager);
        billingManager.startSetup();

        gamesManager = new GamesManager(this);
        gamesManager.buildClient();
        platform.setPGSManager(gamesManager);

        // Built last, after both managers are registered on the platform object that it receives.
        glView = new GameSurfaceView(platform, this);
        setContentView(glView);
    }

    void configureEngine()
    {
        AppConfigsJNI.setPlatformInDeviceConfig(this, "android");
        AppConfigsJNI.setLangCodeInDeviceConfig(this, Locale.getDefault().getLanguage());
        // getOffset at the current instant includes daylight saving, and the milliseconds are
        // turned into seconds: 7,200,000 ms for two hours ahead of GMT gives 7200.
        AppConfigsJNI.setTZSecondsFromGMTInDeviceConfig(this, TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
        AppConfigsJNI.setDefaultFontInDeviceConfig(this, "sans-serif");
        try {
            // versionName is major.minor.build_minor, versionCode the build_major
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The name must hold at least three dot-separated integers; for example, "1.0.0" with
            // versionCode 1 yields 1 0 0 1.
            String[] version = info.versionName.split("\\.");
            AppConfigsJNI.setVersionInBuildConfig(this, Integer.parseInt(version[0]), Integer.parseInt(version[1]),
                    Integer.parseInt(version[2]), info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("GameActivity", "package info not found", e);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        DirectorJNI.onStart(platform, this);
        gamesManager.onStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        DirectorJNI.onRestart(platform, this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        glView.onResume();
        DirectorJNI.onResume(platform, this);
        billingManager.ensureSetup();
    }

    @Override
    protected void onPause()
    {
        // Reverse of onResume: the engine is paused first, then the GL view, with super last.
        DirectorJNI.onPause(platform, this);
        glView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        DirectorJNI.onStop(platform, this);
        gamesManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        billingManager.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches both managers, so each one also receives request codes that belong
        // to the other.
        billingManager.handleActivityResult(requestCode, resultCode, data);
        gamesManager.handleSignInResult(requestCode, resultCode, data);
    }

    public void exitApp()
    {
        finish();
    }

    public String[] getProductIds()
    {
        return getResources().getStringArray(R.array.iab_product_ids);
    }

    public String getPublicKey()
    {
        return IAB_PUBLIC_KEY;
    }

    public int getAppId()
    {
        return IAB_REQUEST_CODE;
    }
}
