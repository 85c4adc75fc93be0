package com.zaldenia.brickitbreaker;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/*** SurfaceClass.java ***
 The renderer of GLView: gives GameMain its GL10, starts it once and runs DoGame() every frame.
 */
public class SurfaceClass implements GLSurfaceView.Renderer
{
	private GameMain gm;
	
	public SurfaceClass( GameMain game_main )
	{
		gm = game_main;
	}
	
	@Override
	public void onSurfaceCreated( GL10 gl, EGLConfig config )
	{
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		// GameMain gets its GL10 before it starts, and starts only once: a surface made again
		// keeps the running game.
		if( gm.mGL == null )
		{
			gm.mGL = gl;
			gm.StartGameMain();
		}
	}
	
	@Override
	public void onSurfaceChanged( GL10 gl, int width, int height )
	{
		// The whole surface shows the virtual screen of GameInfo (480 wide), y growing downward.
		gl.glViewport( 0, 0, width, height );
		gl.glMatrixMode( GL10.GL_PROJECTION );
		gl.glLoadIdentity();
		gl.glOrthof( 0.0f, gm.gInfo.VirtualX, gm.gInfo.VirtualY, 0.0f, -1.0f, 1.0f );
		gl.glMatrixMode( GL10.GL_MODELVIEW );
		gl.glLoadIdentity();
	}
	
	@Override
	public void onDrawFrame( GL10 gl )
	{
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT );
		gm.DoGame();
	}
}
