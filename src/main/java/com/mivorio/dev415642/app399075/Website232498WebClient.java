package com.mivorio.dev415642.app399075;

/** Screen 232498 handles links as screen 232441 does. */
class Website232498WebClient extends Website232441WebClient
{
    Website232498WebClient( Website232498 activity )
    {
        super( activity );
    }
}
