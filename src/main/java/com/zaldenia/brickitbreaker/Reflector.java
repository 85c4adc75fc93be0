/*
 * Holds the paddle's position, speed and bitmaps. The constructor sizes it from
 * GameView.brick_width and scales one drawable into a normal bitmap and a bitmap spanning the full
 * screen width. Move steps x by sx, Position sets it directly, and EnlargeReflector or
 * ResetReflector switch the width between two sizes by rescaling the current bitmap.
 */
package com.zaldenia.brickitbreaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zaldenia.brickitbreaker.util.DM;

public class Reflector {
 
 public int sx, sy;
 public int x,y;
 public int w,h; 
 private int width; //x축 최대 (시작은 0) 
 public int half_w, half_h; 
 public float zone_size; //공의 반사각도 존 나누기 위해 사용
 
 public Bitmap imgFullReflector; //화면 폭 전체 리플렉터
 public Bitmap imgReflector; //기존 리플렉터 화면
 
 
 public Reflector(Context context,int _x,int _y,int _max_width) { 
  
  x = _x;
  y = _y;

  width = _max_width; 
  // With brick_width 40: w = 240/4 = 60 and h = 80/6 = 13, using integer division.
  w = (GameView.brick_width * 6) / 4; 
  h = (GameView.brick_width * 2 / 6); 
   
  imgReflector = BitmapFactory.decodeResource(context.getResources(), R.drawable.reflector_01);
  imgReflector = Bitmap.createScaledBitmap(imgReflector, w, h, true);
  // Spans the given max width at half the paddle's height, e.g. 480 by 6 for h of 13.
  imgFullReflector =Bitmap.createScaledBitmap(imgReflector, width, h/2, true);
  
  half_w = imgReflector.getWidth() / 2;
  half_h = imgReflector.getHeight() / 2; 
  
  // Integer division before conversion: a width of 60 gives 60/7 = 8, stored as 8.0.
  zone_size =imgReflector.getWidth()/7; //컬러존 사이즈
    
  DM.i("Reflector Create / x:"+x+"/ y:"+y+"/ w:"+w+ "/ h:"+h + " / zone_size:"+ zone_size ); 
  
 }
 
 
 /*리플렉터 이동*/
 public void Move() { 
  // x moves first; if it ends below w or above width - w, sx is set to 0 so later calls stop, but
  // x is not pulled back.
  x += sx;
  if (x < w) { 
   sx = 0;
  } else if (x > width - w) { 
   sx = 0; 
  }
 } 
 
 
 /* 리플렉터 위치잡기*/
 public void Position(int _x, int _y) {  
  x = _x;
  y = _y;
 }
 
 
 /* 리플렉터 폭 확장*/
 public boolean EnlargeReflector() {      
  boolean result =true;
  try {  
   // With brick_width 40 this gives w = 100 and half_w = 50; zone_size keeps its constructor
   // value.
   w = GameView.brick_width * 5 / 2;
   half_w = w/2;    
   imgReflector = Bitmap.createScaledBitmap(imgReflector, w, h, true);
   
  } catch (Exception e) {
   DM.e("<Reflector> / EnlargeReflector() / e:"+e.toString());
   result=false;
  }
  return result;
 
 }
 /* 리플렉터 폭 초기화*/
 public boolean ResetReflector(){
  boolean result =true;
  try {  
   w = GameView.brick_width * 6 / 4;
   half_w = w/2; 
   imgReflector = Bitmap.createScaledBitmap(imgReflector, w, h, true); 
	  
  } catch (Exception e) {
   DM.e("<Reflector> / EnlargeReflector() / e:"+e.toString());
   result=false; 
  } 
  return result;
 }
 
 
}
