package com.mivorio.dev415642.app399075;

import android.app.Activity;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Arrays;

/** Sets up the screens' action bar: the drop-down list of screens and the About item. */
final class ActionBarConfigurator
{
    /** List navigation when the app has more than one screen, else standard. */
    static int navigationMode( Activity activity )
    {
        return NavigationAdapters.SCREENS.length > 1 ? ActionBar.NAVIGATION_MODE_LIST : ActionBar.NAVIGATION_MODE_STANDARD;
    }

    static void setListNavigation( ActionBar actionBar, boolean showTitle, NavigationAdapters.ScreenList adapter )
    {
        actionBar.setDisplayShowTitleEnabled( showTitle );
        actionBar.setListNavigationCallbacks( adapter, adapter );
    }

    /** Sets the mode and, in list mode, selects the activity's own row. */
    static void setNavigationMode( Activity activity, ActionBar actionBar, int mode )
    {
        actionBar.setNavigationMode( mode );
        if ( mode == ActionBar.NAVIGATION_MODE_LIST ) {
            actionBar.setSelectedNavigationItem( Arrays.asList( NavigationAdapters.SCREENS ).indexOf( activity.getClass() ) );
        }
    }

    static void setNavigationMode( ActionBar actionBar, int mode )
    {
        if ( actionBar != null ) {
            actionBar.setNavigationMode( mode );
        }
    }

    static void addAboutItem( MenuInflater inflater, Menu menu )
    {
        inflater.inflate( R.menu.about_menu, menu );
    }

    /** About shows dialog 0; any other item is left to the caller. */
    static boolean handleMenuItem( Activity activity, MenuItem item )
    {
        if ( item.getItemId() != R.id.about ) {
            return false;
        }
        activity.showDialog( 0 );
        return true;
    }
}
