package com.mivorio.dev415642.app399075;

/** Screen 232498 hands downloads on as screen 232441 does. */
class Website232498DownloadListener extends Website232441DownloadListener
{
    Website232498DownloadListener( Website232498 activity )
    {
        super( activity );
    }
}
