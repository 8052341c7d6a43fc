package com.mimelix.coloring.princess;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.game.draw.R;

/**
 * The quit dialog: yes closes the app, no goes back to the home screen.
 */
public class CustomDialog extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        findViewById(R.id.yes).setOnClickListener(this);
        findViewById(R.id.no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.yes) {
            finishAffinity();
        } else {
            finish();
        }
    }
}
