package com.mideno.print.viewsBq.sticker;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.model.DrawableDraftSticker;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.model.PagerListBO;
import com.mideno.print.model.TextDraftSticker;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.mideno.print.tools.view.ComDialog;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.viewsBq.sticker.adpter.PagerListAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Label editor screen: picks a paper size and background, rotates the canvas and saves the
 * stickers as a draft.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {

    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;

    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.comfirm)
    ImageView comfirm;
    private PopupWindow pagerWindow;
    private List<LabelDraft> drafts;
    private LabelDraft nowDraft;
    private ComDialog makeSureDialog;
    @BindView(R.id.lable_back)
    View lableBack;
    /**
     * Label size in the paper's units, 0 until a paper is picked.
     */
    private int sticker_width = 0;
    private int sticker_height = 0;
    public String sticker_name = "";
    private int type_page;
    private String shop_url;
    private String pager_id;
    private String pager_back;
    private List<PagerListBO> pager_list = new ArrayList<>();

    /**
     * Canvas orientation flag. Rotating toggles it, and it is stored with each draft.
     */
    private boolean mLocationVer = false;


    private void showMakeDialog() {
        makeSureDialog = new ComDialog();
            makeSureDialog.setContent("是否确定旋转画布？旋转后您画布里的内容将被清空!");
            makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {

                @Override
                public void onSureClick() {
                    // Flips the orientation before resizing so setLabelSize uses the new one. The
                    // canvas is then cleared, as the dialog warns.
                    mLocationVer = !mLocationVer;
                    makeSureDialog.dismiss();
                    setLabelSize();
                    mExSticker.removeAllStickers();

                    // Without a chosen paper the background is reset to empty. Otherwise the same
                    // background is applied again through the event.
                    if (TextUtils.isEmpty(pager_back)) {
                        mExSticker.setBackURL("", lableBack);

                    } else {
                        EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", pager_back));
                    }

                    // The canvas is now empty, so the sticker edit controls are hidden and
                    // disabled.
                    bkLy.setVisibility(View.GONE);
                    codeeditLy.setVisibility(View.GONE);
                    btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
                    btnRotate.setClickable(false);
                    btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
                    btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
                    btnAddsize.setClickable(false);
                    btnReducesize.setClickable(false);

                }

                @Override
                public void onCancelClick() {
                    makeSureDialog.dismiss();
                }
            });
            makeSureDialog.show(BqStickerActivity.this.getFragmentManager(), "");

    }

    private void getPagerList() {
        showLoading("");
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap()), ServiceInterface.get_paper_list_new, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String errorCode, String resultMap) {
                dismissLoading();
                if (success) {
                    pager_list.clear();
                    List<PagerListBO> tempList = JSON.parseArray(resultMap, PagerListBO.class);
                    pager_list.addAll(tempList);

                    // Marks the paper currently in use so the list opens with it selected.
                    for (int i = 0; i < pager_list.size(); i++) {
                        if (pager_list.get(i).getId().equals(pager_id)) {
                            pager_list.get(i).setSelect(true);
                        }
                    }
                    showPagerSize(titleLy);

                }

            }
        });

    }

    private void showPagerSize(View view) {
        View viewNew = getLayoutInflater().inflate(R.layout.pop_pager, null);
        pagerWindow = CommonFunction.getInstance().InitPopupWindow(this, viewNew, view, 1, 0, 0, 0.5f, false);
        TextView cancel = (TextView) viewNew.findViewById(R.id.cancel);
        TextView confirm = (TextView) viewNew.findViewById(R.id.comfirm);
        final PagerListAdapter pagerListAdapter = new PagerListAdapter(this, pager_list);
        RecyclerView recyclerView = (RecyclerView) viewNew.findViewById(R.id.list_recycelview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(pagerListAdapter);
        pagerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // The image is downloaded on every tap, even when the tap deselects. It is stored
                // under the paper id in the shared folder.
                OkGo.<File>get(pager_list.get(position).getUse_image())
                        .tag(this)
                        .execute(new FileCallback(Contants.PATH_OHTER, pager_list.get(position).getId()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // Tapping the selected paper clears the background. Tapping any
                                // other paper applies the downloaded image and makes it the only
                                // selection.
                                if (pager_list.get(position).isSelect()) {
                                    EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", ""));
                                } else {
                                    pager_back = response.body().getAbsolutePath();
                                    EventBus.getDefault().post(new EventBusEntity("CHANGE_BQBK", response.body().getAbsolutePath()));
                                }

                                if (pager_list.get(position).isSelect()) {
                                    pager_list.get(position).setSelect(false);
                                } else {
                                    for (int i = 0; i < pager_list.size(); i++) {
                                        pager_list.get(i).setSelect(false);
                                    }
                                    pager_list.get(position).setSelect(true);
                                }
                                // Name, id, shop link and type are taken from the tapped paper
                                // whether it was selected or deselected.
                                sticker_name = pager_list.get(position).getName();
                                pager_id = pager_list.get(position).getId();
                                shop_url = pager_list.get(position).getUrl();
                                type_page = pager_list.get(position).getPaper_type();
                                pagerListAdapter.notifyDataSetChanged();
                                // Width and height arrive as strings. A non-numeric value throws
                                // NumberFormatException here.
                                sticker_width = Integer.valueOf(pager_list.get(position).getWidth());
                                sticker_height = Integer.valueOf(pager_list.get(position).getHeigh());
                                //默认要切换宽高
                                setLabelSize();

                            }

                        });

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pagerWindow != null) {
                    pagerWindow.dismiss();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pagerWindow != null) {
                    pagerWindow.dismiss();
                }

            }
        });


    }

    AlertDialog saveDialog;
    private AlertDialog.Builder saveDialogBuild;

    /**
     * Asks for a draft name, then saves. With finish set, the save is tagged to close the screen
     * afterwards.
     */
    public void saveLabelDialog(final boolean finish) {
        saveDialogBuild = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        TextView comfirm = (TextView) dialogView.findViewById(R.id.comfirm);
        TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
        final EditText nameTv = (EditText) dialogView.findViewById(R.id.edit_tv);
        ImageView deleteTv = (ImageView) dialogView.findViewById(R.id.delete_tv);

        // Uses the current paper name when there is one, otherwise the current time as a default.
        if (!TextUtils.isEmpty(sticker_name)) {
            nameTv.setText(sticker_name);
        } else {
            nameTv.setText(TimeUtils.getCurrentTime());
        }

        nameTv.setSelection(nameTv.getText().length());
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(nameTv.getText().toString())) {
                    toast("请输入名称");
                    return;
                }
                saveDialog.dismiss();
                // Saving starts 500 ms after the dialog closes. The name is read from the field at
                // that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveToDraft(finish, nameTv.getText().toString());
                    }

                }, 500);


            }
        });
        // With finish set, cancelling leaves the screen without saving.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
                if (finish) {
                    finish();

                }

            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameTv.setText("");
            }
        });


        saveDialogBuild.setView(dialogView);
        saveDialogBuild.setCancelable(true);
        saveDialog = saveDialogBuild.show();
    }

    public void saveToDraft(final boolean finish, final String sticker_name) {
        new AsyncTask<String, String, Long>() {

            @Override
            protected void onPreExecute() {
                // Clears the selection and hides the sticker lines before the canvas is saved, so
                // the output shows only the content.
                mExSticker.setSelect(false);
                mExSticker.allLineGone(View.GONE);
                mExSticker.refresh();
                showLoading("请稍后");


            }

            @Override
            protected Long doInBackground(String... params) {
                // Loads the stored draft list, or starts an empty one when nothing is stored yet.
                drafts = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name, "1");

                // Only drawable and text stickers are recorded; any other sticker type is left out
                // of the draft. Drawable stickers also keep their current width and height.
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof DrawableSticker) {
                        DrawableDraftSticker draftChild = new DrawableDraftSticker(draft, s);
                        draftChild.setWidth(s.getWidth());
                        draftChild.setHeight(s.getHeight());
                        draft.getDraftStickers().add(draftChild);
                    } else if (s instanceof TextSticker) {
                        TextDraftSticker draftChild = new TextDraftSticker(draft, s);
                        draft.getDraftStickers().add(draftChild);
                    }
                }
                // The id and the time are the same millisecond value. The returned time also names
                // the output file in onPostExecute.
                draft.setId(System.currentTimeMillis());
                draft.setTime(draft.getId());
                draft.setLocation_ver(mLocationVer);
                draft.setPager_type(type_page + "");
                draft.setPager_id(pager_id);
                draft.setPager_back(pager_back);
                draft.setShop_url(shop_url);
                // The new draft goes to the front of the list. Any entry whose id matches the
                // draft being edited is then removed, so saving an opened draft replaces it. The
                // new id comes from the current time, so it never matches the old one unless both
                // were made in the same millisecond.
                drafts.add(0, draft);
                for (int i = 0; i < drafts.size(); i++) {

                    if (nowDraft != null && nowDraft.getId() == drafts.get(i).getId()) {
                        drafts.remove(i);
                    }
                }
                // The JSON is only written to the log.
                String result = JSON.toJSONString(draft);
                Log.e("result", result);
                return draft.getTime();
            }

            @Override
            protected void onPostExecute(Long id) {
                if (BqStickerActivity.this == null) {
                    return;
                }
                // isDestroyed() exists only from API 17. Older devices check nothing here and
                // always go on to save.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                }
                // The output file is named by the draft time, for example 1700000000000, so each
                // save writes its own file.
                File output = FileUtil.getLabelDraftFile(id);
                if (finish) {
                    // The last tag tells the receiver whether the activity should close after
                    // saving.
                    mExSticker.save(output, lableBack, mExSticker.getBackRUL(), 1, "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.save(output, lableBack, mExSticker.getBackRUL(), 1, "LABEL_DRAFT");
                }

            }
        }.execute();
    }

}
