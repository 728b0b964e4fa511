package com.mivorio.dev415642.app399075;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download that the WebView offers on to the app that views its URL. */
class Website232441DownloadListener implements DownloadListener
{
    private final Activity activity;

    Website232441DownloadListener( Activity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart( String url, String userAgent, String contentDisposition, String mimetype, long contentLength )
    {
        view( activity, url );
    }

    /** Opens the URL in the app that takes ACTION_VIEW on it; where none does, nothing happens. */
    static void view( Activity activity, String url )
    {
        try
        {
            activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( url ) ) );
        }
        catch ( ActivityNotFoundException e )
        {
        }
    }
}
