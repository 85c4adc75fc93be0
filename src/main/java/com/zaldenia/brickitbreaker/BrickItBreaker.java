/*
 * Runs the game as an Android activity with Google Play Games sign-in. onCreate builds the
 * screen-scaled GameInfo, the GameMain state, the GL view with its renderer and the GameHandler,
 * then imports an earlier save file once before laying out the view with optional banner and
 * interstitial ads. Game code reaches the activity by posting Const message codes to the static
 * mainHandler, which plays music, submits or shows leaderboard scores, signs in, moves the banner
 * or finishes. Lifecycle callbacks stop and restart music through GameMain's effect manager, and
 * the sign-in callbacks set GameMain.LoggedIn, which the leaderboard messages test first.
 */
package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bayaba.engine.lib.GameInfo;

import com.zaldenia.brickitbreaker.mgr.GameHandler;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.util.DM;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.io.FileInputStream;
import java.io.IOException;

public class BrickItBreaker extends BaseGameActivity
{
	private GLView play;
	private GameMain gm;
	private Context mContext;
	public GameInfo gInfo;
			
	/**
	 * Imported stage, already advanced by one and capped at Const.TOTAL_STAGE_COUNT; -1 when the
	 * save file could not be opened.
	 */
	public static int migrationStage = -1;
	/**
	 * Static, so each onCreate replaces these and they point at the newest activity instance.
	 */
	public static GameHandler gameHandler;
	public static Handler mainHandler;
	
	//광고
	public static boolean firstAd = true;
	/**
	 * When false, onCreate shows the GL view alone and creates no ad objects, so adView,
	 * frameLayout and interstitial stay null; the banner-position messages test this flag before
	 * touching adView.
	 */
	public static boolean bUseAd = true;
	public static AdView adView;
	public static AdRequest adRequest;
	public static InterstitialAd interstitial;
	public static FrameLayout frameLayout;
	public static FrameLayout.LayoutParams param_bottom;
	public static FrameLayout.LayoutParams param_top;
			
	/**
	 * Raw resource id that onResume restarts; 0 means no music is resumed.
	 */
	public static int MUSIC_ID = 0;
	
	/** OnCreate **/
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		DM.e( "+++++      [BrickItBreaker - BrickItBreaker class - onCreate]     +++++" );
		
		// 전체화면, 화면 켜짐 유지 설정.
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
			  				  WindowManager.LayoutParams.FLAG_FULLSCREEN ); 
		// Audio Volume Control Stream을 Music으로 설정 .
		this.setVolumeControlStream( AudioManager.STREAM_MUSIC );
		// 클래스 생성.
		gInfo = new GameInfo(480, 820);
		// Both real screen sizes must be set before SetScale runs; GLView later multiplies raw
		// touch coordinates by gInfo.ScalePx and ScalePy.
		gInfo.ScreenXsize = super.getWindowManager().getDefaultDisplay().getWidth();
		gInfo.ScreenYsize = super.getWindowManager().getDefaultDisplay().getHeight();
		gInfo.SetScale();		
		mContext = this;	
		// The same GameMain is shared by the GL view, its renderer, the GameHandler and every
		// handler case below.
		gm = new GameMain( this, gInfo );
				
		play = new GLView( this, gm );
		play.setRenderer( new SurfaceClass( gm ) );
		
		gameHandler = new GameHandler( gm, this );
		
        // Runs before any view is set, so migrationStage is final by the time onCreate returns;
        // the boolean result is not used here.
        MigrationApp();
        
		if( !bUseAd )
			setContentView( play );
		
		else
		{
			// Add AdView
			frameLayout = new FrameLayout( this );
			
			// 배너 광고 쓴다~
			setContentView( frameLayout );
			// The GL view is added first, so the banner added later is drawn above it in the
			// FrameLayout.
			frameLayout.addView( play );
			// Both parameter sets are kept so MH_MSG_AD_TOP and MH_MSG_AD_BOTTOM can move the
			// banner between top centre and bottom centre.
			param_bottom = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT );
			param_bottom.gravity = Gravity.BOTTOM | Gravity.CENTER;
			param_top = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT );
			param_top.gravity = Gravity.TOP | Gravity.CENTER;
		
			adView = new AdView( this );
			adView.setAdSize( AdSize.SMART_BANNER );			
			adView.setAdUnitId( "ca-app-pub-0000000000000000/0000000000" );
			adView.setLayoutParams( param_bottom );
		
			//광고요청
			adRequest = new AdRequest.Builder().build();
			// The same request object is reused for every interstitial load, here and in
			// MH_MSG_AD_LOAD_FULL.
			adView.loadAd( adRequest );
			
			adView.setAdListener( new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					DM.e("in AdListener() / onAdLoaded() / firstAd:" + firstAd );
					
					// firstAd is static, so the remove-and-add runs only on the first load in the
					// process, not once per activity.
					if( firstAd )
					{
						DM.e("addView( adView )");
						
						firstAd = false;
						
						// 첫 광고로드시 한번은 지웠다가 다시 Add
						frameLayout.removeView( adView );
						// Re-adding makes the banner the last child again, keeping it above the GL
						// view.
						frameLayout.addView( adView );
					}
				}
			});		
			// The banner is attached right away; the listener only re-attaches it after the first
			// load.
			frameLayout.addView( adView );
			
			// 전면광고 설정
			interstitial = new InterstitialAd( this );
			interstitial.setAdUnitId( "ca-app-pub-0000000000000000/1111111111" );

			// 광고 로드 
			interstitial.loadAd( adRequest );
		}
				
		// Built on the main thread, so every case below runs on the UI thread.
		mainHandler = new Handler()
		{
			@Override
			public void handleMessage( Message msg )
			{
				switch( msg.what )
				{
					case Const.MH_MSG_PLAY_MENU_MUSIC:
						DM.dx( "<BrickItBreaker> / Const.MH_MSG_PLAY_MENU_MUSIC:" );
						gm.effectMgr.playMusic( R.raw.m_menu );	
						break;
			
					case Const.MH_MSG_SAVE_TOTAL_SCORE:
						// When not signed in, the score is only logged and is not kept for a later
						// submission.
						if( gm.LoggedIn )
						{
							DM.dx( "<BrickItBreaker> / Const.MH_MSG_SAVE_TOTAL_SCORE: / total score:" + gm.gsMgr.getTotalScore() );		

							// Submits the cumulative total score, cast to long, to the leaderboard
							// named by the string resource.
							Games.Leaderboards.submitScore( getApiClient(), 
															getResources().getString( R.string.leaderboard ), 
															(long) gm.gsMgr.getTotalScore() );
						}
						else
							DM.dx( "<BrickItBreaker> / Const.MH_MSG_SAVE_TOTAL_SCORE: / need to log in. " );
					break;
					
					case Const.MH_MSG_SHOW_LEADERBOARD:
						if( gm.LoggedIn )
						{
							DM.dx( "<BrickItBreaker> / Const.MH_MSG_SHOW_LEADERBOARD:" );
							// Opens the leaderboard screen with request code 1.
							startActivityForResult( Games.Leaderboards.getLeaderboardIntent( 
																getApiClient(), 
																getResources().getString( R.string.leaderboard ) ), 1 );
						}
						else
							DM.dx( "<BrickItBreaker> / Const.MH_MSG_SHOW_LEADERBOARD: / need to login. " );
					break;
					
					case Const.MH_MSG_LOGGIN:
						DM.dx( "<BrickItBreaker> / Const.MH_MSG_LOGGIN / beginUserInitiatedSignIn()" );
						beginUserInitiatedSignIn();
					break;
			
					case Const.MH_MSG_FINISH:
						DM.dx( "<BrickItBreaker> / Const.MH_MSG_FIHISH:" );
						// Sprite data is released and the player signed out before finish;
						// onDestroy then runs the same release and signOut again.
						gm.spriteMgr.ReleaseSpriteData();
			
						signOut();	
			
						finish();
					break;
				
					case Const.MH_MSG_PRIVACY_POLICY:	// 개인정보 처리방침 페이지 열기
					{
						Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse("http://privacy.example/Privacy-Policy/"));
						startActivity(i);
					}
					break;
			
					case Const.MH_MSG_AD_SHOW_FULL:
						DM.i("case case ConstMsg.MH_MSG_SHOW_FULL_AD::");
						// If no interstitial has finished loading, only a log line is written and
						// nothing is reloaded.
						if( interstitial.isLoaded() )
						{
							DM.e("+++++++++++++++  전면광고 로드 됨 - show()");
							interstitial.show();
						}
						else
							DM.e("전면광고 로드 되지 않음");
					break;
			
					case Const.MH_MSG_AD_LOAD_FULL:
						DM.i("case ConstMsg.MH_MSG_LOAD_FULL_AD:");
						interstitial.loadAd( adRequest );
					break;
					
					case Const.MH_MSG_AD_TOP:
							if( bUseAd )
								adView.setLayoutParams( param_top );
					break;
					
					case Const.MH_MSG_AD_BOTTOM:
							if( bUseAd )
								adView.setLayoutParams( param_bottom );
					break;
					
					case Const.MH_MSG_LOAD_PLAYER_SCORE:
						DM.e("[TEST]  Get Player's SCORE ========================================");
						// Loads the signed-in player's all-time public score; the callback only
						// logs it.
						Games.Leaderboards.loadCurrentPlayerLeaderboardScore( getApiClient(), 
						getResources().getString( R.string.leaderboard ), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC ).setResultCallback
								( 
										new ResultCallback<Leaderboards.LoadPlayerScoreResult>()
									{
										@Override
										public void onResult( Leaderboards.LoadPlayerScoreResult result )
										{
											LeaderboardScore playerScore = result.getScore();
											// 점수가 없는 플레이어는 null
											if( playerScore == null )
												return;
								
											long score = playerScore.getRawScore();
											DM.e("---------------- score:" + score + " ---------------------------");
										}
									}
								);
					break;
					
					default:
					break;
				}
			}
		};
	}
	
	/**
	 * Only writes log lines and returns null.
	 */
	private ResultCallback<Leaderboards.LoadScoresResult> playerScoreResult()
	{
		DM.e("----------------------------------------------------");
		DM.e("----------------------------------------------------");
		DM.e("");
		DM.e("PlayerScoreResult(); -------------------------------");
		DM.e("");
		DM.e("----------------------------------------------------");
		DM.e("----------------------------------------------------");
		
		return null;
		
	}
	public void onBackPressed()
	{		
		// The key is never passed to super, so Back never closes the activity here; in an active
		// mode (DoGameMode above 0) the mode is stored in g_nBackKey, and while that is nonzero
		// further presses are ignored.
		if( gm.DoGameMode > 0 && gm.g_nBackKey == 0 )
			gm.g_nBackKey = gm.DoGameMode;
	}
			
	/** 구글 플래이 서비스의 로그인성공처리 **/
	@Override
	public void onSignInSucceeded()
	{
		// Read by the score and leaderboard cases in mainHandler.
		gm.LoggedIn = true;
		
		DM.e("---------------------------------------------------------------");
		DM.e("---------------------------------------------------------------");
		DM.e("");
		DM.e("onSignInSucceeded() - 구글 플레이 서비스 로그인 성공 !!!!!!!!!" );
		DM.e("");
		DM.e("---------------------------------------------------------------");
		DM.e("---------------------------------------------------------------");
		
	}

	/** 구글 플래이 서비스의 로그인실패처리 **/
	@Override
	public void onSignInFailed()
	{
		DM.e("onSignInFailed() - 구글 플레이 서비스 로그인 실패 !!" );
		gm.LoggedIn = false;
	}
	

	/** 액티비티 종료처리 **/
	@Override
	protected void onDestroy()
	{
		DM.d( "onDestroy()" );		
		super.onDestroy();
		// Each manager is null-checked, since any of them may not exist when the activity is
		// destroyed.
		if( gm.effectMgr != null )
			gm.effectMgr.stopMusic();
		if( gm.spriteMgr != null )
			gm.spriteMgr.ReleaseSpriteData();
		if( gm.ufoClassObj != null )
			gm.ufoClassObj.clearUfo();
		
		/** 구글 플래이 서비스 로그아웃 **/
		signOut();
	}
	
	/** 액티비티 재개처리 **/
	@Override
	protected void onResume()
	{
		DM.d(  "onResume()" );
		// Music restarts before super.onResume, and only when an id was recorded.
		if( MUSIC_ID != 0 && gm.effectMgr != null )
			gm.effectMgr.playMusic( MUSIC_ID );			
		super.onResume();
	}

	/** 액티비티 일시정지처리 **/
	@Override
	protected void onPause()
	{
		DM.d( "onPause()" );
		if( gm.effectMgr != null )
			gm.effectMgr.stopMusic();
		// The UFO sound is stopped only when it has a nonzero stream id.
		if( gm.ufoClassObj != null && gm.ufoClassObj.ufoSoundStreamId != 0 )
			gm.effectMgr.stopSound( gm.ufoClassObj.ufoSoundStreamId );

		super.onPause();
	}
	
	@Override
	protected void onStop()
	{
		DM.d( "onStop()" );
		if( gm.effectMgr != null )
			gm.effectMgr.stopMusic();
		// Repeats the onPause stopping steps.
		if( gm.ufoClassObj != null && gm.ufoClassObj.ufoSoundStreamId != 0 )
			gm.effectMgr.stopSound( gm.ufoClassObj.ufoSoundStreamId );
		
		super.onStop();
	}
	
	/*********************************************
	 *  MigrationApp() - 이전 데이터를 이전       *
	 ********************************************/
	private boolean MigrationApp()
	{
		boolean bg_Migration = false;
		String savedData = "";
		DM.e( "<BrickItBreaker> / MigrationApp()" );
        try  // 마이그레이션 할 파일 데이터를 읽음 
        {  
           FileInputStream fis = mContext.openFileInput("BrickItBreaker");
           // For a local file available() gives its size, so one read fills the buffer; a file
           // that reads zero bytes is skipped and migrationStage keeps its value.
           byte[] data = new byte[fis.available()];

           if(fis.read(data) > 0 )
           {
            	DM.e( "---------------  migration 할 파일이 있습니다.  -------------------" );
            	savedData = new String( data );
        		fis.close();
        		// '|' 로 구분된 데이터 중 다섯 번째 항목이 스테이지 값
        		String[] GameSavedSplit = savedData.split("\\|");
        		// For a saved text such as "a|b|c|d|12" this reads 12, which becomes 13 below;
        		// fewer than five fields or a non-numeric field throws an unchecked exception that
        		// the IOException catch does not handle.
        		migrationStage = Integer.parseInt( GameSavedSplit[ 4 ] );
        		
        		DM.e("migrationStage:" + migrationStage );
        		
        		// The saved value is raised by one and then capped, so a saved value of
        		// TOTAL_STAGE_COUNT minus 1 or more gives exactly TOTAL_STAGE_COUNT.
        		migrationStage += 1;
        		if( migrationStage >= Const.TOTAL_STAGE_COUNT )	// 최대 520단계
        		{
        			migrationStage = Const.TOTAL_STAGE_COUNT;
        		}

                // 데이터 이전하면서 파일을 삭제 => 한번만 이전되게 한다 
                if( mContext.deleteFile("BrickItBreaker") )
                {
                   DM.e( "마이그레이션 OK, 파일 삭제 성공 !!" );
                   // True only when the file was both read and deleted; if deletion fails the file
                   // remains and is imported again on the next launch.
                   bg_Migration = true;
                }
                else
                {
                   DM.e( "파일 삭제 실패 xx" );
                }
                
           	}
        } catch( IOException e ) {
           DM.e( "Fail to open - 마이그레이션 할 파일 없음." );
           // Any IOException while opening or reading leaves no imported stage.
           migrationStage = -1;
        }
        
        return bg_Migration;
	}
}
