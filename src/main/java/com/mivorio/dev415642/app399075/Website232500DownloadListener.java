package com.mivorio.dev415642.app399075;

/** Screen 232500 hands downloads on as screen 232441 does. */
class Website232500DownloadListener extends Website232441DownloadListener
{
    Website232500DownloadListener( Website232500 activity )
    {
        super( activity );
    }
}
