/*
 * RecyclerView adapter with one item per entry in the ColorSelectorView's colors array.
 * createHolder inflates color_item and sizes it either square at itemSize or to wrap content,
 * depending on fixedSize. It registers each new ColorViewHolder in the selector's holders so the
 * selector can reach every created holder. Binding just hands the position to the holder, and the
 * raw-typed overrides cast and forward to these helpers.
 */
package com.teldarix.learn_to_draw.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import learn.to.draw.glow.flower.R;

class ColorAdapter extends RecyclerView.Adapter {

    final ColorSelectorView colorSelector;

    ColorAdapter(ColorSelectorView selectorView) {
        colorSelector = selectorView;
    }

    public ColorViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(colorSelector.getContext()).inflate(R.layout.color_item, parent, false);
        // fixedSize gives square items of itemSize. Otherwise WRAP_CONTENT applies to both sides.
        view.setLayoutParams(colorSelector.fixedSize
                ? new RecyclerView.LayoutParams(colorSelector.itemSize, colorSelector.itemSize)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ColorViewHolder viewholder = new ColorViewHolder(colorSelector, view);
        colorSelector.holders.add(viewholder);
        return viewholder;
    }

    public void bindHolder(ColorViewHolder viewholder, int position) {
        viewholder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Reads colors.length on every call, so the count follows whichever array the selector
        // currently holds.
        return colorSelector.colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ColorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
