package com.welrotia.madbox.view.store;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ResultCallback;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.item.StoreProd;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.pulltorefresh.library.OnRefreshListener;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

// 스토어 카테고리 아이템 다이얼로그. 해당 카테고리에 해당하는 아이템 이미지를 보여주기 위해 사용된다.
public final class StoreCategoryDialog extends Dialog
{
    /**
     * Fields are package-private so the category listeners in this package can read and update
     * them.
     */
    PullToRefreshListView listView;
    TextView titleText;
    StoreListAdapter adapter;
    StoreItem category;
    // 프로그레스 바.
    RelativeLayout progressLayout;
    // 카테고리 관련된 HTTP 연결 객체.
    private GeneralJson<StoreProd> categoryJson;
    // 카테고리 HTTP 응답 콜백.
    private ResultCallback<StoreProd> categoryListener = new CategoryDialogListener(this);
    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * they are registered below.
     */
    private OnRefreshListener<ListView> refreshListener = new CategoryRefreshListener(this);

    public StoreCategoryDialog(Context context, StoreItem category)
    {
        super(context, R.style.dialog_style);

        // This must be set before loadCategories(), which reads its category id.
        this.category = category;

        // This has to come before setContentView, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_store_category_madbox);

        progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
        // 카테고리 연결 객체 생성.
        categoryJson = new GeneralJson<StoreProd>(getContext());
        // 카테고리 리스트 객체 생성.
        listView = (PullToRefreshListView) findViewById(R.id.ad_list);
        titleText = (TextView) findViewById(R.id.title_text);

        adapter = new StoreListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        listView.setOnRefreshListener(refreshListener);

        // 종료 버튼 리스너 등록.
        final Button closeButton = (Button) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new CategoryCloseListener(this));

        // 카테고리 로딩.
        loadCategories();
    }
    // 스토어 카테고리 로딩 메소드. 다른 곳에서도 접근이 가능하도록 한다.
    final void loadCategories()
    {
        // 카테고리 요청 준비.
        HashMap<String, String> params = new HashMap<String, String>();
        // The request always asks for page 1, so a pull-to-refresh reloads the first page rather
        // than fetching the next one.
        params.put("page", "1");
        params.put("category_id", category.getCategory_id());
        categoryJson.requestData(categoryListener, "/ko/api/store/category_lists", params, StoreProd.class);
    }
}
