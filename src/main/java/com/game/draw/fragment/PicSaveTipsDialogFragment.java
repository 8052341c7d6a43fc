package com.game.draw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.game.draw.R;

/**
 * Tells that the free uses are spent and offers more: a video (+10) or rating the app (+5).
 * A tap on either button goes to the listener, then the dialog closes.
 */
public class PicSaveTipsDialogFragment extends DialogFragment implements View.OnClickListener {

    private View.OnClickListener onClickListener;

    public static PicSaveTipsDialogFragment newInstance() {
        return new PicSaveTipsDialogFragment();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pic_save_tips, container, false);
        view.findViewById(R.id.video).setOnClickListener(this);
        view.findViewById(R.id.label).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        dismiss();
    }
}
