/*
 * Animator update listener used by SvgView.zoomToFit to move the PaintingView linearly from its
 * start translation and scale by the given deltas. Each frame sets both translations, and the same
 * scale on both axes, from the animated fraction, so the view keeps its aspect ratio while
 * zooming.
 */
package com.teldarix.learn_to_draw.view;

import android.animation.ValueAnimator;

class FocusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SvgView svgView;

    final PaintingView paintingView;

    final float startTranslationX;

    final float deltaTranslationX;

    final float startTranslationY;

    final float deltaTranslationY;

    final float startScale;

    final float deltaScale;

    FocusUpdateListener(SvgView view, PaintingView parentView, float startTranslationX,
                        float deltaTranslationX, float startTranslationY, float deltaTranslationY,
                        float startScale, float deltaScale) {
        svgView = view;
        paintingView = parentView;
        this.startTranslationX = startTranslationX;
        this.deltaTranslationX = deltaTranslationX;
        this.startTranslationY = startTranslationY;
        this.deltaTranslationY = deltaTranslationY;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value runs from 0 to 1 with the ofFloat(0, 1) animator. With startScale 1,
        // deltaScale 3 and fraction 0.5, the scale is 2.5.
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        paintingView.setTranslationX(startTranslationX + deltaTranslationX * fraction);
        paintingView.setTranslationY(startTranslationY + deltaTranslationY * fraction);
        paintingView.setScaleX(startScale + deltaScale * fraction);
        paintingView.setScaleY(startScale + deltaScale * fraction);
    }
}
