/*
 * One color cell. bind stores the position, paints the ColorView with that entry of colors, and
 * shows the check mark only when the position equals selectedPosition. A click passes the stored
 * position to the selector's select. updateChecked lets the selector move the check mark across
 * existing holders without rebinding them.
 */
package com.teldarix.learn_to_draw.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import learn.to.draw.glow.flower.R;

class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Position from the last bind; clicks and updateChecked compare against it, so every rebind
     * must refresh it.
     */
    private int position;

    final ColorSelectorView colorSelector;

    private ColorView colorView;

    private ImageView checkedView;

    public ColorViewHolder(ColorSelectorView selectorView, View view) {
        super(view);
        colorSelector = selectorView;
        view.setOnClickListener(this);
        colorView = view.findViewById(R.id.color_view);
        checkedView = view.findViewById(R.id.color_checked);
    }

    public void bind(int position) {
        this.position = position;
        colorView.setColor(colorSelector.colors[position]);
        // INVISIBLE rather than GONE keeps the mark's space, so the cell does not resize when the
        // selection changes.
        checkedView.setVisibility(position == colorSelector.selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateChecked(int selectedPosition) {
        checkedView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        colorSelector.select(position);
    }
}
