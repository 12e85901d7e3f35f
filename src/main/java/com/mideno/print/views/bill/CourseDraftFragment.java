/*
 * Shows saved course-table drafts in a two-column grid and lets the user open a draft or select
 * and delete drafts. The drafts are read from preference storage under one of two keys, chosen by
 * the "type" argument. initView builds the adapter over the shared bills list, and initData, which
 * needs those objects, fills the list from storage. Event-bus messages switch edit mode on and
 * off, and edit mode turns a tap from opening a draft into toggling its selection. Delete asks for
 * confirmation, removes the selected drafts in place, and writes the remaining list back under the
 * same key it was read from.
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
import com.mideno.print.model.BillCourseBO;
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

public class CourseDraftFragment extends BaseSimpleFragment {
    Unbinder unbinder;
    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;

    /**
     * Single list instance shared by the adapter, the click handler, select-all and delete; it is
     * only changed in place, so the adapter always sees the current drafts.
     */
    private List<BillCourseBO> bills;
    private BilldraftAdapter mAdapter;

    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;

    /**
     * "1" selects SP_COURSE_DRAFTS and any other value selects PRINT_COURSE_DRAFTS, for both
     * reading and saving.
     */
    private String mType;

    /**
     * The fragment must be built here so that initData finds a "type" argument; initData calls
     * equals on that value without a null check.
     */
    public static CourseDraftFragment newInstance(String type) {
        CourseDraftFragment fragment = new CourseDraftFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registers so onEvent receives the edit toggles; onDestroyView unregisters, which keeps
        // registration tied to the view's lifetime.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views; any id other than the two below is
     * ignored, and mAdapter must already exist from initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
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
        bills = new ArrayList<>();
        mAdapter = new BilldraftAdapter(bills);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap only flips the tapped draft's selection, then rescans all
                // drafts to keep the select-all icon and flag in step; e.g. with 3 drafts of which
                // 2 are selected, tapping the third leaves every draft selected, so selectAll
                // stays true.
                if (mAdapter.isEdit()) {
                    bills.get(position).setSelect(!bills.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    boolean selectAll = true;
                    for (int i = 0; i < bills.size(); i++) {
                        if (!bills.get(i).isSelect()) {
                            selectAll = false;
                        }
                    }
                    if (selectAll) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    /**
                     * 神策埋点
                     */
                    try {
                        JSONObject p = new JSONObject();
                        p.put("user_type", LoginUtils.getUserType(mActivity));
                        p.put("read_file", "课程表");
                        SensorsDataAPI.sharedInstance().track("x20_12_2_0", p);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The draft's id picks the table screen: 0 opens TableDefindActivity and 1 to
                    // 4 open Table1 to Table4; any other id opens nothing. Each screen receives
                    // the draft itself plus local=true.
                    if (bills.get(position).getId() == 0) {
                        Intent intent = new Intent(mActivity, TableDefindActivity.class);
                        intent.putExtra("data", bills.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    } else if (bills.get(position).getId() == 1) {
                        Intent intent = new Intent(mActivity, Table1Activity.class);
                        intent.putExtra("data", bills.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    } else if (bills.get(position).getId() == 2) {
                        Intent intent = new Intent(mActivity, Table2Activity.class);
                        intent.putExtra("data", bills.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    } else if (bills.get(position).getId() == 3) {
                        Intent intent = new Intent(mActivity, Table3Activity.class);
                        intent.putExtra("data", bills.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    } else if (bills.get(position).getId() == 4) {
                        Intent intent = new Intent(mActivity, Table4Activity.class);
                        intent.putExtra("data", bills.get(position));
                        intent.putExtra("local", true);
                        startActivity(intent);
                    }
                }
            }
        });

        // Two columns; the adapter draws each draft as a date plus a thumbnail.
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDraft.setAdapter(mAdapter);


    }

    /**
     * Nothing is reloaded here, so the grid keeps whatever initData last loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initData() {

        mType = getArguments().getString("type");
        Log.e("mType", mType);

        List<BillCourseBO> bills2;
        // mType is read from the arguments just above and decides which stored list is loaded.
        if (mType.equals("1")) {
            bills2 = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        } else {
            bills2 = (List<BillCourseBO>) SPUtil.readObject(Contants.PRINT_COURSE_DRAFTS);
        }
        // Nothing stored yet yields null, which is treated as an empty list.
        if (bills2 == null) {
            bills2 = new ArrayList<>();
        }
        Log.e("bills", bills2.size() + "");
        // clear plus addAll refills the list the adapter already holds, instead of replacing the
        // reference.
        bills.clear();
        bills.addAll(bills2);

        // The empty view is attached only when there are no drafts.
        if (bills.size() < 1) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(view);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_draft;
    }

    /**
     * Mirrors the select-all icon; it is set by item taps in edit mode and flipped by btn_all.
     */
    boolean is_selectall;

    @OnClick({R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // Flips every draft to the opposite of the current all-selected state and swaps
                // the icon to match.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (BillCourseBO b : bills) {
                        b.setSelect(false);
                    }
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (BillCourseBO b : bills) {
                        b.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;

        }
    }

    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        editLy.setVisibility(View.GONE);
                        // Removes in place; i-- re-checks the index the next element shifted into.
                        // For [A selected, B selected, C], A is removed at 0, i returns to 0, B is
                        // removed, and C stays.
                        for (int i = 0; i < bills.size(); i++) {
                            if (bills.get(i).isSelect()) {
                                bills.remove(i);
                                i--;
                            }
                        }

                        // Saves the remaining drafts under the same key they were loaded from, so
                        // the deletion persists.
                        if (mType.equals("1")) {
                            SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, bills);
                        } else {
                            SPUtil.saveObject(Contants.PRINT_COURSE_DRAFTS, bills);
                        }


                        if (bills.size() < 1) {
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                            mAdapter.setEmptyView(view);
                        }
                        // setEdit also calls notifyDataSetChanged, which redraws the grid after
                        // the removals and hides the checkboxes.
                        mAdapter.setEdit(false);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }


    /**
     * Draws each draft as its date, a thumbnail image file located from the draft's time value,
     * and a selection checkbox that is shown only in edit mode.
     */
    public class BilldraftAdapter extends BaseQuickAdapter<BillCourseBO, BaseViewHolder> {
        private SimpleDateFormat sdf;
        private boolean edit = false;

        public BilldraftAdapter(@Nullable List<BillCourseBO> data) {
            super(R.layout.item_scrap_paper, data);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }

        @Override
        protected void convert(BaseViewHolder helper, BillCourseBO item) {
            // One time value is used twice: formatted as yyyy-MM-dd for the label, and passed to
            // FileUtil.getBillFile to find the thumbnail file.
            helper.setText(R.id.tv_time, sdf.format(item.getTime()));
            File f = FileUtil.getBillFile(item.getTime());
            Glide.with(MyApplication.context).load(f.getAbsolutePath()).into((ImageView) helper.getView(R.id.iv_draft));
            helper.setVisible(R.id.iv_select, edit);
            // The icon is set on every bind, so recycled cells always show the current selection.
            helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);

        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws every item so the checkboxes appear or disappear at once.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }

}
