/*
 * Spawns and moves the particles that DrawMgr draws from GameMain's ParticleArray, and plays sound
 * effects, looping music and vibration. MakeParticle fills the shared list, and MoveParticle is
 * called once per drawn frame for each entry until it marks the particle dead, after which DrawMgr
 * removes it. The public flags bSound, bMusic and bVibe gate each kind of output at call time. The
 * constructor reads gm.spriteMgr and gm.mGL, so GameMain must set them first.
 */
package com.zaldenia.brickitbreaker.mgr;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.GameObject;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.BrickItBreaker;
import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.R;
import com.zaldenia.brickitbreaker.ref.ConstSound;
import com.zaldenia.brickitbreaker.ref.ConstSprite;
import com.zaldenia.brickitbreaker.util.DM;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class EffectMgr 
{
	
	private GameMain gm;
	private GameInfo gInfo;
	private Context MainContext;
	private GL10 mGL;
	private Random MyRand;
	private Sprite particleSpr;
	
	private SoundPool SndPool;
	/**
	 * Seven slots holding the ids returned by SoundPool.load, filled in LoadSoundData.
	 */
	private int[] SndBuff = new int[7];
	public boolean bSound = true;
	
	private MediaPlayer Music;	
	public boolean bMusic = true;
	
	private Vibrator Vibe;
	public boolean bVibe = true;

	
	public EffectMgr(GameMain game_main, Context context, GameInfo gi)
	{
		this.gm = game_main;
		this.MainContext = context;
		this.gInfo = gi;
		this.mGL = this.gm.mGL;
		this.MyRand = new Random();
		
		this.particleSpr = null;		
		this.particleSpr = this.gm.spriteMgr.GetSprite(ConstSprite.SPRITE_TYPE_PARTICLE);
		
		LoadSoundData();
		
		Vibe = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void MakeParticle(float x, float y, int num, int type)
	{
		for(int i = 0; i < num; i++) {
			GameObject tmp = new GameObject();
			tmp.SetObject(this.particleSpr, 0, 0.0f, x, y, type, 0);
			// power starts between 500 and 800 inclusive and direct between 0 and 359, so each
			// particle leaves in a random direction at a random speed.
			tmp.power = this.MyRand.nextInt(301) + 500;
			tmp.direct = this.MyRand.nextInt(360); 
			tmp.dead = false;
			// effect is the same for the whole batch: 1 when num is even, 0 when it is odd.
			tmp.effect = (num%2 == 0)?1:0;
			this.gm.ParticleArray.add(tmp);
		}		
	}
		
	public void MoveParticle(GameObject part)
	{
		// The step length is power / 100, and power falls by 100 each frame to a floor of 200; a
		// particle starting at 650 moves 6.5, 5.5, 4.5, 3.5, 2.5 and then 2 per frame.
		part.MovebyAngle(this.gInfo, part.direct, part.power / 100.0f );
		part.Zoom(this.gInfo, -0.03f, -0.03f);
		
		part.power -= 100;
		if( part.power < 200 ){ part.power = 200; }
		
		// Once scalex drops below 0.3 the particle is flagged dead and hidden, and
		// DrawMgr.DrawParticle then removes it from the list.
		if (part.scalex < 0.3f) { part.dead = true; }
		if (part.dead) { part.show = false; }
	}
	
	public int playSound(int num) 
	{ 
		int stream_id = 0;
		// With bSound false nothing plays and 0 is returned, which stopSound ignores.
		if (bSound) {
			// The UFO sound loops forever, and its stream id is returned so stopSound can end it. All
			// other sounds play once and return 0.
			if( num == ConstSound.ID_UFO ){
				stream_id = this.SndPool.play(this.SndBuff[num], 0.8f, 0.8f, 0, -1, 1.0f);
			} else {
				this.SndPool.play(this.SndBuff[num], 0.5f, 0.5f, 0, 0, 1.0f); 
			}
		}
		DM.i("PlaySound() - num:"+num+" / stream id:"+stream_id);
		return stream_id;
	}
	
	public void stopSound(int stream_id) {
		if (stream_id != 0) { this.SndPool.stop(stream_id); }
	}
	
	/**
	 * Any current player is stopped and released before a new one is made, so only one track
	 * plays, and BrickItBreaker.MUSIC_ID is set to resid before creation. With bMusic false the
	 * call changes nothing, and music already playing keeps going.
	 */
	public void playMusic(int resid)
	{
		DM.i("PlayMusic() - resid:"+resid);
		if (bMusic) {
			if (this.Music != null) {
				Music.stop();
				Music.release();
			}
			try {
				BrickItBreaker.MUSIC_ID = resid;
				this.Music = MediaPlayer.create(MainContext, resid);
			} catch (Exception e) {	
				e.printStackTrace();
			}
			this.Music.setLooping(true);
			this.Music.start();
		}
		else {
			DM.i("PlayMusic() - muted");
		}
	}
	
	public boolean stopMusic()
	{
		// Music is set to null after release so a second call returns false and playMusic does not
		// release the same player again.
		if (this.Music != null) {
			this.Music.stop();
			this.Music.release();
			this.Music = null;
		
			return true;
		}
		
		return false;
	}
	
	public void playVibe(int milisec)
	{
		DM.ix("PlayVibe");
		if (bVibe) {
			Vibe.vibrate(milisec);
		}
	}
	
	private void LoadSoundData()
	{		
		// The pool plays at most six streams at once on the music audio stream.
		this.SndPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);	

		// Slot indices are the ConstSound ids that playSound accepts.
		SndBuff[ConstSound.ID_BRICK_BREAK] = SndPool.load(MainContext, R.raw._brick, 0);	
		SndBuff[ConstSound.ID_PADDLE] = SndPool.load(MainContext, R.raw._paddle, 0);
		SndBuff[ConstSound.ID_UFO] = SndPool.load(MainContext, R.raw._ufo, 0);
		SndBuff[ConstSound.ID_SHOT] = SndPool.load(MainContext, R.raw._shot_new, 0);
		SndBuff[ConstSound.ID_BUTTON] = SndPool.load(MainContext, R.raw._btn, 0);
		SndBuff[ConstSound.ID_BALL_OUT] = SndPool.load(MainContext, R.raw._out, 0);
		SndBuff[ConstSound.ID_ITEM_EAT] = SndPool.load(MainContext, R.raw._item, 0);
	}
}
