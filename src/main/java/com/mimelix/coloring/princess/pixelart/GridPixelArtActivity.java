package com.mimelix.coloring.princess.pixelart;

import android.app.Activity;

/** A screen that the home screen opens; its content is not part of this project, so it shows its title. */
public class GridPixelArtActivity extends Activity {
}
