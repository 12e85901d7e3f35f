/*
 * Shows one collected material group, passed in by intent, as a three-column image grid that works
 * in either a browse mode or an edit mode. In browse mode a tapped cell opens a full-screen image
 * browser. Its custom overlay can save the current image to the gallery, open it in the sticker
 * editor, or send it to print preview, each after a 500 ms delay. In edit mode taps toggle
 * selection. Delete joins the selected ids, asks for confirmation, posts them to the server, then
 * reloads the collection list and takes the group at the intent's position. pic_list and
 * sourceImageList are kept in the same order, so a browser index equals a grid index.
 */
package com.mideno.print.views.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.model.CollectFileBO;
import com.mideno.print.model.Material;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.utils.ClickUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.GlideImageEngine;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.SaveBitmapToPhoto;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.material.MaterialDetailPicAdapter;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.mideno.print.views.sticker.StickerActivity;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout must be set and ButterKnife bound before initView runs, because initView writes
 * straight into the bound views.
 */
public class MyCollectMaterialDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.edit_ly)
    RelativeLayout editLy;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    /**
     * Mirrors the select-all icon. It is true only when every item was found selected or the user
     * pressed select-all.
     */
    boolean select_all;
    /**
     * Group index from the "position" extra, defaulting to 0. getFile uses it to pick the same
     * group out of the reloaded collection list.
     */
    private int position;
    private CollectFileBO materialGroup;
    /**
     * The list the adapter holds. It is always cleared and refilled in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<Material> pic_list = new ArrayList<>();
    private MaterialDetailPicAdapter mAdapter;
    ImageEngine imageEngine = new GlideImageEngine();
    /**
     * Image URLs in the same order as pic_list, handed to the image browser. It must be rebuilt
     * whenever pic_list is refilled.
     */
    final ArrayList<String> sourceImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollct_material_detail);
        ButterKnife.bind(this);
        // Read before initView because getFile later indexes the reloaded list with it.
        position = getIntent().getIntExtra("position",0);
        initView();
    }

    private void initView() {
        // Requires a serializable CollectFileBO under "data". Its name and list_data are used
        // directly, with no null check.
        materialGroup = (CollectFileBO) getIntent().getSerializableExtra("data");
        titleTv.setText(materialGroup.getName());

        // Copies the group's items into the existing list object instead of replacing it, so the
        // adapter built next shares it.
        pic_list.clear();
        pic_list.addAll(materialGroup.getList_data());
        mAdapter = new MaterialDetailPicAdapter(this,pic_list);

        // Builds the URL list once here; getFile rebuilds it after a delete.
        for (Material material : pic_list) {
            sourceImageList.add(material.getImage_url());
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // In edit mode a tap only flips the item's selection and refreshes the select-all
                // state.
                if (mAdapter.isEdit()){
                    pic_list.get(position).setSelect(!pic_list.get(position).isSelect());
                    // isAll stays true only if no item is unselected. For example, with three
                    // items of which two are selected, the loop sets it false.
                    boolean isAll = true;
                    for (int i=0;i<pic_list.size();i++){
                        if (!pic_list.get(i).isSelect()){
                            isAll = false;
                        }
                    }
                    if (isAll) {
                        select_all=true;
                        btnAll.setImageResource(R.drawable.ic_check_c);
                    }else{
                        select_all=false;
                        btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    }
                    // Redraws every cell so the changed check mark shows.
                    mAdapter.notifyDataSetChanged();
                }else{
                    // The tapped cell's image is passed to show() as the view the browser opens
                    // from.
                    final ImageView clickImageView = view.findViewById(R.id.iv_pic);
                    //自定义蒙层布局
                    View shadeView = LayoutInflater.from(MyCollectMaterialDetailActivity.this).inflate(R.layout.layout_imgdetail_view, null);

                    ImageView iv_close = shadeView.findViewById(R.id.iv_close);
                    LinearLayout btnDownload = shadeView.findViewById(R.id.btn_download);
                    LinearLayout btnSc = shadeView.findViewById(R.id.btn_sc);
                    LinearLayout btnCharu = shadeView.findViewById(R.id.btn_charu);
                    LinearLayout btnPrint = shadeView.findViewById(R.id.btn_print);
                    ImageView iv_sc = shadeView.findViewById(R.id.iv_sc);
                    TextView tv_sc = shadeView.findViewById(R.id.tv_sc);
                    // The collect button is hidden in this overlay.
                    btnSc.setVisibility(View.GONE);

                    final TextView tv_number_indicator = shadeView.findViewById(R.id.tv_number_indicator);

                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MNImageBrowser.finishImageBrowser();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    btnDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Runs after 500 ms and only when ClickUtils.isFastClick() returns
                            // true. It reads the bitmap of the page the browser currently shows,
                            // not the originally tapped cell. The cast assumes the image engine
                            // produced a BitmapDrawable.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick()) {
                                        if (MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            boolean isSuccess = SaveBitmapToPhoto.saveImageToGallery(MyCollectMaterialDetailActivity.this, ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                            if (isSuccess) {
                                                toast("\u4fdd\u5b58\u6210\u529f");
                                            } else {
                                                toast("\u4fdd\u5b58\u5931\u8d25");
                                            }
                                        } else {
                                            toast("\u56fe\u7247\u5f02\u5e38");
                                        }
                                    }
                                }
                            }, 500);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    btnCharu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {

                            // Same delay and gate as download. The current bitmap is written to a
                            // file under FileUtil.getOtherFile(), and that file's path goes to
                            // StickerActivity as "img_path".
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick()) {
                                        if (MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            File bitmapFile = StickerUtils.saveMeterialToGallery(FileUtil.getOtherFile(),((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());

                                            String path = bitmapFile.getPath();
                                            Intent intent = new Intent(MyCollectMaterialDetailActivity.this, StickerActivity.class);
                                            intent.putExtra("img_path",path);
                                            startActivity(intent);
                                        } else {
                                            toast("\u56fe\u7247\u5f02\u5e38");
                                        }
                                    }
                                }
                            }, 500);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        }
                    });
                    btnPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ClickUtils.isFastClick()) {
                                        // The analytics event is sent before the image check, so
                                        // it is recorded even when the image is missing. A JSON
                                        // error is only printed.
                                        try {
                                            JSONObject j2 = new JSONObject();
                                            j2.put("user_type", LoginUtils.getUserType(MyCollectMaterialDetailActivity.this));
                                            j2.put("print_type", "\u7d20\u6750\u6253\u5370");
                                            SensorsDataAPI.sharedInstance().track("x20_1_0_2", j2);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        if (MNImageBrowser.getCurrentImageView().getDrawable() != null && ((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap() != null) {
                                            // Writes the bitmap as the sticker path does, but
                                            // passes the file path as "path" to
                                            // PrePrintNormalActivity.
                                            File bitmapFile = StickerUtils.saveMeterialToGallery(FileUtil.getOtherFile(),((BitmapDrawable) MNImageBrowser.getCurrentImageView().getDrawable()).getBitmap());
                                            String path = bitmapFile.getPath();
                                            Intent intent = new Intent(MyCollectMaterialDetailActivity.this, PrePrintNormalActivity.class);
                                            intent.putExtra("path", path);
                                            startActivity(intent);
                                        }else {
                                            toast("\u56fe\u7247\u5f02\u5e38");
                                        }


                                    }
                                }
                            }, 500);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        }
                    });


                    // Sets the first indicator text. For example, tapping the third cell of five
                    // shows "3/5".
                    tv_number_indicator.setText((position + 1) + "/" + sourceImageList.size());

                    MNImageBrowser.with(MyCollectMaterialDetailActivity.this)
                            .setTransformType(ImageBrowserConfig.TransformType.Transform_Default)
                            .setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Number).setIndicatorHide(false)
                            .setCustomShadeView(shadeView)
                            .setCustomProgressViewLayoutID(R.layout.layout_custom_progress_view)
                            .setCurrentPosition(position)
                            .setImageEngine(imageEngine)
                            .setImageList(sourceImageList)
                            .setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default)
                            .setOnClickListener(new OnClickListener() {
                                // Taps and long presses inside the browser do nothing.
                                @Override
                                public void onClick(FragmentActivity activity, ImageView clickImageView, int position, String sourceUrl) {
                                }
                            })
                            .setOnLongClickListener(new OnLongClickListener() {
                                @Override
                                public void onLongClick(FragmentActivity activity, ImageView clickImageView, int position, String sourceUrl) {
                                }
                            })
                            .setOnPageChangeListener(new OnPageChangeListener() {
                                @Override
                                public void onPageSelected(int position) {
                                    if (tv_number_indicator != null) {
                                        // Keeps the overlay counter in step while paging, using
                                        // the browser's own list size.
                                        tv_number_indicator.setText((position + 1) + "/" + MNImageBrowser.getImageList().size());
                                    }
                                }
                            })
                            .setFullScreenMode(false)
                            .setActivityOpenAnime(R.anim.fade_in)
                            .setActivityExitAnime(R.anim.fade_out)
                            .show(clickImageView);
                }
            }

    });
        // Three columns per row.
        recycleView.setLayoutManager(new GridLayoutManager(this,3));
        recycleView.setAdapter(mAdapter);
}
    /**
     * Posts the target id with type "4" to add_print_count; the response is ignored.
     */
    private void addPrintNum(String targetId) {
        Log.e("target_id",targetId);
        HashMap<String, Object> body = new HashMap<>();
        body.put("target_id", targetId);
        body.put("type", "4");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(body), ServiceInterface.add_print_count, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String result, String errormsg) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_all, R.id.btn_delete, R.id.right_tv,R.id.right_iv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The handler is shared by the five bound views, and one branch runs per view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Leaves edit mode: hides the edit bar, swaps the right text for the right icon and
            // redraws the cells.
            case R.id.right_tv:
                mAdapter.setEdit(false);
                editLy.setVisibility(View.GONE);
                rightIv.setVisibility(View.VISIBLE);
                rightTv.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                break;
            // Enters edit mode, the mirror of the right_tv case.
            case R.id.right_iv:
                mAdapter.setEdit(true);
                editLy.setVisibility(View.VISIBLE);
                rightIv.setVisibility(View.GONE);
                rightTv.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                break;
            // Flips select_all and sets every item to the new state. With an empty list, only the
            // icon and flag change.
            case R.id.btn_all:
                if (select_all){
                    select_all=false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (Material picture : pic_list) {
                        picture.setSelect(false);
                    }
                }else{
                    select_all=true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (Material picture : pic_list) {
                        picture.setSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // Joins the ids of selected items with commas in list order. For example, selected
                // ids 12 and 15 give "12,15".
                String ids = "";
                for (int i=0;i<pic_list.size();i++){
                    if (pic_list.get(i).isSelect()){
                        if (TextUtils.isEmpty(ids)){
                            ids = ""+pic_list.get(i).getId();
                        }else{
                            ids =ids+","+ pic_list.get(i).getId();
                        }
                    }
                }
                // With nothing selected, a toast is shown and the method returns early. That path
                // tracks the click itself because the final tracking call is skipped.
                if (TextUtils.isEmpty(ids)){
                    toast("\u8bf7\u9009\u62e9\u7d20\u6750");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Log.e("ids",ids);
                showDeleteDialog(ids);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Only the positive button starts the delete; the negative callback does nothing.
     */
    public void showDeleteDialog(final String ids) {
        new MaterialDialog.Builder(MyCollectMaterialDetailActivity.this)
                .content(R.string.delete_mysc)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        meterialDelect(ids);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
    }


    public void meterialDelect(String ids) {
        // Reads the stored "user" JSON. If parsing yields null, a toast is shown and no request is
        // sent.
        UserBean user = JSON.parseObject(SPUtil.get(this, "user", "").toString(), UserBean.class);
        if (user == null) {
            toast("\u60a8\u8fd8\u672a\u767b\u5f55");
            return;
        }
        // The loading indicator is dismissed first thing in the callback, whether or not the
        // request succeeded.
        showLoading("\u8bf7\u7a0d\u540e");
        HashMap<String, Object> body = new HashMap();
        body.put("ids", "" + ids);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(body), ServiceInterface.del_mc_image, new MidenoService.Listener() {
            public void onFinish(boolean success, String result, String msg) {
                dismissLoading();
                // On success the list is reloaded and edit mode is left. On failure the selection
                // and edit state stay as they were and no message is shown.
                if (success) {
                    toast("\u5220\u9664\u6210\u529f");
                    getFile();
                    editLy.setVisibility(View.GONE);
                    rightIv.setVisibility(View.VISIBLE);
                    rightTv.setVisibility(View.GONE);
                    mAdapter.setEdit(false);
                }
            }
        });

    }

    /**
     * Posts an empty body to my_collect_list and parses the callback's second argument as an array
     * of CollectFileBO. It then refills pic_list from the element at the stored position.
     */
    public void getFile() {
        MidenoService.postOkhttp(MyCollectMaterialDetailActivity.this, ParamUtil.requestBody(new HashMap()), ServiceInterface.my_collect_list, new MidenoService.Listener() {
            public void onFinish(boolean success, String msg, String result) {
                if (success) {
                    List<CollectFileBO> list = JSON.parseArray(msg, CollectFileBO.class);
                    // A non-empty response refills the grid; an empty or unparsable one puts the
                    // empty view on the adapter instead.
                    if (list != null && list.size() >= 1) {
                        pic_list.clear();
                        pic_list.addAll(list.get(position).getList_data());
                        mAdapter.notifyDataSetChanged();

                        // Rebuilds the URL list after the refill so browser indexes keep matching
                        // grid positions.
                        sourceImageList.clear();
                        for (Material material : pic_list) {
                            sourceImageList.add(material.getImage_url());
                        }
                    } else {
                        View emptyView = LayoutInflater.from(MyCollectMaterialDetailActivity.this).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(emptyView);
                    }

                }
            }
        });

    }


}
