/*
 * Prints a batch of word cards on a connected label printer, one image per word. The spinner sets
 * how many cards to print (num), and the print button opens a paper-type popup. Confirming the
 * popup requests words from the server, expands them into data_list and starts the run. Each card
 * is made by writing a word into printTv, capturing contentLy to a file after a short delay and
 * sending that bitmap to PrintUtil. A timed callback then advances now_position and posts to
 * mHandler, which prints the next word or ends the run; is_start keeps a second run from starting
 * while one is active.
 */
package com.mideno.print.viewsBq.fun;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.framework.util.CommonFunction;
import com.mideno.print.model.PagerTypeBO;
import com.mideno.print.model.SswdBO;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 词卡打印
 */
@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class SswdActivity extends BaseActivity {


    @BindView(R.id.btn_pirnt)
    TextView btnPirnt;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.print_tv)
    TextView printTv;
    @BindView(R.id.content_ly)
    RelativeLayout contentLy;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.tv_om)
    TextView tvOm;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Words to print in order, one per card; rebuilt by getData for each request and read by index
     * now_position during a run.
     */
    List<String> data_list = new ArrayList<>();

    /**
     * Total cards to print, set to spinner position + 4, so the initial 4 equals what position 0
     * gives.
     */
    int num = 4;
    /**
     * Index into data_list of the word being printed; reset to 0 when a run starts and advanced by
     * the timed callback in printImg.
     */
    private int now_position;
    /**
     * True while a run is in progress; printLoding starts a run only when it is false, and
     * mHandler clears it when the run ends or the printer disconnects.
     */
    private boolean is_start;
    private AlertDialog.Builder updataDialogBuild;
    private AlertDialog updataDialog;
    private ProgressBar progressbar;
    /**
     * Selected paper type id, matching an id in pager_list; sets the printer's paper mode and the
     * popup's preview image.
     */
    String pager_type = "0";
    @BindView(R.id.pager_tv)
    TextView pagerTv;
    private List<PagerTypeBO> pager_list = new ArrayList<>();
    private PopupWindow popupWindow;

    /**
     * Steps the run one card at a time, and each message arrives with now_position already
     * advanced. Progress is 100 divided by the words left, using integer division: with 4 words,
     * now_position 1 gives 100/3 = 33 and now_position 3 gives 100/1 = 100.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (MyApplication.isConnected) {
                if (now_position < data_list.size()) {
                    progressbar.setProgress(100 / (data_list.size() - now_position));
                    setPrint(data_list.get(now_position));
                } else {
                    mHandler.removeMessages(msg.what);
                    toast("打印成功");
                    is_start = false;
                    progressbar.setProgress(0);
                    progressbar.setVisibility(View.GONE);
                    if (updataDialog != null) updataDialog.dismiss();
                }
            } else {
                // On disconnect the flags are cleared so a later print can start a fresh run from
                // index 0, and the dialog is closed.
                is_start = false;
                progressbar.setProgress(0);
                if (updataDialog != null) updataDialog.dismiss();
            }
            // Returning false passes the message on to the Handler's own handleMessage, which is
            // not overridden here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sswd);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        // Drops anything still queued on mHandler so no further card step is handled through it
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initView() {
        // Maps the spinner position to num and shows its split: tvWd gets the count of first-word
        // cards and tvOm the rest. For example, position 3 gives num 7, so tvWd shows 2 and tvOm
        // shows 5.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                num = position + 4;
                if (num >= 4 && num <= 6) {
                    tvWd.setText("1");
                    tvOm.setText((num - 1) + "");
                }
                if (num >= 7 && num <= 11) {
                    tvWd.setText("2");
                    tvOm.setText((num - 2) + "");
                }
                if (num >= 12 && num <= 13) {
                    tvWd.setText("3");
                    tvOm.setText((num - 3) + "");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The type with id "0" starts selected, in agreement with the initial pager_type.
        PagerTypeBO pagerTypeyBO0 = new PagerTypeBO();
        pagerTypeyBO0.setId("0");
        pagerTypeyBO0.setName("间隙纸");
        pagerTypeyBO0.setSelect(true);
        pager_list.add(pagerTypeyBO0);

        PagerTypeBO pagerTypeyBO1 = new PagerTypeBO();
        pagerTypeyBO1.setId("1");
        pagerTypeyBO1.setName("透明纸");
        pagerTypeyBO1.setSelect(false);
        pager_list.add(pagerTypeyBO1);

    }

    /**
     * Posts the card count and, on success, fills data_list with num words: the first returned
     * word 1, 2 or 3 times (the split shown in tvWd), then the second word for the remaining
     * cards. For num 7 that is two copies of word 0, then five of word 1. The response must hold
     * at least two entries.
     */
    public void getData(int count) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", count);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.getWdWords, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String data) {
                if (isSuccess) {
                    List<SswdBO> sswdBOList = JSON.parseArray(data, SswdBO.class);
                    // Cleared first so words from an earlier request are not printed again.
                    data_list.clear();
                    if (num >= 4 && num <= 6) {
                        data_list.add(sswdBOList.get(0).getName());
                        for (int i = 0; i < num - 1; i++) {
                            data_list.add(sswdBOList.get(1).getName());
                        }
                    }
                    if (num >= 7 && num <= 11) {
                        data_list.add(sswdBOList.get(0).getName());
                        data_list.add(sswdBOList.get(0).getName());
                        for (int i = 0; i < num - 2; i++) {
                            data_list.add(sswdBOList.get(1).getName());
                        }
                    }
                    if (num >= 12 && num <= 13) {
                        data_list.add(sswdBOList.get(0).getName());
                        data_list.add(sswdBOList.get(0).getName());
                        data_list.add(sswdBOList.get(0).getName());
                        for (int i = 0; i < num - 3; i++) {
                            data_list.add(sswdBOList.get(1).getName());
                        }
                    }
                    // Reached only on success, so the dialog and the run start after data_list is
                    // filled.
                    printLoding("词卡打印中");
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog and, unless a run is already active, starts one at
     * index 0 after setting the paper mode. progressbar is taken from this dialog, so mHandler
     * updates the latest dialog shown.
     */
    private void printLoding(String content) {
        View dialog_view = getLayoutInflater().inflate(R.layout.pop_xz_print, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView content_tv = dialog_view.findViewById(R.id.content);
        content_tv.setText(content);
        progressbar = dialog_view.findViewById(R.id.progress_bar);

        if (!is_start) {
            is_start = true;
            now_position = 0;

            // Paper mode 0 for id "0", and mode 1 for any other id.
            if (pager_type.equals("0")) {
                BQMainActivity.printPP.choosePaperType(0);
            } else {
                BQMainActivity.printPP.choosePaperType(1);
            }
            // Only the first word is printed here; each later word is started by mHandler after
            // the previous card's wait.
            setPrint(data_list.get(now_position));
        }

        updataDialogBuild.setView(dialog_view);
        //对话框不可取消
        updataDialogBuild.setCancelable(false);
        //产生一个对话框
        updataDialog = updataDialogBuild.show();
    }

    private void setPrint(String word) {
        printTv.setText(word);
        File file = FileUtil.getOtherFile();
        // The capture runs 500 ms later, after the text change has been laid out, so the snapshot
        // shows the new word at the view's current width and height.
        contentLy.postDelayed(new Runnable() {
            @Override
            public void run() {
                StickerUtils.saveImageToGallery(file, ScreeUtils.shotView(contentLy,contentLy.getWidth(),contentLy.getHeight()));
                printImg(file.getAbsolutePath());
            }
        }, 500);


    }

    /**
     * Decodes the saved snapshot and scales it with compressPic144 for NS-Q3 device names, or
     * compressPic96 otherwise, before printing. No printer result is awaited: the next step waits
     * a fixed 5500 ms when device_type contains Q1A, or 3500 ms otherwise.
     */
    private void printImg(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Bitmap bit;
        if (MyApplication.device_name.startsWith("NS-Q3")) {
            bit = BitmapFlex.compressPic144(bitmap);
        } else {
            bit = BitmapFlex.compressPic96(bitmap);
        }
        PrintUtil printUtil = new PrintUtil(SswdActivity.this);
        printUtil.startPrintImg(bit, 0, 1, "0", false, 0);

        if (MyApplication.device_type.contains("Q1A")) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Advanced before the message so mHandler sees the next index, or
                    // data_list.size() after the last word.
                    now_position = now_position + 1;
                    mHandler.sendEmptyMessage(0);
                }
            }, 5500);
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    now_position = now_position + 1;
                    mHandler.sendEmptyMessage(0);
                }
            }, 3500);
        }
    }

    /**
     * Back closes the screen. Print needs a connected printer; otherwise a device dialog opens and
     * nothing else happens.
     */
    @OnClick({R.id.iv_include_back, R.id.btn_pirnt,R.id.pager_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_pirnt:
                if (!MyApplication.isConnected) {
                    DialogUtils.initBqDeviceDialog(this);
                    return;
                }
                showPagerType(pagerTv);
                break;
        }
    }

    /**
     * Lists pager_list in a popup. Tapping an entry changes pager_type at once, cancel only closes
     * the popup, and confirm closes it and fetches words for num cards. Choices persist between
     * popups because pager_list and pager_type are fields.
     */
    private void showPagerType(View v) {
        View contentView = getLayoutInflater().inflate(R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(this, contentView, v, 1,
                0, 0, 0.5f, true);
        TextView tv_cancel = contentView.findViewById(R.id.cancel);
        TextView tv_true = contentView.findViewById(R.id.comfirm);
        ImageView img = contentView.findViewById(R.id.img);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        PagerAdapter adapter = new PagerAdapter(pager_list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so exactly one type is marked.
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);
                }
                pager_list.get(position).setSelect(true);
                pager_type = pager_list.get(position).getId();
                pagerTv.setText("当前纸张类型：" + pager_list.get(position).getName());
                if (pager_type.equals("0")) {
                    img.setImageResource(R.drawable.img_pager_jx);
                } else if (pager_type.equals("1")) {
                    img.setImageResource(R.drawable.img_pager_tm);
                }
                adapter.notifyDataSetChanged();
            }
        });
        if (pager_type.equals("0")) {
            img.setImageResource(R.drawable.img_pager_jx);
        } else if (pager_type.equals("1")) {
            img.setImageResource(R.drawable.img_pager_tm);
        }
        adapter.notifyDataSetChanged();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Transparent paper is refused for device names starting with NS-Q1 or Q1A; the
                // popup is already closed, so choosing again means reopening it.
                if (pager_type.equals("1") && (MyApplication.device_name.startsWith("NS-Q1") || MyApplication.device_name.startsWith("Q1A"))) {
                    toast("Q1,Q1A机型暂不支持透明纸");
                    return;
                }
                getData(num);
            }
        });


    }

    /**
     * Shows each paper type's name, with the check image visible only for the selected entry.
     */
    public class PagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {

        public PagerAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PagerTypeBO item) {
            ImageView img = helper.getView(R.id.right);
            helper.setText(R.id.size_name, item.getName());
            if (item.isSelect()) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
        }
    }


}
