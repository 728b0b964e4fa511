/*
 * Shows web content in a full-screen WebView inside an ActionBarSherlock activity, with list
 * navigation in the action bar, a refresh menu item and an about dialog. onCreate builds
 * everything in order: it configures the action bar, creates the cookie sync manager, attaches
 * chrome, web and download clients built with this activity, applies the WebView settings and then
 * picks the first page. That page comes from an intent extra, saved state or a string resource.
 * The lifecycle callbacks forward to ActivityLifecycleHelper and AnalyticsTracker and pause or
 * resume the WebView and cookie sync along with the activity. webView and refreshItem are read by
 * several callbacks and stay null until onCreate and onCreateOptionsMenu have run.
 */
package com.mivorio.dev415642.app399075;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website232441 extends SherlockActivity
{
    WebView webView;
    /**
     * Static, so every instance of this activity reuses one helper when onCreate builds the
     * navigation adapter.
     */
    private static NavigationAdapters navigationHelper = new NavigationAdapters();
    private MenuItem refreshItem;

    /**
     * -1 means not chosen yet; onCreate replaces it with ActionBarConfigurator.navigationMode, and
     * onStart reapplies whatever value it then holds.
     */
    int actionBarMode = -1;
    private int spareCounter = -1;
    boolean unusedFlag = false;
    /**
     * When this is true as the menu is built, onCreateOptionsMenu puts the progress view on the
     * refresh item right after finding it.
     */
    boolean showProgressOnCreate = false;
    /**
     * Read only in onCreate, so geolocation is turned on only if this is true at that point.
     */
    boolean geolocationEnabled = false;
    /**
     * One switch for four WebView settings in onCreate: built-in zoom controls, zoom support,
     * overview mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    /**
     * Invokes a no-argument WebView method such as onResume by reflection,
     * silently ignoring it when the method is missing or fails.
     */
    private void invokeWebViewMethod( String methodName )
    {
        if ( webView != null )
        {
            try
            {
                // The method is looked up by name at run time, so a WebView without it lands in
                // NoSuchMethodException and is skipped instead of breaking the lifecycle callback.
                Method method = WebView.class.getMethod( methodName );
                method.invoke( webView );
            }
            catch ( NoSuchMethodException e )
            {
            }
            catch ( IllegalAccessException e )
            {
            }
            catch ( InvocationTargetException e )
            {
            }
        }
    }

	protected final void showRefreshProgress()
	{
		// refreshItem is set only in onCreateOptionsMenu, so before the menu is built this and
		// hideRefreshProgress do nothing.
		if ( refreshItem != null ) {
		    refreshItem.setActionView( R.layout.actionbar_indeterminate_progress );
		}
	}

	protected final void hideRefreshProgress()
	{
		if ( refreshItem != null ) {
		    refreshItem.setActionView( null );
		}
	}

    @Override
    public void onBackPressed() 
    {
    	ActivityLifecycleHelper.onBackPressed( this );
   	
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.website232441 );
        
        AnalyticsTracker.onCreate( this );
        
        // The mode is filled in only while it still holds the -1 default, so a value set before
        // onCreate is kept.
        if ( actionBarMode == -1 ) {
        	actionBarMode = ActionBarConfigurator.navigationMode( this );
        }
        
        ActionBar actionBar = getSupportActionBar(); 

        if ( actionBar != null )
        {
        	// The list adapter comes from the shared static helper, and the navigation mode is
        	// applied after the list is installed.
        	ActionBarConfigurator.setListNavigation( actionBar, false, navigationHelper.createAdapter( this, "list"  ) );
        	ActionBarConfigurator.setNavigationMode( this, actionBar, actionBarMode );
        }
        
        // Must run before onPause and onResume call CookieSyncManager.getInstance, which throws
        // IllegalStateException if no instance has been created.
        CookieSyncManager.createInstance(this);

        // webView is assigned here and read without null checks by onKeyDown and
        // onSaveInstanceState, so those rely on onCreate having completed.
        webView = (WebView) this.findViewById(R.id.webView1);

        webView.setWebChromeClient(new Website232441ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new Website232441WebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Puts database storage under the app's own data directory, e.g. /data/data/<package
        // name>/databases/.
        webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // ECLAIR_MR1 is API level 7, so plugin state is set only on API 8 and later, where
        // setPluginState exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new Website232441DownloadListener(this));

        // If the intent lacks the extra, getStringExtra returns null, which the check below treats
        // like the empty string.
        String initialPage = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            initialPage = intent.getStringExtra( "com.mivorio.dev415642.app399075.NAVIGATION_PAGE" );
        }

        if ( ( initialPage != null ) && ( !initialPage.equals( "" ) ) ) {
            String initialPageUrl = "file:///android_asset/" + "Website" + 232441 + initialPage ;
            webView.loadUrl( initialPageUrl );
        } else {
           // Restores the history stored by onSaveInstanceState; a fresh start loads the URL held
           // in the string resource instead.
           if (savedInstanceState != null) {
               webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(this.getString(R.string.Website232441_webview_content));
            }
        }
        
        ActivityLifecycleHelper.placeBanner( this, (LinearLayout) this.findViewById(R.id.contentLayout), AdPosition.NONE );
        
        StartupHelper.showAboutOnFirstStart( this );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first; only when there is none does the key go to the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() 
    {
    	ActivityLifecycleHelper.onDestroy( this );
    	
        super.onDestroy();
    }

    @Override
    protected void onPause() 
    {
    	// The helper is told before the framework's onPause; the WebView is then paused and cookie
    	// syncing stopped, which onResume restarts.
    	ActivityLifecycleHelper.onPause( this );
    	
    	super.onPause(); 
        invokeWebViewMethod( "onPause" );
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onResume() 
    {
    	super.onResume();
    	
    	invokeWebViewMethod( "onResume" );

        // Pairs with stopSync in onPause, so cookies are synced only while the activity is in the
        // foreground.
        CookieSyncManager.getInstance().startSync();
    	ActivityLifecycleHelper.onResume( this );
    }

    @Override
    protected void onStart()
    {
    	super.onStart();
    	ActivityLifecycleHelper.onStart( this );

    	// Reapplied on each start with the mode chosen in onCreate, using the overload that takes
    	// only the action bar.
    	ActionBarConfigurator.setNavigationMode( getSupportActionBar(), actionBarMode );
    	
    	AnalyticsTracker.onStart( this, "Website" );
    }

    @Override
    protected void onStop()
    {
    	super.onStop();
    	ActivityLifecycleHelper.onStop( this );
    	
    	AnalyticsTracker.onStop( this );
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) 
    {
        super.onSaveInstanceState(outState);
        // Writes the WebView's back/forward state into the same Bundle that onCreate later hands
        // to restoreState.
        webView.saveState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu( final com.actionbarsherlock.view.Menu menu )
    {
		final com.actionbarsherlock.view.MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate( R.menu.webview_options_menu, menu );

		ActionBarConfigurator.addAboutItem( inflater, menu );

		// Kept so showRefreshProgress and hideRefreshProgress can swap its action view later.
		refreshItem = menu.findItem( R.id.refresh );
		
		if ( showProgressOnCreate ) {
		    showRefreshProgress();
		}

		return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected( final MenuItem item ) 
    {
		// Refresh counts as handled even with no WebView; other items reach the framework only if
		// ActionBarConfigurator.handleMenuItem returns false.
		boolean handled = true;
		
	    switch ( item.getItemId() )
	    {
            case R.id.refresh:
            	// reload requests the page currently shown once more.
            	if ( webView != null ) {
            	    webView.reload();
            	}
                break;
            default:
            	if ( !ActionBarConfigurator.handleMenuItem( this, item ) ) {
            		handled = super.onOptionsItemSelected( item );
            	}
        	    break;
	    }

	    return  handled;
    }
    
    @Override
    protected Dialog onCreateDialog(int id)
    {
    	Dialog dialog = null;
    	
		switch(id) 
		{
		    // Id 0 is the about dialog; every other id goes to the framework, whose default
		    // returns null.
		    case 0:
		    	dialog = DialogFactory.createAboutDialog( this );
			    break;
		    default:
		    	dialog = super.onCreateDialog( id );
			    break;
		}

		return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog)
    {
    	super.onPrepareDialog(id, dialog);

		switch(id) 
		{
		    case 0:
		    	// onPrepareDialog runs before each showing, so the about dialog is prepared every
		    	// time it appears, not only when first created.
		    	DialogFactory.prepareAboutDialog( dialog );
			    break;
		}
    }
}
