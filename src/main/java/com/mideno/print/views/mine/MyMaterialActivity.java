/*
 * Lists a member's material groups page by page and lets the user select and delete groups.
 * onCreate binds views and reads the member id from the intent; onResume reloads from page 1, and
 * the adapter's load-more callback requests the next page. getList clears myGroups when a page-1
 * response arrives and appends otherwise, so myGroups, currentPage and the adapter's footer state
 * move together. Edit mode, switched by the two title-bar buttons, shows the selection bar;
 * selection lives on each MaterialGroup, and select_all tracks whether every group is marked.
 * Delete joins the selected ids, asks for confirmation, posts them, then reloads page 1.
 */
package com.mideno.print.views.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.MaterialGroup;
import com.mideno.print.model.MenberBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMaterialActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    private MyMaterialAdapter mAdapter;
    /**
     * Read and changed by the item click handler, the select-all and delete buttons and getList;
     * it is replaced once in initView and handed to the adapter, after which code only clears it,
     * appends to it or marks its entries.
     */
    private List<MaterialGroup> myGroups = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1; load-more raises it before the request and
     * a failed request lowers it again.
     */
    private int currentPage = 1;
    private String memberid;
    private String select_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_material);
        ButterKnife.bind(this);
        titleTv.setText("我的素材");
        // Read before initView and used for every list request, including the first one, which
        // onResume makes.
        memberid = getIntent().getStringExtra("memberid");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every return to the screen so the response clears myGroups instead of appending
        // a second copy of page 1.
        currentPage = 1;
        getList(currentPage, memberid);
    }

    public void initView() {
        myGroups = new ArrayList<>();
        mAdapter = new MyMaterialAdapter(this, myGroups);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps change selection only in edit mode. After flipping the tapped group, every
                // group is rescanned to set select_all and the select-all icon; e.g. with three
                // groups, two already marked, marking the third sets select_all true and shows the
                // checked icon.
                if (mAdapter.isEdit()) {
                    myGroups.get(position).setSelect(!myGroups.get(position).isSelect());
                    boolean isall = true;
                    for (int i = 0; i < myGroups.size(); i++) {
                        if (!myGroups.get(i).isSelect()) {
                            isall = false;
                        }
                    }
                    if (isall) {
                        select_all = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        select_all = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; getList's failure branch takes it back so the
                // next load-more asks for the same page again.
                currentPage++;
                getList(currentPage, memberid);
            }
        }, recycleView);
        // One column, so each group takes a full row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        recycleView.setAdapter(mAdapter);
    }

    /**
     * The parameter shadows the field; the callback reads the field through
     * MyMaterialActivity.this, so its page checks use whatever the field holds when the response
     * arrives.
     */
    private void getList(int currentPage, String member_id) {
        Log.e("member_id", member_id);
        Map<String, String> mParams = new HashMap<>();
        mParams.put("type", "2");
        mParams.put("member_id", member_id);
        mParams.put("page", currentPage + "");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(mParams), ServiceInterface.get_person_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String result) {
                    if (isSuccess) {
                        // Only a page-1 response replaces the list; later pages append to it.
                        if (MyMaterialActivity.this.currentPage == 1) {
                            myGroups.clear();
                        }
                        MenberBO menberBO = JSON.parseObject(result, MenberBO.class);
                        // A null body or an empty material list ends load-more and sets the empty
                        // view; the null check comes first so getMaterial_list is not called on
                        // null. On page 1 the list has just been cleared, so the empty view is
                        // what shows.
                        if (menberBO == null || menberBO.getMaterial_list().size() < 1) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEmptyView(R.layout.empty_view);
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        // Fewer than 10 groups is taken as the last page: 7 items end load-more,
                        // while exactly 10 mark it complete so scrolling can request another page.
                        if (menberBO.getMaterial_list().size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        myGroups.addAll(menberBO.getMaterial_list());
                    } else {
                        // Rolls back the increment from load-more; page 1 is never lowered, so a
                        // failed first load keeps currentPage at 1.
                        if (MyMaterialActivity.this.currentPage > 1) {
                            MyMaterialActivity.this.currentPage--;
                        }
                        mAdapter.loadMoreFail();
                    }
                    mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * True when every group is marked selected; set by item taps and by the select-all button,
     * which reads it to decide which way to toggle.
     */
    boolean select_all;

    /**
     * right_iv enters edit mode and right_tv leaves it; each swaps the two buttons' visibility so
     * only one shows at a time.
     */
    @OnClick({R.id.iv_back, R.id.right_tv, R.id.right_iv, R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.right_tv:
                mAdapter.setEdit(false);
                editLy.setVisibility(View.GONE);
                rightIv.setVisibility(View.VISIBLE);
                rightTv.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.right_iv:
                mAdapter.setEdit(true);
                editLy.setVisibility(View.VISIBLE);
                rightIv.setVisibility(View.GONE);
                rightTv.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_all:
                // Flips select_all and applies the new value to every group, so a partly selected
                // list becomes fully selected on the first press.
                if (select_all) {
                    select_all = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (MaterialGroup materialGroup : myGroups) {
                        materialGroup.setSelect(false);
                    }
                } else {
                    select_all = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (MaterialGroup materialGroup : myGroups) {
                        materialGroup.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // Joins selected ids with commas in list order, using the empty string to detect
                // the first one; e.g. groups with ids 5 and 9 selected give "5,9".
                String ids = "";
                for (int i = 0; i < myGroups.size(); i++) {
                    if (myGroups.get(i).isSelect()) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = myGroups.get(i).getId() + "";
                        } else {
                            ids = ids + "," + myGroups.get(i).getId();
                        }
                    }
                }
                // With nothing selected a toast is shown and no dialog opens.
                if (TextUtils.isEmpty(ids)) {
                    toast("请选择素材");
                    return;
                }
                Log.e("ids", ids);
                showDeleteDialog(ids);
                break;

        }
    }

    /**
     * Only the positive button leads to deletion; the negative callback does nothing.
     */
    public void showDeleteDialog(final String id) {
        new MaterialDialog.Builder(this).content(R.string.delete_mysc_gourp)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        meterialDelect(id);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    public void meterialDelect(String id) {
        // Deletion needs a user object parsed from the stored "user" preference; if parsing yields
        // null a toast is shown and no request is sent.
        UserBean userBean = JSON.parseObject(SPUtil.get(MyMaterialActivity.this, "user", "").toString(), UserBean.class);
        if (userBean == null) {
            ToastUtil.toast("您还未登录");
            return;
        }
        // Paired with dismissLoading at the top of the callback, which runs on success and failure
        // alike.
        showLoading("请稍后");
        Map<String, String> mParams = new HashMap<>();
        mParams.put("mm_ids", id + "");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(mParams), ServiceInterface.del_material_member, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String result) {
                dismissLoading();
                if (isSuccess) {
                    // A successful delete reloads from page 1 so removed groups disappear, and
                    // keeps the screen in edit mode with the selection bar showing. On failure
                    // nothing is reloaded and the current selection stays.
                    currentPage = 1;
                    getList(currentPage, memberid);
                    mAdapter.setEdit(true);
                    editLy.setVisibility(View.VISIBLE);
                    rightIv.setVisibility(View.GONE);
                    rightTv.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
