package com.mivorio.dev415642.app399075;

import android.app.Activity;
import android.util.Log;

/**
 * Tracks the screens' create, start and stop events. The code names no analytics service, so each
 * event is written to the Android log.
 */
final class AnalyticsTracker
{
    private static final String TAG = "AnalyticsTracker";

    static void onCreate( Activity activity )
    {
        Log.i( TAG, "create " + activity.getLocalClassName() );
    }

    static void onStart( Activity activity, String screenType )
    {
        Log.i( TAG, "start " + screenType + " " + activity.getLocalClassName() );
    }

    static void onStop( Activity activity )
    {
        Log.i( TAG, "stop " + activity.getLocalClassName() );
    }
}
