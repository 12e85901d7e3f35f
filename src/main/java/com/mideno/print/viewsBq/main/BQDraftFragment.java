/*
 * Shows two grids of saved labels, drafts and print history, that are read from shared
 * preferences. The user can open one label in a sticker editor, or select several and delete them.
 * onResume reloads both lists through getData into the same list objects that initData built the
 * two DraftAdapters over, so initData has to have run first. onClick handles the tab switch, edit
 * mode and select-all, sharing is_selectall and delete_history as state. showDeleteDialog removes
 * the selected items from the current tab's list and writes the rest back under the key that
 * getData reads.
 */
package com.mideno.print.viewsBq.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.R;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.viewsBq.sticker.BqConStickerActivity;
import com.mideno.print.viewsBq.sticker.BqStickerActivity;
import com.mideno.print.viewsBq.sticker.adpter.DraftAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BQDraftFragment extends BaseSimpleFragment {
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rv_draft)
    RecyclerView rvDraft;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, after which
     * every bound view field is null.
     */
    Unbinder unbinder;

    /**
     * Backing lists for the two adapters. They are only cleared and refilled, never replaced,
     * because the adapters were constructed over these exact objects.
     */
    private List<LabelDraft> drafts = new ArrayList<>();
    private List<LabelDraft> historys = new ArrayList<>();
    private DraftAdapter mAdapter;
    private DraftAdapter mHisAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draft;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // Reloading on every resume refreshes both grids from storage, including after returning
        // from an editor opened by an item tap.
        getData();
    }

    @Override
    protected void initData() {
        // Both adapters use the same kind of click listener; only the list and adapter each one
        // reads differ.
        mAdapter = new DraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the item's selection instead of opening it.
                if (mAdapter.isEdit()) {
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();
                    // Recomputes whether every draft is selected, to keep the select-all icon in
                    // step. For example, with three drafts of which two are selected, is ends
                    // false and the unchecked icon is shown.
                    boolean is = true;
                    for (int i = 0; i < drafts.size(); i++) {
                        if (!drafts.get(i).isSelect()) {
                            is = false;
                        }
                    }

                    if (is) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    // Pager type "2" opens BqConStickerActivity without a lable_type extra; any
                    // other value, including null, opens BqStickerActivity. The draft itself
                    // travels as the LabelDraft extra, alongside its size and name.
                    if("2".equals(drafts.get(position).getPager_type())){
                        Intent intent = new Intent(mActivity, BqConStickerActivity.class);
                        intent.putExtra("lable_width", drafts.get(position).getLable_width());
                        intent.putExtra("lable_height", drafts.get(position).getLable_height());
                        intent.putExtra("name", drafts.get(position).getLable_name());
                        intent.putExtra("LabelDraft", drafts.get(position));
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(mActivity, BqStickerActivity.class);
                        intent.putExtra("lable_width", drafts.get(position).getLable_width());
                        intent.putExtra("lable_height", drafts.get(position).getLable_height());
                        // lable_type is added only for a non-empty pager type. Integer.valueOf
                        // throws NumberFormatException unless that text is a decimal integer such
                        // as "1".
                        if (!TextUtils.isEmpty(drafts.get(position).getPager_type()))
                            intent.putExtra("lable_type", Integer.valueOf(drafts.get(position).getPager_type()));
                        intent.putExtra("LabelDraft", drafts.get(position));
                        intent.putExtra("name", drafts.get(position).getLable_name());
                        startActivity(intent);
                    }
                }
            }
        });
        // Two-column grid; the history grid uses the same layout.
        rvDraft.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvDraft.setAdapter(mAdapter);

        mHisAdapter = new DraftAdapter(historys);
        mHisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same toggle-or-open behaviour as the drafts grid, applied to the history list.
                // is_selectall is shared, so it reflects whichever list was tapped last.
                if (mHisAdapter.isEdit()) {
                    historys.get(position).setSelect(!historys.get(position).isSelect());
                    mHisAdapter.notifyDataSetChanged();
                    boolean is = true;
                    for (int i = 0; i < historys.size(); i++) {
                        if (!historys.get(i).isSelect()) {
                            is = false;
                        }
                    }

                    if (is) {
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    } else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                } else {
                    if("2".equals(historys.get(position).getPager_type())){

                        Intent intent = new Intent(mActivity, BqConStickerActivity.class);
                        intent.putExtra("lable_width", historys.get(position).getLable_width());
                        intent.putExtra("lable_height", historys.get(position).getLable_height());
                        intent.putExtra("LabelDraft", historys.get(position));
                        intent.putExtra("name", historys.get(position).getLable_name());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(mActivity, BqStickerActivity.class);
                        intent.putExtra("lable_width", historys.get(position).getLable_width());
                        intent.putExtra("lable_height", historys.get(position).getLable_height());
                        intent.putExtra("LabelDraft", historys.get(position));
                        if (!TextUtils.isEmpty(historys.get(position).getPager_type()))
                            intent.putExtra("lable_type", Integer.valueOf(historys.get(position).getPager_type()));
                        intent.putExtra("name", historys.get(position).getLable_name());
                        startActivity(intent);
                    }
                }
            }
        });
        rvHistory.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvHistory.setAdapter(mHisAdapter);
    }

    /**
     * Reads both lists from shared preferences by their keys, treating a missing value as an empty
     * list. mAdapter and mHisAdapter must already exist, because an empty list installs an empty
     * view on its adapter.
     */
    public void getData() {
        // Unchecked cast: whatever object is stored under this key is taken to be a List of
        // LabelDraft.
        List<LabelDraft> labelDrafts = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
        if (labelDrafts == null)
            labelDrafts = new ArrayList<>();
        // Clearing and refilling keeps the list object the adapter was built over, so
        // notifyDataSetChanged shows the new contents.
        drafts.clear();
        drafts.addAll(labelDrafts);
        if (drafts.size() < 1) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mAdapter.setEmptyView(view);
        }
        mAdapter.notifyDataSetChanged();

        // History lives under a separate key, the same one showDeleteDialog writes when deleting
        // on the history tab.
        List<LabelDraft> labelHis = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_PRINT_STICKER_DRAFTS);
        if (labelHis == null)
            labelHis = new ArrayList<>();
        historys.clear();
        historys.addAll(labelHis);
        if (historys.size() < 1) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
            mHisAdapter.setEmptyView(view);
        }
        mHisAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick method onto the view that the base class
        // inflated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setListener() {

    }

    // true while the history tab is shown, so deletion acts on the history list
    private boolean delete_history;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Mirrors the select-all icon. btn_all flips it, and item taps in edit mode recompute it.
     */
    boolean is_selectall;
    @OnClick({R.id.btn_all, R.id.btn_cancle, R.id.btn_edit, R.id.btn_delete, R.id.draft_tv, R.id.history_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Select-all applies to both lists at once, whichever tab is visible, and then
            // refreshes both grids.
            case R.id.btn_all:
                if(is_selectall){
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (LabelDraft draft : drafts) {
                        draft.setSelect(false);
                    }
                    for (LabelDraft history : historys) {
                        history.setSelect(false);
                    }
                }else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (LabelDraft draft : drafts) {
                        draft.setSelect(true);
                    }
                    for (LabelDraft history : historys) {
                        history.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mHisAdapter.notifyDataSetChanged();
                break;
            // Shows editLy and the cancel text in place of the edit button, and puts both adapters
            // into edit mode.
            case R.id.btn_edit:
                btnEdit.setVisibility(View.GONE);
                editLy.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mHisAdapter.setEdit(true);
                break;
            // Reverses the edit-button swap and takes both adapters out of edit mode.
            case R.id.btn_cancle:
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            // Switching tabs sets which list a delete targets, swaps the tab styling and grid
            // visibility, and always leaves edit mode.
            case R.id.draft_tv:
                delete_history = false;
                draftTv.setBackgroundResource(R.drawable.btn_material_theme);
                historyTv.setBackgroundResource(R.drawable.btn_material_gray);
                draftTv.setTextColor(Color.parseColor("#ffffff"));
                historyTv.setTextColor(Color.parseColor("#999999"));
                rvDraft.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
            case R.id.history_tv:
                delete_history = true;
                draftTv.setBackgroundResource(R.drawable.btn_material_gray2);
                historyTv.setBackgroundResource(R.drawable.btn_material_theme2);
                draftTv.setTextColor(Color.parseColor("#999999"));
                historyTv.setTextColor(Color.parseColor("#ffffff"));
                rvDraft.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);
                break;
        }
    }

    /**
     * Asks for confirmation. Only the positive button changes anything; the negative one leaves
     * edit mode and selections as they were.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        btnEdit.setVisibility(View.VISIBLE);
                        editLy.setVisibility(View.GONE);
                        btnCancle.setVisibility(View.GONE);

                        // Deletion touches only the list of the visible tab, as chosen by
                        // delete_history.
                        if (delete_history) {
                            // Stepping i back after a removal rechecks the element that shifted
                            // into slot i. For [A, B, C] with A and B selected, A is removed at 0,
                            // i returns to 0, B is removed, and C is kept.
                            for (int i = 0; i < historys.size(); i++) {
                                if (historys.get(i).isSelect()) {
                                    historys.remove(i);
                                    i--;
                                }
                            }
                            // The remaining list is persisted under the key getData reads, so the
                            // deletion holds after the next resume.
                            SPUtil.saveObject(Contants.BQ_PRINT_STICKER_DRAFTS, historys);
                            if (historys.size() < 1) {
                                View view0 = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                                mHisAdapter.setEmptyView(view0);
                            }
                        } else {
                            for (int i = 0; i < drafts.size(); i++) {
                                if (drafts.get(i).isSelect()) {
                                    drafts.remove(i);
                                    i--;
                                }
                            }
                            SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
                            if (drafts.size() < 1) {
                                View view0 = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                                mAdapter.setEmptyView(view0);
                            }
                        }

                        // Leaving edit mode on both adapters matches the edit bar hidden at the
                        // start of this callback.
                        mHisAdapter.setEdit(false);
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
