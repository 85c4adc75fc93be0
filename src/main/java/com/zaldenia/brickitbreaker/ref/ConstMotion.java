/*
 * Assigns small integer frame indices ("motions") to balls, bricks, item bricks, texts, paddles,
 * the wall and UI elements. Each group restarts from its own base, so the same number recurs
 * across groups and means something only within its group. Most values chain as previous + 1, so
 * inserting or removing a name shifts everything after it in that chain. Several groups also mix
 * fixed literals and offsets from earlier names, which leaves gaps and puts the numeric order out
 * of line with the declaration order.
 */
package com.zaldenia.brickitbreaker.ref;

public final class ConstMotion {
    //*****************************************************************************
    // Motion - Balls
    //*****************************************************************************
    public static final int MOTION_BALL_00                      = 0;
    /**
     * The ball is 0 and the bullet is 1.
     */
    public static final int MOTION_BALL_BULLET                  = MOTION_BALL_00 + 1;

    //*****************************************************************************
    // Motion - Bricks
    //*****************************************************************************

    public static final int MOTION_BR_RED_01                    = 0;
    public static final int MOTION_BR_ORANGE_01                 = MOTION_BR_RED_01 + 1;
    public static final int MOTION_BR_YELLOW_01                 = MOTION_BR_ORANGE_01 + 1;
    public static final int MOTION_BR_GREEN_01                  = MOTION_BR_YELLOW_01 + 1;

    public static final int MOTION_BR_BLUE_01                   = MOTION_BR_GREEN_01 + 1;
    public static final int MOTION_BR_DEEPBLUE_01               = MOTION_BR_BLUE_01 + 1;
    public static final int MOTION_BR_PURPLE_01                 = MOTION_BR_DEEPBLUE_01 + 1;
    public static final int MOTION_BR_DARKRED_01                = MOTION_BR_PURPLE_01 + 1;
    public static final int MOTION_BR_GOLD_01                   = MOTION_BR_DARKRED_01 + 1;

    /**
     * The second set repeats the nine colours at 9–17, so each colour's _02 value is its _01 value
     * + 9, e.g. YELLOW_02 = 2 + 9 = 11.
     */
    public static final int MOTION_BR_RED_02                    = MOTION_BR_GOLD_01 + 1;
    public static final int MOTION_BR_ORANGE_02                 = MOTION_BR_RED_02 + 1;
    public static final int MOTION_BR_YELLOW_02                 = MOTION_BR_ORANGE_02 + 1;
    public static final int MOTION_BR_GREEN_02                  = MOTION_BR_YELLOW_02 + 1;

    public static final int MOTION_BR_BLUE_02                   = MOTION_BR_GREEN_02 + 1;
    public static final int MOTION_BR_DEEPBLUE_02               = MOTION_BR_BLUE_02 + 1;
    public static final int MOTION_BR_PURPLE_02                 = MOTION_BR_DEEPBLUE_02 + 1;
    public static final int MOTION_BR_DARKRED_02                = MOTION_BR_PURPLE_02 + 1;
    public static final int MOTION_BR_GOLD_02                   = MOTION_BR_DARKRED_02 + 1;

    /**
     * The first wall group takes 18–21.
     */
    public static final int MOTION_BR_WALL_1_01                 = MOTION_BR_GOLD_02 + 1;
    public static final int MOTION_BR_WALL_1_02                 = MOTION_BR_WALL_1_01 + 1;
    public static final int MOTION_BR_WALL_1_03                 = MOTION_BR_WALL_1_02 + 1;
    public static final int MOTION_BR_WALL_1_04                 = MOTION_BR_WALL_1_03 + 1;

    /**
     * The second wall group has eight frames, 22–29.
     */
    public static final int MOTION_BR_WALL_2_01                 = MOTION_BR_WALL_1_04 + 1;
    public static final int MOTION_BR_WALL_2_02                 = MOTION_BR_WALL_2_01 + 1;
    public static final int MOTION_BR_WALL_2_03                 = MOTION_BR_WALL_2_02 + 1;
    public static final int MOTION_BR_WALL_2_04                 = MOTION_BR_WALL_2_03 + 1;

    public static final int MOTION_BR_WALL_2_05                 = MOTION_BR_WALL_2_04 + 1;
    public static final int MOTION_BR_WALL_2_06                 = MOTION_BR_WALL_2_05 + 1;
    public static final int MOTION_BR_WALL_2_07                 = MOTION_BR_WALL_2_06 + 1;
    public static final int MOTION_BR_WALL_2_08                 = MOTION_BR_WALL_2_07 + 1;
    //==========================================================================================
    // Motion - Item Bricks
    //==========================================================================================
    public static final int MOTION_BR_UFO                       = 81;

    /**
     * The item bricks chain from the UFO: GOLD 82, LONG 83, MULTI_BALL 84, LIFE 85, SHOOTING 86.
     */
    public static final int MOTION_BR_ITEM_GOLD                 = MOTION_BR_UFO + 1;        // gold ball.
    public static final int MOTION_BR_ITEM_LONG                 = MOTION_BR_ITEM_GOLD + 1;  // Long paddle
    public static final int MOTION_BR_ITEM_MULTI_BALL           = MOTION_BR_ITEM_LONG + 1;
    public static final int MOTION_BR_ITEM_LIFE                 = MOTION_BR_ITEM_MULTI_BALL + 1;
    public static final int MOTION_BR_ITEM_SHOOTING             = MOTION_BR_ITEM_LIFE + 1;
    /**
     * Chained after the items, the damaged UFO is 87, not next to UFO at 81.
     */
    public static final int MOTION_BR_UFO_DAMAGED               = MOTION_BR_ITEM_SHOOTING + 1;

    //*****************************************************************************
    // Motion - Texts
    //*****************************************************************************
    public static final int MOTION_TXT_CAT_A                    = 0;

    /**
     * BIG is 0 + 7 = 7, placed just past POPUP_BG (6), which is defined further down. SMALL,
     * ALPHABET and STAGE follow as 8, 9 and 10.
     */
    public static final int MOTION_TXT_CATEGORY_BIG             = MOTION_TXT_CAT_A + 7;
    public static final int MOTION_TXT_CATEGORY_SMALL           = MOTION_TXT_CATEGORY_BIG + 1;
    public static final int MOTION_TXT_CATEGORY_ALPHABET        = MOTION_TXT_CATEGORY_SMALL + 1;
    public static final int MOTION_TXT_STAGE                    = MOTION_TXT_CATEGORY_ALPHABET + 1;
    /**
     * This restarts at CAT_A + 1 = 1. READY through POPUP_BG then take 1–6.
     */
    public static final int MOTION_TXT_READY                    = MOTION_TXT_CAT_A + 1;
    public static final int MOTION_TXT_PAUSE                    = MOTION_TXT_READY + 1;
    public static final int MOTION_TXT_STAGE_CLEAR              = MOTION_TXT_PAUSE + 1;
    public static final int MOTION_TXT_ALL_CLEAR                = MOTION_TXT_STAGE_CLEAR + 1;
    public static final int MOTION_TXT_GAME_OVER                = MOTION_TXT_ALL_CLEAR + 1;
    public static final int MOTION_TXT_POPUP_BG                 = MOTION_TXT_GAME_OVER + 1;
    /**
     * POPUP_BG + 6 = 12 skips 7–11, which are already taken by BIG, SMALL, ALPHABET, STAGE and
     * SCORE.
     */
    public static final int MOTION_TXT_LIFE                     = MOTION_TXT_POPUP_BG + 6;
    /**
     * SCORE is STAGE + 1 = 11, filling the slot between STAGE (10) and LIFE (12).
     */
    public static final int MOTION_TXT_SCORE                    = MOTION_TXT_STAGE + 1;
    /**
     * NUM through RANKING continue from LIFE as 13–19. The text group therefore covers 0–19 with
     * no gaps or repeats, though not in declaration order.
     */
    public static final int MOTION_TXT_NUM                      = MOTION_TXT_LIFE + 1;
    public static final int MOTION_TXT_SOUND                    = MOTION_TXT_NUM + 1;
    public static final int MOTION_TXT_MUSIC                    = MOTION_TXT_SOUND + 1;
    public static final int MOTION_TXT_VIBE                     = MOTION_TXT_MUSIC + 1;
    public static final int MOTION_TXT_SETTING_TITLE            = MOTION_TXT_VIBE + 1;
    public static final int MOTION_TXT_SETTING                  = MOTION_TXT_SETTING_TITLE + 1;
    public static final int MOTION_TXT_RANKING                  = MOTION_TXT_SETTING + 1;
    //*****************************************************************************
    // Motion - Paddles
    //*****************************************************************************
    public static final int MOTION_PADDLE_NORMAL                = 0;
    /**
     * The normal paddle is 0 and the long paddle is 1.
     */
    public static final int MOTION_PADDLE_LONG                  = MOTION_PADDLE_NORMAL + 1;


    //*****************************************************************************
    // Motion - Wall
    //*****************************************************************************
    public static final int MOTION_WALL_WALL                    = 0;


    //*****************************************************************************
    // Motion - UI
    //*****************************************************************************
    public static final int MOTION_UI_BTN_SKY                     = 0;
    /**
     * The buttons from SKY to BTN_01 take 0–6, and no UI name here uses 7–18.
     */
    public static final int MOTION_UI_BTN_YELLOW                  = MOTION_UI_BTN_SKY + 1;
    public static final int MOTION_UI_BTN_BLUE                    = MOTION_UI_BTN_YELLOW + 1;
    public static final int MOTION_UI_BTN_RED                     = MOTION_UI_BTN_BLUE + 1;
    public static final int MOTION_UI_BTN_START                   = MOTION_UI_BTN_RED + 1;
    public static final int MOTION_UI_BTN_GUEST                   = MOTION_UI_BTN_START + 1;
    public static final int MOTION_UI_BTN_01                      = MOTION_UI_BTN_GUEST + 1;

    /**
     * The icon literals 20–22 sit right after ONOFF (19), which is declared further down.
     */
    public static final int MOTION_UI_ICON_SOUND                  = 20;
    public static final int MOTION_UI_ICON_MUSIC                  = 21;
    public static final int MOTION_UI_ICON_VIBE                   = 22;
    /**
     * HOME, PLAY and LIST are fixed at 26–28. REPLAY, BTN_LOCK and YELLOW_LOCK chain on as 29–31.
     */
    public static final int MOTION_UI_ICON_HOME                   = 26;
    public static final int MOTION_UI_ICON_PLAY                   = 27;
    public static final int MOTION_UI_ICON_LIST                   = 28;
    public static final int MOTION_UI_ICON_REPLAY                 = MOTION_UI_ICON_LIST + 1;
    public static final int MOTION_UI_ICON_BTN_LOCK               = MOTION_UI_ICON_REPLAY + 1;
    public static final int MOTION_UI_ICON_YELLOW_LOCK            = MOTION_UI_ICON_BTN_LOCK + 1;
    /**
     * These literals fill 23–25, the gap between VIBE (22) and HOME (26).
     */
    public static final int MOTION_UI_BTN_RANK                    = 23;
    public static final int MOTION_UI_BTN_SETTING                 = 24;
    public static final int MOTION_UI_BTN_POPUP                   = 25;

    public static final int MOTION_UI_BTN_ONOFF                   = 19;
    /**
     * SETTING + 8 = 32 lands just after YELLOW_LOCK (31). SETTING2 and PRIVACYPOLICY follow as 33
     * and 34, so 19–34 is contiguous. Changing SETTING moves all three of these names.
     */
    public static final int MOTION_UI_BTN_RANK2                   = MOTION_UI_BTN_SETTING + 8;
    public static final int MOTION_UI_BTN_SETTING2                = MOTION_UI_BTN_RANK2 + 1;
    public static final int MOTION_UI_BTN_PRIVACYPOLICY           = MOTION_UI_BTN_SETTING2 + 1;

    /**
     * The UI2 group numbers its own frames from 0.
     */
    public static final int MOTION_UI2_TXT_STAGEMAP               = 0;

}
