/*
 * Loads a stored list of bills into a two-column grid and lets the user either open one in the
 * editor or, in edit mode, pick several and delete them. initData reads the list named by the type
 * argument and copies it into the bills field, which the adapter also renders; a delete writes the
 * remainder back under the same preference key. Edit mode is switched from outside through
 * EventBus messages and kept in the adapter's edit flag. Both the click handler and the cell
 * rendering read that flag. is_selectall tracks whether every bill is selected and drives the
 * select-all icon.
 */
package com.mideno.print.views.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.mideno.print.model.Bill;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid of saved bills (代办清单). Type "1" shows the drafts (SP_BILL_DRAFTS), any other the printed
 * ones (PRINT_BILL_DRAFTS); a tap reopens the bill in EditBillActivity. Edit mode (EDIT_BILL /
 * EDIT_BILL_CANCLE) selects drafts for deletion.
 */
public class BillDraftFragment extends BaseSimpleFragment {
    /**
     * Bound in onCreateView against the view the base class inflates, and released in
     * onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;

    /**
     * The same list instance the adapter renders, so every change to it needs a notify call before
     * it appears.
     */
    private List<Bill> bills;
    private BilldraftAdapter mAdapter;
    /**
     * Either "1" for the draft list or any other value for the printed list. It picks the
     * preference key both for reading and for writing back after a delete.
     */
    private String mType;
    /**
     * True when the last tap or toggle left every bill selected; the select-all button flips it.
     */
    boolean is_selectall;

    /**
     * The type goes into the arguments bundle so it survives fragment recreation. initData reads
     * it back through getArguments, so a fragment made without this factory has no arguments to
     * read.
     */
    public static BillDraftFragment newInstance(String type) {
        BillDraftFragment fragment = new BillDraftFragment();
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
        // Registered here and unregistered in onDestroyView, so events arrive only while editLy
        // and the adapter's views exist.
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
     * Delivered on the main thread because it changes views; ids other than the two edit messages
     * are ignored.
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
                // In edit mode a tap toggles the selection instead of opening the bill, then
                // select-all is recomputed by scanning the whole list. For example, with three
                // bills of which two are selected, selecting the third makes every isSelect true
                // and shows the checked icon.
                if (mAdapter.isEdit()) {
                    bills.get(position).setSelect(!bills.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    boolean selectAll = true;
                    for (int i = 0; i < bills.size(); i++) {
                        if (!bills.get(i).isSelect()) {
                            selectAll = false;
                        }
                    }
                    is_selectall = selectAll;
                    btnAll.setImageResource(selectAll ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
                } else {
                    // Outside edit mode the Bill is passed whole as the data extra, which
                    // EditBillActivity reads back with getSerializableExtra.
                    Intent intent = new Intent(mActivity, EditBillActivity.class);
                    intent.putExtra("data", bills.get(position));
                    intent.putExtra("local", true);
                    startActivity(intent);
                }
            }
        });
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDraft.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Any type other than "1", including an unknown value, falls through to the printed list.
        mType = getArguments().getString("type");
        List<Bill> bills2;
        if (mType.equals("1")) {
            // readObject returns an untyped object that is cast unchecked to a bill list; a null
            // result is replaced by an empty list below.
            bills2 = (List<Bill>) SPUtil.readObject(Contants.SP_BILL_DRAFTS);
        } else {
            bills2 = (List<Bill>) SPUtil.readObject(Contants.PRINT_BILL_DRAFTS);
        }
        if (bills2 == null) {
            bills2 = new ArrayList<>();
        }
        // Copied into the existing list rather than reassigned, so the adapter keeps rendering the
        // same instance.
        bills.clear();
        bills.addAll(bills2);
        // The empty view is installed only when nothing was loaded.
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

    @OnClick({R.id.btn_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                // Select-all flips the stored flag instead of reading the current selections, then
                // applies it to every bill. If the user had already selected all by tapping,
                // is_selectall is true, so this press clears them all.
                is_selectall = !is_selectall;
                btnAll.setImageResource(is_selectall ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
                for (Bill b : bills) {
                    b.setSelect(is_selectall);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
        }
    }

    //删除选中的清单，剩下的写回同一个列表
    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        editLy.setVisibility(View.GONE);
                        // Stepping i back after a removal stops the next element, which has
                        // shifted into index i, from being skipped. Removing index 1 of [a, b, c]
                        // moves c to index 1, and i-- followed by i++ checks it.
                        for (int i = 0; i < bills.size(); i++) {
                            if (bills.get(i).isSelect()) {
                                bills.remove(i);
                                i--;
                            }
                        }
                        // Writes the remaining bills back under the key they were read from,
                        // replacing the stored list.
                        if (mType.equals("1")) {
                            SPUtil.saveObject(Contants.SP_BILL_DRAFTS, bills);
                        } else {
                            SPUtil.saveObject(Contants.PRINT_BILL_DRAFTS, bills);
                        }
                        if (bills.size() < 1) {
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                            mAdapter.setEmptyView(view);
                        }
                        // setEdit calls notifyDataSetChanged, which also refreshes the grid after
                        // the removals; no separate notify is made.
                        mAdapter.setEdit(false);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }

    /**
     * Each cell shows the bill's date and its picture (FileUtil.getStickerDraftFile(time)).
     */
    public class BilldraftAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {
        /**
         * Formats each bill's time as year-month-day for the cell label.
         */
        private SimpleDateFormat sdf;
        /**
         * When true, every cell shows its selection icon; the fragment's click listener reads it
         * to choose between toggling and opening.
         */
        private boolean edit = false;

        public BilldraftAdapter(@Nullable List<Bill> data) {
            super(R.layout.item_scrap_paper, data);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
        }

        @Override
        protected void convert(BaseViewHolder helper, Bill item) {
            helper.setText(R.id.tv_time, sdf.format(item.getTime()));
            // The picture is read from the file whose path FileUtil derives from the bill's time.
            // EditBillActivity writes that same path when saving, so the time links a bill to its
            // image.
            Glide.with(MyApplication.context).load(FileUtil.getStickerDraftFile(item.getTime())).into((ImageView) helper.getView(R.id.iv_draft));
            helper.setVisible(R.id.iv_select, edit);
            helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws all cells so the selection icons appear or vanish at once.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }
}
