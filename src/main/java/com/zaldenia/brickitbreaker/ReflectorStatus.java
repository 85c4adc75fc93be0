/*
 * Integer codes for reflector item states, numbered one through three.
 */
package com.zaldenia.brickitbreaker;

class ReflectorStatus {
 /* 리플렉터 아이템 상태 */
 static final int WIDE_MODE =1;
 static final int STICKER_MODE =2;
 static final int ALL_REFLECTOR=3;
}
