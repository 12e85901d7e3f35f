/*
 * Builds the screen for editing a weekly class timetable and hands it off for printing or saving
 * as a draft. The timetable is a 9-row by 6-column grid of StickerTableBO cells, stored row by row
 * in table_list and shown by TableAdapter. The user picks a subject from a horizontal grid filled
 * by setData(int), or types custom text, and that choice is kept in now_text. Tapping an unlocked
 * cell toggles that text in or out of it. Printing and saving both capture the scroll view as an
 * image. Saving stores the BillCourseBO at the front of the course-drafts list in shared
 * preferences, and is_save decides whether leaving the screen first asks to save.
 */
package com.mideno.print.views.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is built in a set order: onCreate binds views, calls setData() to size cells and
 * fill the subject picker, then calls createTable() to build or restore the grid. The click
 * handlers then act on table_list, now_text and bill.
 */
public class Table2Activity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.edit_limit)
    TextView editLimit;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.table_view)
    ScrollView tableView;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    /**
     * Flat, row-major list of every cell, so the cell at row i, column j is at index i * list_num
     * + j. For example, Wednesday's third period is 3 * 6 + 3 = 21. The cell click handler and
     * saving both read this list.
     */
    List<StickerTableBO> table_list = new ArrayList<>();
    /**
     * Row count: one header row of weekdays plus eight period rows.
     */
    int line_num = 9;
    int list_num = 6; // 默认格子是6✖9

    private BillCourseBO bill;
    TableAdapter mAdapter;
    SelectTableAdapter mSelectAdapter;
    private WindowManager wm1;
    /**
     * Text that a tap on an empty cell writes in. It is set by the subject picker, by typing on
     * the custom tab, and reset to the first subject whenever setData(int) rebuilds the list.
     */
    private String now_text;

    /**
     * Subjects for the current tab. Only one is flagged selected at a time, which
     * SelectTableAdapter uses to colour it.
     */
    List<SelectTabBO> select_list = new ArrayList<>();
    int max_list_px;
    /**
     * Height cap per row, computed in setData() alongside the width cap.
     */
    int max_line_px;
    int line_px;
    int list_px;
    boolean is_pull_line;
    /**
     * True only right after a draft save. Any cell edit sets it back to false, and the back
     * handlers read it to decide whether to finish at once or offer the save dialog.
     */
    private boolean is_save = false;
    /**
     * Timestamp of this bill as last stored in the draft list, used by saveDraf() to find and
     * replace the old entry.
     */
    private long draft_time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table1);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("编辑课程表");
        wm1 = this.getWindowManager();
        // Null when the screen is opened for a new timetable. A non-null bill means a draft is
        // being reopened, and createTable() branches on that.
        bill = (BillCourseBO) getIntent().getSerializableExtra("data");
        // setData() must run before createTable() because it fills list_px and line_px, which new
        // cells copy into their own size fields.
        setData();
        createTable();
    }

    /**
     * Works out cell sizes from the screen and wires the subject picker and the custom-text input.
     * Row height is a fixed 65 px. Column width is the screen width minus 20dp, split across
     * list_num columns. For example, 1080 px wide at density 3 gives (1080 − 60) / 6 = 170 px per
     * column.
     */
    private void setData() {
        line_px = 65;
        is_pull_line = true;
        max_list_px = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 20f)) / list_num;
        max_line_px = (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120f)) / line_num;
        list_px = max_list_px;

        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // On the custom tab, typed text replaces the picked subject as the text to fill into
            // cells. The counter shows the current length against 6.
            @Override
            public void afterTextChanged(Editable editable) {
                now_text = etBubbleContent.getText().toString();
                editLimit.setText(now_text.length() + "/6");
            }
        });

        // Tab 0 is filled here directly, before any tab is added or selected, so the picker is
        // populated when the screen opens.
        setData(0);

        tablayout.addTab(tablayout.newTab().setText("小学"));
        tablayout.addTab(tablayout.newTab().setText("初中"));
        tablayout.addTab(tablayout.newTab().setText("高中"));
        tablayout.addTab(tablayout.newTab().setText("大学"));
        tablayout.addTab(tablayout.newTab().setText("自定义"));

        // Tab 4 hides the subject grid and brings up the text box with the keyboard. now_text
        // keeps the last picked subject until the user edits the text. Every other tab restores
        // the grid and reloads its subject list.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", tab.getPosition() + "");
                if (tab.getPosition() == 4) { // 点击的是自定义
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);
                    KeyBoardUtils.showInput(Table2Activity.this, etBubbleContent);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(Table2Activity.this);
                    setData(tab.getPosition());
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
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
     * Reloads select_list for tab positions 0 to 3, marks the first subject as chosen, and sizes
     * the horizontal grid to show two rows. Position 4 is never passed here, because the custom
     * tab takes the other branch in the tab listener.
     */
    private void setData(int position) {
        Log.e("select", position + "");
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
            // The lists for positions 1 and 2 hold the same fifteen subjects.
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

        // Selecting the first entry keeps the picker highlight and now_text in step right after a
        // tab switch.
        select_list.get(0).setSelect(true);
        now_text = select_list.get(0).getName();
        // A fresh adapter is created on each reload. It reads select_list directly, so it always
        // shows the current tab's entries.
        mSelectAdapter = new SelectTableAdapter(this);
        // 向Grideview中填充数据
        int size = select_list.size();
        // Column count is half the item count, rounded up, so the items wrap into two rows. For
        // example, 13 subjects give 7 columns and 15 give 8.
        int columns;
        if (size % 2 == 0) {
            columns = size / 2;
        } else {
            columns = size / 2 + 1;
        }
        Log.e("columns", columns + "");
        gridView.setAdapter(mSelectAdapter);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each column is a quarter of the screen wide, so about four subjects show at once and the
        // rest scroll sideways. With 7 columns the grid is 7/4 of the screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels * columns / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置参数（宽、高）
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(dm.widthPixels / 4);// 设置列表项宽
        // With three or fewer items, all of them sit on a single row instead of being split into
        // two.
        if (size <= 3) { // 说明不满一行，如果满一行的话还是保持两行
            gridView.setNumColumns(size);
        } else {
            gridView.setNumColumns(columns);
        }
    }

    /**
     * Fills table_list either from the reopened draft or with a fresh 9×6 template, then attaches
     * the adapter, click handling, grid lines and a 6-column GridLayoutManager.
     */
    private void createTable() {
        table_list.clear();
        if (bill != null) { // 说明是草稿点进来的
            // A reopened draft supplies its own cells, including their saved sizes and lock flags,
            // so the template below is skipped.
            table_list.addAll(bill.getContent());
        } else {
            // For a new timetable, row 0 holds the corner mark and Monday to Friday, and column 0
            // holds the first to eighth periods. All of these are locked. The remaining 40 cells
            // start with no text set and unlocked.
            bill = new BillCourseBO();
            for (int i = 0; i < line_num; i++) {
                for (int j = 0; j < list_num; j++) {
                    StickerTableBO wrapBean;
                    if (i == 0) { // 说明是第一行、要给数字和各种星期
                        wrapBean = new StickerTableBO();
                        if (j == 0) {
                            wrapBean.setText("＼");
                            wrapBean.setLock(true);
                        } else if (j == 1) {
                            wrapBean.setLock(true);
                            wrapBean.setText("星期一");
                        } else if (j == 2) {
                            wrapBean.setLock(true);
                            wrapBean.setText("星期二");
                        } else if (j == 3) {
                            wrapBean.setLock(true);
                            wrapBean.setText("星期三");
                        } else if (j == 4) {
                            wrapBean.setLock(true);
                            wrapBean.setText("星期四");
                        } else if (j == 5) {
                            wrapBean.setLock(true);
                            wrapBean.setText("星期五");
                        }
                        wrapBean.setSelect(false);
                        wrapBean.setLine_px(line_px);
                        wrapBean.setList_px(list_px);
                        table_list.add(wrapBean);
                    } else {
                        wrapBean = new StickerTableBO();
                        if (i == 1 && j == 0) {
                            wrapBean.setText("第一节");
                            wrapBean.setLock(true);
                        } else if (i == 2 && j == 0) {
                            wrapBean.setText("第二节");
                            wrapBean.setLock(true);
                        } else if (i == 3 && j == 0) {
                            wrapBean.setText("第三节");
                            wrapBean.setLock(true);
                        } else if (i == 4 && j == 0) {
                            wrapBean.setText("第四节");
                            wrapBean.setLock(true);
                        } else if (i == 5 && j == 0) {
                            wrapBean.setText("第五节");
                            wrapBean.setLock(true);
                        } else if (i == 6 && j == 0) {
                            wrapBean.setText("第六节");
                            wrapBean.setLock(true);
                        } else if (i == 7 && j == 0) {
                            wrapBean.setText("第七节");
                            wrapBean.setLock(true);
                        } else if (i == 8 && j == 0) {
                            wrapBean.setText("第八节");
                            wrapBean.setLock(true);
                        }
                        wrapBean.setSelect(false);
                        wrapBean.setLine_px(line_px);
                        wrapBean.setList_px(list_px);
                        table_list.add(wrapBean);
                    }
                }
            }
        }
        // Remembers the timestamp the bill currently has, so a later save can find and replace
        // this draft in the stored list.
        draft_time = bill.getTime();
        mAdapter = new TableAdapter(table_list);
        // 设置item的点击监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the cell rather than overwriting it. An empty cell takes now_text,
                // and a filled cell is cleared. To change a subject, the user taps twice: once to
                // clear and once to fill.
                if (!table_list.get(position).isLock()) { // 不是锁定行（锁定行的没有点击事件）
                    if (table_list.get(position).isSelect()) { //  说明之前已经被选中、现在点击取消变为空
                        table_list.get(position).setSelect(false);
                        table_list.get(position).setText("");
                    } else {
                        table_list.get(position).setSelect(true);
                        table_list.get(position).setText(now_text);
                    }
                    // Any edit marks the timetable unsaved, so the back button will offer the save
                    // dialog again.
                    is_save = false;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Draws the black lines between cells. The ScrollView containing this grid is what gets
        // captured as the printed image.
        GridItemDecoration decoration1 = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common_vew_raw_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.black)
                .setShowLastLine(false)
                .build();

        tableRecycleView.addItemDecoration(decoration1);
        tableRecycleView.setLayoutManager(new GridLayoutManager(this, list_num));
        tableRecycleView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_include_back, R.id.iv_print, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                if(is_save){
                    finish();
                }else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_print:
                // Printing needs a connected device, shown by MyApplication.isConnected. Otherwise
                // a device dialog is shown instead.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(this);
                } else {
                    // The bill gets a new timestamp, which also names the image file, so each
                    // print writes a separate file. This does not touch draft_time or is_save.
                    bill.setId(2);
                    bill.setTime(System.currentTimeMillis());
                    bill.setContent(table_list);

                    File image_file = FileUtil.getBillFile(bill.getTime());
                    // The whole tableView is rendered to a bitmap, not just the visible part, and
                    // written to the file, whose path goes to the preview screen.
                    Bitmap bitmap = ScreeUtils.shotScrollView(tableView);
                    StickerUtils.saveImageToGallery(image_file, bitmap);
                    Intent intent = new Intent(Table2Activity.this, PrePrintNormalActivity.class);
                    intent.putExtra("course_drafts", bill);
                    intent.putExtra("path", image_file.getAbsolutePath());
                    intent.putExtra("type_print", 1);
                    intent.putExtra("module", Contants.MODULE_COURSE);
                    startActivity(intent);
                }
                break;
            case R.id.iv_save:
                saveDraf();
                break;
        }
    }

    /**
     * Replaces or adds this timetable in the stored draft list. A missing list is treated as
     * empty. The new entry is inserted at index 0, so the newest draft is listed first.
     */
    private void saveDraf() {
        List<BillCourseBO> drafts_list = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        if (drafts_list == null) {
            drafts_list = new ArrayList<>();
        }
        // Drafts are matched by the timestamp they were last stored with, kept in draft_time, so
        // printing in between does not hide the old entry. Only the first match is removed.
        for (int i = 0; i < drafts_list.size(); i++) {
            if (drafts_list.get(i).getTime() == draft_time) { // 更新
                drafts_list.remove(i);
                break;
            }
        }
        // Restamping the bill gives it a new key. Copying that key into draft_time lets the next
        // save find this entry again.
        bill.setId(2);
        bill.setTime(System.currentTimeMillis());
        draft_time = bill.getTime();
        bill.setContent(table_list);
        // A thumbnail image is written for each save, named by the new timestamp, alongside the
        // stored bill.
        File image_file = FileUtil.getBillFile(bill.getTime());
        Bitmap bitmap = ScreeUtils.shotScrollView(tableView);
        StickerUtils.saveImageToGallery(image_file, bitmap);
        drafts_list.add(0, bill);
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, drafts_list);
        ToastUtil.toast("保存成功");
        // is_save is cleared again by any later cell edit, so leaving then asks once more.
        is_save = true;
    }


    /**
     * Displays each cell's text. It sizes each cell from the bean's own width and height, so cells
     * in a restored draft keep the sizes they were saved with, not the current screen's.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {
        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, StickerTableBO bean) {
            LinearLayout ly_edit = helper.getView(R.id.ly_edit);
            TextView textView = helper.getView(R.id.text);

            // The cast holds because the RecyclerView uses a GridLayoutManager, which gives its
            // children GridLayoutManager.LayoutParams.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) ly_edit.getLayoutParams();
            layoutParams.width = bean.getList_px();
            layoutParams.height = bean.getLine_px();
            ly_edit.setLayoutParams(layoutParams);

            textView.setText(bean.getText());
        }
    }


    /**
     * Adapter for the subject picker. It reads the activity's select_list directly, and its click
     * handler writes now_text, which links the picker to the timetable's cell taps.
     */
    public class SelectTableAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;

        public SelectTableAdapter(Context context) {
            mContext = context;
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
            // A view is inflated only when none can be reused. Otherwise the holder stored in the
            // view's tag is reused.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_select_table1, parent, false);
                //导入布局并赋值给convertview
                holder = new ViewHolder();
                holder.table = convertView.findViewById(R.id.table);
                // 为view设置标签
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.table.setText(select_list.get(position).getName());
            // The picked subject is shown in the accent colour, and all the others in dark grey.
            if (select_list.get(position).isSelect()) {
                holder.table.setTextColor(Color.parseColor("#36D1BF"));
            } else {
                holder.table.setTextColor(Color.parseColor("#333333"));
            }

            // The listener is set again on every bind, so a reused view always acts for its
            // current position.
            holder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Clears every flag before setting the tapped one, which keeps exactly one
                    // subject picked. The tapped name becomes the text for the next filled cell.
                    for (int i = 0; i < select_list.size(); i++) {
                        select_list.get(i).setSelect(false);
                    }
                    select_list.get(position).setSelect(true);
                    now_text = select_list.get(position).getName();
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView table;
        }
    }

    /**
     * Works the same as the title-bar back button: it leaves at once only right after a save.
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
     * Asks whether to save before leaving. Confirming runs saveDraf() and then closes. Cancelling
     * closes without saving, so unsaved edits are lost.
     */
    public void showSaveDraftDialog(){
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
}
