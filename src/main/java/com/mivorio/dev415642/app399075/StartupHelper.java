/*
 * Shows dialog 0 when a boolean in the default shared preferences is unset, then sets it, so only
 * the first start shows it.
 */
package com.mivorio.dev415642.app399075;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Shows the About dialog on the app's first start. */
final class StartupHelper
{
    private static final String FIRST_START_DONE = "firstStartDone";

    static void showAboutOnFirstStart( Activity activity )
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( activity );
        if ( !preferences.getBoolean( FIRST_START_DONE, false ) ) {
            activity.showDialog( 0 );
            // apply changes the in-memory value at once, so the next screen skips the dialog.
            preferences.edit().putBoolean( FIRST_START_DONE, true ).apply();
        }
    }
}
