/*
 * SoundPool subclass that also builds a second SoundPool with the same stream count, stream type
 * and quality, and keeps the context and fields for four effect ids and their stream ids, none of
 * which the constructor fills.
 */
package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.media.SoundPool;

public class BrickItBreakerSound extends SoundPool {
	SoundPool sndPool;
	Context mContext;
	int SfxBallReflector;
	int	SfxBallWall;
	int SfxBrickBreak;
	int SfxStageClear;

	int streamBallReflector;
	int streamBallWall;
	int streamBrickBreak;
	int streamStageClear;
	
	
	
	public BrickItBreakerSound(int maxStreams, int streamType, int srcQuality , Context con) {
		super(maxStreams, streamType, srcQuality);
		
		mContext = con;
		sndPool = new SoundPool(maxStreams, streamType, srcQuality);
		
		
	}
}
