/*
 * A menu screen that opens one of five site query screens, picked either by tapping a button or by
 * pressing a number key. Each button and its matching key make the same ToActivity.toActivity
 * call, so tapping the arrival button and pressing key 1 open the same screen. The back button and
 * key 6 both close this menu through back().
 */
package com.example.ldp.activity.login.businessQuery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.example.ldp.R;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class QuerySiteQueryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.query_site_query);
        init();
    }

    public void init() {
        // Wires the annotated click handler below to its views by id, so it depends on
        // setContentView having already run in onCreate.
        ViewUtils.inject(this);
    }

    // 控件的点击事件
    @OnClick({R.id.query_arrival_query, R.id.query_shipment_query,
            R.id.query_delivery_query, R.id.query_back_query,
            R.id.query_exception_query, R.id.back_button})
    public void click(View view) {
        if (view.getId() == R.id.query_arrival_query) {
            // 到件查询
            ToActivity.toActivity(this, SiteArrivalQueryActivity.class);
        } else if (view.getId() == R.id.query_shipment_query) {
            // 发件查询
            ToActivity.toActivity(this, SiteShipmentQueryActivity.class);
        } else if (view.getId() == R.id.query_delivery_query) {
            // Opens the same screen that key 3 opens in onKeyDown.
            ToActivity.toActivity(this, SiteDeliveryQueryActivity.class);
        } else if (view.getId() == R.id.query_back_query) {
            // 退件查询
            ToActivity.toActivity(this, SiteBackQueryActivity.class);
        } else if (view.getId() == R.id.query_exception_query) {
            // 异常查询
            ToActivity.toActivity(this, SiteExceptionQueryActivity.class);
        } else if (view.getId() == R.id.back_button) {
            back();
        }
    }

    // 键盘点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys 1 to 5 mirror the five query buttons in the order the click handler lists them, and
        // key 6 mirrors the back button. Any other key skips every branch and goes straight to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_1) {
            ToActivity.toActivity(this, SiteArrivalQueryActivity.class);
        } else if (keyCode == KeyEvent.KEYCODE_2) {
            ToActivity.toActivity(this, SiteShipmentQueryActivity.class);
        } else if (keyCode == KeyEvent.KEYCODE_3) {
            ToActivity.toActivity(this, SiteDeliveryQueryActivity.class);
        } else if (keyCode == KeyEvent.KEYCODE_4) {
            ToActivity.toActivity(this, SiteBackQueryActivity.class);
        } else if (keyCode == KeyEvent.KEYCODE_5) {
            ToActivity.toActivity(this, SiteExceptionQueryActivity.class);
        } else if (keyCode == KeyEvent.KEYCODE_6) {
            back();
        }
        // The default handling still runs after a digit has been handled, so this method never
        // consumes a key itself.
        return super.onKeyDown(keyCode, event);
    }

    public void back() {
        this.finish();
    }
}
