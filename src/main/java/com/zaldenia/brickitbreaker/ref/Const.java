/*
 * Holds the game's shared constants: pixel positions and sizes, stage counts, background scroll
 * flags, item kinds and durations, ball directions, last-collision markers and message codes.
 * These are static final primitives, so the compiler copies each value into every class that reads
 * it, and a change here takes effect only when those readers are recompiled.
 */
package com.zaldenia.brickitbreaker.ref;

public final class Const {

    /**
     * Because this is a compile-time constant, javac drops any code guarded by `if (FOR_DEV)`
     * while the value is false.
     */
    public static final boolean FOR_DEV = false;

    public static final int SS_POS_X_START = 63;
    public static final int SS_POS_Y_START = 130;

    public static final int SIZE_BRICK_WIDTH = 58;
    public static final int SIZE_BRICK_HEIGHT = 26;

    public static final int POS_BRICK_X_START = 27;
    public static final int POS_BRICK_Y_START = 130;

    public static final int WALL_LEFT_MARGIN = 10;
    /**
     * The left and right wall margins are 460 pixels apart (470 - 10).
     */
    public static final int WALL_RIGHT_MARGIN = 470;
    public static final int WALL_TOP_MARGIN = 120;

    public static final int MARGIN_LEFT = 10;
    public static final int MARGIN_RIGHT = 10;

    public static final int TOTAL_STAGE_CATEGORY_COUNT = 13;
    /**
     * Computed at compile time as 13 * 40 = 520, so changing the category count rescales the
     * total.
     */
    public static final int TOTAL_STAGE_COUNT = TOTAL_STAGE_CATEGORY_COUNT * 40;

    /**
     * Each scroll direction is a separate bit: UP 1, DOWN 2, LEFT 4, RIGHT 8. They can be combined
     * with OR and tested with AND, e.g. DOWN | RIGHT = 10. UP holds the lowest bit even though it
     * is declared second.
     */
    public static final int BG_SCROLL_DOWN = 0x01 << 1;
    public static final int BG_SCROLL_UP = 0x01 << 0;
    public static final int BG_SCROLL_LEFT = 0x01 << 2;

    public static final int BG_SCROLL_RIGHT = 0x01 << 3;
    public static final int POS_INFO_TXT_Y = 85;

    // side of an adjust point to check if attached ball to the bricks
    public static final int ADJUST_BRICK_SIDE = 4;

    public static final int SS_SIZE_BTN_WIDTH = 90;
    public static final int SS_SIZE_BTN_HEIGHT = 80;
    /**
     * Like the item durations below, this is in milliseconds, matching the 40-second note.
     */
    public static final int UFO_APPEAR_TIME = 40000;     // 40 SEC

    /**
     * These are bits 13 and 12 (8192 and 4096), well above the scroll bits 0–3, so the two sets
     * never share a bit.
     */
    public static final int UFO_DIR_TO_LEFT = 0x01 << 13;
    public static final int UFO_DIR_TO_RIGHT = 0x01 << 12;

    public static final int POS_POPUP_BTN_Y = 550;

    // as a BasicBall speed.
    public static final float BASIC_BALL_SPEED = 6.5f;

    // Item type definition
    public static final int ITEM_TYPE_NONE = 0;
    /**
     * Item kinds run 101–105 in steps of one, and NONE stays 0 outside that range.
     */
    public static final int ITEM_TYPE_LONG_PADDLE = 101;     // duration 10
    public static final int ITEM_TYPE_MULTI_BALL = 102;
    public static final int ITEM_TYPE_ADD_LIFE = 103;
    public static final int ITEM_TYPE_SHOOTING = 104;
    public static final int ITEM_TYPE_RANDOM = 105;

    // duration of items
    public static final int DURATION_LONG_PADDLE = 10000;     // 10 SEC
    public static final int DURATION_SHOOTING = 8000;     // 8 SEC

    // direction of the ball
    public static final int BALL_DIR_NONE = 0;
    /**
     * Directions are a plain enumeration from 0 to 8, not bit flags. A diagonal has its own code
     * rather than a sum: UP_RIGHT is 5, while UP + RIGHT would be 4, which is LEFT.
     */
    public static final int BALL_DIR_UP = 1;
    public static final int BALL_DIR_DOWN = 2;
    public static final int BALL_DIR_RIGHT = 3;
    public static final int BALL_DIR_LEFT = 4;
    public static final int BALL_DIR_UP_RIGHT = 5;
    public static final int BALL_DIR_UP_LEFT = 6;
    public static final int BALL_DIR_DOWN_RIGHT = 7;
    public static final int BALL_DIR_DOWN_LEFT = 8;

    // define previous crash for Paddle
    public static final int PREV_CRASH_WITH_WALL_TOP = 1000;
    /**
     * The crash markers run 1000–1004, outside the ranges of the ball directions and item kinds.
     */
    public static final int PREV_CRASH_WITH_WALL_LEFT = 1001;
    public static final int PREV_CRASH_WITH_WALL_RIGHT = 1002;
    public static final int PREV_CRASH_WITH_PADDLE= 1003;
    public static final int PREV_CRASH_WITH_UFO= 1004;

    // Game Helper msg
    public static final int GH_MSG_EXIT = 0x9001;
    /**
     * These are hex literals, so 0x9999 is 39321. Only distinctness matters between them.
     */
    public static final int GH_MSG_TEST = 0x9999;
    // Main Helper msg
    public static final int MH_MSG_AD_TOP = 0x3001;
    public static final int MH_MSG_AD_BOTTOM = 0x3002;
    public static final int MH_MSG_FINISH = 0x3003;
    public static final int MH_MSG_LOGGIN = 0x3004;
    public static final int MH_MSG_SHOW_LEADERBOARD = 0x3005;
    public static final int MH_MSG_SAVE_TOTAL_SCORE = 0x3006;
    public static final int MH_MSG_PLAY_MENU_MUSIC = 0x3007;
    public static final int MH_MSG_AD_SHOW_FULL = 0x3008;
    public static final int MH_MSG_AD_LOAD_FULL = 0x3009;
    /**
     * This is 0x3010, which skips 0x300A–0x300F after 0x3009. The codes stay distinct but are not
     * contiguous.
     */
    public static final int MH_MSG_LOAD_PLAYER_SCORE = 0x3010;
    public static final int MH_MSG_PRIVACY_POLICY = 0x3011;
    // count of the settings
    public static final int SETTING_DATA_SIZE = 10;
}
