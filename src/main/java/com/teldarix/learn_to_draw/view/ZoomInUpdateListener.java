package com.teldarix.learn_to_draw.view;

import android.animation.ValueAnimator;

/**
 * Moves the parent from its start values to translation 0 and scale 1. Example: from scale 3,
 * fraction 0.5 gives 2.
 */
class ZoomInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SvgView svgView;

    final PaintingView paintingView;

    final float startTranslationX;

    final float startTranslationY;

    final float startScale;

    ZoomInUpdateListener(SvgView view, PaintingView parentView, float f, float f1, float f2)
    {
        svgView = view;
        paintingView = parentView;
        startTranslationX = f;
        startTranslationY = f1;
        startScale = f2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        paintingView.setTranslationX(startTranslationX - startTranslationX*f);
        paintingView.setTranslationY(startTranslationY - startTranslationY*f);
        paintingView.setScaleX(startScale + (1.0F - startScale)*f);
        paintingView.setScaleY(startScale + (1.0F - startScale)*f);
    }
}
