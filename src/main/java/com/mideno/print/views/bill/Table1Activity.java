/*
 * Edits a course timetable held as a flat, row-major grid of 11 rows by 7 columns. Row 0 and
 * column 0 are locked labels, and the other cells are filled by tapping them. A tab strip picks a
 * preset subject list, shown in a two-row horizontal grid, or a free-text box on the fifth tab.
 * Whichever is chosen is kept in now_text, and tapping an unlocked cell toggles it between empty
 * and that text. Saving stores the bill and a screenshot of the table in a draft list read and
 * written through SPUtil, replacing the entry whose time equals draft_time. Printing screenshots
 * the table and passes the bill and image path to PrePrintNormalActivity, and is_save decides
 * whether leaving asks to keep a draft.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//11节x7天
public class Table1Activity extends BaseActivity {


    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.edit_limit)
    TextView editLimit;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    @BindView(R.id.table_view)
    ScrollView tableView;
    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    /**
     * Window manager whose display size setData uses to compute the largest cell sizes.
     */
    private WindowManager wm1;
    /**
     * Row-major cell list: position p is row p / list_num and column p % list_num, so position 9
     * is row 1, column 2. TableAdapter displays this list and the bill stores it as its content.
     */
    List<StickerTableBO> table_list = new ArrayList<>();
    TableAdapter mAdapter;
    /**
     * Rebuilt on every setData(int) call; it reads select_list directly rather than keeping its
     * own copy.
     */
    SelectTableAdapter mSelectAdapter;
    /**
     * Row and column counts. createTable loops over them and the GridLayoutManager span is
     * list_num, so they must match any loaded bill's content size.
     */
    int line_num = 11, list_num = 7;
    /**
     * Preset subjects for the current tab; setData(int) and the select adapter's click handler
     * keep exactly one entry selected.
     */
    List<SelectTabBO> select_list = new ArrayList<>();
    /**
     * Cell height in px, fixed at 100 in setData and copied into every new cell; list_px is the
     * matching width.
     */
    int line_px;
    int list_px;
    boolean is_pull_line;

    /**
     * Largest cell width and height that fit the screen, derived from the display size in setData.
     */
    int max_list_px, max_line_px;

    /**
     * Text written into a cell when it is tapped: the first preset after a tab change, a tapped
     * preset, or the custom box's current text.
     */
    private String now_text;

    /**
     * Bill passed in through the "data" extra, or a new one created by createTable when none was
     * passed.
     */
    private BillCourseBO bill;
    /**
     * True only between a successful saveDraf and the next cell toggle; the back paths use it to
     * skip the draft prompt.
     */
    private boolean is_save = false;
    // Time of this bill's stored draft entry, used by saveDraf to find it.
    private long draft_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table1);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("编辑课程表");
        wm1 = this.getWindowManager();
        bill = (BillCourseBO) getIntent().getSerializableExtra("data");
        // setData runs first because it sets list_px, which createTable stamps into each new cell.
        setData();
        createTable();
    }

    private void setData() {
        line_px = 100;
        is_pull_line = true;

        // Screen width minus 20dp, split over the columns with integer division. At 1080 px wide
        // and a density of 3, (1080 - 60) / 7 = 145 px per column.
        max_list_px = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 20)) / list_num;
        max_line_px = (wm1.getDefaultDisplay().getHeight() - DensityUtils.dip2px(this, 120)) / line_num;
        list_px = max_list_px;

        // Each edit of the custom box replaces now_text, so the next tapped cell gets this text;
        // the counter shows the length against 6.
        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                now_text = etBubbleContent.getText().toString();
                editLimit.setText(now_text.length() + "/" + 6);
            }
        });
        // Loads the tab-0 presets directly. The listener is attached only after the tabs are
        // added, so the first tab's initial selection does not reach it.
        setData(0);
        tablayout.addTab(tablayout.newTab().setText("小学"));
        tablayout.addTab(tablayout.newTab().setText("初中"));
        tablayout.addTab(tablayout.newTab().setText("高中"));
        tablayout.addTab(tablayout.newTab().setText("大学"));
        tablayout.addTab(tablayout.newTab().setText("自定义"));
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("select", tab.getPosition() + "");
                // The fifth tab hides the preset grid and shows the editor with the keyboard.
                // now_text keeps its previous value until the box is edited. Every other tab
                // reloads presets, which resets now_text.
                if (tab.getPosition() == 4) {
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);
                    KeyBoardUtils.showInput(Table1Activity.this, etBubbleContent);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(Table1Activity.this);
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
     * Position must be 0 to 3. Any other value leaves select_list empty and get(0) below throws.
     * Cases 1 and 2 load the same list.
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
        // The first preset becomes selected and is copied into now_text, so changing tabs drops
        // any earlier choice.
        select_list.get(0).setSelect(true);

        now_text = select_list.get(0).getName();
        mSelectAdapter = new SelectTableAdapter(this);
        int size = select_list.size();
        int columns;
        // Half the items rounded up, which gives two rows: 13 presets make 7 columns and 15 make
        // 8.
        if (size % 2 == 0) {
            columns = size / 2;
        } else {
            columns = size / 2 + 1;
        }
        Log.e("columns", columns + "");

        gridView.setAdapter(mSelectAdapter); //设置GridView的适配器
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        // Each column is a quarter of the screen, so four fit in view and the rest scroll
        // sideways. At 1080 px with 8 columns the grid is 2160 px wide with 270 px columns.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * columns / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(width / 4);
        // Three or fewer presets fit in a single row.
        if (size <= 3) {
            gridView.setNumColumns(size);
        } else {
            gridView.setNumColumns(columns);
        }


    }

    private void createTable() {
        table_list.clear();
        // A passed-in bill is shown as saved. Its time is remembered so saveDraf replaces that
        // draft entry rather than adding a second one.
        if (bill != null) {
            table_list.addAll(bill.getContent());
            draft_time = bill.getTime();
        } else {
            bill = new BillCourseBO();
            for (int i = 0; i < line_num; i++) {
                for (int j = 0; j < list_num; j++) {
                    // Row 0 holds the locked headers: a period-label corner at column 0, then one
                    // weekday for each of columns 1 to 6.
                    if (i == 0) {
                        StickerTableBO bo = new StickerTableBO();
                        if (j == 0) {
                            bo.setText("节次");
                            bo.setLock(true);
                        } else if (j == 1) {
                            bo.setLock(true);
                            bo.setText("星期一");
                        } else if (j == 2) {
                            bo.setLock(true);
                            bo.setText("星期二");
                        } else if (j == 3) {
                            bo.setLock(true);
                            bo.setText("星期三");
                        } else if (j == 4) {
                            bo.setLock(true);
                            bo.setText("星期四");
                        } else if (j == 5) {
                            bo.setLock(true);
                            bo.setText("星期五");
                        } else if (j == 6) {
                            bo.setLock(true);
                            bo.setText("星期六");
                        }
                        bo.setSelect(false);
                        bo.setLine_px(line_px);
                        bo.setList_px(list_px);
                        table_list.add(bo);

                    } else {
                        // Column 0 of rows 1 to 10 holds locked period labels, and rows 9 and 10
                        // share one label. Every other cell starts unlocked and without text.
                        StickerTableBO bo = new StickerTableBO();
                        if (i == 1 && j == 0) {
                            bo.setText("早读");
                            bo.setLock(true);
                        } else if (i == 2 && j == 0) {
                            bo.setText("1上午");
                            bo.setLock(true);
                        } else if (i == 3 && j == 0) {
                            bo.setText("2上午");
                            bo.setLock(true);
                        } else if (i == 4 && j == 0) {
                            bo.setText("3上午");
                            bo.setLock(true);
                        } else if (i == 5 && j == 0) {
                            bo.setText("4上午");
                            bo.setLock(true);
                        } else if (i == 6 && j == 0) {
                            bo.setText("1下午");
                            bo.setLock(true);
                        } else if (i == 7 && j == 0) {
                            bo.setText("2下午");
                            bo.setLock(true);
                        } else if (i == 8 && j == 0) {
                            bo.setText("3下午");
                            bo.setLock(true);
                        } else if (i == 9 && j == 0) {
                            bo.setText("晚自习");
                            bo.setLock(true);
                        } else if (i == 10 && j == 0) {
                            bo.setText("晚自习");
                            bo.setLock(true);
                        }
                        // Each cell carries its own size, and TableAdapter sizes the view from it.
                        // Cells loaded from a bill keep the sizes they were saved with.
                        bo.setSelect(false);
                        bo.setLine_px(line_px);
                        bo.setList_px(list_px);
                        table_list.add(bo);

                    }

                }
            }
        }
        mAdapter = new TableAdapter(table_list);
        // Taps on locked cells are ignored. Otherwise a filled cell is cleared, or an empty one
        // takes now_text, and the table counts as unsaved again.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!table_list.get(position).isLock()) {
                    if (table_list.get(position).isSelect()) {
                        table_list.get(position).setSelect(false);
                        table_list.get(position).setText("");
                    } else {
                        table_list.get(position).setSelect(true);
                        table_list.get(position).setText(now_text);
                    }
                    is_save = false;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Draws black lines between cells; setShowLastLine(false) leaves out the closing line.
        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common_vew_raw_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.black)
                .setShowLastLine(false)
                .build();
        tableRecycleView.addItemDecoration(gridItemDecoration);
        // A span of list_num wraps the flat list into rows of seven.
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
                // Leaving before any save asks whether to keep a draft. After a save with no later
                // cell edit it exits directly.
                if (is_save) {
                    finish();
                } else {
                    showSaveDraftDialog();
                }
                break;
            case R.id.iv_save:
                saveDraf();

                break;
            case R.id.iv_print:
                // Without a connected device only the device dialog is shown, and nothing is saved
                // or screenshotted.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(Table1Activity.this);
                    return;
                }

                //1 保存图片
                bill.setId(1);
                // The time is set before the file name is derived from it, so the image and the
                // bill passed on share one timestamp. saveDraf finds the existing draft entry by
                // draft_time, so this does not affect it.
                bill.setTime(System.currentTimeMillis());
                // The bill keeps a reference to table_list, so later cell edits also change what
                // the bill holds.
                bill.setContent(table_list);
                File file = FileUtil.getBillFile(bill.getTime());
                // Captures the whole table scroll view, including the parts off screen, into the
                // file named from the bill's time.
                StickerUtils.saveImageToGallery(file, ScreeUtils.shotScrollView(tableView));
                //2 打印
                Intent intent = new Intent(Table1Activity.this, PrePrintNormalActivity.class);
                intent.putExtra("course_drafts", bill);
                intent.putExtra("path", file.getAbsolutePath());
                intent.putExtra("type_print", 1);//表示打印课程表
                intent.putExtra("module", Contants.MODULE_COURSE);
                startActivity(intent);
                break;
        }
    }

    /**
     * Stores the current table as the newest draft, replacing the entry for this bill if one
     * exists.
     */
    @SuppressWarnings("unchecked")
    private void saveDraf() {

        // Null means no draft list has been stored yet, which is treated as an empty list.
        List<BillCourseBO> drafts = (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        if (drafts == null) {
            drafts = new ArrayList<>();
        }
        // Removes only the first entry whose time equals draft_time. For a new bill draft_time is
        // still its default, so only an entry stored with that time would match.
        for (int i = 0; i < drafts.size(); i++) {
            if (drafts.get(i).getTime() == draft_time) {
                drafts.remove(i);
                break;
            }
        }
        bill.setId(1);
        // Re-stamping draft_time lets repeated saves replace one entry. A save at T1 adds an
        // entry, and a save at T2 removes the T1 entry and adds the T2 one.
        bill.setTime(System.currentTimeMillis());
        draft_time = bill.getTime();
        bill.setContent(table_list);
        // The screenshot file is keyed by the new time, matching the stored bill's time.
        StickerUtils.saveImageToGallery(FileUtil.getBillFile(bill.getTime()), ScreeUtils.shotScrollView(tableView));
        // Index 0 keeps the list newest first.
        drafts.add(0, bill);

        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, drafts);
        ToastUtil.toast("保存成功");
        is_save = true;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the back key leaves only through finish, either directly after a
        // save or from the draft dialog.
        if (is_save) {
            finish();
        } else {
            showSaveDraftDialog();
        }
    }


    /**
     * Confirming saves a draft and then closes; cancelling closes without saving.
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
     * Binds each StickerTableBO to one grid cell view.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {
        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO item) {

            LinearLayout ly_edit = helper.getView(R.id.ly_edit);
            TextView textView = helper.getView(R.id.text);

            // The cast needs ly_edit to be the item's root view, because only the root gets
            // RecyclerView layout params.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) ly_edit.getLayoutParams();
            layoutParams.width = item.getList_px();
            layoutParams.height = item.getLine_px();
            ly_edit.setLayoutParams(layoutParams);

            // Font size is in sp, so it scales with the user's font setting while the cell size
            // stays in px.
            textView.setTextSize(13);
            textView.setText(item.getText());
        }
    }

    /**
     * Shows select_list in the preset grid, reading the outer list on every call so it reflects
     * the current tab.
     */
    public class SelectTableAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;

        public SelectTableAdapter(Context pContext) {
            this.mContext = pContext;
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
        public View getView(final int position, View parentView, ViewGroup parent) {
            // Standard view-holder reuse: an inflated view keeps its holder in its tag, so
            // recycled views skip findViewById.
            ViewHolder viewHolder = null;
            if (parentView == null) {
                parentView = mInflater.inflate(R.layout.item_select_table1, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.table = parentView.findViewById(R.id.table);

                parentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) parentView.getTag();
            }

            viewHolder.table.setText(select_list.get(position).getName());
            // The selected preset is drawn in the highlight color and all others in the plain text
            // color.
            if (select_list.get(position).isSelect()) {
                viewHolder.table.setTextColor(Color.parseColor("#36D1BF"));
            } else {
                viewHolder.table.setTextColor(Color.parseColor("#333333"));
            }

            // The listener is set again on every bind so a recycled view uses its current position
            // instead of the one it was first inflated for.
            viewHolder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Clears every selection before marking the tapped preset, keeping exactly one
                    // selected. It also sets now_text for the next cell tap.
                    for (int i = 0; i < select_list.size(); i++) {
                        select_list.get(i).setSelect(false);
                    }
                    select_list.get(position).setSelect(true);
                    now_text = select_list.get(position).getName();
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            return parentView;
        }

        /**
         * Caches the preset's TextView for reuse in getView.
         */
        class ViewHolder {
            TextView table;
        }
    }

}
