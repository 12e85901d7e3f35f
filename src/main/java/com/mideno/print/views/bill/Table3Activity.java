/*
 * Lets the user build a weekly class timetable as a grid of 9 rows by 6 columns, then save it as a
 * draft or pass it on for printing. A subject is picked from a horizontal strip of preset names
 * for the chosen school level, or typed into a custom box. That text, held in now_text, is written
 * into whichever empty grid cell is tapped next. The grid starts from the cells of a BillCourseBO
 * passed in the intent, or from a fresh layout with weekday headers and period numbers. Saving and
 * printing both snapshot the table's scroll view into an image file named by the bill's time;
 * saving also replaces the bill's entry in the stored draft list, and is_save decides whether
 * leaving the screen asks to save first.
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

public class Table3Activity extends BaseActivity {


    @BindView(R.id.edit_limit)
    TextView editLimit;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    @BindView(R.id.table_view)
    ScrollView tableView;


    /**
     * Adapter for the timetable grid; it is created in createTable and notified after every cell
     * edit.
     */
    TableAdapter mAdapter;
    /**
     * Adapter for the subject strip; setData(int) replaces it each time the subject list is
     * rebuilt.
     */
    SelectTableAdapter mSelectAdapter;
    /**
     * Cells of the timetable in row-major order, list_num cells per row, so index = row * 6 +
     * column. The GridLayoutManager with list_num spans lays them out back into that shape.
     */
    List<StickerTableBO> table_list = new ArrayList<>();

    /**
     * Pixel height and width given to newly built cells; each cell stores its own copy, and
     * TableAdapter reads those copies.
     */
    int line_px, list_px;
    int max_line_px, max_list_px;
    boolean is_pull_line;
    /**
     * Row and column counts of a fresh table: one header row plus 8 periods, and one number column
     * plus 5 weekdays.
     */
    int line_num = 9, list_num = 6;
    List<SelectTabBO> select_list = new ArrayList<>();
    /**
     * Text that the next tap on an empty cell writes into it: the selected preset subject or the
     * custom input.
     */
    private String now_text;
    /**
     * False after any cell edit and true after a save, so back navigation only prompts when there
     * are edits since the last save.
     */
    private boolean is_save =false;
    /**
     * Bill from the intent extra "data", or a new one made in createTable when that extra is
     * absent.
     */
    private BillCourseBO bill;
    /**
     * Time the bill was opened or last saved with; saveDraf uses it to find the bill's earlier
     * entry in the draft list.
     */
    private long draft_time;
    private WindowManager wm1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table3);
        ButterKnife.bind(this);

        // The title reads "Edit course timetable".
        tvIncludeTitle.setText("编辑课程表");
        wm1 = this.getWindowManager();
        bill=(BillCourseBO) getIntent().getSerializableExtra("data");
        // setData() must run before createTable(), because it computes list_px, which the fresh
        // cells copy.
        setData();
        createTable();
    }

    private void setData() {
        //默认的行高
        line_px = 65;
        is_pull_line = true;

        //默认每一个列和行的宽高
        max_list_px =(wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this,70))/list_num;
        max_line_px = (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this,120)) / line_num;
        list_px  =max_list_px;

        // Typing in the custom box makes the typed text the content for the next tapped cell and
        // shows its length out of 6 in the counter.
        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                now_text = etBubbleContent.getText().toString();
                editLimit.setText(now_text.length()+"/6");
            }
        });


        // The subject strip is filled for the first tab directly. The tab listener is attached
        // only after the tabs are added, so it does not fire for the initial tab.
        setData(0);
        tablayout.addTab(tablayout.newTab().setText("小学"));
        tablayout.addTab(tablayout.newTab().setText("初中"));
        tablayout.addTab(tablayout.newTab().setText("高中"));
        tablayout.addTab(tablayout.newTab().setText("大学"));
        tablayout.addTab(tablayout.newTab().setText("自定义"));
        // Tabs 0 to 3 are the school levels (primary, junior high, senior high, university), and
        // each one maps to a case in setData(int). Tab 4 switches to free text input instead.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", tab.getPosition() + "");
                // On the custom tab the preset strip is hidden and the keyboard opens on the input
                // box. now_text keeps its last value until the user types.
                if (tab.getPosition() == 4) {
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);
                    KeyBoardUtils.showInput(Table3Activity.this, etBubbleContent);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(Table3Activity.this);
                    // Going back to a preset tab rebuilds the strip, and now_text becomes that
                    // list's first subject.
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
     * Fills select_list with the subjects for a school level and sizes the horizontal grid so it
     * holds them in two rows. It is only called with 0 to 3; each of those cases adds at least one
     * entry, which the get(0) below relies on.
     */
    private void setData(int type) {
        Log.e("select", type + "");
        select_list.clear();
        switch (type) {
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
            // Junior high (1) and senior high (2) offer the same list of subjects.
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

        // The first subject starts out selected and becomes the fill text, so a tap works right
        // away without picking first.
        select_list.get(0).setSelect(true);
        now_text = select_list.get(0).getName();

        mSelectAdapter = new SelectTableAdapter(this);

        // The subject count is split over two rows by rounding up: 13 subjects give 7 columns, and
        // 15 give 8.
        int count = select_list.size();
        int columns;
        if (count % 2 == 0) {
            columns = count / 2;
        } else {
            columns = count / 2 + 1;
        }
        Log.e("columns", columns + "");

        gridView.setAdapter(mSelectAdapter);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each column is a quarter of the screen wide, and the grid is made as wide as all its
        // columns. For example, 8 columns on a 1080px screen make a grid 2160px wide, so the
        // enclosing HorizontalScrollView scrolls through the second half.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(columns * dm.widthPixels / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(param);
        gridView.setColumnWidth(dm.widthPixels / 4);
        // Three or fewer subjects fit in a single row with one column each.
        if (count <= 3) {
            gridView.setNumColumns(count);
        } else {
            gridView.setNumColumns(columns);
        }
    }


    /**
     * Fills table_list either from the saved bill's cells, which keep their stored sizes, or with
     * a fresh grid. It then wires tap handling and attaches the grid to the RecyclerView.
     */
    private void createTable() {
        table_list.clear();

        if (bill != null) {
            table_list.addAll(bill.getContent());
        } else {
            bill = new BillCourseBO();
            // The nested loops add cells in row-major order (i is the row, j the column), matching
            // the 6-span grid layout.
            for (int i = 0; i < line_num; i++) {
                for (int j = 0; j < list_num; j++) {
                    // Row 0 holds the headers: a blank corner cell followed by Monday to Friday.
                    // All of them are locked so taps cannot change them.
                    if (i == 0) {
                        StickerTableBO stickerTableBO = new StickerTableBO();
                        if (j == 0) {
                            stickerTableBO.setText("");
                            stickerTableBO.setLock(true);
                        } else if (j == 1) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText("星期一");
                        } else if (j == 2) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText("星期二");
                        } else if (j == 3) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText("星期三");
                        } else if (j == 4) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText("星期四");
                        } else if (j == 5) {
                            stickerTableBO.setLock(true);
                            stickerTableBO.setText("星期五");
                        }
                        stickerTableBO.setSelect(false);
                        stickerTableBO.setLine_px(line_px);
                        stickerTableBO.setList_px(list_px);
                        table_list.add(stickerTableBO);
                    } else {
                        StickerTableBO stickerTableBO = new StickerTableBO();
                        // Column 0 of rows 1 to 8 holds the locked period numbers "1" to "8".
                        // Every other cell is left unlocked and unselected for the user to fill.
                        if (i == 1 && j == 0) {
                            stickerTableBO.setText("1");
                            stickerTableBO.setLock(true);
                        } else if (i == 2 && j == 0) {
                            stickerTableBO.setText("2");
                            stickerTableBO.setLock(true);
                        } else if (i == 3 && j == 0) {
                            stickerTableBO.setText("3");
                            stickerTableBO.setLock(true);
                        } else if (i == 4 && j == 0) {
                            stickerTableBO.setText("4");
                            stickerTableBO.setLock(true);
                        } else if (i == 5 && j == 0) {
                            stickerTableBO.setText("5");
                            stickerTableBO.setLock(true);
                        } else if (i == 6 && j == 0) {
                            stickerTableBO.setText("6");
                            stickerTableBO.setLock(true);
                        } else if (i == 7 && j == 0) {
                            stickerTableBO.setText("7");
                            stickerTableBO.setLock(true);
                        } else if (i == 8 && j == 0) {
                            stickerTableBO.setText("8");
                            stickerTableBO.setLock(true);
                        }
                        stickerTableBO.setSelect(false);
                        stickerTableBO.setLine_px(line_px);
                        stickerTableBO.setList_px(list_px);
                        table_list.add(stickerTableBO);
                    }
                }
            }
        }


        // For a loaded draft this is the time it was saved with, which saveDraf matches against
        // the stored list.
        draft_time = bill.getTime();
        mAdapter = new TableAdapter(table_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on locked header cells do nothing. A filled cell is cleared on tap and an
                // empty one takes now_text, so changing a filled cell's subject takes two taps.
                if (!table_list.get(position).isLock()) {
                    if (table_list.get(position).isSelect()) {
                        table_list.get(position).setSelect(false);
                        table_list.get(position).setText("");


                    } else {
                        table_list.get(position).setSelect(true);
                        table_list.get(position).setText(now_text);


                    }
                    // Any edit marks the table as unsaved, so leaving will prompt to save again.
                    is_save =false;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common_vew_raw_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.black)
                .setShowLastLine(false)
                .build();
        tableRecycleView.addItemDecoration(gridItemDecoration);
        // The span count equals list_num, so each group of 6 consecutive cells forms one row of
        // the table.
        tableRecycleView.setLayoutManager(new GridLayoutManager(this, list_num));
        tableRecycleView.setAdapter(mAdapter);
    }


    /**
     * Binds each timetable cell by sizing its layout from the cell's own stored pixel width and
     * height, then showing its text.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {

        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO item) {
            LinearLayout item_ly = helper.getView(R.id.ly_edit);
            TextView item_text = helper.getView(R.id.text);
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) item_ly.getLayoutParams();
            lp.width = item.getList_px();
            lp.height = item.getLine_px();
            item_ly.setLayoutParams(lp);
            item_text.setText(item.getText());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the back, print and save buttons in the title bar.
     */
    @OnClick({R.id.iv_include_back, R.id.iv_print,R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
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
                // Printing needs a connected device; without one, a device dialog is shown and
                // nothing else happens.
                if(!MyApplication.isConnected){
                    DialogUtils.initDeviceDialog(this);
                    return;
                }
                // Before printing, the bill gets id 3, the current time and the current cells. The
                // table image is then written to a file keyed by that time and passed to the
                // preview screen with the bill. This path does not touch the stored draft list or
                // is_save.
                bill.setId(3);
                bill.setTime(System.currentTimeMillis());
                bill.setContent(table_list);
                File imageFile = FileUtil.getBillFile(bill.getTime());
                StickerUtils.saveImageToGallery(imageFile, ScreeUtils.shotScrollView(tableView));
                Intent intent = new Intent(this, PrePrintNormalActivity.class);
                intent.putExtra("course_drafts",bill);
                intent.putExtra("path",imageFile.getAbsolutePath());
                intent.putExtra("type_print",1);
                intent.putExtra("module", Contants.MODULE_COURSE);
                startActivity(intent);
                break;
        }
    }

    private void saveDraf() {
        // Time serves as the draft's identity. The earlier entry for this bill is matched by the
        // time it was opened or last saved with, which printing does not change. Moving setTime
        // above this loop would leave the old entry
        // in place, so the next save would add a duplicate.
        List<BillCourseBO> remind_list = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        // When no drafts have been stored yet, reading gives null, so an empty list is started.
        if(remind_list==null){
            remind_list = new ArrayList<>();
        }
        // Only the first entry with a matching time is removed. If none matches, as with a fresh
        // table, the bill is simply added as a new entry.
        for (int i = 0; i < remind_list.size(); i++) {
            if(remind_list.get(i).getTime()==draft_time){
                remind_list.remove(i);
                break;
            }
        }

        bill.setId(3);
        bill.setTime(System.currentTimeMillis());
        bill.setContent(table_list);

        // The snapshot file is named by the new save time, the same key the draft now carries.
        File imageFile = FileUtil.getBillFile(bill.getTime());
        StickerUtils.saveImageToGallery(imageFile, ScreeUtils.shotScrollView(tableView));

        // Remembering the new time lets the next save find and replace this entry.
        draft_time = bill.getTime();
        // The saved bill goes to index 0, so the stored list keeps the most recent save first.
        remind_list.add(0,bill);
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS,remind_list);
        ToastUtil.toast("保存成功");
        // Until the next cell edit, leaving the screen skips the save prompt.
        is_save =true;
    }
    /**
     * The system back button follows the same rule as the title bar back icon: it finishes
     * directly only if nothing changed since the last save.
     */
    @Override
    public void onBackPressed() {
        if(is_save){
            finish();
        }else {
            showSaveDraftDialog();
        }
    }

    /**
     * Asks whether to keep the table as a draft before leaving. Confirm saves and then finishes;
     * cancel finishes without saving.
     */
    public void showSaveDraftDialog() {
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
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Binds the subject strip from the activity's select_list, reading it live, so it always shows
     * whatever setData(int) last filled. Taps keep exactly one entry selected.
     */
    public class SelectTableAdapter extends BaseAdapter {

        private LayoutInflater mInflater;// 动态布局映射
        private Context mContext;

        // 构造函数
        public SelectTableAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(this.mContext);
        }

        @Override
        public int getCount() {
            return select_list.size(); // 返回列表的长度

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

            // 某一项holder中UI组件的含义集中定义类ViewHolder中
            ViewHolder holder = null;
            // Recycled item views keep their ViewHolder in the tag, so the view lookup only
            // happens when a view is first inflated.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.item_select_table1,
                        parent, false);
                holder = new ViewHolder();
                holder.table = convertView
                        .findViewById(R.id.table);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.table.setText(select_list.get(position).getName());
            // The selected subject is drawn in the highlight colour and all others in dark grey.
            if(select_list.get(position).isSelect()) {
                holder.table.setTextColor(Color.parseColor("#36D1BF"));
            }else {
                holder.table.setTextColor(Color.parseColor("#333333"));
            }
            holder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every flag before setting this one keeps a single selection. The
                    // chosen name becomes the text for the next tapped cell, and the refresh
                    // redraws the colours.
                    for (int i = 0; i < select_list.size(); i++) {
                        select_list.get(i).setSelect(false);
                    }
                    select_list.get(position).setSelect(true);
                    now_text = select_list.get(position).getName();
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Holds the one text view of a subject item between recycles.
         */
        class ViewHolder {
            TextView table;
        }

    }
}
