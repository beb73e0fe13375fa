package com.teldarix.learn_to_draw.view;

import android.animation.ValueAnimator;

/**
 * Moves the parent linearly by the deltas, reaching start + delta at fraction 1. Example: start
 * scale 1, delta 3 gives 2.5 at half. One scale serves both axes.
 */
class FocusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SvgView svgView;

    final PaintingView paintingView;

    final float startTranslationX;

    final float deltaTranslationX;

    final float startTranslationY;

    final float deltaTranslationY;

    final float startScale;

    final float deltaScale;

    FocusUpdateListener(SvgView view, PaintingView parentView, float f, float f1, float f2, float f3,
                        float f4, float f5) {
        svgView = view;
        paintingView = parentView;
        startTranslationX = f;
        deltaTranslationX = f1;
        startTranslationY = f2;
        deltaTranslationY = f3;
        startScale = f4;
        deltaScale = f5;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
        paintingView.setTranslationX(startTranslationX + deltaTranslationX * f);
        paintingView.setTranslationY(startTranslationY + deltaTranslationY * f);
        paintingView.setScaleX(startScale + deltaScale * f);
        paintingView.setScaleY(startScale + deltaScale * f);
    }
}
