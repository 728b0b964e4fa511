/*
 * Drives the three screens under Robolectric and checks them through the shadows of their WebView,
 * activity and dialogs. The tests cover the page loaded at launch, from configuration or from the
 * page extra, history across recreation, Back, WebView pause and resume, the screen list, refresh
 * and its spinner, links, downloads and the About dialog. find, web and progress are the shared
 * probes into a screen. Robolectric gives each test a fresh application, so each test's first
 * screen shows the first-start About dialog.
 */
package com.mivorio.dev415642.app399075;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest
{
    static final String PAGE_EXTRA = "com.mivorio.dev415642.app399075.NAVIGATION_PAGE";

    /** The first view of the given type under root, depth first, or null. */
    static <T extends View> T find( View root, Class<T> type )
    {
        // Checks root itself before its children, so a matching ViewGroup wins over anything
        // inside it.
        if ( type.isInstance( root ) ) {
            return type.cast( root );
        }
        // The instanceof test in the loop condition ends the search at a plain View, which has no
        // children to visit.
        for ( int i = 0; root instanceof ViewGroup && i < ( (ViewGroup) root ).getChildCount(); i++ ) {
            T found = find( ( (ViewGroup) root ).getChildAt( i ), type );
            if ( found != null ) {
                return found;
            }
        }
        return null;
    }

    private static ShadowWebView web( Activity activity )
    {
        return shadowOf( (WebView) activity.findViewById( R.id.webView1 ) );
    }

    /**
     * Null while no ProgressBar is in the window; the spinner tests read that as the refresh
     * spinner being hidden.
     */
    private static View progress( Activity activity )
    {
        return find( activity.getWindow().getDecorView(), ProgressBar.class );
    }

    @Test
    public void launcherOpensFirstScreenWithItsPageUnderTheActionBar()
    {
        // A bare Activity is set up only for its package manager, to read the launch intent the
        // manifest defines.
        Activity app = Robolectric.setupActivity( Activity.class );
        Intent launch = app.getPackageManager().getLaunchIntentForPackage( app.getPackageName() );
        assertEquals( Website232441.class.getName(), launch.getComponent().getClassName() );

        Website232441 screen = Robolectric.buildActivity( Website232441.class, launch ).setup().get();
        assertEquals( screen.getString( R.string.Website232441_webview_content ), web( screen ).getLastLoadedUrl() );
        assertTrue( screen.getSupportActionBar().isShowing() );
    }

    @Test
    public void eachScreenShowsItsConfiguredPage()
    {
        // Listed in SCREENS order, so pages[i] is the page expected of SCREENS[i].
        int[] pages = { R.string.Website232441_webview_content, R.string.Website232498_webview_content, R.string.Website232500_webview_content };
        for ( int i = 0; i < NavigationAdapters.SCREENS.length; i++ ) {
            Activity screen = Robolectric.buildActivity( NavigationAdapters.SCREENS[i].asSubclass( Activity.class ) ).setup().get();
            assertEquals( screen.getString( pages[i] ), web( screen ).getLastLoadedUrl() );
        }
    }

    @Test
    public void pageExtraLoadsAssetPageAndEmptyExtraFallsBack()
    {
        Intent intent = new Intent().putExtra( PAGE_EXTRA, "/help.html" );
        Activity screen = Robolectric.buildActivity( Website232498.class, intent ).setup().get();
        assertEquals( "file:///android_asset/Website232498/help.html", web( screen ).getLastLoadedUrl() );

        // An empty extra counts as none, so the configured page loads.
        screen = Robolectric.buildActivity( Website232498.class, new Intent().putExtra( PAGE_EXTRA, "" ) ).setup().get();
        assertEquals( screen.getString( R.string.Website232498_webview_content ), web( screen ).getLastLoadedUrl() );
    }

    @Test
    public void recreateRestoresSavedHistory()
    {
        ActivityController<Website232441> controller = Robolectric.buildActivity( Website232441.class ).setup();
        // Two history entries, b current with a behind it; after recreate saves and restores
        // state, the new WebView must still show b and be able to go back.
        web( controller.get() ).pushEntryToHistory( "https://www.example.com/a" );
        web( controller.get() ).pushEntryToHistory( "https://www.example.com/b" );

        WebView restored = controller.recreate().get().webView;
        assertEquals( "https://www.example.com/b", restored.copyBackForwardList().getCurrentItem().getUrl() );
        assertTrue( restored.canGoBack() );

        for ( Class<?> screen : NavigationAdapters.SCREENS ) {
            Bundle saved = new Bundle();
            // Each screen's saved state must hold the view hierarchy entry that Activity writes
            // for its views.
            Robolectric.buildActivity( screen.asSubclass( Activity.class ) ).setup().saveInstanceState( saved );
            assertNotNull( screen.getSimpleName(), saved.getBundle( "android:viewHierarchyState" ) );
        }
    }

    @Test
    public void backGoesBackInHistoryElseLeaves()
    {
        Website232441 screen = Robolectric.buildActivity( Website232441.class ).setup().get();
        web( screen ).pushEntryToHistory( "https://www.example.com/a" );
        web( screen ).pushEntryToHistory( "https://www.example.com/b" );

        // With a behind b, the first Back calls goBack once and keeps the screen open; the shadow
        // then reports no earlier entry, so the second Back adds no goBack call and finishes the
        // screen.
        pressBack( screen );
        assertEquals( 1, web( screen ).getGoBackInvocations() );
        assertFalse( screen.isFinishing() );

        pressBack( screen );
        assertEquals( 1, web( screen ).getGoBackInvocations() );
        assertTrue( screen.isFinishing() );
    }

    private static void pressBack( Activity activity )
    {
        // Activity starts tracking Back on key down and acts on key up, so both events are sent.
        activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
        activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK ) );
    }

    @Test
    public void pauseAndResumeReachTheWebView()
    {
        ActivityController<Website232441> controller = Robolectric.buildActivity( Website232441.class ).setup();
        // setup runs through resume, which must reach the WebView, and pause must reach it too.
        assertTrue( web( controller.get() ).wasOnResumeCalled() );
        controller.pause();
        assertTrue( web( controller.get() ).wasOnPauseCalled() );
    }

    @Test
    public void screenListOpensThePickedScreenAndIgnoresTheCurrentOne()
    {
        Website232441 screen = Robolectric.buildActivity( Website232441.class ).setup().get();
        Spinner list = find( screen.getWindow().getDecorView(), Spinner.class );
        // One row per SCREENS entry, each titled by its manifest label.
        assertEquals( 3, list.getCount() );
        assertEquals( "Example.org", list.getAdapter().getItem( 1 ).toString() );
        // Selecting the screen's own row, as onCreate does, opens nothing.
        assertEquals( 0, screen.getSupportActionBar().getSelectedNavigationIndex() );
        assertNull( shadowOf( screen ).getNextStartedActivity() );

        screen.getSupportActionBar().setSelectedNavigationItem( 1 );
        // Runs pending main-looper work so the selection reaches the navigation listener before
        // the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals( Website232498.class.getName(), shadowOf( screen ).getNextStartedActivity().getComponent().getClassName() );
    }

    @Test
    public void refreshReloadsAndSpinnerShowsWhileLoading()
    {
        Website232441 screen = Robolectric.buildActivity( Website232441.class ).setup().get();
        // The refresh item must be handled and reload the page exactly once.
        assertTrue( shadowOf( screen ).clickMenuItem( R.id.refresh ) );
        assertEquals( 1, web( screen ).getReloadInvocations() );

        assertNull( progress( screen ) );
        // Progress below 100 adds the spinner and 100 removes it, as the chrome client's threshold
        // decides.
        web( screen ).getWebChromeClient().onProgressChanged( screen.webView, 30 );
        assertNotNull( progress( screen ) );
        web( screen ).getWebChromeClient().onProgressChanged( screen.webView, 100 );
        assertNull( progress( screen ) );
    }

    @Test
    public void spinnerAskedForBeforeTheMenuShowsWhenItIsMade()
    {
        // Only create has run, so no options menu exists yet: progress 30 records that the spinner
        // is wanted without showing it, and the menu made once the screen is visible shows it.
        ActivityController<Website232500> controller = Robolectric.buildActivity( Website232500.class ).create();
        Website232500 screen = controller.get();
        web( screen ).getWebChromeClient().onProgressChanged( screen.webView, 30 );
        assertNull( progress( screen ) );
        controller.start().postCreate( null ).resume().visible();
        assertNotNull( progress( screen ) );
    }

    @Test
    public void webLinksStayAndOtherSchemesGoToTheirApp()
    {
        Website232498 screen = Robolectric.buildActivity( Website232498.class ).setup().get();
        // An https link returns false, leaving the WebView to load it, and starts nothing.
        assertFalse( web( screen ).getWebViewClient().shouldOverrideUrlLoading( screen.webView, "https://www.example.org/page" ) );
        assertNull( shadowOf( screen ).getNextStartedActivity() );

        // A mailto link returns true and goes out as an ACTION_VIEW intent on the same URI.
        assertTrue( web( screen ).getWebViewClient().shouldOverrideUrlLoading( screen.webView, "mailto:someone@example.org" ) );
        Intent handedOn = shadowOf( screen ).getNextStartedActivity();
        assertEquals( Intent.ACTION_VIEW, handedOn.getAction() );
        assertEquals( Uri.parse( "mailto:someone@example.org" ), handedOn.getData() );

        // No app takes geo: here; the link is still kept out of the WebView, and nothing fails.
        shadowOf( screen.getApplication() ).checkActivities( true );
        // With activity checks on, starting the unresolved intent throws
        // ActivityNotFoundException, which the shared view method catches.
        assertTrue( web( screen ).getWebViewClient().shouldOverrideUrlLoading( screen.webView, "geo:0,0" ) );
        assertNull( shadowOf( screen ).getNextStartedActivity() );
    }

    @Test
    public void downloadIsHandedOnAsView()
    {
        Website232500 screen = Robolectric.buildActivity( Website232500.class ).setup().get();
        // The download's URL becomes the data of an ACTION_VIEW intent; the other arguments play
        // no part.
        web( screen ).getDownloadListener().onDownloadStart( "https://www.example.net/a.pdf", "agent", "", "application/pdf", 10 );
        Intent handedOn = shadowOf( screen ).getNextStartedActivity();
        assertEquals( Intent.ACTION_VIEW, handedOn.getAction() );
        assertEquals( Uri.parse( "https://www.example.net/a.pdf" ), handedOn.getData() );
    }

    @Test
    public void aboutItemShowsNameAndVersionAndOtherItemsAreNotHandled()
    {
        Website232441 screen = Robolectric.buildActivity( Website232441.class ).setup().get();
        // showDialog keeps one dialog per id, so the About item reshows this same dialog;
        // dismissing it first lets the isShowing check below prove the item showed it.
        ShadowDialog.getLatestDialog().dismiss();

        RoboMenu menu = new RoboMenu( screen );
        screen.onCreatePanelMenu( Window.FEATURE_OPTIONS_PANEL, menu );
        assertTrue( screen.onMenuItemSelected( Window.FEATURE_OPTIONS_PANEL, menu.findItem( R.id.about ) ) );

        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue( about.isShowing() );
        assertEquals( "App399075", shadowOf( about ).getTitle().toString() );
        // about_message is filled with the app name and the package's versionName, here App399075
        // and 1.0.
        assertEquals( "App399075, version 1.0", shadowOf( about ).getMessage().toString() );
        about.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
        // The OK click dismisses the dialog through a posted message, so the looper is idled
        // before checking.
        ShadowLooper.idleMainLooper();
        assertFalse( about.isShowing() );

        // Any item other than About must come back unhandled.
        assertFalse( shadowOf( screen ).clickMenuItem( android.R.id.home ) );
    }

    @Test
    public void aboutShowsOnTheFirstStartOnly()
    {
        Robolectric.buildActivity( Website232441.class ).setup();
        // The first screen finds the preference flag unset and shows the About dialog once.
        assertTrue( ShadowDialog.getLatestDialog().isShowing() );
        assertEquals( 1, ShadowDialog.getShownDialogs().size() );

        // A second screen in the same application finds the flag set, so no dialog is added.
        Robolectric.buildActivity( Website232498.class ).setup();
        assertEquals( 1, ShadowDialog.getShownDialogs().size() );
    }
}
