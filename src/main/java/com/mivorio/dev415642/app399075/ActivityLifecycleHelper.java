package com.mivorio.dev415642.app399075;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Places the ad banner that an AdPosition asks for and passes the screen's start, stop, pause,
 * resume, destroy and Back on to it. The screens ask only for NONE and the app has no ad network,
 * so there is no banner to place and nothing to pass on.
 */
final class ActivityLifecycleHelper
{
    static void placeBanner( Activity activity, LinearLayout contentLayout, AdPosition position ) {}

    static void onStart( Activity activity ) {}

    static void onStop( Activity activity ) {}

    static void onPause( Activity activity ) {}

    static void onResume( Activity activity ) {}

    static void onDestroy( Activity activity ) {}

    static void onBackPressed( Activity activity ) {}
}
