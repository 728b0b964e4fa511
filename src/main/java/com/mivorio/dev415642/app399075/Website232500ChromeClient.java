package com.mivorio.dev415642.app399075;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the refresh spinner in the screen's action bar while a page loads. */
class Website232500ChromeClient extends WebChromeClient
{
    private final Website232500 activity;

    Website232500ChromeClient( Website232500 activity )
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged( WebView view, int newProgress )
    {
        // Remembered for a menu made later: onCreateOptionsMenu shows the spinner then.
        activity.showProgressOnCreate = newProgress < 100;
        if ( activity.showProgressOnCreate ) {
            activity.showRefreshProgress();
        } else {
            activity.hideRefreshProgress();
        }
    }
}
