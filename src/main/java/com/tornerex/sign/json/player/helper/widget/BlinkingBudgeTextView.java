/*
 * Builds a text view whose text, text appearance, gravity and layout params are fixed at
 * construction. It also carries an animation loaded from a resource id, which callers start and
 * cancel through the two wrapper methods.
 */
package com.tornerex.sign.json.player.helper.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("ViewConstructor")
public class BlinkingBudgeTextView extends AppCompatTextView {
    public final Animation animation;
    public final Context context;
    public final String text;
    public final int appearanceId;
    public final int gravity;
    public final ViewGroup.LayoutParams params;

    public BlinkingBudgeTextView(Context context, String text, int appearanceId, int gravity, ViewGroup.LayoutParams params, int resourceId) {
        super(context);
        this.context = context;
        this.text = text;
        this.appearanceId = appearanceId;
        this.gravity = gravity;
        this.params = params;
        // The animation is loaded before config() runs, so setAnimation receives the loaded
        // object.
        animation = AnimationUtils.loadAnimation(context, resourceId);
        config();
    }

    /**
     * Final, so a subclass can't change what the constructor runs. The one-argument
     * setTextAppearance(int) needs API 23 or later.
     */
    public final void config() {
        setText(text);
        setTextAppearance(this.appearanceId);
        setGravity(this.gravity);
        setLayoutParams(params);
        setAnimation(animation);
    }

    public void startAnimation() {
        animation.start();
    }

    public void stopAnimation() {
        animation.cancel();
    }
}
