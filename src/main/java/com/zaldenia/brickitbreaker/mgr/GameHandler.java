/*
 * Handles messages on an Android Handler. GH_MSG_EXIT shows a YES/NO exit dialog whose YES button
 * sends MH_MSG_FINISH to BrickItBreaker.mainHandler, GH_MSG_TEST only passes its two arguments to
 * DM.d, and any other code falls to the default branch. Only the two-argument constructor sets the
 * context and click listener that the dialog needs.
 */
package com.zaldenia.brickitbreaker.mgr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.zaldenia.brickitbreaker.BrickItBreaker;
import com.zaldenia.brickitbreaker.GameMain;
import com.zaldenia.brickitbreaker.R;
import com.zaldenia.brickitbreaker.ref.Const;
import com.zaldenia.brickitbreaker.util.DM;

public class GameHandler extends Handler 
{

	private GameMain gm;
	private Context MainContext;
	private AlertDialog ExitDialog;
	private AlertDialog.Builder ExitDialogBuilder;
	private DialogInterface.OnClickListener OCL;
	
	/**
	 * This form leaves gm, MainContext and OCL null and only prints the stack trace of a newly
	 * made exception naming the arguments it lacks.
	 */
	public GameHandler() {
		DM.d("Create 'GameHandler'");
		Exception ise = new Exception("GameHandler class need - GameMain instance & MainContext");
	    ise.printStackTrace();
	}
	public GameHandler(GameMain game_main, Context context)
	{
		DM.d("Create 'GameHandler' with GameMain & Context");
		this.gm = game_main;
		MainContext = context;
		// YES posts MH_MSG_FINISH to the main handler. NO just cancels the dialog.
		OCL = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case AlertDialog.BUTTON_NEGATIVE:
					dialog.cancel();
					break;
				case AlertDialog.BUTTON_POSITIVE:
					DM.d("EXIT !!");
					
					BrickItBreaker.mainHandler.sendEmptyMessage(Const.MH_MSG_FINISH);
					break;
				}
			}
		};
	}


	@Override
	public void handleMessage(Message msg) 
	{
		switch( msg.what )
		{
			
			case( Const.GH_MSG_EXIT ):
				{
					// A new dialog is built on every GH_MSG_EXIT, and the one OCL listener serves
					// both buttons, telling them apart by its which argument.
					ExitDialogBuilder = new AlertDialog.Builder(MainContext);
					ExitDialog = ExitDialogBuilder.create();
					ExitDialog.setTitle("BrickItBreaker");
					ExitDialog.setIcon(R.drawable.bib_icon);
					ExitDialog.setMessage("Exit Game?");
					ExitDialog.setCancelable(false);
					ExitDialog.setCanceledOnTouchOutside(true);
					ExitDialog.setButton(AlertDialog.BUTTON_POSITIVE, "YES", OCL);
					ExitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO", OCL);
					ExitDialog.show();
				}
				break;
			
			case( Const.GH_MSG_TEST ):
				{	
					DM.d("GameHandler - msg - GH_MSG_TEST: / " + msg.arg1 + " / " + msg.arg2);
				}
				break;
				
			default:
				{
					DM.d("GameHandler - handleMessage - default:");
				}
				break;
			
		}
	}
	
}
