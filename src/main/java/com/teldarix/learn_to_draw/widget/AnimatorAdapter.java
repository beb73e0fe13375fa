package com.teldarix.learn_to_draw.widget;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose callbacks do nothing until overridden.
 */
public abstract class AnimatorAdapter extends AnimatorListenerAdapter {
}
