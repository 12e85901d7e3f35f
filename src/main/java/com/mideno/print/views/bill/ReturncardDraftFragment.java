/*
 * Shows saved return-card drafts in a two-column grid and lets the user open one for editing, or,
 * in edit mode, select drafts and delete them. The draft list is read from and written back to one
 * of two stored keys chosen by the type argument, so loading in initData and saving after deletion
 * use the same key. EDIT_BILL and EDIT_BILL_CANCLE events from EventBus switch edit mode on and
 * off. The adapter's edit flag then decides whether a tap toggles selection or opens the editor.
 * drafts is the very list the adapter displays, so changes to it appear after a notify call.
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
import com.mideno.print.model.ReturnCardBO;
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

public class ReturncardDraftFragment extends BaseSimpleFragment {

    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;

    /**
     * Built over drafts itself, so adding to or removing from drafts changes what it shows once
     * notified.
     */
    private BilldraftAdapter mAdapter;
    private List<ReturnCardBO> drafts;

    // "1" 使用 SP_RETURNCARD_DRAFTS，其他使用 PRINT_RETURNCARD_DRAFTS
    private String mType;

    /**
     * True when every draft is selected; it decides whether the select-all button clears or sets
     * all selections, and which icon it shows.
     */
    boolean is_selectall;

    Unbinder unbinder;

    /**
     * Use this to create the fragment: initData reads the type argument and calls equals on it, so
     * a fragment created without the argument fails there.
     */
    public static ReturncardDraftFragment newInstance(String type) {
        ReturncardDraftFragment returncard = new ReturncardDraftFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        returncard.setArguments(arguments);
        return returncard;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before registering with EventBus because onEvent touches editLy, which
        // is only set once bound.
        unbinder = ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both calls undo the setup in onCreateView, so onEvent stops receiving events once the
        // bound views are cleared.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views, and any other event id is ignored. It
     * relies on mAdapter already having been created in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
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
    protected void initView(View view, Bundle savedInstanceState) {
        drafts = new ArrayList<>();
        mAdapter = new BilldraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap only toggles that draft's selection and refreshes the
                // select-all state.
                if (mAdapter.isEdit()) {
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();

                    // Select-all is recomputed after each toggle. With three drafts of which two
                    // are selected, tapping the third leaves none unselected, so select_all stays
                    // true and the checked icon shows; tapping any one again makes it false.
                    boolean select_all = true;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (!drafts.get(i).isSelect()) {
                            select_all = false;
                        }
                    }
                    if (select_all) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    // Outside edit mode a tap records an analytics event and then opens the
                    // editor; a JSON failure is only printed, and the editor still opens.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("user_type", LoginUtils.getUserType(mActivity));
                        jsonObject.put("read_file", "退换货卡");
                        SensorsDataAPI.sharedInstance().track("x20_12_2_0", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The editor receives the draft itself, its id as a string, and local set to
                    // true.
                    Intent intent = new Intent(mActivity, ReturnCardEditActivity.class);
                    intent.putExtra("data", drafts.get(position));
                    intent.putExtra("id", "" + drafts.get(position).getId());
                    intent.putExtra("local", true);
                    startActivity(intent);
                }
            }
        });

        // Lays the drafts out two per row.
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDraft.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_draft;
    }

    @Override
    protected void initData() {
        // Relies on drafts and mAdapter created in initView. A null read, meaning nothing is
        // stored, becomes an empty list below.
        mType = getArguments().getString("type");
        List<ReturnCardBO> bills;
        if (mType.equals("1")) {
            bills = (List<ReturnCardBO>) SPUtil.readObject(Contants.SP_RETURNCARD_DRAFTS);
        } else {
            bills = (List<ReturnCardBO>) SPUtil.readObject(Contants.PRINT_RETURNCARD_DRAFTS);
        }
        if (bills == null) {
            bills = new ArrayList<>();
        }
        Log.e("bills", "" + bills.size());
        // Clearing and then adding keeps the same list object the adapter holds, rather than
        // replacing it.
        drafts.clear();
        drafts.addAll(bills);
        // The empty view is supplied only when there are no drafts; the adapter library shows it
        // while its data is empty.
        if (drafts.size() < 1) {
            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(emptyView);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Renders each draft as its date plus a thumbnail, with a selection icon that is visible only
     * in edit mode.
     */
    public class BilldraftAdapter extends BaseQuickAdapter<ReturnCardBO, BaseViewHolder> {
        private boolean edit = false;

        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        public BilldraftAdapter(@Nullable List<ReturnCardBO> data) {
            super(R.layout.item_scrap_paper, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReturnCardBO item) {
            // The draft's time serves both as the shown date, read as milliseconds by the
            // formatter, and as the key FileUtil.getBillFile uses to find the thumbnail file.
            helper.setText(R.id.tv_time, sdf.format(Long.valueOf(item.getTime())));
            File file = FileUtil.getBillFile(item.getTime());
            Glide.with(MyApplication.context).load(file.getAbsolutePath()).into((ImageView) helper.getView(R.id.iv_draft));
            helper.setVisible(R.id.iv_select, edit);
            helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws every item so that all selection icons appear or hide together.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                //全选
                if (is_selectall) {
                    // When all drafts are selected a tap clears every selection. Otherwise it
                    // selects every draft, even those already selected.
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (ReturnCardBO selectBO : drafts)
                        selectBO.setSelect(false);
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (ReturnCardBO selectBO : drafts)
                        selectBO.setSelect(true);
                }
                mAdapter.notifyDataSetChanged();

                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Asks for confirmation. Only the positive button changes anything; the negative one just
     * closes the dialog.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        editLy.setVisibility(View.GONE);
                        // The index steps back after a removal so the element that shifted into
                        // slot i is checked too. Trace [A*, B*, C] with A and B selected: A is
                        // removed and i goes to -1 then 0; B is removed and i goes to -1 then 0; C
                        // is kept, i becomes 1, and the loop ends with [C].
                        for (int i = 0; i < drafts.size(); ) {
                            if (drafts.get(i).isSelect()) {
                                drafts.remove(i);
                                i--;
                            }
                            i += 1;
                        }

                        // Saves to the same key that initData read from, so deleted drafts stay
                        // gone on the next load.
                        if (mType.equals("1")) {
                            SPUtil.saveObject(Contants.SP_RETURNCARD_DRAFTS, drafts);
                        } else {
                            SPUtil.saveObject(Contants.PRINT_RETURNCARD_DRAFTS, drafts);
                        }

                        if (drafts.size() < 1) {
                            View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                            mAdapter.setEmptyView(emptyView);
                        }
                        // Leaving edit mode calls notifyDataSetChanged, and that call is what
                        // redraws the grid after the removals above.
                        mAdapter.setEdit(false);

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }

}
