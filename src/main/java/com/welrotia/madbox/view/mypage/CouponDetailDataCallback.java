/*
 * Fills CouponDetailBoxView from a coupon detail reply: image, serial, HTML description, the
 * optional bottom bar, the delete button and, for coupons with a serial, a barcode panel. The view
 * field is package-visible so that DeleteCouponClickListener can reach the detail view through
 * this callback.
 */
package com.welrotia.madbox.view.mypage;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CouponDetailProd;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

final class CouponDetailDataCallback implements ResultCallback<CouponDetailProd> {

	final CouponDetailBoxView view;

	CouponDetailDataCallback(final CouponDetailBoxView owner) {
		this.view = owner;
	}

	@Override
	public final void onSuccess(final CouponDetailProd result) {

		view.progressBar.setVisibility(View.GONE);
		if (result != null && "0000".equals(result.getResult_code())) {
			// Memory and file caches are on; AQuery.RATIO_PRESERVE keeps the image's aspect ratio.
			view.viewHelper.id(R.id.coupon_detail_image).image(result.getResult_set().getImage(), true, true, 0, 0, null, AQuery.FADE_IN, AQuery.RATIO_PRESERVE);
			view.viewHelper.id(R.id.coupon_detail_number).text(result.getResult_set().getSerial());
			// The description arrives as HTML and is rendered to styled text before it is shown.
			view.viewHelper.id(R.id.coupon_detail_desc).text(Html.fromHtml(result.getResult_set().getDescription()));
			// bottom_layout is only ever made visible here and never hidden, so its layout default
			// decides what happens when the flag is not "y".
			if ("y".equals(result.getResult_set().getUsed_button_exposure())) {
				view.viewHelper.id(R.id.bottom_layout).visible();
			}
			// The delete button is shown for every coupon that loads with code "0000".
			view.viewHelper.id(R.id.delete_coupon_button).visible().clicked(new DeleteCouponClickListener(this));

			if ("y".equals(result.getResult_set().getSerial_fl())) {
				
				view.viewHelper.id(R.id.slidingDrawerPopup).visible();
				
				try {
					// The serial is encoded as CODE_128 into a 600x300 bitmap. On WriterException
					// the barcode stays empty while the drawer stays visible.
					final Bitmap bitmap = view.createBarcodeBitmap(result.getResult_set().getSerial(), BarcodeFormat.CODE_128, 600, 300);
					view.viewHelper.id(R.id.barcode).image(bitmap);
				} catch (WriterException e) { }
			} else{
				view.viewHelper.id(R.id.slidingDrawerPopup).gone();
			}
		}
	}

	@Override
	public final void onFailure(final String errorMsg) {
		view.progressBar.setVisibility(View.GONE);
	}
}
