/*
 * Fills one painting-list slot from PaintingListActivity's state. bindPainting maps the slot index
 * to an SVG index with toSvgIndex, then shows the user's saved work for that SVG if one exists, or
 * else the blank SVG with a VIP badge when it is locked. bindIconAd shows the ad controller's
 * image for the slot. onTouch stores the bound slot index in pendingPosition, so the activity can
 * act on whichever slot was touched last.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.teldarix.baselibrary.BaseItemImageView;
import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.bean.Svg;

import java.util.ArrayList;

import learn.to.draw.glow.flower.R;

/**
 * Holder for slot items. It binds either a painting or an icon ad and records its slot index
 * when touched.
 */
class PaintingViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
    private ImageView image;
    private View vipBadge;
    /**
     * Slot index, meaning adapter position minus one, not the SVG index.
     */
    private int position;

    final PaintingListActivity activity;

    public PaintingViewHolder(PaintingListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        image = itemView.findViewById(R.id.img);
        vipBadge = itemView.findViewById(R.id.vip);
        itemView.setOnTouchListener(this);
    }

    public void bindPainting(int i) {
        position = i;
        int ci = activity.toSvgIndex(position);
        ArrayList<String> saveWork = null;
        if (activity.savedWorks != null) {
            // savedWorks is keyed by SVG name; its value is a list of saved file paths, and only
            // the first path is displayed.
            saveWork = (ArrayList<String>) activity.savedWorks.get(activity.group.getSvgs().get(ci).getName());
        }

        if (saveWork != null && saveWork.size() > 0) {
            // Both the SVG (at a third of the item width) and the saved file (at full width) are
            // requested into the same image view, SVG first.
            activity.imageCache.loadSvg(activity.group.getSvgs().get(ci).getRes(), image, activity.linearItemWidth / 3, activity.linearItemWidth / 3, 0, 0);
            activity.imageCache.loadFile(saveWork.get(0), image, activity.linearItemWidth, activity.linearItemWidth);
            vipBadge.setVisibility(View.INVISIBLE);
        } else {
            activity.imageCache.loadSvg(
                    activity.group.getSvgs().get(ci).getRes(), image,
                    activity.linearItemWidth, activity.linearItemWidth, 1, 0);
            ((BaseItemImageView) image).setSvgImageBitmap(null);
            // The badge is hidden if any of these holds: skuUnlocked, AppState.vip,
            // AppState.allUnlocked, or the SVG's isFree flag.
            vipBadge.setVisibility((activity.skuUnlocked || AppState.vip || AppState.allUnlocked || ((Svg) activity.group.getSvgs().get(ci)).isFree()) ?
                    View.INVISIBLE : View.VISIBLE);
        }
    }

    public void bindIconAd(int i) {
        position = i;
        // adPositions translates the slot index into the ad controller's index for this ad.
        String imageUrl = activity.adController.getImageUrl((Integer) activity.adPositions.get(position));
        vipBadge.setVisibility(View.INVISIBLE);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // noInternetDrawable stays visible until the icon loads, and CENTER_INSIDE keeps it from
        // being scaled up.
        image.setImageDrawable(activity.noInternetDrawable);
        image.setTag(imageUrl);
        activity.imageCache.loadImage(imageUrl, image, activity.linearItemWidth, activity.linearItemWidth);
        ((BaseItemImageView) image).setSvgImageBitmap(null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false lets the touch continue to the view's other handlers, so this only
        // records which slot was touched.
        activity.pendingPosition = position;
        return false;
    }
}
