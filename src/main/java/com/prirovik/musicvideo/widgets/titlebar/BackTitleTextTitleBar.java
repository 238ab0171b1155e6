/*
 * Inflates its layout into itself, sets the title bar colour and looks up the back button, title
 * and text button by id; the setters then pass straight through to those views. The only
 * constructor takes an AttributeSet, so the bar is meant to be placed in XML layouts. The two
 * listener interfaces extend View.OnClickListener, so they go straight to setOnClickListener,
 * while their separate types keep back and text handlers apart at compile time.
 */
package com.prirovik.musicvideo.widgets.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirovik.musicvideo.R;

/**
 * Title bar with a back button on the left, a title in the middle and a text button on the right.
 */
public class BackTitleTextTitleBar extends RelativeLayout {

    private View backButton;

    private TextView titleText;

    private TextView textButton;

    public BackTitleTextTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_back_title_text_title_bar, this);
        setBackgroundResource(R.color.title_bar_color);
        backButton = findViewById(R.id.title_bar_back);
        titleText = (TextView) findViewById(R.id.title_bar_title);
        textButton = (TextView) findViewById(R.id.title_bar_text);
    }

    public void setTitle(int titleRes) {
        titleText.setText(titleRes);
    }

    public void setText(int textRes) {
        textButton.setText(textRes);
    }

    public void setTextEnable(boolean enable) {
        // A disabled text button stops responding to taps, so its click listener isn't called
        // until it is enabled again.
        textButton.setEnabled(enable);
    }

    public void setBackClickListener(OnBackClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setTextClickListener(OnTextClickListener listener) {
        textButton.setOnClickListener(listener);
    }

    public interface OnBackClickListener extends View.OnClickListener {

        /**
         * This repeats View.OnClickListener's method, so an implementer writes one onClick for the
         * back button.
         */
        void onClick(View view);

    }

    public interface OnTextClickListener extends View.OnClickListener {

        void onClick(View view);

    }
}
