/*
 * Shows the member's vocabulary books in a three-column grid loaded from the server, with a final
 * placeholder tile whose id is "-1" that opens an add dialog. Every onResume reloads the list
 * through getList. Tapping a book either opens WordListActivity or, when the intent's type is
 * "add", posts the intent's WordBO into that book and finishes with RESULT_OK. The manage and
 * right buttons toggle BookAdapter's edit flag, which shows rename and delete icons on real books
 * and hides the placeholder. The add and rename dialogs share the recyclerView, img_list and
 * add_url fields, which getimg fills with the icons to choose from.
 */
package com.mideno.print.views.english;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.EnglishNewWordBO;
import com.mideno.print.model.WordBO;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.tools.view.FilterEmojiTextWatcher;
import com.mideno.print.views.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWordBookActivity extends BaseActivity {
    private static final int CAMERA_REQUEST_CODE = 2;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.manage)
    ImageView manage;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    private BookAdapter mAdapter;

    /**
     * Backing list of mAdapter; getList clears and refills it and appends the "-1" placeholder
     * last, so after a successful load it is never empty.
     */
    List<EnglishNewWordBO> book_list = new ArrayList<>();
    /**
     * Icons offered in the add and rename dialogs; getimg replaces its contents, and each entry's
     * isSelect flag marks the chosen icon.
     */
    List<EnglishNewWordBO> img_list = new ArrayList<>();

    /**
     * Kept so the cancel buttons and the success callbacks of addErrorBook and editErrorBook can
     * dismiss them; each addPop or editPop call replaces the matching field.
     */
    private AlertDialog addDialog;
    private AlertDialog editDialog;

    private AlertDialog.Builder addDialogBuild;
    private AlertDialog.Builder editDialogBuild;

    /**
     * Read in BookAdapter.convert for the screen width that sizes each tile.
     */
    private WindowManager wm1;
    /**
     * Icon grid of whichever dialog was opened last; getimg fills it from a network callback, so
     * it must be assigned before getimg is called.
     */
    RecyclerView recyclerView;
    /**
     * Icon value sent as icon_id when adding or renaming; getimg sets it to the preselected icon
     * and icon taps overwrite it. It keeps its value between dialogs.
     */
    String add_url;
    String edit_id;
    String add_name;
    @BindView(R.id.right)
    TextView right;
    /**
     * When "add", the screen works as a picker: manage is hidden and tapping a book adds word to
     * it instead of opening it.
     */
    String type;
    /**
     * Word to add in picker mode, read from the "word" extra; it may be null.
     */
    WordBO word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_newordbook);
        ButterKnife.bind(this);
        wm1 = this.getWindowManager();
        type = getIntent().getStringExtra("type");
        word=(WordBO) getIntent().getSerializableExtra("word");

        if (!TextUtils.isEmpty(type) && type.equals("add")) {
            manage.setVisibility(View.GONE);
        }

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not in onCreate, refreshes word counts after returning from
        // WordListActivity, and it also covers the first start because onResume follows onCreate.
        getList();
    }

    private void initView() {
        mAdapter = new BookAdapter(book_list);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored in manage mode; there the per-tile rename and delete icons take
                // input.
                if (!mAdapter.isEdit()) {//非管理模式下

                    // The "-1" id marks the placeholder tile that getList appends.
                    if (book_list.get(position).getId().equals("-1")) {//判断添加按钮
                        addPop();
                    } else {
                        if (TextUtils.isEmpty(type) || !type.equals("add")) {
                            Intent intent = new Intent(NewWordBookActivity.this, WordListActivity.class);
                            intent.putExtra("study_id", book_list.get(position).getId());
                            intent.putExtra("name", book_list.get(position).getName());
                            startActivity(intent);
                        } else {
                            addWord(book_list.get(position));
                        }
                    }
                }
            }
        });

        // Three columns, matching BookAdapter.convert, which sizes each tile to a third of the
        // usable screen width.
        recycleView.setLayoutManager(new GridLayoutManager(NewWordBookActivity.this, 3));
        recycleView.setAdapter(mAdapter);
    }

    /**
     * Posts every field of the intent's word with the chosen book's id as study_id. On success the
     * activity finishes with RESULT_OK; on failure it only sets RESULT_CANCELED and stays open so
     * another book can be tried.
     */
    private void addWord(EnglishNewWordBO book) {
        // Stops when the screen was opened as a picker without a word, or with a word that has no
        // text.
        if(word==null || word.getWord()==null){
            toast("单词不存在");
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("study_id",book.getId());
        params.put("word",word.getWord());
        params.put("y_pronunciation",word.getY_pronunciation());
        params.put("m_pronunciation",word.getM_pronunciation());
        params.put("translate",word.getTranslate());
        params.put("en_example",word.getEn_example());
        params.put("ch_example",word.getCh_example());
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.add_word_to_book, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isvalid, String message, String body) {
                if (isvalid) {
                    toast("添加成功");
                    setResult(RESULT_OK);
                    finish();
                }else {
                    setResult(RESULT_CANCELED);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.manage, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Entering manage mode swaps the manage icon for the right button and makes the
            // adapter redraw every tile with edit controls.
            case R.id.manage://点击管理
                manage.setVisibility(View.GONE);
                right.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                break;
            case R.id.right://退出管理
                manage.setVisibility(View.VISIBLE);
                right.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                break;
        }
    }


    /*####### 初始化Adapter ############*/
    public class BookAdapter extends BaseQuickAdapter<EnglishNewWordBO, BaseViewHolder> {

        /**
         * Manage-mode flag; change it only through setEdit so the grid is redrawn.
         */
        private boolean edit = false;

        public BookAdapter(@Nullable List<EnglishNewWordBO> data) {
            super(R.layout.item_errorbook, data);
        }

        /**
         * Binds one tile: sets its name and size, shows either the add icon or the book's icon and
         * word count, and shows edit controls only in manage mode.
         */
        @Override
        protected void convert(BaseViewHolder helper, final EnglishNewWordBO item) {
            RelativeLayout ly_book = helper.getView(R.id.ly_book);
            ImageView image = helper.getView(R.id.icon);
            ImageView delete = helper.getView(R.id.delete);
            ImageView edit_name = helper.getView(R.id.edit_name);
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);

            name.setText(item.getName());

            /* 设置行间距*/
            int width1 = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(NewWordBookActivity.this, 40F * 2)) / 3;
            // Width is the screen width minus 80dp of spacing, split three ways, and height is 4/3
            // of the width; if dip2px gives 240px for 80dp, a 1080px screen yields (1080 - 240) /
            // 3 = 280px wide and 373px high.
            int height1 = width1 * 4 / 3;
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width1, height1);
            // These margins are raw pixels, not dp, so their visible size changes with screen
            // density.
            params1.setMargins(40, 20, 40, 20);
            ly_book.setLayoutParams(params1);

            //新增背景显示
            if (item.getId().equals("-1")) {
                image.setImageResource(R.drawable.ic_errorbook_add);
                number.setVisibility(View.GONE);
            } else {
                number.setVisibility(View.VISIBLE);
                number.setText(item.getWord_count() + "个");
                //加载生词本图标
                Glide.with(mContext)
                        .load(item.getIcon_id()).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.mrtx)
                        .centerCrop()
                        .dontAnimate()
                        .into(image);
            }

            // Edit and delete icons appear only on real books in manage mode; the listeners are
            // set again on every bind because a recycled holder may have shown another book.
            if (edit && !item.getId().equals("-1")) {//判断管理模式和添加按钮的显示与隐藏

                edit_name.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);

                edit_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        //编辑信息
                        editPop(item.getId(), item.getName(), item.getIcon_url());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        //点击删除 删除错本
                        showDeleteDialog(item.getId());
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                edit_name.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }

            // In manage mode the placeholder stays in book_list but its content is hidden, so
            // adapter positions still match book_list indexes.
            if (edit && item.getId().equals("-1")) {
                ly_book.setVisibility(View.GONE);
            } else {
                ly_book.setVisibility(View.VISIBLE);
            }

        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Redraws all items because the flag changes each tile's icons and the placeholder's
         * visibility.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }

    /*####### 获取生词本的列表 ############*/

    private void getList() {
        // Requests the books with an empty parameter map; a valid response replaces the list
        // instead of merging into it.
        MidenoService.postOkhttp(NewWordBookActivity.this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.get_member_word_book, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isvalid, String message, String body) {

                if (isvalid) {//获取成功
                    List<EnglishNewWordBO> data = JSON.parseArray(body, EnglishNewWordBO.class);
                    // A body that parses to null leaves the current grid unchanged.
                    if (data == null) {
                        return;
                    }
                    book_list.clear();
                    book_list.addAll(data);

                    // Placeholder added after the real books so the add tile is always last.
                    EnglishNewWordBO englishNewWordBO = new EnglishNewWordBO();
                    englishNewWordBO.setName("添加生词本");
                    englishNewWordBO.setId("-1");//占位符 生词本类型英文数字，这是方便adapter判断
                    book_list.add(englishNewWordBO);
                    // Index 0 exists even when there are no books, because the placeholder was
                    // just added; in that case the placeholder itself is marked selected.
                    book_list.get(0).setSelect(true);
                    mAdapter.notifyDataSetChanged();

                    try {
                        JSONObject jsonObject = new JSONObject();
                        // bank_num counts the placeholder too, so it is one more than the number
                        // of books, e.g. 4 for three books.
                        jsonObject.put("bank_num", book_list.size());
                        SensorsDataAPI.sharedInstance().track("x7_2_2_3", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure book_list keeps its previous contents.
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /*####### 新增生词本 ############*/
    private void addPop() {
        // Builds the add dialog from dialog_errorbook_add; the name field filters emoji, and the
        // icon grid fills only when getimg's response arrives.
        addDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_errorbook_add, null);
        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView title = view.findViewById(R.id.title);
        TextView title2 = view.findViewById(R.id.tv2);
        title.setText("添加生词本");
        title2.setText("选择生词本图标");
        final EditText edit_name = view.findViewById(R.id.edit_name);
        edit_name.setHint("请输入生词本名称");
        edit_name.addTextChangedListener(new FilterEmojiTextWatcher(this));
        // Assigned before getimg(null) so its callback fills this dialog's grid; with a null url
        // getimg preselects the first icon.
        recyclerView = view.findViewById(R.id.recycle_view);
        //获取图标列表
        getimg(null);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Checks the name first, then the icon; add_url may still hold an icon from an
                // earlier dialog until getimg's response replaces it.
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    toast("请输入生词本名称");
                } else if (TextUtils.isEmpty(add_url)) {
                    toast("请选择生词本图标");
                } else {
                    add_name = edit_name.getText().toString();
                    addErrorBook(add_name, add_url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                addDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        addDialogBuild.setView(view);
        addDialogBuild.setCancelable(true);
        // show() returns the dialog, kept in addDialog for the cancel button and addErrorBook's
        // success callback.
        addDialog = addDialogBuild.show();

    }

    /*####### 修改生词本 ############*/
    private void editPop(final String id, String txt_title, String url) {
        // Reuses the add layout for renaming: the current name is prefilled, and getimg preselects
        // the icon whose icon_url equals url, falling back to the first icon.
        editDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_errorbook_add, null);
        TextView title = view.findViewById(R.id.title);
        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        final EditText edit_name = view.findViewById(R.id.edit_name);
        recyclerView = view.findViewById(R.id.recycle_view);
        edit_name.addTextChangedListener(new FilterEmojiTextWatcher(this));
        title.setText("修改生词本");//标题

        //输入框
        edit_name.setText(txt_title);
        // txt_title must not be null here; its length puts the cursor after the last character.
        edit_name.setSelection(txt_title.length()); //指针始终落在最后边


        //选择生词本图标
        getimg(url);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {//点击确认
                // Only the name is checked here; editErrorBook itself rejects an empty add_url.
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    toast("请输入生词本名称");
                } else {
                    add_name = edit_name.getText().toString();
                    editErrorBook(id, add_name, add_url);//修改错本
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {//点击取消
                editDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        editDialogBuild.setView(view);
        editDialogBuild.setCancelable(true);
        editDialog = editDialogBuild.show();
    }

    /*####### 启动 添加生词本 ############*/
    //添加错本
    private void addErrorBook(String name, String icon_id) {
        // Repeats addPop's icon check and returns before the loading indicator is shown.
        if (TextUtils.isEmpty(icon_id)) {
            toast("请选择图标");
            return;
        }
        showLoading("添加中");
        HashMap params = new HashMap();
        params.put("name", name);
        params.put("icon_id", icon_id);
        // On success the grid reloads and the dialog closes; on failure the dialog stays open with
        // the entered name and icon.
        MidenoService.postOkhttp(NewWordBookActivity.this, ParamUtil.requestBody(params), ServiceInterface.add_member_word_study, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isvalid, String message, String body) {
                dismissLoading();
                if (isvalid) {
                    toast("添加成功");
                    getList();
                    addDialog.dismiss();
                }
            }
        });
    }

    /*####### 删除生词本 ############*/
    //删除错本
    private void deleteErrorBook(String book_ids) {
        // Sends one book id as book_ids; on success it reloads the list and leaves manage mode,
        // with the same button state the right button sets.
        showLoading("删除中");
        HashMap params = new HashMap();
        params.put("book_ids", book_ids);
        MidenoService.postOkhttp(NewWordBookActivity.this, ParamUtil.requestBody(params), ServiceInterface.del_member_word_book, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isvalid, String message, String body) {
                dismissLoading();
                if (isvalid) {
                    toast("删除成功");
                    getList();
                    manage.setVisibility(View.VISIBLE);
                    right.setVisibility(View.GONE);
                    mAdapter.setEdit(false);
                }
            }
        });
    }

    /*####### 修改生词本 ############*/
    //修改错本
    private void editErrorBook(String study_id, String name, String icon_id) {
        // Returns before the loading indicator is shown when no icon has been chosen.
        if (TextUtils.isEmpty(icon_id)) {
            toast("请选择图标");
            return;
        }
        showLoading("修改中");
        HashMap params = new HashMap();
        params.put("study_id", study_id);
        params.put("name", name);
        params.put("icon_id", icon_id);
        // Posts to the same endpoint as addErrorBook; only the extra study_id parameter differs.
        MidenoService.postOkhttp(NewWordBookActivity.this, ParamUtil.requestBody(params), ServiceInterface.add_member_word_study, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isvalid, String message, String body) {
                dismissLoading();
                if (isvalid) {
                    toast("修改成功");
                    getList();
                    // The dialog closes only on success, so after a failure the edited values stay
                    // in place.
                    editDialog.dismiss();
                }
            }
        });
    }

    /*####### 点击选择图标 ############*/
    public void getimg(final String icon_url) {
        // Loads the icon list and puts a new ImgAdapter on recyclerView each call, so the dialog's
        // grid stays empty until the response arrives.
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.get_word_icon_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isvalid, String message, String body) {

                if (isvalid) {
                    //成功后处理 解析数据
                    List<EnglishNewWordBO> data = JSON.parseArray(body, EnglishNewWordBO.class);
                    if (data == null) return;
                    img_list.clear();
                    img_list.addAll(data);

                    boolean is_true = false;
                    // With a non-empty icon_url, marks the entry whose icon_url matches and clears
                    // the rest; e.g. renaming a book that uses the third icon selects index 2.
                    if (img_list != null && img_list.size() > 0 && !TextUtils.isEmpty(icon_url)) {
                        for (int i = 0; i < img_list.size(); i++) {
                            if (img_list.get(i).getIcon_url().equals(icon_url)) {
                                img_list.get(i).setSelect(true);
                                add_url = img_list.get(i).getIcon_url();
                                is_true = true;
                            } else {
                                img_list.get(i).setSelect(false);
                            }
                        }
                    }

                    // With no match, or no url, the first icon is selected, so add_url is set
                    // whenever the list has at least one icon.
                    if (!is_true && img_list.size() > 0) {//判断是否选中
                        img_list.get(0).setSelect(true);
                        add_url = img_list.get(0).getIcon_url();
                    }

                    final ImgAdapter imgAdapter = new ImgAdapter(img_list);
                    imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            // Single selection: every flag is cleared before the tapped icon is
                            // marked, and the whole grid is redrawn to update the borders.
                            for (int j = 0; j < img_list.size(); j++) {
                                img_list.get(j).setSelect(false);
                            }

                            add_url = img_list.get(i).getIcon_url();
                            edit_id = img_list.get(i).getId();

                            img_list.get(i).setSelect(true);
                            imgAdapter.notifyDataSetChanged();
                        }
                    });

                    // Two rows that scroll sideways.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(NewWordBookActivity.this, 2);
                    gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(imgAdapter);
                }
            }
        });
    }


    /*点击图标容器适配器*/
    public class ImgAdapter extends BaseQuickAdapter<EnglishNewWordBO, BaseViewHolder> {

        public ImgAdapter(@Nullable List<EnglishNewWordBO> data) {
            super(R.layout.item_errorbook_img, data);
        }


        /**
         * Displays the image from getIcon_urls, while getimg compares and submits getIcon_url; the
         * themed or gray border follows isSelect.
         */
        @Override
        protected void convert(BaseViewHolder helper, EnglishNewWordBO item) {
            RelativeLayout ly_img = helper.getView(R.id.ly_img);
            ImageView img_url = helper.getView(R.id.img);
            NetWorkImageLoader.loadNetworkImage(null, item.getIcon_urls(), img_url);
            //判断是否选中
            if (item.isSelect()) {
                ly_img.setBackgroundResource(R.drawable.bg_border_theme_p);
            } else {
                ly_img.setBackgroundResource(R.drawable.bg_border_gray);
            }
        }

    }

    /*####### 删除 ############*/
    public void showDeleteDialog(final String book_id) {
        // Asks for confirmation; only the positive button calls deleteErrorBook, and the negative
        // one just closes the dialog.
        new MaterialDialog.Builder(this)
                .content(R.string.delete_english_newwordbook)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //点击确定按钮，删除指定错本
                        deleteErrorBook(book_id);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

            }
        }).show();
    }


}
