/*
 * Shows the signed-in user's collection groups in a two-column grid and lets the user open, rename
 * or delete a group. The list is fetched from the server on every resume and copied into
 * collectGroups, the same list the adapter displays, so each change to it is followed by
 * notifyDataSetChanged. Tapping a row's edit handle stores that group's id in select_id and
 * reveals the bottom bar. The bar's rename and delete actions open dialogs whose confirmed
 * requests update collectGroups in place once the server reports success.
 */
package com.mideno.print.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.CollectFileBO;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen listing collection groups; the groups are held in collectGroups and drawn by the inner
 * adapter.
 */
public class MyCollectMaterialActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.ly_editname)
    LinearLayout lyEditname;
    @BindView(R.id.ly_delect)
    LinearLayout lyDelect;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Shared with the adapter by reference, so server results are merged into it with clear/addAll
     * rather than by assigning a new list.
     */
    private List<CollectFileBO> collectGroups = new ArrayList<>();
    private MyCollectMaterialGroupAdapter mCollectAdapter;
    /**
     * Id of the group whose edit handle was tapped last; rename and delete act on it, and it stays
     * null until a handle is tapped.
     */
    private String select_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollct_material);
        ButterKnife.bind(this);
        titleTv.setText("我的收藏");
        // Runs before onResume, so the adapter exists by the time getFile's callback calls
        // notifyDataSetChanged.
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up changes made on the detail screen when the user
        // returns.
        getFile();
    }

    public void initView() {
        // The adapter is built over this exact list, which getFile, meterialEdit and
        // meterialDelect later edit in place.
        collectGroups = new ArrayList<>();
        mCollectAdapter = new MyCollectMaterialActivity.MyCollectMaterialGroupAdapter(collectGroups);
        mCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group and its index go to the detail screen.
                jumpToOtherActivity(new Intent(MyCollectMaterialActivity.this, MyCollectMaterialDetailActivity.class).putExtra("data", collectGroups.get(position)).putExtra("position", position), false);
            }
        });
        // Two groups per row.
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(mCollectAdapter);
    }

    /**
     * Posts an empty parameter map to the collection-list endpoint and replaces the contents of
     * collectGroups with the parsed array.
     */
    public void getFile() {
        Map<String, Object> map = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.my_collect_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String finish,
                                 String data) {
                if (success) {
                    List<CollectFileBO> temp = JSON.parseArray(data, CollectFileBO.class);
                    collectGroups.clear();
                    collectGroups.addAll(temp);
                    // An empty result installs the inflated empty layout as the adapter's empty
                    // view.
                    if (collectGroups == null || collectGroups.size() < 1) {
                        View emptyView = LayoutInflater.from(MyCollectMaterialActivity.this).inflate(R.layout.empty_view, null, false);
                        mCollectAdapter.setEmptyView(emptyView);
                    }
                }
                // Refreshes the grid whether or not the request succeeded.
                mCollectAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the bottom action bar and the back button; every branch except back hides the bar
     * again.
     */
    @OnClick({R.id.cancle, R.id.empty_view, R.id.iv_back, R.id.ly_delect, R.id.ly_editname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
            case R.id.empty_view:
                bottomLy.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_delect:
                // Uses select_id, the group whose edit handle opened the bar.
                showDeleteDialog(select_id);
                bottomLy.setVisibility(View.GONE);
                break;
            case R.id.ly_editname:
                showNameDialog();
                bottomLy.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Rename dialog, kept as a field so meterialEdit's callback can dismiss it after the request
     * finishes.
     */
    MaterialDialog dialog;

    /**
     * Builds a dialog from a custom layout with a name field; confirm sends the text for
     * select_id, cancel only dismisses.
     */
    private void showNameDialog() {
        View dialogview = getLayoutInflater().inflate(R.layout.dialog_edit_sc_name, null);
        dialog = new MaterialDialog.Builder(this).customView(dialogview, false).build();
        TextView cancleView = dialogview.findViewById(R.id.cancle);
        TextView comfirmView = dialogview.findViewById(R.id.comfirm);
        final EditText eidt_name = dialogview.findViewById(R.id.edit_name);
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        comfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An empty name shows a toast and keeps the dialog open without sending a request.
                if (TextUtils.isEmpty(eidt_name.getText().toString())) {
                    toast("请输入分组名称");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                meterialEdit(select_id, eidt_name.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }


    /**
     * Asks for confirmation; only the positive button sends the delete request, and the negative
     * callback adds nothing.
     */
    public void showDeleteDialog(String id) {
        new MaterialDialog.Builder(this).content(R.string.delete_mysc_gourp).positiveText(R.string.confirm).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                meterialDelect(id);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).show();
    }

    /**
     * Sends the new name for group id; it needs a stored user and assumes showNameDialog has
     * already set the dialog field.
     */
    public void meterialEdit(String id, String name) {
        // The stored "user" preference is parsed as JSON; when no user object results, a toast is
        // shown and no request is made.
        UserBean currentUser = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        if (currentUser == null) {
            ToastUtil.toast("您还未登录");
            return;
        }
        showLoading("请稍后");
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_collect_group, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String finish,
                                 String data) {
                dismissLoading();
                if (success) {
                    // Renames only the first group whose id matches, so the grid changes without a
                    // reload.
                    for (int i = 0; i < collectGroups.size(); i++) {
                        if (collectGroups.get(i).getId().equals(id)) {
                            collectGroups.get(i).setName(name);
                            break;
                        }
                    }
                    mCollectAdapter.notifyDataSetChanged();
                }
                // Closes the rename dialog after success or failure alike.
                dialog.dismiss();
            }
        });
    }


    /**
     * Sends a delete request for one group id, passed as a string under "ids", then drops that
     * group locally on success.
     */
    public void meterialDelect(String ids) {
        UserBean currentUser = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        if (currentUser == null) {
            ToastUtil.toast("您还未登录");
            return;
        }
        showLoading("请稍后");
        Map<String, Object> map = new HashMap<>();
        Log.e("ids", "" + ids);
        map.put("ids", "" + ids);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.del_collect_group, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String finish,
                                 String data) {
                dismissLoading();
                if (success) {
                    // Removes the first match; for example, deleting B from [A, B] leaves [A].
                    for (int i = 0; i < collectGroups.size(); i++) {
                        if (collectGroups.get(i).getId().equals(ids)) {
                            collectGroups.remove(i);
                            break;
                        }
                    }
                    // Deleting the last remaining group leaves the list empty, so the empty layout
                    // is installed as it is in getFile.
                    if (collectGroups == null || collectGroups.size() < 1) {
                        View emptyView = LayoutInflater.from(MyCollectMaterialActivity.this).inflate(R.layout.empty_view, null, false);
                        mCollectAdapter.setEmptyView(emptyView);
                    }
                    mCollectAdapter.notifyDataSetChanged();
                    return;
                }
            }
        });
    }

    /**
     * Inner, non-static adapter, so its row click handlers can set the activity's select_id and
     * show bottomLy.
     */
    public class MyCollectMaterialGroupAdapter extends BaseQuickAdapter<CollectFileBO, BaseViewHolder> {

        public MyCollectMaterialGroupAdapter(@Nullable List<CollectFileBO> data) {
            super(R.layout.item_collect_material_group, data);
        }

        /**
         * Binds one group row with its name, count and cover image, and wires the row's edit
         * handle.
         */
        @Override
        protected void convert(BaseViewHolder helper, final CollectFileBO item) {
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);
            ImageView img = helper.getView(R.id.img);

            name.setText(item.getName());
            number.setText(item.getCollect_count());

            // The cover is the image of the group's first entry; a group with no entries gets an
            // empty URL.
            if (item.getList_data().size() > 0) {
                NetWorkImageLoader.loadNetworkImage(null, item.getList_data().get(0).getImage_url(), img);
            } else {
                NetWorkImageLoader.loadNetworkImage(null, "", img);
            }
            helper.getView(R.id.ly_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Remembers the group before the bar appears, so the bar's rename and delete
                    // apply to this row.
                    select_id = item.getId();
                    bottomLy.setVisibility(View.VISIBLE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


}
