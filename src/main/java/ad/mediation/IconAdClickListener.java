/*
 * On a click, copies adData.icon into res, hands the data to AdClickHandler, and then notifies the
 * view's clickListener if one is set.
 */
package ad.mediation;

import android.view.View;

class IconAdClickListener implements View.OnClickListener{
    final IconAdView iconAdView;

    IconAdClickListener(IconAdView iconAdView){
        this.iconAdView = iconAdView;
    }
    @Override
    public void onClick(View view) {
        // The click handler then sees the icon as the ad's resource.
        iconAdView.adData.res = iconAdView.adData.icon;
        AdClickHandler.getInstance().handleClick(iconAdView.adData);
        if (iconAdView.clickListener != null)
            iconAdView.clickListener.iconClick();
    }
}
