/*
 * Binds one tile of the groups list and opens that group's painting list when the tile is tapped.
 * bind stores the adapter position, reads the Group at that index from ContentState.items, picks
 * the displayed name from the locale flags, and loads the group logo. The stored position is read
 * later by onClick and by GroupTouchListener, which uses mask as the pressed overlay.
 */
package com.teldarix.learn_to_draw.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldarix.learn_to_draw.ContentState;
import com.teldarix.learn_to_draw.bean.Group;

import learn.to.draw.glow.flower.R;

class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    View mask;
    final GroupsActivity activity;
    /**
     * Adapter index of the bound group; bind sets it, and it is sent as the "pos" extra on click.
     */
    int position;
    private ImageView background;
    private TextView name;

    public GroupViewHolder(GroupsActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        itemView.setOnClickListener(this);
        background = itemView.findViewById(R.id.bg_img);
        name = itemView.findViewById(R.id.name);
        mask = itemView.findViewById(R.id.mask);
        itemView.setOnTouchListener(new GroupTouchListener(this, activity));
    }

    public void bind(int pos) {
        position = pos;

        Group group = (Group) ContentState.items.get(pos);
        // useEnglishNames picks the upper-case name. Otherwise useTraditionalNames picks the HK
        // name, else the CN name.
        name.setText(ContentState.useEnglishNames ? group.getName_upper() :
                (ContentState.useTraditionalNames ? group.getName_HK() : group.getName_CN()));

        String url = group.getLogo();
        // The logo URL is kept as the image view's tag, so a recycled holder that binds the same
        // group again skips the reload; a different group replaces the tag before its load starts.
        if (!url.equals(background.getTag())) {
            background.setTag(url);
            activity.imageCache.loadSvg(url, background, activity.screenWidth, activity.screenWidth, 3, group.getColor());
        }
    }

    @Override
    public void onClick(View view) {
        // Hands PaintingListActivity the activity's colorMode and this tile's position, then swaps
        // in the custom transition animations.
        Intent intent = new Intent(activity, PaintingListActivity.class);
        intent.putExtra("colorMode", activity.colorMode);
        intent.putExtra("pos", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.main_activity_out_enter, R.anim.main_activity_out_exit);
    }
}
