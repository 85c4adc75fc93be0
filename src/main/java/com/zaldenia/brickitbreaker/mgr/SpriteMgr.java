/*
 * Loads and holds the game's sprite sheets, one Sprite per kind, each read from an .spr asset
 * using the GL handle and Context given to the constructor. The constructor loads only the intro
 * sprite, and InitSpriteData then loads all the others in one pass. GetSprite hands out a sprite
 * by ConstSprite type id, loading it on demand when its field is null. The two ReleaseSpriteData
 * methods set fields to null, so the next GetSprite call for that type reloads from file. All
 * sprite fields are static, so every SpriteMgr instance reads and replaces the same set.
 */
package com.zaldenia.brickitbreaker.mgr;

import android.content.Context;

import bayaba.engine.lib.GameInfo;
import bayaba.engine.lib.Sprite;

import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.ref.ConstSprite;
import com.zaldenia.brickitbreaker.util.DM;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class SpriteMgr {
	/**
	 * mgr init data
	 */
	public GL10 mGL = null;
	public GameMain gm = null;
	public GameInfo gInfo = null;
	public Context MainContext = null;

	/**
	 * These fields are static, so a second SpriteMgr or another InitSpriteData call replaces them
	 * for every instance. A null field means not loaded, and GetSprite loads it on the next
	 * request for its type.
	 */
	private static Sprite BricksSpr = null; /** bricks sprite */ 
	private static Sprite UiSpr = null; /** ui */ 
	private static Sprite NumSpr = null;
	private static Sprite BallSpr = null;
	private static Sprite PaddleSpr = null;
	private static Sprite IntroSpr = null;
	private static Sprite TitleSpr = null;	
	private static Sprite TxtSpr = null;
	private static Sprite WallSpr = null;	
	private static Sprite StarBgSpr = null;	
	private static Sprite MenuBgSpr = null;	
	private static Sprite PtclSpr = null;	
	private static Sprite PlayBgSpr = null;	
	private static Sprite StgSelectMapSpr = null;	
	private static Sprite Ui2Spr = null;	
	
	/**
	 * Only used to pick which of the five play backgrounds is loaded.
	 */
	private Random MyRand;

	/** constructor */
	public SpriteMgr(GL10 param_gl, GameMain param_gm, GameInfo param_gi, Context param_context) {
		// mGL and MainContext must be stored before the intro load below, which reads both.
		mGL = param_gl;
		gm = param_gm;
		gInfo = param_gi;
		MainContext = param_context;
		MyRand = new Random();
	
		/** Intro */
		IntroSpr = new Sprite();
		// Only the intro sprite is loaded here; every other field stays null until InitSpriteData
		// or GetSprite loads it.
		IntroSpr.LoadSprite(mGL, MainContext, "intro.spr");
	}

	/**
	 * Creates a fresh Sprite for every kind except the intro, even when a field already holds one,
	 * so references handed out earlier keep pointing at the old instances.
	 */
	public void InitSpriteData() {
		DM.i("<SpriteMgr> / InitSpriteData()");
		
		// StageDataMgr fetches this one instance through GetSprite and gives it to every brick of
		// a stage, so bricks built before a reload keep the previous object.
		BricksSpr = new Sprite();
		BricksSpr.LoadSprite(mGL, MainContext, "bricks.spr");
		
		/** UI */
		UiSpr = new Sprite();
		UiSpr.LoadSprite(mGL, MainContext, "ui.spr");
		
		/** NUM */
		NumSpr = new Sprite();
		NumSpr.LoadSprite(mGL, MainContext, "num.spr");

		/** BALL */
		BallSpr = new Sprite();
		BallSpr.LoadSprite(mGL, MainContext, "ball.spr");

		/** PADDLE */
		PaddleSpr = new Sprite();
		PaddleSpr.LoadSprite(mGL, MainContext, "paddle.spr");
		
		/** TITLE */
		TitleSpr = new Sprite();
		TitleSpr.LoadSprite(mGL, MainContext, "titlebg.spr");

		/** TXT */
		TxtSpr = new Sprite();
		TxtSpr.LoadSprite(mGL, MainContext, "txt.spr");
		
		/** WALL */
		WallSpr = new Sprite();
		WallSpr.LoadSprite(mGL, MainContext, "wall.spr");		
				
		/** StarBg */
		StarBgSpr = new Sprite();
		StarBgSpr.LoadSprite(mGL, MainContext, "bgstar.spr");

		/** MenuBg */
		MenuBgSpr = new Sprite();
		MenuBgSpr.LoadSprite(mGL, MainContext, "menubg.spr");
		
		/** Ptcl */
		PtclSpr = new Sprite();
		PtclSpr.LoadSprite(mGL, MainContext, "ptcl.spr");

		/** Background: one of bg01..bg05, picked at random */
		int bgIdx = MyRand.nextInt(5)+1;
		PlayBgSpr = new Sprite();
		PlayBgSpr.LoadSprite(mGL, MainContext, String.format("bg%02d.spr", bgIdx));
		
		/** StgSelect Map spr */
		StgSelectMapSpr = new Sprite();
		StgSelectMapSpr.LoadSprite(mGL, MainContext, "stgmap.spr");	
		
		/** UI2 */
		Ui2Spr = new Sprite();
		Ui2Spr.LoadSprite(mGL, MainContext, "ui2.spr");			
	}
	
	/**
	 * Drops every sprite reference except IntroSpr, which only the typed overload clears. Each
	 * cleared sprite is loaded again from its file by the next GetSprite call for its type.
	 */
	public void ReleaseSpriteData() {
		DM.e("ReleaseSpriteData - start.");
	
		BricksSpr = null;
		UiSpr = null;
		NumSpr = null;
		BallSpr= null;
		PaddleSpr = null;
		TitleSpr = null;
		TxtSpr = null;
		WallSpr = null;
		StarBgSpr = null;
		MenuBgSpr = null;
		PtclSpr = null;
		PlayBgSpr = null;
		StgSelectMapSpr = null;
		Ui2Spr = null;
		
		DM.e("ReleaseSpriteData - end.");
	}	
	
	/** releases the sprite of the given sprite type id */
	public void ReleaseSpriteData(int sprite_type) {
		// An id that matches no case is ignored. This is the only method that clears IntroSpr.
		switch (sprite_type) {
			case ConstSprite.SPRITE_TYPE_BRICKS:
				BricksSpr = null;
				break;
			case ConstSprite.SPRITE_TYPE_UI:
				UiSpr = null;
				break;
			case ConstSprite.SPRITE_TYPE_NUM:
				NumSpr = null;
				break;
			case ConstSprite.SPRITE_TYPE_BALL:
				BallSpr = null;
				break;
			case ConstSprite.SPRITE_TYPE_PADDLE:
				PaddleSpr = null;
				break;
			case ConstSprite.SPRITE_TYPE_INTRO:
				IntroSpr = null;
				break;
			case ConstSprite.SPRITE_TYPE_TITLE:
				TitleSpr = null;
				break;	
			case ConstSprite.SPRITE_TYPE_TXT:
				TxtSpr = null;
				break;					
			case ConstSprite.SPRITE_TYPE_WALL:
				WallSpr = null;
				break;	
			case ConstSprite.SPRITE_TYPE_STAR_OVERLAY:
				StarBgSpr = null;
				break;	
			case ConstSprite.SPRITE_TYPE_MENU_BG:
				MenuBgSpr = null;
				break;	
			case ConstSprite.SPRITE_TYPE_PARTICLE:
				PtclSpr = null;
				break;	
			case ConstSprite.SPRITE_TYPE_PLAY_BG:
				PlayBgSpr = null;
				break;
			case ConstSprite.SPRITE_TYPE_STG_SELECT_MAP:
				StgSelectMapSpr = null;
				break;
			case ConstSprite.SPRITE_TYPE_UI2:
				Ui2Spr = null;
				break;
			default:
				break;				
		}	
	}

	/** returns the sprite of the given sprite type id, loading it if needed */
	public Sprite GetSprite(int sprite_type) {
		// Stays null when the id matches no case, so an unknown type makes GetSprite return null.
		Sprite tmpSpr = null;
		
		switch (sprite_type) {
			// Every case but SPRITE_TYPE_PLAY_BG loads its file only when the field is null and otherwise reuses
			// the held sprite.
			case ConstSprite.SPRITE_TYPE_BRICKS:
				if (BricksSpr == null) {
					BricksSpr = new Sprite();
					BricksSpr.LoadSprite(mGL, MainContext, "bricks.spr");
				}				
				tmpSpr = BricksSpr;
				break;
			case ConstSprite.SPRITE_TYPE_UI:
				if (UiSpr == null) {
					UiSpr = new Sprite();
					UiSpr.LoadSprite(mGL, MainContext, "ui.spr");
				}				
				tmpSpr = UiSpr;
				break;
			case ConstSprite.SPRITE_TYPE_NUM:
				if (NumSpr == null) {
					NumSpr = new Sprite();
					NumSpr.LoadSprite(mGL, MainContext, "num.spr");
				}				
				tmpSpr = NumSpr;
				break;
			case ConstSprite.SPRITE_TYPE_PADDLE:
				if (PaddleSpr == null) {
					PaddleSpr = new Sprite();
					PaddleSpr.LoadSprite(mGL, MainContext, "paddle.spr");
				}
				tmpSpr = PaddleSpr;
				break;					
			case ConstSprite.SPRITE_TYPE_BALL:
				if (BallSpr == null) {
					BallSpr = new Sprite();
					BallSpr.LoadSprite(mGL, MainContext, "ball.spr");
				}				
				tmpSpr = BallSpr;
				break;
			case ConstSprite.SPRITE_TYPE_INTRO:
				if (IntroSpr == null) {
					IntroSpr = new Sprite();
					IntroSpr.LoadSprite(mGL, MainContext, "intro.spr");
				}							
				tmpSpr = IntroSpr;
				break;
			case ConstSprite.SPRITE_TYPE_TITLE:
				if (TitleSpr == null) {
					TitleSpr = new Sprite();
					TitleSpr.LoadSprite(mGL, MainContext, "titlebg.spr");
				}				
				tmpSpr = TitleSpr;
				break;				
			case ConstSprite.SPRITE_TYPE_TXT:
				if (TxtSpr == null) {
					TxtSpr = new Sprite();
					TxtSpr.LoadSprite(mGL, MainContext, "txt.spr");
				}				
				tmpSpr = TxtSpr;
				break;	
			case ConstSprite.SPRITE_TYPE_WALL:
				if (WallSpr == null) {
					WallSpr = new Sprite();
					WallSpr.LoadSprite(mGL, MainContext, "wall.spr");
				}				
				tmpSpr = WallSpr;
				break;					
			case ConstSprite.SPRITE_TYPE_STAR_OVERLAY:
				if (StarBgSpr == null) {
					StarBgSpr = new Sprite();
					StarBgSpr.LoadSprite(mGL, MainContext, "bgstar.spr");
				}				
				tmpSpr = StarBgSpr;
				break;	
			case ConstSprite.SPRITE_TYPE_MENU_BG:
				if (MenuBgSpr == null) {
					MenuBgSpr = new Sprite();
					MenuBgSpr.LoadSprite(mGL, MainContext, "menubg.spr");
				}				
				tmpSpr = MenuBgSpr;
				break;					
			case ConstSprite.SPRITE_TYPE_PARTICLE:
				if (PtclSpr == null) {
					PtclSpr = new Sprite();
					PtclSpr.LoadSprite(mGL, MainContext, "ptcl.spr");
				}				
				tmpSpr = PtclSpr;
				break;	
			case ConstSprite.SPRITE_TYPE_PLAY_BG:
				// Every call picks a new index 1..5 and loads a new Sprite; for example, index 5
				// loads "bg05.spr". Two calls in a row may therefore return different backgrounds,
				// and the object returned earlier is no longer held here.
				int sprBackgroundIdx = MyRand.nextInt(5) + 1;
				DM.i("SPRITE TYPE BACKGROUND >>>>>>>>>>>>>>>>  bgIdx:"+sprBackgroundIdx);
				
				//release
				PlayBgSpr = null;
				
				PlayBgSpr = new Sprite();
				PlayBgSpr.LoadSprite(mGL, MainContext, String.format("bg%02d.spr", sprBackgroundIdx));
								
				tmpSpr = PlayBgSpr;
				break;	
			case ConstSprite.SPRITE_TYPE_STG_SELECT_MAP:
				if (StgSelectMapSpr == null) {
					StgSelectMapSpr = new Sprite();
					StgSelectMapSpr.LoadSprite(mGL, MainContext, "stgmap.spr");
				}				
				tmpSpr = StgSelectMapSpr;
				break;		
			case ConstSprite.SPRITE_TYPE_UI2:
				if (Ui2Spr == null) {
					Ui2Spr = new Sprite();
					Ui2Spr.LoadSprite(mGL, MainContext, "ui2.spr");
				}				
				tmpSpr = Ui2Spr;
				break;				
			default:
				break;				
		}	
		
		return tmpSpr;
	}
}
