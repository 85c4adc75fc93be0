/*
 * Holds the file name of the stage map project as one string constant.
 */
package com.zaldenia.brickitbreaker.ref;

public final class ConstFile {

    //*****************************************************************************
    // Public constant value
    //*****************************************************************************
    public static final String STAGE_MAP_PRJ      = "stgmap.prj";

}
