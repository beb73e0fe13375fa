/*
 * Update listener used by SvgView.zoomIn that moves the PaintingView linearly from its start
 * translation and scale to zero translation and scale 1. The fraction from a 0-to-1 animator
 * scales the remaining distance, and the same scale is applied to both axes.
 */
package com.teldarix.learn_to_draw.view;

import android.animation.ValueAnimator;

class ZoomInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SvgView svgView;

    final PaintingView paintingView;

    final float startTranslationX;

    final float startTranslationY;

    final float startScale;

    ZoomInUpdateListener(SvgView view, PaintingView parentView, float startTranslationX,
                         float startTranslationY, float startScale)
    {
        svgView = view;
        paintingView = parentView;
        this.startTranslationX = startTranslationX;
        this.startTranslationY = startTranslationY;
        this.startScale = startScale;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        float fraction = ((Float)animation.getAnimatedValue()).floatValue();
        // With startTranslationX 1200 and fraction 0.25, this gives 1200 - 300 = 900. At the same
        // fraction, a start scale of 4 gives 4 + (1 - 4) * 0.25 = 3.25.
        paintingView.setTranslationX(startTranslationX - startTranslationX*fraction);
        paintingView.setTranslationY(startTranslationY - startTranslationY*fraction);
        paintingView.setScaleX(startScale + (1.0F - startScale)*fraction);
        paintingView.setScaleY(startScale + (1.0F - startScale)*fraction);
    }
}
