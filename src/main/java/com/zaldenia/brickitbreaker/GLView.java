package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class GLView extends GLSurfaceView
{
	Context mContext;
	public GameMain sImg;
	
	public GLView( Context context, GameMain img )
	{
		super( context );
		setFocusable( true );
		mContext = context;
		sImg = img;
	}
	
	@Override
	public boolean onTouchEvent( MotionEvent event )
	{	
		int action = event.getAction();
		int count = event.getPointerCount();
		int i;
		
		// Touch fields are written under the lock on sImg.mGL; readers must hold the same lock to
		// see matching values.
		synchronized( sImg.mGL )
		{
			// The previous position is kept before being overwritten, so per-event movement can be
			// taken.
			sImg.PrevTouchX = sImg.TouchX;
			sImg.PrevTouchY = sImg.TouchY;
			sImg.TouchX = event.getX() * sImg.gInfo.ScalePx;
			sImg.TouchY = event.getY() * sImg.gInfo.ScalePy;
		
			switch ( action & MotionEvent.ACTION_MASK )
			{
				// Falls through: the first finger also sets SwipeCheckX, then is handled like a
				// move.
				case MotionEvent.ACTION_DOWN:
				sImg.SwipeCheckX = event.getX() * sImg.gInfo.ScalePx;
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_MOVE:

					// All ten Key slots are cleared and only the first count are refilled. Key
					// needs at least ten entries, and pointers past ten are ignored.
					for( i = 0 ; i < 10 ; i++ )
					{
						sImg.Key[ i ].SetKey( 0, 0, false );
						if( i < count )
						{
							sImg.TouchX = event.getX(i) * sImg.gInfo.ScalePx;
							sImg.TouchY = event.getY(i) * sImg.gInfo.ScalePy;
							sImg.Key[ i ].SetKey( (int)sImg.TouchX, (int)sImg.TouchY, true );
						}
					}
			
					synchronized( sImg.mGL )
					{
						sImg.PushButton( true );
					}
				break;
				
				// During an up event the lifting pointer is still counted, so it is still marked
				// pressed when PushButton(false) runs.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					for( i = 0 ; i < 10 ; i++ )
					{
						sImg.Key[ i ].SetKey( 0, 0, false );
						if( i < count )
						{
							sImg.TouchX = event.getX(i) * sImg.gInfo.ScalePx;
							sImg.TouchY = event.getY(i) * sImg.gInfo.ScalePy;
							sImg.Key[ i ].SetKey( (int)sImg.TouchX, (int)sImg.TouchY, true );
						}
					}	
			
					synchronized( sImg.mGL )
					{
						sImg.PushButton( false );
					}
				break;
					
			}
			
			// Every touch event is consumed, including actions not handled above.
			return true;
		}
	}
}
