/*
 * Lets the user switch sound and music on or off. Both boxes start from the booleans saved in the
 * pref_name file. Each change is written there and also to the MyConstant flag that the players
 * read.
 */
package com.game.draw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.game.draw.R;
import com.mimelix.coloring.princess.MyConstant;
import com.mimelix.coloring.princess.SharedPreference;

/**
 * Sound and music on or off: saved, and copied into MyConstant at once.
 */
public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {

    private final SharedPreference settings = new SharedPreference("pref_name", "pref_key");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CheckBox sound = findViewById(R.id.sound);
        sound.setChecked(settings.getSettingSound(this));
        // The listener is attached only after setChecked, so loading the saved value does not fire
        // onCheckedChanged and save that value again.
        sound.setOnCheckedChangeListener(this);
        CheckBox music = findViewById(R.id.music);
        music.setChecked(settings.getSettingMusic(this));
        music.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean on) {
        if (button.getId() == R.id.sound) {
            settings.saveSettingSound(this, on);
            MyConstant.SOUND_SETTING = on;
        } else {
            settings.saveSettingMusic(this, on);
            MyConstant.MUSIC_SETTING = on;
        }
    }
}
