/*
 * Launches whichever activity the manifest names for the launcher and runs it through create,
 * start and resume under Robolectric. It then prints what that screen shows: its title, the
 * drop-down rows with the selected one starred, the menu titles, the loaded page and any alert
 * dialog still showing. It asserts nothing, so it fails only when a step throws.
 */
package com.mivorio.dev415642.app399075;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as the launcher does, under Robolectric, and prints what its first screen shows.
 * Not part of the test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    @Test
    public void start() throws ClassNotFoundException
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
        // The launch intent holds the class only as a name, so the class is loaded and narrowed to
        // Activity for buildActivity.
        Class<? extends Activity> launcher = Class.forName( launch.getComponent().getClassName() ).asSubclass( Activity.class );
        Activity screen = Robolectric.buildActivity( launcher, launch ).setup().get();

        System.out.println( "Screen: " + launcher.getSimpleName() + ", title " + screen.getTitle() );
        Spinner list = WebsiteTest.find( screen.getWindow().getDecorView(), Spinner.class );
        for ( int i = 0; i < list.getCount(); i++ ) {
            System.out.println( ( i == list.getSelectedItemPosition() ? "  list * " : "  list   " ) + list.getItemAtPosition( i ) );
        }
        RoboMenu menu = new RoboMenu( screen );
        // Fills a RoboMenu the way the system asks for the options panel, so the printed titles
        // are the items the screen adds.
        screen.onCreatePanelMenu( Window.FEATURE_OPTIONS_PANEL, menu );
        for ( int i = 0; i < menu.size(); i++ ) {
            System.out.println( "  menu   " + menu.getItem( i ).getTitle() );
        }
        System.out.println( "  page   " + shadowOf( (WebView) screen.findViewById( R.id.webView1 ) ).getLastLoadedUrl() );
        // The latest alert dialog may already have been dismissed, so only one that is showing is
        // printed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if ( dialog != null && dialog.isShowing() ) {
            System.out.println( "  dialog " + shadowOf( dialog ).getTitle() + ": " + shadowOf( dialog ).getMessage() );
        }
    }
}
