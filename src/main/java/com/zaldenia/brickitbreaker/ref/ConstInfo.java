/*
 * Declares an empty final class with no members or values.
 */
package com.zaldenia.brickitbreaker.ref;

public final class ConstInfo {
}
