package com.mivorio.dev415642.app399075;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http, https and file links in the screen's WebView and hands any other scheme (mailto:,
 * tel:, market: ...) to the app that handles it.
 */
class Website232441WebClient extends WebViewClient
{
    private final Activity activity;

    Website232441WebClient( Activity activity )
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading( WebView view, String url )
    {
        if ( url.matches( "(?i)(https?|file):.*" ) ) {
            return false;
        }
        Website232441DownloadListener.view( activity, url );
        return true;
    }
}
