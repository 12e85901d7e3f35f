/*
 * Lets the user fill a 10-row by 6-column timetable grid by picking a subject name and tapping
 * cells to place or clear it. The name can come from a tabbed, horizontally scrolling subject list
 * or be typed on the custom tab. The current name lives in now_text, which the subject adapter,
 * the text watcher and the cell click handler all read or write. The table starts from a bill
 * passed in the intent, or from a blank grid. Saving puts the bill at the front of a draft list in
 * shared preferences and writes a screenshot of the table. Printing writes the same kind of
 * screenshot and opens the preview screen with the bill and image path; leaving after an unsaved
 * edit asks whether to save first.
 */
package com.mideno.print.views.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.framework.util.KeyBoardUtils;
import com.mideno.print.model.BillCourseBO;
import com.mideno.print.model.SelectTabBO;
import com.mideno.print.model.StickerTableBO;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.tools.view.GridItemDecoration;
import com.mideno.print.tools.view.HorizontalGridView;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Table4Activity extends BaseActivity {

    /**
     * Cells stored row by row: with list_num columns, position p sits in row p / 6 and column p %
     * 6, so position 14 is row 2, column 2.
     */
    List<StickerTableBO> table_list = new ArrayList<>();
    /**
     * Row count of a blank table; only used when no bill is passed in, so a loaded draft keeps
     * whatever cell count it was saved with.
     */
    int line_num = 10;
    /**
     * Column count; it sets both the GridLayoutManager span and the divisor of the cell width.
     */
    int list_num = 6;

    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;

    @BindView(R.id.edit_limit)
    TextView editLimit;

    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.table_view)
    ScrollView tableView;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    /**
     * Cell height and width in pixels, copied into each new cell; the adapter sizes views from the
     * cell's own values, not from these fields.
     */
    int line_px;
    int list_px;
    int max_list_px;
    int max_line_px;

    boolean is_pull_line;
    List<SelectTabBO> select_list = new ArrayList<>();
    SelectTableAdapter mSelectAdapter;
    TableAdapter mAdapter;
    private WindowManager wm1;
    /**
     * Text a tapped empty cell receives; set by the selected subject or by typing in the custom
     * editor.
     */
    private String now_text;

    private BillCourseBO bill;
    /**
     * False after any cell edit; back and the back arrow leave directly only while it is true.
     */
    private boolean is_save=false;
    /**
     * Time of the stored draft this screen last read or wrote; stays 0 for a blank table until the
     * first save.
     */
    private long draft_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table4);
        ButterKnife.bind(this);

        tvIncludeTitle.setText("编辑课程表");

        wm1 = this.getWindowManager();
        // Null when the screen opens for a new table; otherwise a draft whose cells are reused.
        bill = (BillCourseBO) getIntent().getSerializableExtra("data");
        // setData must run first because createTable copies line_px and list_px into blank cells.
        setData();
        createTable();
    }

    private void setData() {
        line_px = 90;
        is_pull_line = true;
        // Screen width minus 20dp split into six columns, e.g. 1080 px wide at density 3 gives
        // (1080 - 60) / 6 = 170 px per cell.
        max_list_px = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 20)) / list_num;
        max_line_px = (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120)) / line_num;
        list_px = max_list_px;

        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Typing replaces the placed text at once, but only on edits; selecting the custom
                // tab alone leaves now_text at the last picked subject.
                now_text = etBubbleContent.getText().toString();
                editLimit.setText(now_text.length() + "/6");
            }
        });
        // Fills the first subject list directly, since the listener is attached after the tabs are
        // added and so does not fire for the first tab.
        setData(0);
        tablayout.addTab(tablayout.newTab().setText("小学"));
        tablayout.addTab(tablayout.newTab().setText("初中"));
        tablayout.addTab(tablayout.newTab().setText("高中"));
        tablayout.addTab(tablayout.newTab().setText("大学"));
        tablayout.addTab(tablayout.newTab().setText("自定义"));
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", tab.getPosition() + "");
                // Position 4 is the custom tab: the subject strip is hidden and the text editor
                // with keyboard is shown instead of loading a list.
                if (tab.getPosition() == 4) {
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);
                    KeyBoardUtils.showInput(Table4Activity.this, etBubbleContent);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(Table4Activity.this);
                    // Returning to a preset tab rebuilds its list, which resets now_text to that
                    // list's first subject and drops any typed text as the source.
                    setData(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Position must be 0 to 3, because the list has to hold at least one entry for the get(0)
     * below.
     */
    private void setData(int position) {//0: primary school, 1: junior high school, 2: high school, 3: university

        Log.e("select", position + "");

        // Cleared first so a tab switch replaces the previous list instead of appending to it.
        select_list.clear();

        switch (position) {
            case 0:
                select_list.add(new SelectTabBO("语文"));
                select_list.add(new SelectTabBO("数学"));
                select_list.add(new SelectTabBO("英语"));
                select_list.add(new SelectTabBO("体育"));
                select_list.add(new SelectTabBO("音乐"));
                select_list.add(new SelectTabBO("美术"));
                select_list.add(new SelectTabBO("自习"));
                select_list.add(new SelectTabBO("自然"));
                select_list.add(new SelectTabBO("品德社会"));
                select_list.add(new SelectTabBO("科学"));
                select_list.add(new SelectTabBO("综合实践"));
                select_list.add(new SelectTabBO("信息技术"));
                select_list.add(new SelectTabBO("班会"));
                break;
            case 1:
                select_list.add(new SelectTabBO("语文"));
                select_list.add(new SelectTabBO("数学"));
                select_list.add(new SelectTabBO("英语"));
                select_list.add(new SelectTabBO("体育"));
                select_list.add(new SelectTabBO("音乐"));
                select_list.add(new SelectTabBO("美术"));
                select_list.add(new SelectTabBO("自习"));
                select_list.add(new SelectTabBO("生物"));
                select_list.add(new SelectTabBO("历史"));
                select_list.add(new SelectTabBO("地理"));
                select_list.add(new SelectTabBO("物理"));
                select_list.add(new SelectTabBO("化学"));
                select_list.add(new SelectTabBO("思想品德"));
                select_list.add(new SelectTabBO("信息技术"));
                select_list.add(new SelectTabBO("班会"));
                break;
            case 2:
                select_list.add(new SelectTabBO("语文"));
                select_list.add(new SelectTabBO("数学"));
                select_list.add(new SelectTabBO("英语"));
                select_list.add(new SelectTabBO("体育"));
                select_list.add(new SelectTabBO("音乐"));
                select_list.add(new SelectTabBO("美术"));
                select_list.add(new SelectTabBO("自习"));
                select_list.add(new SelectTabBO("生物"));
                select_list.add(new SelectTabBO("历史"));
                select_list.add(new SelectTabBO("地理"));
                select_list.add(new SelectTabBO("物理"));
                select_list.add(new SelectTabBO("化学"));
                select_list.add(new SelectTabBO("思想品德"));
                select_list.add(new SelectTabBO("信息技术"));
                select_list.add(new SelectTabBO("班会"));
                break;
            case 3:
                select_list.add(new SelectTabBO("大学语文"));
                select_list.add(new SelectTabBO("高等数学"));
                select_list.add(new SelectTabBO("微积分"));
                select_list.add(new SelectTabBO("邓小平理论"));
                select_list.add(new SelectTabBO("体育"));
                select_list.add(new SelectTabBO("马克思主义"));
                select_list.add(new SelectTabBO("毛泽东思想"));
                select_list.add(new SelectTabBO("思修"));
                select_list.add(new SelectTabBO("中国近代史"));
                select_list.add(new SelectTabBO("C语言"));
                select_list.add(new SelectTabBO("大学英语"));
                select_list.add(new SelectTabBO("线性代数"));
                select_list.add(new SelectTabBO("计算机基础"));
                select_list.add(new SelectTabBO("概率统计"));
                select_list.add(new SelectTabBO("自习"));
                break;
        }
        // The first subject starts selected and becomes the placed text, so a cell tap always has
        // a name to insert.
        select_list.get(0).setSelect(true);
        now_text = select_list.get(0).getName();
        // A new adapter is built on every call and attached to the grid below; it reads
        // select_list directly.
        mSelectAdapter = new SelectTableAdapter(Table4Activity.this);
        int length = select_list.size();
        int mColumnSize;
        // Subjects fill two rows, so the column count is the list size halved and rounded up, e.g.
        // 13 items give 7 columns and 15 give 8.
        if (length % 2 == 0) {
            mColumnSize = length / 2;
        } else {
            mColumnSize = length / 2 + 1;
        }
        Log.e("columns", mColumnSize + "");

        gridView.setAdapter(mSelectAdapter);

        DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The grid is as wide as the column count times a quarter of the screen, so four columns
        // are visible and the rest scroll sideways, e.g. 1080 px and 7 columns give 1890 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((dm.widthPixels*mColumnSize)/4, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(layoutParams);
        gridView.setColumnWidth(dm.widthPixels/4);
        if(length<=3){
            gridView.setNumColumns(length);
        }else {
            gridView.setNumColumns(mColumnSize);
        }
    }


    private void createTable() {
        table_list.clear();
        // A loaded bill keeps its cells, including lock flags and sizes, and its time is
        // remembered so saveDraf can replace the stored copy.
        if(bill!=null){
            table_list.addAll(bill.getContent());
            draft_time = bill.getTime();
        }else {
            bill = new BillCourseBO();
            // Blank table: line_num × list_num cells, 60 in all, each unselected with the same
            // height and width.
            for (int i = 0; i < line_num; i++) {
                for (int j = 0; j < list_num; j++) {
                    if (i == 0) {
                        StickerTableBO bo = new StickerTableBO();
                        bo.setSelect(false);
                        bo.setLine_px(line_px);
                        bo.setList_px(list_px);
                        table_list.add(bo);
                    } else {
                        StickerTableBO bo = new StickerTableBO();
                        bo.setSelect(false);
                        bo.setLine_px(line_px);
                        bo.setList_px(list_px);
                        table_list.add(bo);
                    }
                }
            }
        }

        mAdapter = new TableAdapter(table_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Locked cells ignore taps; other cells toggle between empty and holding now_text,
                // so tapping a filled cell clears it whatever name it held.
                if (!table_list.get(position).isLock()) {
                    if (table_list.get(position).isSelect()) {
                        table_list.get(position).setSelect(false);
                        table_list.get(position).setText("");
                    } else {
                        table_list.get(position).setSelect(true);
                        table_list.get(position).setText(now_text);
                    }
                    // Any toggle marks the table unsaved, so leaving will ask again.
                    is_save=false;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common_vew_raw_padding) // 水平间距
                .setVerticalSpan(R.dimen.common_vew_raw_padding)//垂直间距
                .setColorResource(R.color.black)//颜色资源
                .setShowLastLine(false)
                .build();
        tableRecycleView.addItemDecoration(decoration);
        // Span count equals list_num so the flat list wraps into rows of six matching the
        // row-major order of table_list.
        tableRecycleView.setLayoutManager(new GridLayoutManager(this, list_num));
        tableRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_include_back, R.id.iv_save, R.id.iv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                // Back arrow follows the same rule as the system back key in onBackPressed.
                if(is_save){
                    finish();
                }else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_save:
                saveDraf();
                break;
            case R.id.iv_print:
                // Without a connected printer only the device dialog is shown and the bill is left
                // unchanged.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                } else {
                    // Fills the bill like saveDraf does, but neither updates draft_time nor sets
                    // is_save, so printing alone still counts as unsaved.
                    bill.setId(4);
                    bill.setTime(System.currentTimeMillis());
                    bill.setContent(table_list);
                    // The screenshot file is keyed by the new bill time, and its path goes to the
                    // preview screen alongside the bill.
                    File f = FileUtil.getBillFile(bill.getTime());
                    StickerUtils.saveImageToGallery(f, ScreeUtils.shotScrollView(tableView));

                    Intent intent = new Intent(Table4Activity.this, PrePrintNormalActivity.class);
                    intent.putExtra("course_drafts", bill);
                    intent.putExtra("path", f.getAbsolutePath());
                    intent.putExtra("type_print", 1);
                    intent.putExtra("module", Contants.MODULE_COURSE);
                    startActivity(intent);
                }
                break;
        }
    }

    private void saveDraf() {
        // A missing list is read back as null and replaced by an empty one, so the first save
        // still works.
        List<BillCourseBO> drafts = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        if (drafts == null)
            drafts = new ArrayList<>();
        // This lookup finds the earlier copy of this bill by the time it was last stored under,
        // which printing may since have renewed on bill. Only the first match is removed.
        for (int i=0;i<drafts.size();i++){
            long id=drafts.get(i).getTime();
            if(id==draft_time){
                drafts.remove(i);
                break;
            }
        }
        bill.setId(4);
        // A fresh time becomes both the bill's key and draft_time, so a later save on this screen
        // finds and replaces this entry.
        bill.setTime(System.currentTimeMillis());
        draft_time = bill.getTime();
        bill.setContent(table_list);
        File f = FileUtil.getBillFile(bill.getTime());
        StickerUtils.saveImageToGallery(f, ScreeUtils.shotScrollView(tableView));
        // Newest draft goes to index 0, keeping the stored list ordered most recent first.
        drafts.add(0, bill);
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, drafts);
        ToastUtil.toast("保存成功");
        // Until the next cell edit, back leaves without asking again. It is set only here.
        is_save=true;
    }

    @Override
    public void onBackPressed() {
        if(is_save){
            finish();
        }else {
            showSaveDraftDialog();
        }
    }

    public void showSaveDraftDialog() {
        // Both buttons close the screen; only the positive one saves first.
        new MaterialDialog.Builder(this)
                .content(R.string.save_to_draft)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveDraf();
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
    }

    /**
     * Binds each cell view from its StickerTableBO.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {

        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO item) {
            LinearLayout ly_edit = helper.getView(R.id.ly_edit);
            TextView textView = helper.getView(R.id.text);

            // Each cell is sized from its own stored pixel values, so a loaded draft keeps the
            // sizes it was saved with.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) ly_edit.getLayoutParams();
            params.width = item.getList_px();
            params.height = item.getLine_px();
            ly_edit.setLayoutParams(params);
            // With a plain float, setTextSize uses scaled pixels, so 13 follows the user's font
            // scale.
            textView.setTextSize(13);
            textView.setText(item.getText());
        }
    }

    /**
     * Feeds the subject grid straight from select_list, marking the single selected entry with a
     * highlight colour.
     */
    public class SelectTableAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Context mContext;

        public SelectTableAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return select_list.size();
        }

        @Override
        public Object getItem(int position) {
            return select_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row reuses its ViewHolder from the tag, so findViewById runs only when
            // the view is first inflated.
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.item_select_table1, parent, false);
                holder = new ViewHolder();

                holder.table = convertView.findViewById(R.id.table);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.table.setText(select_list.get(position).getName());
            if (select_list.get(position).isSelect()) {
                holder.table.setTextColor(Color.parseColor("#36D1BF"));
            } else {
                holder.table.setTextColor(Color.parseColor("#333333"));
            }

            // The listener is set again on every bind so it always captures the row's current
            // position.
            holder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting one keeps exactly one subject selected.
                    for (int i = 0; i < select_list.size(); i++) {
                        select_list.get(i).setSelect(false);
                    }
                    select_list.get(position).setSelect(true);
                    now_text = select_list.get(position).getName();
                    // Refreshing redraws all rows so the old selection loses its highlight colour.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView table;
        }

    }

}
