/*
 * Numbers the sound effects 0–6 in declaration order, each one more than the previous: brick
 * break, paddle, UFO, shot, button, ball out and item eat. Inserting an effect in the middle
 * shifts every later id.
 */
package com.zaldenia.brickitbreaker.ref;

public final class ConstSound {

    //*****************************************************************************
    // Public constant value
    //*****************************************************************************
    public static final int ID_BRICK_BREAK   = 0;
    public static final int ID_PADDLE        = ID_BRICK_BREAK + 1;
    public static final int ID_UFO           = ID_PADDLE + 1;
    public static final int ID_SHOT          = ID_UFO + 1;
    public static final int ID_BUTTON        = ID_SHOT + 1;
    public static final int ID_BALL_OUT      = ID_BUTTON + 1;
    public static final int ID_ITEM_EAT      = ID_BALL_OUT + 1;

}
