/*
 * Shows one product and drives its purchase. The constructor requests the detail, which
 * DetailLoadListener writes into detailView. The buy button fetches init data, and
 * InitLoadListener then opens createPurchaseDialog, whose confirm button leads to
 * showPasswordInput or createPasswordSetupDialog. Both paths post to purchase_item through
 * purchaseJson, and PurchaseListener either closes the dialog or opens createPasswordErrorDialog.
 * The package-private fields are the state these listeners share.
 */
package com.welrotia.madbox.view.store;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.StoreDetailResult;
import com.welrotia.madbox.item.StoreDetialProd;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.util.Logger;

import java.util.HashMap;

// 개별 상품에 대한 정보를 보여주는 다이얼로그.
public final class StoreDetailDialog extends Dialog
{
    /**
     * CallButtonListener disables it after each press, and EnableButtonRunnable re-enables it one
     * second later.
     */
    Button callButton;
    /**
     * Created anew by each showPasswordInput call; PasswordConfirmListener reads the typed text
     * from it.
     */
    EditText passwordEdit;
    /**
     * Null until showPasswordInput first runs, so DismissClickListener and PurchaseListener check
     * it before dismissing.
     */
    AlertDialog passwordDialog;
    /**
     * Set by InitLoadListener from the loaded detail reply; both purchase listeners read the goods
     * id and token from it, so it must be set before either of them runs.
     */
    StoreDetailResult detailResult;
    AQuery detailView;
    // 선물 상세정보 리스트 요청.
    GeneralJson<StoreDetialProd> detailJson;
    /**
     * Kept apart from detailJson, whose stored detail reply InitLoadListener reads later.
     */
    GeneralJson<StoreDetialProd> purchaseJson;

    String logTag = "StoreDetailDialog";
    private Button closeButton;
    private RelativeLayout detailLayout;
    /**
     * Counts password sends since the last buy-button press; PurchaseListener opens the error
     * dialog on a refused reply once the count reaches 5.
     */
    int failCount = 0;
    // 리스너.
    ResultCallback<InitProd> initListener = new InitLoadListener(this);
    ResultCallback<StoreDetialProd> purchaseListener = new PurchaseListener(this);

    private ResultCallback<StoreDetialProd> detailListener = new DetailLoadListener(this);

    // 특정 구매 항목을 보여주는 다이얼로그.
    public StoreDetailDialog(Context context, String goods_id)
    {
        super(context, R.style.dialog_style);

        // 타이틀 숨기기.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 사이즈 수정. 윈도우 크기에 맞추도록.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // 화면에 보여질 xml 뷰 설정.
        setContentView(R.layout.dialog_store_detail_madbox);

        detailJson = new GeneralJson<StoreDetialProd>(context);
        purchaseJson = new GeneralJson<StoreDetialProd>(context);
        // 상품 상세정보 요청에 필요한 파라미터값 생성.
        HashMap<String, String> params = new HashMap<String, String>();

        Logger.logWarning(logTag, goods_id);
        params.put("goods_id", goods_id);

        // The listener writes through detailView, which is assigned below, so the reply must
        // arrive after the constructor finishes.
        detailJson.requestData(detailListener, "/ko/api/store/detail_item", params, StoreDetialProd.class);

        // 종료 버튼.
        closeButton = (Button) this.findViewById(R.id.close_button);
        // 구매 버튼.
        callButton = (Button) this.findViewById(R.id.call_button);
        detailLayout = (RelativeLayout) this.findViewById(R.id.detail_store_layout);
        detailView = new AQuery(detailLayout);
        // 종료 버튼 리스너 등록.
        closeButton.setOnClickListener(new DetailCloseListener(this));
        // 구매 버튼 리스너 등록.
        callButton.setOnClickListener(new CallButtonListener(this));
    }
    // 상세 다이얼로그 구매 다이얼로그 생성 메소드.
    protected final Dialog createPurchaseDialog()
    {
        AlertDialog.Builder purchaseDialog = new AlertDialog.Builder(this.getContext());
        purchaseDialog.setTitle("상품 구매");
        purchaseDialog.setMessage("상품을 구매하시겠습니까?");
        // The positive button carries the cancel label and does nothing; the confirm label is on
        // the negative button, which starts the password check.
        purchaseDialog.setPositiveButton("취소", new NoopClickListener(this));

        purchaseDialog.setNegativeButton("확인", new PasswordCheckListener(this));

        return purchaseDialog.create();
    }

    // 비밀번호 설정 다이얼로그 생성더미.
    @SuppressLint("NewApi")
    protected final Dialog createPasswordSetupDialog()
    {
        AlertDialog.Builder setupDialog = new AlertDialog.Builder(getContext());
        setupDialog.setTitle("비밀번호 설정");
        setupDialog.setMessage("스토어 비밀번호를 설정하면 타인에 의한 부정사용을 예방할 수 있습니다. 스토어 비밀번호를 설정하시겠습니까? (스토어 비밀번호는 마이페이지에서 설정이 가능합니다.)");
        // Postponing setup buys at once with an empty password; choosing setup opens the setup
        // screen and sends no purchase.
        setupDialog.setPositiveButton("다음에 설정하기", new PurchaseWithoutPasswordListener(this));
        setupDialog.setNegativeButton("비밀번호 설정", new PasswordSetupListener(this));
        // 비밀번호 설정화면을 위한 다이얼로그를 반환한다.
        return setupDialog.create();
    }

    // 패스워드 확인을 위한 인풋 다이얼로그.
    @SuppressLint("InflateParams")
    protected final void showPasswordInput()
    {
        // 비밀번호 경고창을 생성한다.
        AlertDialog.Builder passwordInputDialog = new AlertDialog.Builder(getContext());
        passwordInputDialog.setTitle("비밀번호 입력");
        passwordInputDialog.setMessage("스토어 비밀번호를 입력하세요.");
        // Cancel has no listener, so it only closes the dialog, as AlertDialog buttons do by
        // default.
        passwordInputDialog.setPositiveButton("취소", null);
        passwordInputDialog.setNegativeButton("확인", null);
        passwordDialog = passwordInputDialog.create();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.password_input_view_madbox, null);
        passwordEdit = (EditText) dialogView.findViewById(R.id.pasword_edit);
        passwordDialog.setView(dialogView);
        passwordDialog.show();
        // getButton returns a button only after show, and a listener set directly on it replaces
        // the default dismiss, so the dialog stays open after a refused password.
        passwordDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new PasswordConfirmListener(this));
    }

    // 비밀번호 입력 에러 다이얼로그 생성.
    protected final Dialog createPasswordErrorDialog()
    {
        AlertDialog.Builder errorDialog = new AlertDialog.Builder(getContext());
        errorDialog.setTitle("비밀번호 입력 오류");
        errorDialog.setMessage("스토어 비밀번호가 연속 5회 틀렸습니다. 상품 구매가 일시적으로 제한됩니다. 스토어 비밀번호를 초기화 하신 후 구매하세요.");
        // Confirming closes both the password dialog and this detail dialog.
        errorDialog.setPositiveButton("확인", new DismissClickListener(this));

        return errorDialog.create();
    }
}
