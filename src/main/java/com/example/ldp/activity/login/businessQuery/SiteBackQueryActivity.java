/*
 * A query screen for the Constants.BackBillScan scan type, built the same way as the other site
 * query screens on the shared common layout. initUi binds the views, sets the header texts,
 * prepares both time fields through TimePicker and creates one list and adapter for the whole life
 * of the screen. The query button or the Enter key passes both time fields, that list, the
 * adapter, button_one and scanType to QueryCommon.query. The back arrow and button_two both finish
 * the activity.
 */
package com.example.ldp.activity.login.businessQuery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.activity.login.QueryCommon;
import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.TimePicker;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SiteBackQueryActivity extends FragmentActivity {

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.item1)
    private TextView item1;
    @ViewInject(R.id.item2)
    private TextView item2;
    @ViewInject(R.id.item3)
    private TextView item3;
    @ViewInject(R.id.list_view)
    private ListView list_view;
    @ViewInject(R.id.start_time)
    private EditText start_time;
    @ViewInject(R.id.end_time)
    private EditText end_time;
    @ViewInject(R.id.button_two)
    private Button button_two;
    @ViewInject(R.id.button_one)
    private TextView button_one;

    /**
     * Package-private. This single list object is given to the adapter and to every query call, so
     * it has to exist before either is used.
     */
    List<Map<String, Object>> adapterData;
    private ListViewAdapter adapter;
    // 查询类型  扫描类型 85：退件
    private int scanType = Constants.BackBillScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The feature request above has to come before this call, and the view injection in initUi
        // has to come after it.
        setContentView(R.layout.query_common_layout);
        initUi();
    }

    public void initUi() {
        // Binds the injected fields and the click and item-click handlers. Without this call, the
        // setText calls below would hit null fields.
        ViewUtils.inject(this);
        // 设置界面头部控件
        title.setText("\u9000\u4ef6\u67e5\u8be2");
        // Same three column headers as on the other site query screens, written as escaped
        // literals.
        item1.setText("\u72b6\u6001");
        item2.setText("\u8fd0\u5355\u53f7");
        item3.setText("\u626b\u63cf\u65f6\u95f4");
        button_two.setText("\u8fd4\u56de[ESC]");
        // 开始时间初始化
        TimePicker.phoneStyleTimeFirst(start_time, this, true);
        // 结束时间初始化
        TimePicker.phoneStyleTimeEnd(end_time, this, true);
        // Created once here and reused by every query, so results are not given a fresh list per
        // query.
        adapterData = new ArrayList<Map<String, Object>>();
        adapter = new ListViewAdapter(this, adapterData, R.layout.common_listview_title_1_3_2);
        list_view.setAdapter(adapter);
    }

    @OnClick({ R.id.back_button, R.id.button_two, R.id.query })
    public void click(View view) {

        // Two ids lead to back() and only the query id uses the time fields. Ids outside the
        // annotation never reach this method.
        switch (view.getId()) {
            case R.id.back_button:
                back();
                break;
            case R.id.button_two:
                back();
                break;
            case R.id.query:
                // Passes scanType, the only per-screen difference here, together with the shared
                // views and list.
                QueryCommon.query(SiteBackQueryActivity.this, start_time, end_time, adapterData, adapter, button_one, scanType);
                break;
        }
    }

    public void back() {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Enter按键
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter repeats the query button's call exactly.
            QueryCommon.query(SiteBackQueryActivity.this, start_time, end_time, adapterData, adapter, button_one, scanType);
        }
        // The key is not reported as handled, so the default key handling still runs after a
        // query.
        return super.onKeyDown(keyCode, event);
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row position is stored in the adapter first, so the invalidation that follows
        // redraws the rows with that position known.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();
    }
}
