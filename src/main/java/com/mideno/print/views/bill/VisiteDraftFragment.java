/*
 * Shows the saved business-card drafts in a two-column grid, where the user can open one for
 * editing or, in edit mode, select drafts and delete them. The "type" argument picks which of two
 * stored lists is read and later rewritten: "1" picks SP_VISITE_DRAFTS and any other value picks
 * PRINT_VISITE_DRAFTS. EventBus events switch edit mode on or off, which toggles both the bottom
 * edit bar and the adapter flag. The drafts list is the adapter's own backing list, so changes to
 * it appear after a notifyDataSetChanged call.
 */
package com.mideno.print.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.VisiteBO;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VisiteDraftFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    /**
     * Set in onCreateView and released in onDestroyView; holds the ButterKnife binding for the
     * fields above.
     */
    Unbinder unbinder;
    private List<VisiteBO> drafts;
    private BilldraftAdapter mAdapter;

    /**
     * Tracks whether every draft is selected, so that the select-all button knows which way to
     * toggle.
     */
    boolean is_selectall;
    private String mType;

    /**
     * Fragments must be built here, because initData reads "type" from the arguments and would
     * fail on a missing bundle.
     */
    public static VisiteDraftFragment newInstance(String type){
        VisiteDraftFragment fragment = new VisiteDraftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration lasts only for the view's lifetime, because onEvent touches editLy, which
        // unbind sets to null.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering after unbind is still safe, since the main-thread delivery runs on this
        // same thread and cannot interleave.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EDIT_BILL":
                editLy.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                break;
            case "EDIT_BILL_CANCLE":
                editLy.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_draft;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


        // This list object is shared with the adapter and later refilled in place by initData, so
        // it must never be replaced.
        drafts = new ArrayList<>();
        mAdapter = new BilldraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap only flips the item's selection and then recomputes the
                // select-all state from scratch.
                if (mAdapter.isEdit()){
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    boolean flag = true;
                    // Any unselected draft clears the flag; for example, with three drafts of
                    // which two are selected, the flag ends false and the icon shows unchecked.
                    for (int i = 0; i < drafts.size(); i++) {
                        if (!drafts.get(i).isSelect()){
                            flag = false;
                        }
                    }
                    if (flag){
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                }else {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("user_type", LoginUtils.getUserType(mActivity));
                        params.put("read_file", "名片");
                        SensorsDataAPI.sharedInstance().track("x20_12_2_0", params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Opens the tapped draft for editing, passing the whole object plus its id as
                    // a string and a flag marking it as local.
                    Intent intent = new Intent(mActivity,VisiteCardEditActivity.class);
                    intent.putExtra("data",drafts.get(position));
                    intent.putExtra("id",""+drafts.get(position).getId());
                    intent.putExtra("local",true);
                    startActivity(intent);
                }
            }
        });
        // Two columns, matching the card thumbnails drawn by item_scrap_paper.
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity,2));
        rvDraft.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Any value other than "1" falls through to the print drafts list.
        mType = getArguments().getString("type");
        Log.e("mType",mType);
        List<VisiteBO> bills = new ArrayList<>();
        if (mType.equals("1")) {
            // readObject returns null when nothing is stored, so bills keeps its empty default in
            // that case.
            List<VisiteBO> draft = (List<VisiteBO>) SPUtil.readObject(Contants.SP_VISITE_DRAFTS);
            if (draft != null){
                bills = draft;
            }
        }else {
            List<VisiteBO> draft = (List<VisiteBO>) SPUtil.readObject(Contants.PRINT_VISITE_DRAFTS);
            if (draft != null){
                bills = draft;
            }
        }
        Log.e("bills",""+bills.size());
        // Cleared and refilled in place rather than reassigned, so the adapter keeps seeing the
        // same list.
        drafts.clear();
        drafts.addAll(bills);
        // The empty view is attached only when there are no drafts.
        if (drafts.size()<1){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view,null,false);
            mAdapter.setEmptyView(view);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // Toggles by the tracked state, not by inspecting the items, and then applies the
                // new state to every draft.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (VisiteBO draft : drafts) {
                        draft.setSelect(false);
                    }
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (VisiteBO draft : drafts) {
                        draft.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
        }
    }

    public void showDeleteDialog(){
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Dismissing the dialog with cancel leaves both the selection and edit
                        // mode unchanged.
                        editLy.setVisibility(View.GONE);
                        // Stepping i back after a removal re-checks the element that slid into
                        // that slot; for [A selected, B selected, C], A goes at i=0, i returns to
                        // 0, B goes, and C is kept.
                        for (int i=0;i<drafts.size();i++){
                            if (drafts.get(i).isSelect()){
                                drafts.remove(i);
                                i--;
                            }
                        }
                        // The survivors overwrite the same stored list that initData read for this
                        // type.
                        if (mType.equals("1")){
                            SPUtil.saveObject(Contants.SP_VISITE_DRAFTS, drafts);
                        }else {
                            SPUtil.saveObject(Contants.PRINT_VISITE_DRAFTS, drafts);
                        }
                        if (drafts.size()<1){
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view,null,false);
                            mAdapter.setEmptyView(view);
                        }
                        // setEdit also calls notifyDataSetChanged, which is what redraws the grid
                        // after the removals.
                        mAdapter.setEdit(false);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }

    /**
     * Draws each draft as its date, a thumbnail image and a selection icon that is visible only in
     * edit mode.
     */
    public class BilldraftAdapter extends BaseQuickAdapter<VisiteBO, BaseViewHolder> {


        private boolean edit = false;

        public BilldraftAdapter(@Nullable List<VisiteBO> data) {
            super(R.layout.item_scrap_paper, data);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        @Override
        protected void convert(BaseViewHolder helper, VisiteBO item) {
            helper.setText(R.id.tv_time, sdf.format(item.getTime()));

           // The thumbnail file is located by the draft's time, the same value that is shown as
           // its date.
           File file = FileUtil.getBillFile(item.getTime());
            Glide.with(MyApplication.context).load(file.getAbsolutePath()).into((ImageView) helper.getView(R.id.iv_draft));
            helper.setVisible(R.id.iv_select,edit);
            helper.setImageResource(R.id.iv_select,item.isSelect()?R.drawable.ic_check_c:R.drawable.ic_uncheck_c);
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Every item is rebound so that each selection icon shows or hides together.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }
}
