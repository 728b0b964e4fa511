package com.mivorio.dev415642.app399075;

/** Where a screen asks for its ad banner. */
enum AdPosition
{
    NONE
}
