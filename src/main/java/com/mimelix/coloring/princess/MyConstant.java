package com.mimelix.coloring.princess;

/**
 * App-wide state that the screens share without reading preferences.
 */
public class MyConstant {
    public static boolean SOUND_SETTING = true;
    public static boolean MUSIC_SETTING = true;
    /** The coloring category that GridActivityColoringBook shows. */
    public static int COLORING_BOOK_CATEGORY;
    /** The home screen's tab: 1 coloring, 2 games. */
    public static int CATAGORY = 1;
    /** The hint on the home screen shows until the game tab is first chosen. */
    public static boolean hint_main = true;
}
