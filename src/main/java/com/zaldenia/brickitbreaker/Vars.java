/*
 * Holds the five setting codes for the whole process as an Application subclass, which Option
 * reads by casting the application context. Fields start at 0 until set, and this class does no
 * storage of its own, so values last only as long as the process unless Option writes them to its
 * file.
 */
package com.zaldenia.brickitbreaker;

import android.app.Application;

public class Vars extends Application {   
    private int sound; 
    private int vib;
    private int gamemode;
    private int gamespeed; 
    private int itemmode; 
    
    public int getSound() {   
        return sound;   
    }   
    public void setSound(int sound) {   
        this.sound = sound;   
    }    
    public int getVib() {   
        return vib;   
    }   
    public void setVib(int vib) {   
        this.vib = vib;   
    } 
    
    public int getGameMode() {   
        return gamemode;   
    }   
    public void setGameMode(int gamemode) {   
        this.gamemode = gamemode;   
    }   

    public int getGameSpeed() {   
        return gamespeed;   
    }   
    public void setGameSpeed(int gamespeed) {   
        this.gamespeed = gamespeed;   
    }   
    public int getItemMode() {   
        return itemmode;   
    }   
    public void setItemMode(int itemmode) {   
        this.itemmode = itemmode;   
    }   
    
}
