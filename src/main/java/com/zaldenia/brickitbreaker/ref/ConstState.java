/*
 * Numbers the game screens and modes 1 to 11, covering intro, title, main menu, stage select,
 * ready, play, pause, stage clear, game over, all clear and settings.
 */
package com.zaldenia.brickitbreaker.ref;

public final class ConstState {

    //*****************************************************************************
    // Public constant value
    //*****************************************************************************
    public static final int GM_NONE            = -1;
    public static final int GM_INTRO           = 1;
    public static final int GM_TITLE           = 2;
    /**
     * 99 lies outside the 1–11 sequence even though it is declared next to MAIN_MENU.
     */
    public static final int GM_MAIN_MENU_BAK   = 99;
    public static final int GM_MAIN_MENU       = 3;

    public static final int GM_STAGE_SELECT    = 4;

    public static final int GM_READY           = 5;
    public static final int GM_PLAY            = 6;
    public static final int GM_PAUSE           = 7;
    public static final int GM_STAGE_CLEAR     = 8;
    public static final int GM_GAME_OVER       = 9;

    public static final int GM_ALL_CLEAR        = 10;

    public static final int GM_SETTING          = 11;

}
