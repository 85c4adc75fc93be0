/*
 * Defines a thread that keeps references to the game object, its GameInfo and an Android Context,
 * and takes the game's GL10 handle once at construction. Starting it runs a loop that calls DM.i
 * with a fixed string on every pass.
 */
package com.zaldenia.brickitbreaker.thread;

import android.content.Context;

import bayaba.engine.lib.GameInfo;

import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.util.DM;

import javax.microedition.khronos.opengles.GL10;

public class MainThread extends Thread
{
    /* ========================================================================
     *                              Attributes
     * ======================================================================== */
    
    private GameMain gm;
    private GameInfo gInfo;
    private GL10 mGL;

    private Context MainContext;
    
    
    /* ========================================================================
     *                             Constructors
     * ======================================================================== */
    
    public MainThread(GameMain game_main, Context context, GameInfo game_info)
    {
        this.gm = game_main;
        this.gInfo = game_info;
        this.MainContext = context;
        
        // Read once here, so a later reassignment of gm.mGL is not seen by this thread; a null
        // game_main throws at this line.
        this.mGL = gm.mGL;
    }
    
    
    /* ========================================================================
     *                                Methods
     * ======================================================================== */
    
    @Override
    public void run()
    {
        // The loop has no break or exit condition, so run never returns on its own.
        while(true)
        {
            DM.i("'MainThread - run");
        }
    }
    
}
