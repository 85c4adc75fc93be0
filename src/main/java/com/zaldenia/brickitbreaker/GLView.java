/*
 * Feeds touch input from the GL surface into GameMain: each event is scaled into game coordinates,
 * up to ten Key slots are filled from the event's pointers, and PushButton is called with true for
 * down or move and false for up.
 */
package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class GLView extends GLSurfaceView
{
	Context mContext;
	public GameMain gm;
	
	public GLView( Context context, GameMain game_main )
	{
		super( context );
		setFocusable( true );
		mContext = context;
		gm = game_main;
	}
	
	@Override
	public boolean onTouchEvent( MotionEvent event )
	{	
		int action = event.getAction();
		int count = event.getPointerCount();
		int i;
		
		// Touch fields are written under the lock on gm.mGL; readers must hold the same lock to
		// see matching values.
		synchronized( gm.mGL )
		{
			gm.PrevTouchX = gm.TouchX;
			gm.PrevTouchY = gm.TouchY;
			gm.TouchX = event.getX() * gm.gInfo.ScalePx;
			gm.TouchY = event.getY() * gm.gInfo.ScalePy;
		
			switch ( action & MotionEvent.ACTION_MASK )
			{
				// ACTION_DOWN records the swipe start X and then falls through into the move
				// handling.
				case MotionEvent.ACTION_DOWN:
				gm.SwipeCheckX = event.getX() * gm.gInfo.ScalePx;
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_MOVE:

					// Every slot is cleared first, so slots past the pointer count stay released;
					// pointers beyond the tenth are ignored.
					for( i = 0 ; i < 10 ; i++ )
					{
						gm.Key[ i ].SetKey( 0, 0, false );
						if( i < count )
						{
							gm.TouchX = event.getX(i) * gm.gInfo.ScalePx;
							gm.TouchY = event.getY(i) * gm.gInfo.ScalePy;
							gm.Key[ i ].SetKey( (int)gm.TouchX, (int)gm.TouchY, true );
						}
					}
			
					synchronized( gm.mGL )
					{
						gm.PushButton( true );
					}
				break;
				
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					// On an up event the lifted pointer still appears in the pointer count, so its
					// slot is filled once more.
					for( i = 0 ; i < 10 ; i++ )
					{
						gm.Key[ i ].SetKey( 0, 0, false );
						if( i < count )
						{
							gm.TouchX = event.getX(i) * gm.gInfo.ScalePx;
							gm.TouchY = event.getY(i) * gm.gInfo.ScalePy;
							gm.Key[ i ].SetKey( (int)gm.TouchX, (int)gm.TouchY, true );
						}
					}	
			
					synchronized( gm.mGL )
					{
						gm.PushButton( false );
					}
				break;
					
			}
			
			// Every event is consumed, including ones such as cancel that only update TouchX and
			// TouchY.
			return true;
		}
	}
}
