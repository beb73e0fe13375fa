/*
 * A horizontal RecyclerView over a fixed palette of fourteen opaque colours, with ColorAdapter
 * given this view. The view keeps the selection state. check records the position and tells every
 * holder in holders, so registered cells redraw their mark. select also passes the colour to the
 * listener; setSelectedColor does not.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import learn.to.draw.glow.flower.R;

/**
 * A row of colour cells (ColorAdapter). A tap checks the cell and hands its colour to the listener.
 */
public class ColorSelectorView extends RecyclerView {
    /**
     * Array order sets the positions. colors[position] is what the listener receives; for example,
     * position 4 gives 0xFFF44336.
     */
    int[] colors = {0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFF795548, 0xFFF44336, 0xFFE91E63,
            0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5,
            0xFF9C27B0};
    boolean fixedSize = true;
    /**
     * A cell's size in pixels: 40dp, so 80 px on an xhdpi (2x) screen.
     */
    int itemSize;
    List<ColorViewHolder> holders = new ArrayList<ColorViewHolder>();
    /**
     * The last checked index, 0 until something is checked.
     */
    int selectedPosition;
    private OnColorSelectListener listener;

    public ColorSelectorView(Context context) {
        this(context, null);
    }

    public ColorSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Read before the adapter is set, so it is already known when the adapter is attached.
        itemSize = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new ColorAdapter(this));
    }

    /**
     * Checks first, so the cells show the new choice before the listener runs. With no listener,
     * only the check moves.
     */
    void select(int position) {
        check(position);
        if (listener != null) {
            listener.onColorSelected(colors[position]);
        }
    }

    private void check(int position) {
        selectedPosition = position;
        // Each holder gets the new position and updates its own mark. Holders missing from the
        // list keep their old state.
        for (ColorViewHolder holder : holders) {
            holder.updateChecked(position);
        }
    }

    public void setOnColorChangeListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the cell of that colour, without telling the listener; a colour not in the row leaves
     * the check where it is.
     */
    public void setSelectedColor(int color) {
        // A linear search in which the first match wins. The comparison is exact ARGB, so a colour
        // with another alpha, such as 0x80000000, matches none.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                check(i);
                return;
            }
        }
    }
}
