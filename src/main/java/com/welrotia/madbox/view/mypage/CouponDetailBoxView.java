/*
 * Displays one coupon's detail. The couponId constructor inflates its own layout, requests the
 * coupon item with that id and hooks up the use button. updateCoupon later posts a used or delete
 * flag for the same couponId. createDialog builds the confirmation whose action button carries the
 * action type. createBarcodeBitmap turns a string into a black-and-white bitmap with ZXing.
 */
package com.welrotia.madbox.view.mypage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.CouponDetailProd;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * 마이페이지 쿠폰박스 > 쿠폰 상세보기
 */
public class CouponDetailBoxView extends MypageBaseView {

	/**
	 * Receives the update_coupon result that updateCoupon requests.
	 */
	ResultCallback<Prod> prodListener = new CouponDetailCallback(this);
	
	ProgressBar progressBar;
	AQuery viewHelper;
	
	/**
	 * Set only by the couponId constructor; the XML constructors leave it null.
	 */
	String couponId;
	
	private ResultCallback<CouponDetailProd> detailListener = new CouponDetailDataCallback(this);
	
	public CouponDetailBoxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CouponDetailBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	public CouponDetailBoxView(Context context) {
		super(context);
	}
	
	public CouponDetailBoxView(Context context, String couponId) {
	
		super(context);

		this.couponId = couponId;
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated before any findViewById, because the lookups below need the layout's children
		// attached to this view.
		inflater.inflate(R.layout.couponbox_detail_view_madbox, this, true);
		
		progressBar = (ProgressBar) findViewById(R.id.coupon_progressbar);
		
		findViewById(R.id.coupon_detail_image);
		
		viewHelper = new AQuery(getRootView());
		
		GeneralJson<CouponDetailProd> json = new GeneralJson<CouponDetailProd>(getContext());
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("coupon_id", couponId);
		
		json.requestData(detailListener, "/ko/api/my/coupon_item", params, CouponDetailProd.class);
		
		
		viewHelper.id(R.id.use_button).clicked(new UseCouponClickListener(this));

	}

	
	/**
	 * Returns null when contents is null, or when ZXing rejects the contents for the format with
	 * IllegalArgumentException. A WriterException from encode is passed on to the caller.
	 */
	static Bitmap createBarcodeBitmap(String contents, com.google.zxing.BarcodeFormat format,
	        int img_width, int img_height) throws com.google.zxing.WriterException {
	    
		if (contents == null) {
	      return null;
	    }
	    Map<EncodeHintType,Object> hints = null;
	    String encoding = guessAppropriateEncoding(contents);
	    // A character set hint is added only when one is needed; otherwise hints stays null and
	    // encode gets no hints.
	    if (encoding != null) {
	      hints = new EnumMap<EncodeHintType,Object>(EncodeHintType.class);
	      hints.put(EncodeHintType.CHARACTER_SET, encoding);
	    }
	    MultiFormatWriter writer = new MultiFormatWriter();
	    com.google.zxing.common.BitMatrix result;
	    try {
	      // The bitmap is always encoded at 600x300
	      result = writer.encode(contents, format, 600, 300, hints);
	    } catch (IllegalArgumentException iae) {
	      return null;
	    }
	    int width = result.getWidth();
	    int height = result.getHeight();
	    // Pixels are stored row by row at index y * width + x, so in a 600-wide matrix the module
	    // at x=10, y=2 lands at 1210. Set modules become black and unset ones white.
	    int[] pixels = new int[width * height];
	    for (int y = 0; y < height; y++) {
	      int offset = y * width;
	      for (int x = 0; x < width; x++) {
	        pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
	      }
	    }

	    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    // Copies the whole array into the bitmap, using width as the row stride so each row lines
	    // up.
	    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	    return bitmap;
    }

    /**
     * Returns "UTF-8" at the first char above 0xFF, for example any Hangul text. Pure Latin-1 text
     * such as "ABC123" returns null.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
      // Characters above Latin-1 need UTF-8
      for (int i = 0; i < contents.length(); i++) {
        if (contents.charAt(i) > 0xFF) {
          return "UTF-8";
        }
      }
      return null;
    }

	// actionType 0 marks the coupon as used, 1 deletes it
	static void updateCoupon(CouponDetailBoxView view, int actionType) {
		view.progressBar.setVisibility(View.VISIBLE);
		GeneralJson<Prod> json = new GeneralJson<Prod>(view.getContext());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("coupon_id", view.couponId);
		// Any actionType other than 0 or 1 sends only coupon_id.
		if (actionType == 0) {
			params.put("used", "y");
		}
		if (actionType == 1) {
			params.put("delete", "y");
		}
		json.requestData(view.prodListener, "/ko/api/my/update_coupon", params, Prod.class);
	}


	/**
	 * The button labelled "확인" is set as the negative button and passes actionType to
	 * CouponDialogClickListener. The "취소" button is the positive one and gets
	 * EmptyDialogClickListener. The dialog is returned, not shown.
	 */
	protected final Dialog createDialog(String message, int actionType) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(message)
		       .setPositiveButton("취소", new EmptyDialogClickListener(this))
		       .setNegativeButton("확인", new CouponDialogClickListener(this , actionType));

		// Create the AlertDialog object and return it
		return builder.create();

	}
	
}
