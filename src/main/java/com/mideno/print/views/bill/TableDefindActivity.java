/*
 * Lets the user build a course timetable as a grid of cells, stamp subject names into it, and pick
 * a decorative theme. The finished table can be saved as a draft or sent as a screenshot to the
 * print preview. onCreate reads an optional BillCourseBO from the intent. setData then configures
 * the size counters, subject tabs and theme strip, and createTable builds or restores the cell
 * list that TableAdapter draws. Shared fields tie these together: line_num and list_num size the
 * grid, now_text holds the label the next cell tap writes, themes_id holds the chosen theme, and
 * is_save records whether the current state has been stored. The size buttons call refreshTable to
 * rebuild an empty grid, while saveDraf and the print button copy grid, sizes and theme into bill
 * and capture tableView as an image.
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
import android.support.v7.widget.LinearLayoutManager;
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
import com.mideno.print.model.CourseTheme;
import com.mideno.print.model.SelectTabBO;
import com.mideno.print.model.StickerTableBO;
import com.mideno.print.tools.AnimationUtil;
import com.mideno.print.tools.ToastUtil;
import com.mideno.print.tools.shareprefrence.SPUtil;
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
 * Timetable editor screen. The table is row-major: row 0 holds the period headings and column 0
 * holds the weekday labels, and both are locked against editing.
 */
public class TableDefindActivity extends BaseActivity {

    private WindowManager wm1;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.btn_day_reduce)
    ImageView btnDayReduce;
    @BindView(R.id.day_num)
    TextView dayNum;
    @BindView(R.id.btn_day_add)
    ImageView btnDayAdd;
    @BindView(R.id.btn_pitch_reduce)
    ImageView btnPitchReduce;
    @BindView(R.id.pitch_num)
    TextView pitchNum;
    @BindView(R.id.btn_pitch_add)
    ImageView btnPitchAdd;
    @BindView(R.id.table_view)
    HorizontalScrollView tableView;
    @BindView(R.id.table_recycle_view)
    RecyclerView tableRecycleView;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    /**
     * Timetable being edited. It is null when no draft was passed in, until createTable creates a
     * new one; save and print fill it from the current state.
     */
    private BillCourseBO bill;
    @BindView(R.id.et_bubble_content)
    EditText etBubbleContent;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.gridView)
    HorizontalGridView gridView;
    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;
    @BindView(R.id.edit_limit)
    TextView editLimit;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.after_img)
    ImageView afterImg;
    @BindView(R.id.btn_bk)
    ImageView btnBk;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.rv_theme)
    RecyclerView rvTheme;
    @BindView(R.id.theme_ly)
    RelativeLayout themeLy;
    @BindView(R.id.data_ly)
    LinearLayout dataLy;
    @BindView(R.id.logo_img)
    ImageView logoImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_defind);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("编辑课程表");
        wm1 = this.getWindowManager();

        // A bill passed under the "data" key means an existing draft is being reopened. Its time
        // becomes draft_time, so saving replaces that draft instead of adding a second copy.
        bill = (BillCourseBO) getIntent().getSerializableExtra("data");
        if (bill!=null) draft_time=bill.getTime();
        // setData must run before createTable. It copies line_num and list_num from the bill and
        // sets line_px and list_px, which createTable stamps into every new cell.
        setData();
        createTable();
    }

    /**
     * Cells in row-major order, so the cell at row i, column j sits at index i*list_num+j. The
     * GridLayoutManager with list_num spans wraps the list back into rows.
     */
    List<StickerTableBO>table_list=new ArrayList<>();
    TableAdapter mAdapter;
    SelectTableAdapter mSelectAdapter;
    /**
     * Grid size including the header row and the label column. The defaults of 6 rows and 9
     * columns give 5 weekdays and 8 periods, which is why the counters show line_num-1 and
     * list_num-1.
     */
    int line_num=6,list_num=9;
    /**
     * Theme entries behind the theme strip; each carries a select flag that ThemeAdapter reads
     * when drawing.
     */
    private List<CourseTheme> themes=new ArrayList<>();

    /**
     * Height and width in pixels given to every cell created from here on. TableAdapter reads them
     * back from each cell, not from these fields.
     */
    int line_px,list_px;
    /**
     * Sets up the counters, the custom-text box, the subject tabs and the theme strip. When a bill
     * is present, its sizes and theme override the defaults.
     */
    private void setData(){
        line_px=85;
        list_px=150;
        if (bill!=null){
            line_num=bill.getLine_num();
            list_num=bill.getList_num();
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) line.getLayoutParams();
            // The divider lines are sized at 89 pixels per row, so the default 6 rows give 534
            // pixels. refreshTable repeats the same sizing after a resize.
            params.height= 89*(line_num);
            line.setLayoutParams(params);
            RelativeLayout.LayoutParams params2= (RelativeLayout.LayoutParams) line2.getLayoutParams();
            params2.height= 89*(line_num);
            line2.setLayoutParams(params2);
            dayNum.setText((line_num-1)+"");
            pitchNum.setText((list_num-1)+"");
            // The button images mirror the allowed ranges, 5 to 7 days and 4 to 12 periods,
            // switching to the greyed variant when a limit is reached.
            if (Integer.valueOf(dayNum.getText().toString())==7){
                btnDayAdd.setImageResource(R.drawable.ic_picprint_un_add);
            }else {
                btnDayAdd.setImageResource(R.drawable.ic_picprint_add);
            }
            if (Integer.valueOf(dayNum.getText().toString())==5){
                btnDayReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
            }else {
                btnDayReduce.setImageResource(R.drawable.ic_picprint_reduce);
            }
            if (Integer.valueOf(pitchNum.getText().toString())==4){
                btnPitchReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
            }else {
                btnPitchReduce.setImageResource(R.drawable.ic_picprint_reduce);
            }
            if (Integer.valueOf(pitchNum.getText().toString())==12){
                btnPitchAdd.setImageResource(R.drawable.ic_picprint_un_add);
            }else {
                btnPitchAdd.setImageResource(R.drawable.ic_picprint_add);
            }
        }
        etBubbleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed in the custom box becomes the label for the next cell tap. The
                // counter shows its length against 6.
                now_text =etBubbleContent.getText().toString();
                editLimit.setText(now_text.length()+"/6");
            }
        });
        // The listener below is attached only after the tabs are added, so the first subject list
        // is loaded here directly.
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
                Log.e("select",tab.getPosition()+"");
                // The last tab swaps the subject grid for the free-text box and takes the box's
                // current text as the label. The other tabs pass their position, 0 to 3, to
                // setData to rebuild the subject grid.
                if (tab.getPosition()==4){
                    scrollView.setVisibility(View.GONE);
                    editLy.setVisibility(View.VISIBLE);
                    now_text=etBubbleContent.getText().toString();
                    KeyBoardUtils.showInput(TableDefindActivity.this,etBubbleContent);
                }else {
                    scrollView.setVisibility(View.VISIBLE);
                    editLy.setVisibility(View.GONE);
                    KeyBoardUtils.hideInputForce(TableDefindActivity.this);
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
        // Three fixed themes with ids "1" to "3". All start unselected until a tap or a reopened
        // bill picks one.
        themes.clear();
        CourseTheme theme=new CourseTheme();
        theme.setId("1");
        theme.setSelect(false);
        themes.add(theme);
        theme=new CourseTheme();
        theme.setId("2");
        theme.setSelect(false);
        themes.add(theme);
        theme=new CourseTheme();
        theme.setId("3");
        theme.setSelect(false);
        themes.add(theme);

        ThemeAdapter adapter=new ThemeAdapter(themes);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is exclusive. Tapping the chosen theme clears every theme; tapping
                // another clears all and then selects only that one.
                if (themes.get(position).isSelect())
                {
                    for (int i=0;i<themes.size();i++)
                    {
                        themes.get(i).setSelect(false);
                    }
                }
                else {
                    for (int i=0;i<themes.size();i++)
                    {
                        themes.get(i).setSelect(false);
                    }
                    themes.get(position).setSelect(true);
                }
                // Recorded on every tap, emptied when the tap deselects, and written to the bill on
                // save or print.
                themes_id=themes.get(position).isSelect()?themes.get(position).getId():"";
                is_save=false;
                // Themes 1 and 2 show just the logo image and hide line2 and the trailing image.
                // Theme 3 shows the logo, the trailing image and line2. With no theme selected,
                // both images are hidden.
                if (themes.get(position).isSelect())
                {
                    if (themes.get(position).getId().equals("1"))
                    {
                        logoImg.setVisibility(View.VISIBLE);
                        afterImg.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        logoImg.setImageResource(R.drawable.table_defindlogo_1);
                    }else if (themes.get(position).getId().equals("2"))
                    {
                        logoImg.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.GONE);
                        afterImg.setVisibility(View.GONE);
                        logoImg.setImageResource(R.drawable.table_defindlogo_2);
                    }else if (themes.get(position).getId().equals("3"))
                    {
                        logoImg.setVisibility(View.VISIBLE);
                        afterImg.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        logoImg.setImageResource(R.drawable.table_defindlogo_3);
                        afterImg.setImageResource(R.drawable.table_defindlogo_33);
                    }
                }
                else {
                    logoImg.setVisibility(View.GONE);
                    afterImg.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // A reopened bill restores its theme. The matching id is marked selected and the same
        // images a tap would set are applied, so the preview matches what was saved. An id that
        // matches none of the three leaves every theme unselected.
        if (bill!=null)
        {
            themes_id=bill.getThemes_id();
            for (int i=0;i<themes.size();i++)
            {
                if (themes.get(i).getId().equals(themes_id))
                {
                    themes.get(i).setSelect(true);
                }
            }
            for (int i=0;i<themes.size();i++)
            {
                if (themes.get(i).isSelect()) {
                    if (themes.get(i).getId().equals("1")) {
                        logoImg.setVisibility(View.VISIBLE);
                        afterImg.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        logoImg.setImageResource(R.drawable.table_defindlogo_1);
                    } else if (themes.get(i).getId().equals("2")) {
                        logoImg.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.GONE);
                        afterImg.setVisibility(View.GONE);
                        logoImg.setImageResource(R.drawable.table_defindlogo_2);
                    } else if (themes.get(i).getId().equals("3")) {
                        logoImg.setVisibility(View.VISIBLE);
                        afterImg.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        logoImg.setImageResource(R.drawable.table_defindlogo_3);
                        afterImg.setImageResource(R.drawable.table_defindlogo_33);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTheme.setLayoutManager(linearLayoutManager);
        rvTheme.setAdapter(adapter);
    }
    /**
     * Subject names offered for the current tab; exactly one entry is marked selected after
     * setData or a name tap.
     */
    List<SelectTabBO>select_list=new ArrayList<>();
    /**
     * Rebuilds select_list for tab positions 0 to 3 and lays it out as a horizontally scrolling
     * two-row grid. Position 0 gives 13 names, and positions 1, 2 and 3 give 15 each. The first
     * name is preselected and copied into now_text, so cell taps right after a tab switch write
     * that name.
     */
    private void setData(int position){
        Log.e("select",position+"");
        select_list.clear();
        switch (position){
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
        select_list.get(0).setSelect(true);
        now_text =select_list.get(0).getName();
        mSelectAdapter=new SelectTableAdapter(this);
        // Columns needed to fit the names into two rows, rounded up: 13 names give 13/2+1 = 7
        // columns, and 15 give 8.
        int a=select_list.size();
        int select_line=0;
        if (a%2==0){
            select_line=a/2;
        }else {
            select_line=a/2+1;
        }
        Log.e("columns",select_line+"");
        gridView.setAdapter(mSelectAdapter);
        // Each column takes a quarter of the screen width, and the grid is as wide as all its
        // columns. About four columns are visible and the rest are reached by scrolling; for
        // example, 7 columns on a 1080-pixel screen give a 1890-pixel grid of 270-pixel columns.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels*select_line/4, LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(dm.widthPixels/4);
        // With three or fewer names, they all go into a single row instead.
        if (a<=3){
            gridView.setNumColumns(a);
        }else {
            gridView.setNumColumns(select_line);
        }
    }

    /**
     * Fills table_list either from the reopened bill's saved cells or, for a new timetable, from a
     * fresh grid of line_num by list_num cells. It then attaches the adapter, divider decoration
     * and grid layout. The label chains stop at the twelfth period and the seventh day, matching
     * the counter limits.
     */
    private void createTable(){
        table_list.clear();
        if (bill!=null&&bill.getContent().size()>0){
            table_list.addAll(bill.getContent());
        }else {
            // A new bill replaces the missing or empty one, so save and print have an object to
            // fill.
            bill=new BillCourseBO();
            for (int i=0;i<line_num;i++){
                for (int j=0;j<list_num;j++){
                    // Row 0: the corner cell is blank and each later column gets a period heading;
                    // all of them are locked.
                    if (i==0){
                        StickerTableBO table=new StickerTableBO();
                        if (j==0){
                            table.setText("");
                            table.setLock(true);
                        }else if (j==1){
                            table.setLock(true);
                            table.setText("第一节");
                        }else if (j==2){
                            table.setLock(true);
                            table.setText("第二节");
                        }else if (j==3){
                            table.setLock(true);
                            table.setText("第三节");
                        }else if (j==4){
                            table.setLock(true);
                            table.setText("第四节");
                        }else if (j==5){
                            table.setLock(true);
                            table.setText("第五节");
                        }else if (j==6){
                            table.setLock(true);
                            table.setText("第六节");
                        }else if (j==7){
                            table.setLock(true);
                            table.setText("第七节");
                        }else if (j==8){
                            table.setLock(true);
                            table.setText("第八节");
                        }else if (j==9){
                            table.setLock(true);
                            table.setText("第九节");
                        }else if (j==10){
                            table.setLock(true);
                            table.setText("第十节");
                        }else if (j==11){
                            table.setLock(true);
                            table.setText("第十一节");
                        }else if (j==12){
                            table.setLock(true);
                            table.setText("第十二节");
                        }
                        table.setSelect(false);
                        table.setLine_px(line_px);
                        table.setList_px(list_px);
                        table_list.add(table);
                    }else {
                        StickerTableBO table=new StickerTableBO();

                        if (i==1&&j==0){
                            table.setText("星期一");
                            table.setLock(true);
                        }else if (i==2&&j==0){
                            table.setText("星期二");
                            table.setLock(true);
                        }
                       else if (i==3&&j==0){
                            table.setText("星期三");
                            table.setLock(true);
                        }
                       else if (i==4&&j==0){
                            table.setText("星期四");
                            table.setLock(true);
                        }
                       else if (i==5&&j==0){
                            table.setText("星期五");
                            table.setLock(true);
                        }
                       else if (i==6&&j==0){
                            table.setText("星期六");
                            table.setLock(true);
                        }else if(i==7&&j==0){
                            table.setText("星期天");
                            table.setLock(true);
                        }
                        table.setSelect(false);
                        table.setLine_px(line_px);
                        table.setList_px(list_px);
                        table_list.add(table);
                    }
                }
            }
        }
        mAdapter=new TableAdapter(table_list);
        // Tapping an editable cell toggles it. An unselected cell takes now_text and is marked
        // selected, while a selected cell is cleared. Locked heading and label cells ignore taps,
        // and any change marks the timetable unsaved.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!table_list.get(position).isLock()){
                    if (table_list.get(position).isSelect()){
                        table_list.get(position).setSelect(false);
                        table_list.get(position).setText("");
                    }else {
                        table_list.get(position).setSelect(true);
                        table_list.get(position).setText(now_text);
                    }
                    is_save=false;
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common_vew_raw_padding)
                .setVerticalSpan(R.dimen.common_vew_raw_padding)
                .setColorResource(R.color.black)
                .setShowLastLine(false)
                .build();
        tableRecycleView.addItemDecoration(decoration);
        // spanCount equals list_num, so each run of list_num items in table_list forms one row.
        tableRecycleView.setLayoutManager(new GridLayoutManager(this,list_num));
        tableRecycleView.setAdapter(mAdapter);
    }

    /**
     * Rebuilds an empty grid after the day or period count changes, discarding every cell text.
     * bill is replaced and draft_time reset to 0, so a later save no longer matches the draft that
     * was opened and is stored as a separate entry. The chosen theme survives because it lives in
     * themes_id, not in bill.
     */
    private void refreshTable(){
        table_list.clear();
        bill=new BillCourseBO();
        draft_time=0;
        Log.e("line_num",""+line_num);
        Log.e("list_num",""+list_num);
        for (int i=0;i<line_num;i++){
            for (int j=0;j<list_num;j++){
                if (i==0){
                    StickerTableBO table=new StickerTableBO();
                    if (j==0){
                        table.setText("");
                        table.setLock(true);
                    }else if (j==1){
                        table.setLock(true);
                        table.setText("第一节");
                    }else if (j==2){
                        table.setLock(true);
                        table.setText("第二节");
                    }else if (j==3){
                        table.setLock(true);
                        table.setText("第三节");
                    }else if (j==4){
                        table.setLock(true);
                        table.setText("第四节");
                    }else if (j==5){
                        table.setLock(true);
                        table.setText("第五节");
                    }else if (j==6){
                        table.setLock(true);
                        table.setText("第六节");
                    }else if (j==7){
                        table.setLock(true);
                        table.setText("第七节");
                    }else if (j==8){
                        table.setLock(true);
                        table.setText("第八节");
                    }else if (j==9){
                        table.setLock(true);
                        table.setText("第九节");
                    }else if (j==10){
                        table.setLock(true);
                        table.setText("第十节");
                    }else if (j==11){
                        table.setLock(true);
                        table.setText("第十一节");
                    }else if (j==12){
                        table.setLock(true);
                        table.setText("第十二节");
                    }
                    table.setLine_px(line_px);
                    table.setSelect(false);
                    table.setList_px(list_px);
                    table_list.add(table);
                }else {
                    StickerTableBO table=new StickerTableBO();

                    if (i==1&&j==0){
                        table.setText("星期一");
                        table.setLock(true);
                    }else if (i==2&&j==0){
                        table.setText("星期二");
                        table.setLock(true);
                    }
                    else if (i==3&&j==0){
                        table.setText("星期三");
                        table.setLock(true);
                    }
                    else if (i==4&&j==0){
                        table.setText("星期四");
                        table.setLock(true);
                    }
                    else if (i==5&&j==0){
                        table.setText("星期五");
                        table.setLock(true);
                    }
                    else if (i==6&&j==0){
                        table.setText("星期六");
                        table.setLock(true);
                    }else if(i==7&&j==0){
                        table.setText("星期日");
                        table.setLock(true);
                    }
                    table.setSelect(false);
                    table.setLine_px(line_px);
                    table.setList_px(list_px);
                    table_list.add(table);
                }
            }
        }
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) line.getLayoutParams();
        params.height= 89*(line_num);
        line.setLayoutParams(params);
        RelativeLayout.LayoutParams params2= (RelativeLayout.LayoutParams) line2.getLayoutParams();
        params2.height= 89*(line_num);
        line2.setLayoutParams(params2);
        // The layout manager is replaced so its span count follows the new list_num. mAdapter was
        // built over table_list, which has just been refilled in place.
        tableRecycleView.setLayoutManager(new GridLayoutManager(this,list_num));
        tableRecycleView.setAdapter(mAdapter);
        is_save=false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Click handler for the size counters, the theme panel toggle, and the save, print and back
     * buttons.
     */
    @OnClick({R.id.btn_bk, R.id.btn_day_reduce, R.id.btn_day_add, R.id.btn_pitch_reduce, R.id.btn_pitch_add, R.id.iv_save, R.id.iv_print, R.id.iv_include_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bk:
                // Toggles between the data panel and the theme panel, swapping the arrow image;
                // only the showing of the theme panel is animated.
                if (!show_theme_pop){
                    show_theme_pop=true;
                    dataLy.setVisibility(View.GONE);
                    btnBk.setImageResource(R.drawable.ic_course_bk_down);
                    themeLy.setVisibility(View.VISIBLE);
                    themeLy.setAnimation(AnimationUtil.bottomToTop());
                }else {
                    show_theme_pop=false;
                    dataLy.setVisibility(View.VISIBLE);
                    btnBk.setImageResource(R.drawable.ic_course_bk_up);
                    themeLy.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_day_reduce:
                // Counters are read back from their TextViews, so the displayed values are the
                // source of truth. Both grid sizes are recomputed as counter plus one before
                // refreshTable rebuilds. Example: at 6 days and 8 periods, reducing gives 5 days,
                // so line_num becomes 6 and list_num stays 9.
                if (Integer.valueOf(dayNum.getText().toString())>5){
                    dayNum.setText((Integer.valueOf(dayNum.getText().toString())-1)+"");
                    line_num=Integer.valueOf(dayNum.getText().toString())+1;
                    list_num=Integer.valueOf(pitchNum.getText().toString())+1;
                    refreshTable();
                    if (Integer.valueOf(dayNum.getText().toString())==5){
                        btnDayReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }
                    if(Integer.valueOf(dayNum.getText().toString())<7){
                        btnDayAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                 }
                break;
            case R.id.btn_day_add:
                // Adding a day is refused at 7, where the weekday labels stop.
                if (Integer.valueOf(dayNum.getText().toString())<7){
                    dayNum.setText((Integer.valueOf(dayNum.getText().toString())+1)+"");
                    line_num=Integer.valueOf(dayNum.getText().toString())+1;
                    list_num=Integer.valueOf(pitchNum.getText().toString())+1;
                    refreshTable();
                    if (Integer.valueOf(dayNum.getText().toString())==7){
                        btnDayAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    }
                    if (Integer.valueOf(dayNum.getText().toString())>5){
                        btnDayReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                }
                break;
            case R.id.btn_pitch_reduce:
                // Periods stay between 4 and 12, matching the twelve period headings.
                if (Integer.valueOf(pitchNum.getText().toString())>4){
                    pitchNum.setText((Integer.valueOf(pitchNum.getText().toString())-1)+"");
                    line_num=Integer.valueOf(dayNum.getText().toString())+1;
                    list_num=Integer.valueOf(pitchNum.getText().toString())+1;
                    refreshTable();
                    if (Integer.valueOf(pitchNum.getText().toString())==4){
                        btnPitchReduce.setImageResource(R.drawable.ic_picprint_un_reduce);
                    }
                    if(Integer.valueOf(dayNum.getText().toString())<12){
                        btnPitchAdd.setImageResource(R.drawable.ic_picprint_add);
                    }
                }
                break;
            case R.id.btn_pitch_add:
                if (Integer.valueOf(pitchNum.getText().toString())<12){
                    pitchNum.setText((Integer.valueOf(pitchNum.getText().toString())+1)+"");
                    line_num=Integer.valueOf(dayNum.getText().toString())+1;
                    list_num=Integer.valueOf(pitchNum.getText().toString())+1;
                    refreshTable();
                    if (Integer.valueOf(pitchNum.getText().toString())==12){
                        btnPitchAdd.setImageResource(R.drawable.ic_picprint_un_add);
                    }
                    if (Integer.valueOf(pitchNum.getText().toString())>4){
                        btnPitchReduce.setImageResource(R.drawable.ic_picprint_reduce);
                    }
                }
                break;
            case R.id.iv_save:
                saveDraf();
                break;
            case R.id.iv_print:
                // Printing needs a connected device. Otherwise the device dialog is shown and
                // nothing is captured.
                if (!MyApplication.isConnected){
                    DialogUtils.initDeviceDialog(TableDefindActivity.this);
                    return;
                }
                // The bill gets the current grid, sizes and theme plus a fresh timestamp, which
                // also picks the image file. The captured tableView image and the bill go to the
                // preview screen. Printing neither stores a draft nor marks the table saved.
                bill.setId(0);
                bill.setTime(System.currentTimeMillis());
                bill.setContent(table_list);
                bill.setLine_num(line_num);
                bill.setList_num(list_num);
                bill.setThemes_id(themes_id);
                File file = FileUtil.getBillFile(bill.getTime());
                StickerUtils.saveImageToGallery(file,ScreeUtils.shotHorizontalScrollView(tableView));
                Intent intent = new Intent(TableDefindActivity.this, PrePrintNormalActivity.class);
                intent.putExtra("course_drafts",bill);
                intent.putExtra("path", file.getAbsolutePath());
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_COURSE);
                startActivity(intent);
                break;
            case R.id.iv_include_back:
            // Same exit rule as the system back key: leave directly only after a save, otherwise
            // offer to save a draft.
            if (is_save){
               finish();
           }else {
               showSaveDraftDialog();
           }
                break;
            default:
                break;
        }
    }

    /**
     * Whether the theme panel is currently shown in place of the data panel.
     */
    private boolean show_theme_pop;
    /**
     * Label the next tap on an editable cell writes; it is set by the subject grid, the
     * custom-text box and the custom tab.
     */
    private String now_text;
    /**
     * Stores the current timetable at the front of the draft list kept under SP_COURSE_DRAFTS,
     * newest first, and writes a screenshot chosen by the new timestamp. The draft whose time
     * equals draft_time is removed first, and draft_time then takes the new time, so repeated
     * saves keep replacing one entry. Example: a draft opened with time T1 and saved at T2 drops
     * T1 and adds T2; saving again at T3 drops T2.
     */
    private void saveDraf(){
        List<BillCourseBO> bills= (List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS);
        // With no stored list yet, an empty one is started.
        if (bills==null) {
            bills=new ArrayList<>();
        }
        for (int i=0;i<bills.size();i++){
            if (bills.get(i).getTime()==draft_time){
                bills.remove(i);
                // Only the first entry with a matching time is removed.
                break;
            }
        }
        bill.setId(0);
        bill.setTime(System.currentTimeMillis());
        draft_time=bill.getTime();
        bill.setContent(table_list);
        bill.setLine_num(line_num);
        bill.setList_num(list_num);
        bill.setThemes_id(themes_id);
        File file = FileUtil.getBillFile(bill.getTime());
        StickerUtils.saveImageToGallery(file,ScreeUtils.shotHorizontalScrollView(tableView));
        bills.add(0,bill);
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS,bills);
        ToastUtil.toast("保存成功");
        // Once this is set, back exits without asking until the table is edited again.
        is_save=true;
    }

    /**
     * Id of the chosen theme, or empty when none is selected; it is restored from a reopened bill.
     */
    private String themes_id="";
    /**
     * 回退监听
     * 判断退出时是否需要保存草稿
     */
    @Override
    public void onBackPressed() {
        if (is_save){
            finish();
        }else {
            showSaveDraftDialog();
        }
    }
    /**
     * Becomes true only in saveDraf. Cell toggles, theme taps and resizes set it back to false.
     */
    private boolean is_save=false;
    /**
     * Timestamp of the draft this editor last opened or saved. It stays 0 for a new table and
     * returns to 0 after a resize, so saveDraf then adds rather than replaces.
     */
    private long draft_time;
    /**
     * Asks whether to keep the work as a draft. Confirming saves and then closes; cancelling
     * closes without saving.
     */
    public void showSaveDraftDialog() {
        new MaterialDialog.Builder(TableDefindActivity.this)
                .content(R.string.save_to_draft)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveDraf();
                        TableDefindActivity.this.finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
    }
    /**
     * 课程表主题适配器
     */
    public class ThemeAdapter extends BaseQuickAdapter<CourseTheme, BaseViewHolder> {

        public ThemeAdapter(@Nullable List<CourseTheme> data) {
            super(R.layout.item_course_theme, data);
        }

        /**
         * Shows the thumbnail for ids "1" to "3" and draws a border on the selected theme.
         * Clearing the background for unselected items is needed because item views are reused.
         */
        @Override
        protected void convert(BaseViewHolder helper, CourseTheme item) {
            ImageView iv_theme = helper.getView(R.id.iv_theme);
            if (item.getId().equals("1")) {
                iv_theme.setImageResource(R.drawable.theme_course1);
            } else if (item.getId().equals("2")) {
                iv_theme.setImageResource(R.drawable.theme_course2);
            } else if (item.getId().equals("3")) {
                iv_theme.setImageResource(R.drawable.theme_course3);
            }
            if (item.isSelect()){
                helper.getView(R.id.iv_select).setBackground(mContext.getResources().getDrawable(R.drawable.bg_border_theme_p));
            }else {
                helper.getView(R.id.iv_select).setBackground(null);
            }
        }
    }
    /**
     * Grid adapter that reads the outer select_list directly, so it always shows the list setData
     * last built.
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
        public Object getItem(int i) {
            return select_list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Standard holder reuse: a row view is inflated only when no recycled one is given.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_select_table1, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.table = convertView.findViewById(R.id.table);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.table.setText(select_list.get(position).getName());
            // The selected name is drawn in the highlight colour; the else branch resets recycled
            // views to the normal colour.
            if (select_list.get(position).isSelect()){
                viewHolder.table.setTextColor(Color.parseColor("#36D1BF"));
            }else {
                viewHolder.table.setTextColor(Color.parseColor("#333333"));
            }
            // A new listener per bind captures this position. Tapping makes this the only selected
            // name and the label for later cell taps.
            viewHolder.table.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    for (int i=0;i<select_list.size();i++){
                        select_list.get(i).setSelect(false);
                    }
                    select_list.get(position).setSelect(true);
                    now_text =select_list.get(position).getName();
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
     * Draws each timetable cell at the size stored in the cell itself, so cells keep the size they
     * were created with.
     */
    public class TableAdapter extends BaseQuickAdapter<StickerTableBO, BaseViewHolder> {

        public TableAdapter(@Nullable List<StickerTableBO> data) {
            super(R.layout.item_table1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StickerTableBO item) {
            LinearLayout ly_edit=helper.getView(R.id.ly_edit);
            TextView text=helper.getView(R.id.text);
            // The grid's layout params are overridden so each cell is list_px wide and line_px
            // tall, 150 by 85 pixels for cells made here.
            GridLayoutManager.LayoutParams params= (GridLayoutManager.LayoutParams) ly_edit.getLayoutParams();
            params.width=item.getList_px();
            params.height=item.getLine_px();
            ly_edit.setLayoutParams(params);
            text.setTextSize(13);
            text.setText(item.getText());
        }
    }

}
