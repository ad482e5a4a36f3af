/*
 * Shows the signed-in user's bills for one chosen day, split into expense, income and withdrawal
 * tabs, with pull-to-refresh and paging. onCreate fills the three balance figures from intent
 * extras, sets the date to today and loads page 1. Changing tab, picking a date or pulling to
 * refresh resets page to 1 and reloads, while scrolling to the end asks for the next page. Each
 * path calls getBillList, which builds the request from the shared year, month, day, type and page
 * fields and merges the reply into billList before passing it to the adapter.
 */
package com.pribero.shouhulife.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.BillBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.BillListAdapter;
import com.pribero.shouhulife.util.LogUtil;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class BillListActivity extends BaseActivity {

  /**
   * Rows asked for per page; a page that comes back empty ends paging.
   */
  private static final int PAGE_SIZE = 200;

  //账单类型（-1:全部 0：支出 1:实际收入 3:账户提现）
  private static final int GET_ALL = -1;
  private static final int GET_EXPENSE = 0;
  private static final int GET_INCOME = 1;
  private static final int GET_TIXIAN = 3;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tab_layout)
  XTabLayout tabLayout;
  @BindView(R.id.tv_ye)
  TextView tvAll2;
  @BindView(R.id.tv_dr)
  TextView tvDay2;
  @BindView(R.id.tv_dy)
  TextView tvMonth2;

  /**
   * The selected day, with month 1-based (1 to 12), unlike Calendar and DatePicker, which count
   * months from 0.
   */
  private int year;
  private int month;
  private int day;
  private int uid;
  /**
   * The last page requested; it goes back to 1 whenever the filter changes and goes up through the
   * load-more listener.
   */
  private int page = 1;
  /**
   * Starts at GET_EXPENSE to match the first tab, until a tab is selected.
   */
  private int type = 0;

  private List<BillBean> billList = new ArrayList<>();
  private BillListAdapter adapter;

  @Override
  protected int getContentView() {
    return R.layout.activity_bill_list;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    uid = UserModel.getMyUid(this);
    tvAll2.setText(String.valueOf(getIntent().getIntExtra("ye", 0)));
    tvDay2.setText(String.valueOf(getIntent().getIntExtra("dr", 0)));
    tvMonth2.setText(String.valueOf(getIntent().getIntExtra("dy", 0)));
    Calendar calendar = Calendar.getInstance();
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH) + 1;
    day = calendar.get(Calendar.DAY_OF_MONTH);

    // Zero-pads month and day, so month 3 and day 7 show as 03 and 07.
    tvTitle.setText(year + "年" + (month < 10 ? "0" + month : month + "") + "月" + (day < 10 ? "0" + day : day + "") + "日");

    tabLayout.addTab(tabLayout.newTab().setText("支出"));
    tabLayout.addTab(tabLayout.newTab().setText("收入"));
    tabLayout.addTab(tabLayout.newTab().setText("提现"));

    tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(XTabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position == 0) {
          // Tab positions 0 and 1 map to expense and income, and any other position maps to
          // withdrawal.
          type = GET_EXPENSE;
        } else if (position == 1) {
          type = GET_INCOME;
        } else {
          type = GET_TIXIAN;
        }
        page = 1;
        // Passes true for showDialog, whereas the pull-to-refresh and load-more reloads pass
        // false.
        getBillList(page, true);
      }

      @Override
      public void onTabUnselected(XTabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(XTabLayout.Tab tab) {

      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
      .color(getResources().getColor(R.color.color_line)).build());
    adapter = new BillListAdapter(this);
    recyclerView.setAdapter(adapter);
    // The refresh layout's own load-more is turned off; paging is driven by the adapter's
    // load-more listener instead.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      page = 1;
      getBillList(page, false);
    });
    // Starts the next-page load when one item is left before the end of the list.
    adapter.setPreLoadNumber(1);
    adapter.setLoadMoreView(new MyLoadMoreView());
    // Pre-increments page, so the request asks for the next page; page steps back again if
    // it fails.
    adapter.setOnLoadMoreListener(() -> getBillList(++page, false), recyclerView);
    getBillList(page, true);
  }

  @OnClick(R.id.tv_title)
  public void selectTimeClick() {
    new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int y, int m, int d) {
        // DatePicker months count from 0, so m is made 1-based before it is shown and stored, and
        // the picker is opened with month - 1 for the same reason.
        m = m + 1;
        tvTitle.setText(y + "年" + (m < 10 ? "0" + m : m + "") + "月" + (d < 10 ? "0" + d : d + "") + "日");
        year = y;
        month = m;
        day = d;
        page = 1;
        getBillList(page, true);
      }
    }, year, month - 1, day).show();
  }

  @OnClick(R.id.bt_back)
  public void backClick() {
    finish();
  }

  /**
   * Fetches one page of bills for the current uid, type and date. The page argument, not the
   * field, decides whether the list is replaced or appended to, so each reply keeps the page
   * number of its own request.
   */
  private void getBillList(int page, boolean showDialog) {
    // Builds a yyyy-MM-dd string with zero padding; month 3 and day 7 give a tail of -03-07.
    String date = year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (day < 10 ? "0" + day : day + "");
    OkHttpUtils.get(this)
      .url(URLConstants.URL_GET_BILL_LIST)
      .addParams("uid", uid)
      .addParams("type", type)
      .addParams("date", date)
      .addParams("page", page)
      .addParams("pagesize", PAGE_SIZE)
      .build()
      .execute(new DialogCallback(this, showDialog) {
        @Override
        public void onError(Call call, Exception e, int id) {
          refreshLayout.finishRefresh();
          adapter.loadMoreFail();
          showResultToast("网络异常", 1);
          // Steps the field back only if no newer request has moved it on. For example, a failed
          // page 3 while page is still 3 leaves page at 2, so the next load-more asks for page 3
          // again.
          if (page > 1 && BillListActivity.this.page == page) {
            BillListActivity.this.page = page - 1;
          }
          // A failed first page empties the list instead of leaving bills from the previous day or
          // tab on screen.
          if (page == 1) {
            billList.clear();
            adapter.setData(billList, type);
          }
          // The empty view is added only once; later calls leave it in place.
          if (adapter.getEmptyViewCount() <= 0) {
            adapter.setEmptyView(R.layout.view_empty);
          }
        }

        @Override
        public void onResponse(HttpResultBean response) {
          refreshLayout.finishRefresh();
          if (response.getIsError() == 0) {
            LogUtil.e("BillListActivity", response.getData());
            JSONObject jsonObject = JSON.parseObject(response.getData());
            // The bill array sits under the "Entity" key of the data object; a null or empty array
            // ends paging.
            String skey = jsonObject.getString("Entity");
            List<BillBean> temp = JSON.parseArray(skey, BillBean.class);
            // Page 1 replaces the list and later pages append to it.
            if (page == 1) {
              billList.clear();
            }
            if (temp == null || temp.size() == 0) {
              adapter.loadMoreEnd();
            } else {
              billList.addAll(temp);
              adapter.loadMoreComplete();
            }
            adapter.setData(billList, type);
          } else {
            // A server error on page 1 also clears the list, and on any page it stops further
            // loading.
            if (page == 1) {
              billList.clear();
              adapter.setData(billList, type);
            }
            adapter.loadMoreEnd();
          }
          if (adapter.getEmptyViewCount() <= 0) {
            adapter.setEmptyView(R.layout.view_empty);
          }
        }
      });
  }
}
