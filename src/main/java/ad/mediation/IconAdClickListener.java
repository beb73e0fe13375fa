package ad.mediation;

import android.view.View;

class IconAdClickListener implements View.OnClickListener{
    final IconAdView holder;

    IconAdClickListener(IconAdView iconAdView){
        holder = iconAdView;
    }
    @Override
    public void onClick(View view) {
        // Sets the icon as the clicked resource before the click is handled, so the handler sees
        // it in res.
        holder.adData.res = holder.adData.icon;
        AdClickHandler.getInstance().handleClick(holder.adData);
        if (holder.clickListener != null)
            holder.clickListener.iconClick();
    }
}
