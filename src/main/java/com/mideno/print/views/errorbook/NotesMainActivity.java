/*
 * Shows the user's notebooks in a three-column grid and lets them open, create, rename or delete
 * one. The grid is filled first from a local cache, then replaced by a server list on every resume
 * through getList, which appends a synthetic tile with id "-1" that opens the add dialog. The add
 * and edit dialogs share one layout whose icon picker is filled by getimg and setImg through the
 * shared fields img_list, recyclerView and add_url. The picked URL is sent with addErrorBook or
 * editErrorBook, and each successful change calls getList again. A manage/cancel toggle switches
 * BookAdapter into edit mode, which shows edit and delete buttons on each notebook.
 */
package com.mideno.print.views.errorbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.mideno.print.model.BookListBO;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.tools.view.FilterEmojiTextWatcher;
import com.mideno.print.utils.ACache;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.subject.JyPracticeActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotesMainActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.manage)
    ImageView manage;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.cancle)
    TextView cancle;

    /**
     * Name last entered in a dialog, set just before the add or edit request is sent.
     */
    String add_name;
    /**
     * Icon URL currently picked in the open dialog; set by editPop, by setImg and by taps in the
     * picker, and sent as icon_url with add and edit requests.
     */
    String add_url;
    String edit_id;

    /**
     * Backing list of the notebook grid, shared by reference with mAdapter, so it is changed in
     * place and followed by notifyDataSetChanged; after a server load its last entry is the "-1"
     * add tile.
     */
    List<BookListBO> book_list = new ArrayList<>();
    /**
     * Icons for the dialog picker, refilled from cache or server; each item's select flag decides
     * its border in ImgAdapter.
     */
    List<BookListBO> img_list = new ArrayList<>();
    private BookAdapter mAdapter;
    private WindowManager windowManager;
    private AlertDialog.Builder addDialogBuild;
    private AlertDialog addDialog;
    private AlertDialog.Builder editDialogBuild;
    private AlertDialog editDialog;
    private static final int CAMERA_REQUEST_CODE = 2;
    @BindView(R.id.btn_lx)
    ImageView btnLx;
    /**
     * Picker grid of the most recently opened dialog; addPop and editPop reassign it before
     * calling getimg, so an asynchronous setImg draws into whichever dialog was opened last.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_errorbook);
        // Binding must follow setContentView, since it looks the annotated views up in the
        // inflated layout, and must precede initView, which uses recycleView.
        ButterKnife.bind(this);
        // Kept for BookAdapter.convert, which reads the display width on every bind.
        windowManager = this.getWindowManager();
        initView();
    }

    private void initView() {
        ACache aCache = ACache.get(this);
        String json0 = aCache.getAsString(Contants.ERRORBOOK_MAIN);
        // The cached list, saved by getList together with its add tile, is shown at once so the
        // grid is not empty while the onResume request runs; with no cache the grid starts empty.
        if (!TextUtils.isEmpty(json0)) {
            Log.e("read_cache", Contants.ERRORBOOK_MAIN);
            List<BookListBO> localBook = JSON.parseArray(json0, BookListBO.class);
            book_list.addAll(localBook);
        }
        mAdapter = new BookAdapter(book_list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode taps on a tile do nothing, so only the edit and delete buttons act.
                if (mAdapter.isEdit())
                    return;

                // The "-1" id marks the synthetic add tile appended by getList.
                if (book_list.get(position).getId().equals("-1")) {
                    addPop();
                } else {
                    Intent intent = new Intent(NotesMainActivity.this, NotesListActivity.class);
                    intent.putExtra("id", book_list.get(position).getId());
                    intent.putExtra("name", book_list.get(position).getName());
                    startActivity(intent);
                }
            }
        });

        /**
         * 设置网格
         */
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(mAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from another screen replaces the grid with the
        // server's current list.
        getList();
    }


    @OnClick({R.id.manage, R.id.iv_include_back, R.id.cancle, R.id.btn_lx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_lx:
                Intent intentCollect = new Intent(this, JyPracticeActivity.class);
                jumpToOtherActivity(intentCollect, false);
                break;
            case R.id.manage:
                // Enter edit mode: hide manage and back, show cancel; the adapter then hides the
                // add tile and shows edit and delete buttons.
                manage.setVisibility(View.GONE);
                cancle.setVisibility(View.VISIBLE);
                mAdapter.setEdit(true);
                mAdapter.notifyDataSetChanged();
                ivIncludeBack.setVisibility(View.GONE);
                break;
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.cancle:
                // Leave edit mode, restoring the manage and back buttons.
                manage.setVisibility(View.VISIBLE);
                cancle.setVisibility(View.GONE);
                mAdapter.setEdit(false);
                mAdapter.notifyDataSetChanged();
                ivIncludeBack.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_type", "1");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_topic_subject_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String responseString) {
                if (b) {
                    List<BookListBO> list = JSON.parseArray(responseString, BookListBO.class);
                    // A response that does not parse into a list leaves the grid and the cache
                    // untouched.
                    if (list == null) return;
                    book_list.clear();
                    book_list.addAll(list);
                    // The add tile is appended after the server items, so after a successful load
                    // it sits last.
                    BookListBO add = new BookListBO();
                    add.setName("添加笔记本");
                    add.setId("-1");
                    book_list.add(add);
                    // With an empty server list the first entry is the add tile itself, so that is
                    // what gets marked.
                    book_list.get(0).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                    // The cache is written after the add tile is appended, so initView restores
                    // the tile too.
                    ACache.get(NotesMainActivity.this).put(Contants.ERRORBOOK_MAIN, JSON.toJSONString(book_list));
                } else {
                    // On failure the list stays as it was and the adapter's load-more state is
                    // ended.
                    mAdapter.loadMoreEnd();
                }

            }
        });
    }

    /**
     * Opens the create dialog; getimg(null) fetches the icons and, through setImg(null),
     * preselects the first one and puts its URL in add_url.
     */
    private void addPop() {
        addDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_errorbook_add, null);

        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        final EditText edit_name = view.findViewById(R.id.edit_name);
        recyclerView = view.findViewById(R.id.recycle_view);
        edit_name.addTextChangedListener(new FilterEmojiTextWatcher(this));
        getimg(null);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name keeps the dialog open with a prompt; otherwise the dialog stays
                // until addErrorBook succeeds and dismisses it.
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    toast("请输入笔记本名称");
                    return;
                }
                add_name = edit_name.getText().toString();
                addErrorBook(add_name, add_url);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });

        addDialogBuild.setView(view);
        addDialogBuild.setCancelable(true);
        addDialog = addDialogBuild.show();
    }

    /**
     * Opens the same dialog to rename and re-icon notebook id; icon_url is the notebook's current
     * icon and is preselected in the picker.
     */
    private void editPop(final String id, final String name, String icon_url) {
        editDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_errorbook_add, null);

        TextView title = view.findViewById(R.id.title);
        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        final EditText edit_name = view.findViewById(R.id.edit_name);
        recyclerView = view.findViewById(R.id.recycle_view);
        title.setText("修改笔记本");
        edit_name.setText(name);
        // Puts the cursor at the end of the prefilled name.
        edit_name.setSelection(name.length());
        edit_name.addTextChangedListener(new FilterEmojiTextWatcher(this));
        // Cached icons are shown at once so the dialog is not empty. getimg below then refreshes
        // the cache and redraws keeping the icon currently picked.
        add_url = icon_url;
        ACache aCache = ACache.get(NotesMainActivity.this);
        String json1 = aCache.getAsString(Contants.ERRORBOOK_LOGO);
        if (!TextUtils.isEmpty(json1)) {
            Log.e("read_cache", Contants.ERRORBOOK_LOGO);
            List<BookListBO> localLogo = JSON.parseArray(json1, BookListBO.class);
            img_list.clear();
            img_list.addAll(localLogo);
            setImg(icon_url);
        }
        // A non-null URL makes getimg keep add_url, which the user may already have changed,
        // instead of resetting it; if the notebook's icon_url is null the refresh falls back to
        // the first icon.
        getimg(icon_url);

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(edit_name.getText().toString())) {
                    toast("请输入笔记本名称");
                    return;
                }
                add_name = edit_name.getText().toString();
                editErrorBook(id, add_name, add_url);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        editDialogBuild.setView(view);
        editDialogBuild.setCancelable(true);
        editDialog = editDialogBuild.show();
    }

    /**
     * Sends name and icon URL to create a notebook. The loading indicator closes on both outcomes,
     * but the dialog is closed and the list reloaded only on success, so a failed request leaves
     * the dialog open for another try.
     */
    private void addErrorBook(String add_name, String add_url) {
        showLoading("添加中");
        Map<String, Object> map = new HashMap<>();
        map.put("name", add_name);
        map.put("icon_url", add_url);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.add_member_subject, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String responseString) {
                dismissLoading();
                if (b) {
                    toast("笔记本创建成功");
                    getList();
                    addDialog.dismiss();

                    // The analytics event carrying the new name is recorded after the list reload
                    // is started; a JSON error here is only printed.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("book_name", add_name);
                        SensorsDataAPI.sharedInstance().track("x6_5_2_0", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called after the confirmation in showDeleteDialog; on success the grid is reloaded from the
     * server rather than edited locally.
     */
    private void deleteErrorBook(String id) {
        showLoading("删除中");
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.delete_member_subject, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String responseString) {
                dismissLoading();
                if (b) {
                    toast("笔记本删除成功");
                    getList();
                }
            }
        });
    }

    /**
     * Same flow as addErrorBook with the notebook id added; the edit dialog closes only on
     * success.
     */
    private void editErrorBook(String id, String add_name, String add_url) {
        showLoading("修改中");
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", add_name);
        map.put("icon_url", add_url);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.change_member_subject, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String responseString) {
                dismissLoading();
                if (b) {
                    toast("修改成功");
                    getList();
                    editDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the icon list with an empty request body, caches it under ERRORBOOK_LOGO, which
     * editPop reads back, and redraws the picker. A null icon_url calls setImg(null), which
     * selects the first icon; any other value calls setImg(add_url), which keeps the current pick
     * if it is still in the list. A failed or unparsable response leaves the picker as it was.
     */
    public void getimg(final String icon_url) {
        Map<String, Object> map = new HashMap<>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(map), ServiceInterface.get_subject_icon_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String responseString) {
                if (b) {
                    List<BookListBO> list = JSON.parseArray(responseString, BookListBO.class);
                    if (list == null) return;
                    img_list.clear();
                    img_list.addAll(list);
                    ACache.get(NotesMainActivity.this).put(Contants.ERRORBOOK_LOGO, JSON.toJSONString(img_list));
                    setImg(icon_url == null ? null : add_url);
                }
            }
        });
    }

    /**
     * Selects the icon whose URL equals icon_url and clears the rest; with no match, or an empty
     * icon_url, the first icon is selected and add_url follows it. For URLs a, b, c: "b" selects
     * b; "z" clears all, then selects a. An empty list selects nothing and leaves add_url
     * unchanged.
     */
    private void setImg(String icon_url) {
        boolean hasUrl = false;
        if (img_list != null && img_list.size() > 0 && !TextUtils.isEmpty(icon_url)) {
            for (int i = 0; i < img_list.size(); i++) {
                if (img_list.get(i).getIcon_url().equals(icon_url)) {
                    img_list.get(i).setSelect(true);
                    add_url = icon_url;
                    hasUrl = true;
                } else {
                    img_list.get(i).setSelect(false);
                }
            }
        }
        if (!hasUrl && img_list.size() > 0) {
            img_list.get(0).setSelect(true);
            add_url = img_list.get(0).getIcon_url();
        }

        // A new adapter is built on each call, bound to the shared img_list.
        final ImgAdapter imgAdapter = new ImgAdapter(img_list);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the tapped icon is marked, and
                // add_url takes its URL for the next confirm.
                for (int i = 0; i < img_list.size(); i++) {
                    img_list.get(i).setSelect(false);
                }
                add_url = img_list.get(position).getIcon_url();
                edit_id = img_list.get(position).getId();
                img_list.get(position).setSelect(true);
                imgAdapter.notifyDataSetChanged();
            }
        });

        // A horizontal grid with span 2 lays the icons out in two rows that scroll sideways.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(imgAdapter);
    }

    /**
     * Draws each picker icon from getIcon_urls, giving the selected one the theme border and the
     * others a gray one.
     */
    public class ImgAdapter extends BaseQuickAdapter<BookListBO, BaseViewHolder> {

        public ImgAdapter(@Nullable List<BookListBO> data) {
            super(R.layout.item_errorbook_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookListBO bookBean) {
            RelativeLayout ly_img = helper.getView(R.id.ly_img);
            ImageView img = helper.getView(R.id.img);
            NetWorkImageLoader.loadNetworkImage(null, bookBean.getIcon_urls(), img);
            if (bookBean.isSelect()) {
                ly_img.setBackgroundResource(R.drawable.bg_border_theme_p);
            } else {
                ly_img.setBackgroundResource(R.drawable.bg_border_gray);
            }
        }
    }

    /**
     * Draws notebook tiles; the edit flag switches every tile between browse and manage layouts.
     */
    public class BookAdapter extends BaseQuickAdapter<BookListBO, BaseViewHolder> {
        private boolean edit = false;

        public BookAdapter(@Nullable List<BookListBO> data) {
            super(R.layout.item_errorbook, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final BookListBO bookBean) {
            RelativeLayout ly_book = helper.getView(R.id.ly_book);
            ImageView icon = helper.getView(R.id.icon);
            ImageView delete = helper.getView(R.id.delete);
            ImageView edit_name = helper.getView(R.id.edit_name);
            TextView name = helper.getView(R.id.name);
            TextView number = helper.getView(R.id.number);
            name.setText(bookBean.getName());
            // Tile width is a third of the screen width after 80dp is taken off, and height keeps
            // a 120:90 ratio. If 80dp converts to 240px on a 1080px screen, width is (1080-240)/3
            // = 280 and height is 280*120/90 = 373 after integer division.
            int width = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(NotesMainActivity.this, 80)) / 3;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width * 120 / 90);
            // These margins are raw pixels, not dp, so their visual size changes with screen
            // density.
            layoutParams.setMargins(40, 20, 40, 20);
            ly_book.setLayoutParams(layoutParams);
            // The add tile shows a fixed drawable and no question count; real notebooks show their
            // count and load their icon with a placeholder.
            if (bookBean.getId().equals("-1")) {
                icon.setImageResource(R.drawable.ic_errorbook_add);
                number.setVisibility(View.GONE);
            } else {
                number.setVisibility(View.VISIBLE);
                number.setText("共" + bookBean.getTotal_count() + "题");
                Glide.with(mContext).load(bookBean.getIcon_urls()).asBitmap().diskCacheStrategy
                        (DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).centerCrop().dontAnimate().skipMemoryCache(false).into(icon);
            }
            // Edit and delete buttons appear only in edit mode, and never on the add tile.
            if (edit && !bookBean.getId().equals("-1")) {
                edit_name.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            } else {
                edit_name.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }

            // In edit mode the add tile's content is hidden, so only real notebooks can be
            // managed.
            if (edit && bookBean.getId().equals("-1")) {
                ly_book.setVisibility(View.GONE);
            } else {
                ly_book.setVisibility(View.VISIBLE);
            }
            // Listeners are set on every bind so a recycled view acts on the notebook it currently
            // shows.
            edit_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editPop(bookBean.getId(), bookBean.getName(), bookBean.getIcon_url());
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(bookBean.getId());
                }
            });
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
            // Redraws all tiles so each visible item picks up the new mode.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Asks for confirmation; only the positive button deletes, and the negative one does nothing
     * beyond closing.
     */
    public void showDeleteDialog(final String id) {
        new MaterialDialog.Builder(this)
                .content(R.string.delete_errorbook)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteErrorBook(id);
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
