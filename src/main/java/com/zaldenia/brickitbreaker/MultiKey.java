/*
 * One touch point's coordinates and pressed state, overwritten together by SetKey.
 */
package com.zaldenia.brickitbreaker;

//Multi-Touch대응
public class MultiKey {
	public int x = 0;
	public int y = 0;
	public boolean status = false;
	
	public void SetKey(int TouchX , int TouchY, boolean Status){
		x = TouchX;	y = TouchY;
		status = Status;
	}
}
