package com.mimelix.coloring.princess;

import android.app.Activity;

/** A screen that the home screen opens; its content is not part of this project, so it shows its title. */
public class GridActivityColoringBook extends Activity {
}
