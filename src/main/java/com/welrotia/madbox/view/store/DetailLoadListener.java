/*
 * Fills the product detail dialog from the detail_item reply: image, name, price, shop, expiry and
 * description go into detailView, the buy bar and price label become visible and the progress bar
 * is hidden. An error code toasts the server message and closes the dialog. A transport failure
 * closes it without a message.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.StoreDetailResult;
import com.welrotia.madbox.item.StoreDetialProd;
import com.welrotia.madbox.util.UiUtils;

// 상품 상세 정보 응답 리스너.
final class DetailLoadListener implements ResultCallback<StoreDetialProd>
{
    private StoreDetailDialog dialog;

    DetailLoadListener(StoreDetailDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(StoreDetialProd result)
    {
        // A null reply changes nothing, so the progress bar and the buy bar keep whatever
        // visibility they had.
        if (result != null)
        {
            if ("0000".equals(result.getResult_code()))
            {
                StoreDetailResult storeResult = result.getResult_set();
                // The discount price is formatted once and reused for the price label and the buy
                // button, with the won sign appended in both.
                String price = UiUtils.formatNumber(storeResult.getDiscount_price());

                this.dialog.detailView.id(R.id.gift_image).image(storeResult.getImage());
                this.dialog.detailView.id(R.id.title_text).text(storeResult.getName());
                this.dialog.detailView.id(R.id.price_value_text).text(price + "원");
                this.dialog.detailView.id(R.id.sale_place_text).text("사용처 : " + storeResult.getShop());
                this.dialog.detailView.id(R.id.expiry_date_text).text("유효기간 : " + storeResult.getExpiration());
                this.dialog.detailView.id(R.id.detail_explain_text).text(storeResult.getDescription());
                this.dialog.detailView.id(R.id.call_button).text("구매(" + price + "원)");
                this.dialog.detailView.id(R.id.bottom_layout).visibility(View.VISIBLE);
                this.dialog.detailView.id(R.id.ad_progressbar).visibility(View.GONE);
                this.dialog.detailView.id(R.id.price_name).visibility(View.VISIBLE);
            }
            else
            {
                Toast.makeText(this.dialog.getContext(), result.getResult_message(), Toast.LENGTH_SHORT).show();
                this.dialog.dismiss();
            }
        }
    }

    /**
     * Closes the dialog without a toast, unlike the error-code branch above.
     */
    @Override
    public final void onFailure(String errorMsg)
    {
        dialog.dismiss();
    }
}
