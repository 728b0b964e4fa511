package com.mivorio.dev415642.app399075;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/** Makes dialog 0, the About dialog. */
final class DialogFactory
{
    static Dialog createAboutDialog( Activity activity )
    {
        // AlertDialog shows a message view only when it is built with a message.
        return new AlertDialog.Builder( activity )
                .setTitle( R.string.app_name )
                .setMessage( message( activity ) )
                .setPositiveButton( android.R.string.ok, null )
                .create();
    }

    /** Fills in the message each time the dialog is shown. */
    static void prepareAboutDialog( Dialog dialog )
    {
        ( (AlertDialog) dialog ).setMessage( message( dialog.getContext() ) );
    }

    private static String message( Context context )
    {
        try
        {
            String version = context.getPackageManager().getPackageInfo( context.getPackageName(), 0 ).versionName;
            return context.getString( R.string.about_message, context.getString( R.string.app_name ), version );
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            throw new IllegalStateException( e );
        }
    }
}
