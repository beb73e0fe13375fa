package com.teldarix.learn_to_draw.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.svg.SvgRenderer;
import com.teldarix.learn_to_draw.view.BuyAllBtn;

import learn.to.draw.glow.flower.R;

/**
 * Builds an unlock offer dialog from values set beforehand through setGroupImage, setTexts and
 * setPurchaseListener. show() inflates the layout and decides between an ad button and a rendered
 * group image. It overrides default texts with any non-empty strings, hides the buy-all option
 * once everything is bought, and routes the purchase, buy-all and close clicks through one
 * PurchaseClickListener.
 */
public class PurchaseDialog {
	private Context context;

	/**
	 * Created anew on each show(). It is package-visible so PurchaseClickListener can dismiss it.
	 */
	SwitchableDimDialog dialog;

	PurchaseListener listener;

	private String groupName;

	private int groupType;

	private String categoryName;

	private String messageText;

	private String buttonText;

	private String buyAllText;

	private String buyAllDescription;

	private String buyAllSubText;

	private View view;

	public PurchaseDialog(Context context) {
		this.context = context;
	}

	public final void show() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialog = new SwitchableDimDialog(context);
		view = inflater.inflate(R.layout.layout_purchase_dialog, null);
		View adBtn = view.findViewById(R.id.purchase_ads);
		ImageView groupImage = (ImageView) view.findViewById(R.id.purchase_group);
		BuyAllBtn buyAllBtn = (BuyAllBtn) view.findViewById(R.id.purchase_all);
		TextView purchaseBtn = (TextView) view.findViewById(R.id.purchase);

		// With no group set, the ad button is shown and the group image stays at its layout
		// default. Otherwise the text is the unlock string, the category name and the category
		// string joined with no separators.
		if (groupName == null) {
			adBtn.setVisibility(View.VISIBLE);
		} else {
			((TextView) view.findViewById(R.id.purchase_text)).setText(context.getString(R.string.unlock) + categoryName + context.getString(R.string.category));
			groupImage.setVisibility(View.VISIBLE);
			int size = context.getResources().getDimensionPixelSize(R.dimen.purchase_group_width);
			// Renders the group's asset as a square bitmap, size by size pixels, at the
			// purchase_group_width dimension.
			Bitmap bitmap = SvgRenderer.renderAsset(context, groupName, size, size, true, groupType);
			groupImage.setImageBitmap(bitmap);
		}

		// Applied after the group text, so a non-empty messageText replaces the unlock wording.
		// Null or empty strings leave the layout's default text.
		if (!TextUtils.isEmpty(messageText)) {
			((TextView) view.findViewById(R.id.purchase_text)).setText(messageText);
		}

		if (!TextUtils.isEmpty(buyAllDescription)) {
			((TextView) view.findViewById(R.id.purchase_all_text)).setText(buyAllDescription);
		}

		if (!TextUtils.isEmpty(buttonText)) {
			purchaseBtn.setText(buttonText);
		}

		if (!TextUtils.isEmpty(buyAllText)) {
			buyAllBtn.setText(buyAllText);
		}

		if (!TextUtils.isEmpty(buyAllSubText)) {
			buyAllBtn.setSubText(buyAllSubText);
		}

		PurchaseClickListener clickListener = new PurchaseClickListener(this);
		buyAllBtn.setOnClickListener(clickListener);
		purchaseBtn.setOnClickListener(clickListener);
		// When everything is already purchased, the buy-all button and its image and text are all
		// hidden.
		if (AppState.allPurchased) {
			view.findViewById(R.id.buy_all_img).setVisibility(View.GONE);
			view.findViewById(R.id.buy_all_text).setVisibility(View.GONE);
			view.findViewById(R.id.purchase_all).setVisibility(View.GONE);
		}
		// The close button has the same listener, and because its id matches no case there, a
		// click only dismisses.
		view.findViewById(R.id.close).setOnClickListener(clickListener);
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.show();
	}

	public void setPurchaseListener(PurchaseListener listener) {
		this.listener = listener;
	}

	public void setGroupImage(String groupName, int groupType, String categoryName) {
		this.groupName = groupName;
		this.groupType = groupType;
		this.categoryName = categoryName;
	}

	/**
	 * The parameters run in a different order from the assignments below, so callers must pass
	 * them in signature order.
	 */
	public void setTexts(String buttonText, String messageText, String buyAllText, String buyAllDescription, String buyAllSubText) {
		this.messageText = messageText;
		this.buyAllDescription = buyAllDescription;
		this.buttonText = buttonText;
		this.buyAllText = buyAllText;
		this.buyAllSubText = buyAllSubText;
	}

}
