package com.mivorio.dev415642.app399075;

/** Screen 232500 handles links as screen 232441 does. */
class Website232500WebClient extends Website232441WebClient
{
    Website232500WebClient( Website232500 activity )
    {
        super( activity );
    }
}
