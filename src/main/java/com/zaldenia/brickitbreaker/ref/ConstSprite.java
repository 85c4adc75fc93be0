/*
 * Gives each sprite kind a distinct integer code, starting at 0x1000 + 1 = 4097 and mostly
 * counting up by one, well above the small motion indices.
 */
package com.zaldenia.brickitbreaker.ref;

public final class ConstSprite {

    //*****************************************************************************
    // Public constant value
    //*****************************************************************************
    public static final int SPRITE_TYPE_BRICKS          = 0x1000 + 1;
    /**
     * UI through WALL chain as 4098–4105.
     */
    public static final int SPRITE_TYPE_UI              = SPRITE_TYPE_BRICKS + 1;
    public static final int SPRITE_TYPE_NUM             = SPRITE_TYPE_UI + 1;
    public static final int SPRITE_TYPE_BALL            = SPRITE_TYPE_NUM + 1;
    public static final int SPRITE_TYPE_PADDLE          = SPRITE_TYPE_BALL + 1;
    public static final int SPRITE_TYPE_INTRO           = SPRITE_TYPE_PADDLE + 1;
    public static final int SPRITE_TYPE_TITLE           = SPRITE_TYPE_INTRO + 1;
    public static final int SPRITE_TYPE_TXT             = SPRITE_TYPE_TITLE + 1;
    public static final int SPRITE_TYPE_WALL            = SPRITE_TYPE_TXT + 1;

    /**
     * PADDLE + 11 = 4101 + 11 = 4112, so 4106–4111 are left unassigned. Because this is tied to
     * PADDLE, a type inserted before PADDLE shifts this value and the five after it.
     */
    public static final int SPRITE_TYPE_STAR_OVERLAY      = SPRITE_TYPE_PADDLE + 11;

    /**
     * The remaining types chain from STAR_OVERLAY: MENU_BG 4113, PARTICLE 4114, PLAY_BG 4115,
     * STG_SELECT_MAP 4116, UI2 4117.
     */
    public static final int SPRITE_TYPE_MENU_BG              = SPRITE_TYPE_STAR_OVERLAY + 1;
    public static final int SPRITE_TYPE_PARTICLE             = SPRITE_TYPE_MENU_BG + 1;
    public static final int SPRITE_TYPE_PLAY_BG              = SPRITE_TYPE_PARTICLE + 1;
    public static final int SPRITE_TYPE_STG_SELECT_MAP       = SPRITE_TYPE_PLAY_BG + 1;
    public static final int SPRITE_TYPE_UI2                  = SPRITE_TYPE_STG_SELECT_MAP + 1;

}
