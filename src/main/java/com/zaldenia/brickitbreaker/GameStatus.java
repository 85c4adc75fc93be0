/*
 * Integer codes for the game's states, each distinct, though not numbered in declaration order:
 * SELECT_LEVEL is 3 and HELP is 4.
 */
package com.zaldenia.brickitbreaker;

/**
 * 게임의 상태를 표시.
 */

class GameStatus {
	static final int NONE = 0;
	static final int RUN = 1;
	static final int PAUSE = 2;
	static final int HELP = 4;
	static final int SELECT_LEVEL = 3;
	static final int START = 5;
	static final int EXIT = 6;
	static final int READY = 7;
	static final int END = 8;
	static final int CLEAR = 9;
	static final int ALL_CLEAR = 10;
}
