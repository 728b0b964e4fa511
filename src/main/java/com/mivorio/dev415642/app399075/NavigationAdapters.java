package com.mivorio.dev415642.app399075;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;

/** Knows the app's screens in navigation order and makes the action bar's drop-down list of them. */
class NavigationAdapters
{
    static final Class<?>[] SCREENS = { Website232441.class, Website232498.class, Website232500.class };

    /** The adapter of the given kind; the screens ask only for "list", the drop-down list. */
    ScreenList createAdapter( Context context, String kind )
    {
        return new ScreenList( context );
    }

    /** One row per screen, titled by its label in the manifest; picking a row opens that screen. */
    static class ScreenList extends ArrayAdapter<CharSequence> implements ActionBar.OnNavigationListener
    {
        ScreenList( Context context )
        {
            super( context, R.layout.sherlock_spinner_item );
            setDropDownViewResource( R.layout.sherlock_spinner_dropdown_item );
            PackageManager packageManager = context.getPackageManager();
            for ( Class<?> screen : SCREENS )
            {
                try
                {
                    add( packageManager.getActivityInfo( new ComponentName( context, screen ), 0 ).loadLabel( packageManager ) );
                }
                catch ( PackageManager.NameNotFoundException e )
                {
                    throw new IllegalStateException( "Screen missing from the manifest: " + screen.getName(), e );
                }
            }
        }

        @Override
        public boolean onNavigationItemSelected( int itemPosition, long itemId )
        {
            Context context = getContext();
            if ( SCREENS[itemPosition] != context.getClass() ) {
                context.startActivity( new Intent( context, SCREENS[itemPosition] ) );
            }
            return true;
        }
    }
}
