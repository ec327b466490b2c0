/*
 * Switches a card-style button between a busy state and an idle state. The constructor finds the
 * card's views by fixed ids inside the given view, so that view must contain them. buttonActivated
 * and buttonFinished then toggle the spinner, the label, the dimming and the enabled flag of
 * include.
 */
package com.bradevel.vinnumberall;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ProgressButton {
    private CardView cardView;
    private final ConstraintLayout layout;
    private final ProgressBar progressBar;
    private final TextView textView;
    Animation fadeIn;
    private final String wait;
    private final String done;
    private final View include;


    public ProgressButton(Context context, View view, String wait, String done, View include) {
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        cardView = view.findViewById(R.id.cardView);
        layout = view.findViewById(R.id.constraint_layout);
        progressBar = view.findViewById(R.id.progressBar);
        textView = view.findViewById(R.id.textView);
        textView.setText(done);
        this.include = include;
        this.wait = wait;
        this.done = done;
    }


    /**
     * Disabling include stops repeated clicks while work runs, and an alpha of 0.3 dims the
     * content.
     */
    public void buttonActivated() {
        progressBar.setAnimation(fadeIn);
        progressBar.setVisibility(View.VISIBLE);

        textView.setAnimation(fadeIn);
        textView.setText(wait);

        layout.setAlpha(0.3f);
        include.setEnabled(false);
    }

    /**
     * Undoes buttonActivated; it can be called more than once, because each call sets the same
     * values.
     */
    public void buttonFinished() {
        progressBar.setVisibility(View.GONE);
        layout.setAlpha(1);
        textView.setText(done);
        include.setEnabled(true);
    }


}
