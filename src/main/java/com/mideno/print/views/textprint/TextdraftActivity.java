/*
 * Shows two grids of saved text items, a draft list and a history list, each read from SPUtil
 * storage under its own key, and lets the user open one item or delete a selection. onCreate binds
 * the views, builds both adapters in initData, then fills the drafts and historys lists in
 * getData. The adapters hold those same list instances, so each change to a list is followed by
 * notifyDataSetChanged. Tapping an item outside edit mode posts a TEXT_DRAFT_SHOW EventBus event
 * carrying that item and closes the screen; in edit mode the tap toggles its selection instead.
 * The tab buttons set delete_history, which decides which list the confirm dialog prunes and
 * writes back.
 */
package com.mideno.print.views.textprint;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.TextBo;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TextdraftActivity extends BaseActivity {




    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.btn_edit)
    ImageView btnEdit;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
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
    private List<String> mContents;

    /**
     * These are the adapters' backing lists. getData clears and refills them in place rather than
     * reassigning them, so the adapters keep seeing the current contents.
     */
    private List<TextBo> drafts = new ArrayList<>();
    private List<TextBo> historys = new ArrayList<>();
    private TextdraftAdapter mAdapter;

    private TextdraftAdapter mHisAdapter;

    /**
     * Tracks the select-all icon. Item taps set it to true only when every item of the tapped list
     * is selected. btn_all flips it and applies the new value to both lists.
     */
    boolean is_selectall ;

    /**
     * True while the history tab is shown and false for the draft tab, which is also the initial
     * value; the delete dialog reads it to pick a list.
     */
    private boolean  delete_history ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_draft);
        ButterKnife.bind(this);
        // initData has to run before getData, because getData calls setEmptyView and
        // notifyDataSetChanged on the adapters that initData creates.
        initData();
        getData();
    }



    private void initData() {
        mAdapter = new TextdraftAdapter(drafts);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Edit mode: flip this item's flag, then rescan the whole draft list so the
                // select-all icon is checked only when no item is left unselected. For example,
                // with three drafts, selecting the third after the first two switches the icon to
                // checked.
                if(mAdapter.isEdit()){
                    drafts.get(position).setSelect(!drafts.get(position).isSelect());
                    mAdapter.notifyDataSetChanged();

                      boolean all = true;
                      for(int i = 0 ;i<drafts.size() ;i++){
                          if(!drafts.get(i).isSelect()){
                              all = false;
                          }
                      }

                      if(all){
                          is_selectall = true;
                          btnAll.setImageResource(R.drawable.ic_check_c);
                      }else {
                          is_selectall = false;
                          btnAll.setImageResource(R.drawable.ic_uncheck_c);
                      }

                }else {
                    // Records an analytics event with the user type before handing the item off.
                    // If building the properties throws, track is skipped, but the item is still
                    // posted below.
                    try {
                        JSONObject m = new JSONObject();
                        m.put("user_type", LoginUtils.getUserType(TextdraftActivity.this));
                        m.put("read_file","文本打印");
                        SensorsDataAPI.sharedInstance().track("x20_12_2_0",m);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The tapped TextBo goes to whichever subscriber handles TEXT_DRAFT_SHOW, and
                    // this screen then finishes.
                    EventBus.getDefault().post(new EventBusEntity("TEXT_DRAFT_SHOW", drafts.get(position)));
                    finish();
                }


            }
        });
        rvDraft.setLayoutManager(new GridLayoutManager(this, 2));
        rvDraft.setAdapter(mAdapter);



        // A fresh list is made before the adapter is built, so the field and the adapter share
        // this instance from here on.
        historys = new ArrayList<>();
        mHisAdapter = new TextdraftAdapter(historys);
        mHisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same selection and select-all logic as the draft list, but opening an
                // item here sends no analytics event.
                if(mHisAdapter.isEdit()){
                    historys.get(position).setSelect(!historys.get(position).isSelect());
                    mHisAdapter.notifyDataSetChanged();

                    boolean all = true;
                    for(int i = 0 ;i<historys.size() ;i++){
                        if(!historys.get(i).isSelect()){
                            all = false;
                        }
                    }

                    if(all){
                        is_selectall = true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else {
                        is_selectall = false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                }else {
                    EventBus.getDefault().post(new EventBusEntity("TEXT_DRAFT_SHOW", historys.get(position)));
                    finish();
                }


            }
        });
        rvHistory.setLayoutManager(new GridLayoutManager(this, 2));
        rvHistory.setAdapter(mHisAdapter);




    }

    /**
     * Loads each list from SPUtil, treating a missing entry as an empty list. When a list ends up
     * empty, the empty placeholder view is installed on its adapter.
     */
    public void getData() {
        // The stored object is cast unchecked to a List of TextBo.
        List<TextBo> drafts2 = (List<TextBo>) SPUtil.readObject(Contants.SP_TEXT_DRAFTS);
        if (drafts2 == null) {
            drafts2 = new ArrayList<>();
        }
        drafts.clear();
        drafts.addAll(drafts2);
        if(drafts.size()<1){
            View view = LayoutInflater.from(this).inflate(R.layout.empty_view,null,false);
            mAdapter.setEmptyView(view);
        }
        mAdapter.notifyDataSetChanged();




        // History is read from PRINT_TEXT_DRAFTS, the same key the delete dialog saves the pruned
        // history list to.
        List<TextBo> history2 = (List<TextBo>) SPUtil.readObject(Contants.PRINT_TEXT_DRAFTS);
        if (history2 == null) {
            history2 = new ArrayList<>();
        }
        historys.clear();
        historys.addAll(history2);
        if(historys.size()<1){
            View view = LayoutInflater.from(this).inflate(R.layout.empty_view,null,false);
            mHisAdapter.setEmptyView(view);
        }
        mHisAdapter.notifyDataSetChanged();



    }

    /**
     * Every bound click arrives here and is dispatched on the view id.
     */
    @OnClick({R.id.iv_back,R.id.btn_edit, R.id.btn_cancle, R.id.draft_tv, R.id.history_tv, R.id.btn_all, R.id.btn_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                TextdraftActivity.this.finish();
                break;
            // Entering edit mode shows the bottom bar and the cancel text, and switches both
            // adapters so each row shows its checkbox.
            case R.id.btn_edit:
                btnEdit.setVisibility(View.GONE);
                editLy.setVisibility(View.VISIBLE);
                btnCancle.setVisibility(View.VISIBLE);
                 mAdapter.setEdit(true);
                mHisAdapter.setEdit(true);
                break;
            // Leaves edit mode; the selection flags on items are left as they are.
            case R.id.btn_cancle:
                btnEdit.setVisibility(View.VISIBLE);
                editLy.setVisibility(View.GONE);
                btnCancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mHisAdapter.setEdit(false);

                break;
            // Draft tab: any later delete applies to drafts.
            case R.id.draft_tv:
                delete_history = false;
                draftTv.setBackgroundResource(R.drawable.btn_material_theme);
                historyTv.setBackgroundResource(R.drawable.btn_material_gray);
                draftTv.setTextColor(Color.parseColor("#ffffff"));
                historyTv.setTextColor(Color.parseColor("#999999"));
                rvDraft.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                break;
            case R.id.history_tv:
                delete_history = true;
                draftTv.setBackgroundResource(R.drawable.btn_material_gray2);
                historyTv.setBackgroundResource(R.drawable.btn_material_theme2);
                draftTv.setTextColor(Color.parseColor("#999999"));
                historyTv.setTextColor(Color.parseColor("#ffffff"));
                rvDraft.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);

                break;
            // Toggles selection for both lists at once, whichever tab is visible, then redraws
            // both.
            case R.id.btn_all:
                if(is_selectall){
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for(TextBo bo : drafts){
                        bo.setSelect(false);
                    }
                    for (TextBo bo: historys){
                        bo.setSelect(false);
                    }
                }else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for(TextBo bo : drafts){
                        bo.setSelect(true);
                    }
                    for (TextBo bo: historys){
                        bo.setSelect(true);
                    }

                }
                mAdapter.notifyDataSetChanged();
                mHisAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Binds each TextBo to an item_scrap_textr row and shows its checkbox only while edit is true.
     * Each list gets its own instance.
     */
    public class TextdraftAdapter extends BaseQuickAdapter<TextBo, BaseViewHolder> {

        private boolean edit  = false;
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        public TextdraftAdapter(@Nullable List<TextBo> data) {
            super(R.layout.item_scrap_textr, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TextBo item) {
            // getTime is passed to DateFormat.format, which accepts a Date or a Number such as
            // epoch milliseconds, and prints it as year-month-day.
            helper.setText(R.id.tv_time, sdf.format(item.getTime()));
            helper.setText(R.id.text_content, item.getText());
              // Types 0 to 3 each map to a fixed label. Any other value leaves the type text
              // untouched.
              if(item.getType()==0){
                  helper.setText(R.id.type,"常规");
              }else if (item.getType()==1){
                  helper.setText(R.id.type,"打横幅");
              }else if (item.getType()==2){
                  helper.setText(R.id.type,"打小字");
              }else if (item.getType()==3){
                  helper.setText(R.id.type,"横向固定长度");
              }

            helper.setVisible(R.id.iv_select,this.edit);
            helper.setImageResource(R.id.iv_select,item.isSelect()?R.drawable.ic_check_c:R.drawable.ic_uncheck_c);
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws every row so each one picks up the new checkbox visibility.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }

    }

    /**
     * Asks for confirmation. Only the positive button changes data; the negative one just
     * dismisses the dialog.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.delete_conent)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        btnEdit.setVisibility(View.VISIBLE);
                        editLy.setVisibility(View.GONE);
                        btnCancle.setVisibility(View.GONE);
                        // The visible tab decides which list is pruned, so only that list's
                        // selected items are removed and saved.
                        if(delete_history){
                            // step back after a removal so the shifted next item is checked too
                            for(int i = 0; i<historys.size(); i++){
                                if(historys.get(i).isSelect()){
                                    historys.remove(i);
                                    i--;
                                }
                            }

                            // Writes the pruned list back under the key getData reads, so the next
                            // load matches the screen.
                            SPUtil.saveObject(Contants.PRINT_TEXT_DRAFTS,historys);
                            if(historys.size()<1){
                                View view = LayoutInflater.from(TextdraftActivity.this).inflate(R.layout.empty_view,null,false);
                                mHisAdapter.setEmptyView(view);
                            }

                        }else {
                            for(int i = 0; i<drafts.size(); i++){
                                if(drafts.get(i).isSelect()){
                                    drafts.remove(i);
                                    i--;
                                }
                            }
                            SPUtil.saveObject(Contants.SP_TEXT_DRAFTS,drafts);
                            if(drafts.size()<1){
                                View view = LayoutInflater.from(TextdraftActivity.this).inflate(R.layout.empty_view,null,false);
                                mAdapter.setEmptyView(view);
                            }
                        }
                        // setEdit also calls notifyDataSetChanged, and that call is what redraws
                        // the lists after the removals.
                        mHisAdapter.setEdit(false);
                        mAdapter.setEdit(false);

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

}
