/*
 * Prints a batch of word cards on the connected printer. The spinner sets how many words to fetch,
 * and the paper-type popup chooses between gap paper and transparent paper. Confirming fetches
 * that many words from the server. Each word is placed in printTv, contentLy is captured to an
 * image file after a short delay, scaled for the device model and sent to the printer on a worker
 * thread. A fixed per-device delay then posts message 0 to mHandler, which prints the next word
 * until data_list is exhausted or the printer disconnects; is_start, now_position and data_list
 * are shared by these callbacks.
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

import okhttp3.FormBody;

@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class HnzxknkActivity extends BaseActivity {

    /**
     * Number of words to request; the spinner position is offset by 4, so position 0 requests 4
     * words and position 2 requests 6.
     */
    int num = 4;

    @BindView(R.id.btn_pirnt)
    TextView btnPirnt;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.print_tv)
    TextView printTv;
    @BindView(R.id.content_ly)
    RelativeLayout contentLy;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Words returned by the server, printed in order; cleared and refilled on each successful
     * fetch.
     */
    List<String> data_list = new ArrayList<>();
    @BindView(R.id.pager_tv)
    TextView pagerTv;

    private AlertDialog updataDialog;
    private AlertDialog.Builder updataDialogBuild;
    /**
     * Set while a print run is in progress so that another printLoding call does not restart the
     * sequence; cleared when the run finishes, the printer disconnects or the activity is
     * destroyed.
     */
    private boolean is_start;
    private ProgressBar progressbar;
    /**
     * Index into data_list of the word being printed; advanced by the delayed runnables scheduled
     * in printImg.
     */
    private int now_position;
    /**
     * Id of the chosen paper type, "0" or "1" as in pager_list; read when a run starts to pick the
     * value passed to choosePaperType.
     */
    String pager_type = "0";
    private PopupWindow popupWindow;
    private List<PagerTypeBO> pager_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and fullscreen flags are applied before setContentView, since a window
        // feature must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hnzxknk);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops pending capture, advance and step messages so none run against a destroyed
        // activity, then closes the progress dialog.
        mHandler.removeCallbacksAndMessages(null);
        is_start = false;
        if (updataDialog != null) {
            updataDialog.dismiss();
        }
        super.onDestroy();
    }

    public void initView() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                num = position+4;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Builds the two paper-type entries; the first is preselected, matching the default
        // pager_type of "0".
        PagerTypeBO pagerTypeBO = new PagerTypeBO();
        pagerTypeBO.setId("0");
        pagerTypeBO.setName("间隙纸");
        pagerTypeBO.setSelect(true);
        pager_list.add(pagerTypeBO);

        PagerTypeBO pagerTypeBO2 = new PagerTypeBO();
        pagerTypeBO2.setId("1");
        pagerTypeBO2.setName("透明纸");
        pagerTypeBO2.setSelect(false);
        pager_list.add(pagerTypeBO2);

    }

    /**
     * Posts the count as a form field. On success the JSON array of strings replaces data_list and
     * the print run begins; on failure nothing further happens.
     */
    public void getData(int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("count", num);
        FormBody.Builder requestBody = ParamUtil.requestBody(map);
        MidenoService.postOkhttp(HnzxknkActivity.this, requestBody, ServiceInterface.getXinkouWords, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String code, String data) {
                if (isSuccess) {
                    data_list.clear();
                    List<String> jsonArray = JSON.parseArray(data, String.class);
                    data_list.addAll(jsonArray);
                    printLoding("词卡打印中");
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog. If no run is active, it resets now_position to 0,
     * sets the paper type on the printer and starts the first word. The dialog is rebuilt on every
     * call, but a run starts only when is_start was false.
     */
    private void printLoding(String content) {
        View pop_update_View = getLayoutInflater().inflate(R.layout.pop_xz_print, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView updata = (TextView) pop_update_View.findViewById(R.id.content);
        updata.setText(content);
        progressbar = (ProgressBar) pop_update_View.findViewById(R.id.progress_bar);
        if (!is_start) {
            is_start = true;
            now_position = 0;
            if (pager_type.equals("0")) {
                BQMainActivity.printPP.choosePaperType(0);
            } else {
                BQMainActivity.printPP.choosePaperType(1);
            }
            setPrint(data_list.get(now_position));
        }
        updataDialogBuild.setView(pop_update_View);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }

    //打印机打印
    private void setPrint(String text) {
        // The word is set first, and the capture waits 500 ms so contentLy can redraw with the new
        // text before it is snapshotted.
        printTv.setText(text);
        File content_File = null;
        content_File = FileUtil.getOtherFile();
        File finalContent_File = content_File;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取view的图片
                Bitmap content_bitmap = ScreeUtils.shotView(contentLy, contentLy.getWidth(), contentLy.getHeight());
                // The snapshot goes to a file and only the path is passed on, so printImg decodes
                // it back from disk.
                StickerUtils.saveImageToGallery(finalContent_File, content_bitmap);
                String imgPath = finalContent_File.getAbsolutePath();
                printImg(imgPath);
            }
        }, 500);
    }

    private void printImg(String imgPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        Bitmap bp;
        // Device names starting with NS-Q3 use compressPic144; every other name uses
        // compressPic96.
        if (MyApplication.device_name.startsWith("NS-Q3")) {
            bp = BitmapFlex.compressPic144(bitmap);
        } else {
            bp = BitmapFlex.compressPic96(bitmap);
        }
        // Sending runs on a new thread, which keeps the main thread responsive; the scaled bitmap
        // is read as an effectively final local.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PrintUtil printUtil = new PrintUtil(HnzxknkActivity.this);
                printUtil.startPrintImg(bp, 0, 1, "0", false, 0);
            }
        }).start();
        // The next word is scheduled by a fixed delay, not by a printer callback: 5500 ms for
        // device types containing Q1A and 3500 ms for others. Both branches advance now_position
        // and post message 0.
        if (MyApplication.device_type.contains("Q1A")) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    now_position = now_position + 1;
                    mHandler.sendEmptyMessage(0);
                }
            }, 5500);

        } else {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    now_position = now_position + 1;
                    mHandler.sendEmptyMessage(0);
                }
            }, 3500);
        }
    }

    /**
     * Handles step message 0 on the main thread. While connected, it prints
     * data_list[now_position] or, once now_position reaches the size, ends the run and closes the
     * dialog; when disconnected, it stops the run. Progress is 100 divided by the words left: with
     * 5 words it shows 25 at index 1 and 100 at index 4.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (MyApplication.isConnected) {
                if (now_position < data_list.size()) {
                    progressbar.setProgress((100 / (data_list.size() - now_position)));
                    setPrint(data_list.get(now_position));
                } else {
                    mHandler.removeMessages(message.what);//移除消息队列
                    toast("打印成功");
                    is_start = false;
                    progressbar.setProgress(0);
                    progressbar.setVisibility(View.GONE);
                    if (updataDialog != null) {
                        updataDialog.dismiss();
                    }
                }
            } else {
                is_start = false;
                progressbar.setProgress(0);
                if (updataDialog != null) {
                    updataDialog.dismiss();
                }
            }
            // Returning false lets the Handler fall through to its own handleMessage, which has no
            // further effect here.
            return false;
        }
    });

    /**
     * Printing needs a connected printer; otherwise the device dialog is shown instead of the
     * paper-type popup. Clicks on pager_tv have no action.
     */
    @OnClick({R.id.iv_include_back, R.id.btn_pirnt, R.id.pager_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.btn_pirnt:
                if (!MyApplication.isConnected) {
                    DialogUtils.initBqDeviceDialog(HnzxknkActivity.this);
                    return;
                }
                showPagerType(pagerTv);
                break;
            case R.id.pager_tv:
                break;
        }
    }

    /**
     * Opens the paper-type popup anchored to pagerTv. Tapping a row makes it the only selected
     * entry, stores its id in pager_type and updates the label and preview image. Confirm closes
     * the popup and fetches words.
     */
    private void showPagerType(View view) {
        View popView = getLayoutInflater().inflate(R.layout.pop_pagertype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(HnzxknkActivity.this, popView, view, 1, 0, 0, 0.5f, true);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);
        TextView comfirm = (TextView) popView.findViewById(R.id.comfirm);
        ImageView img = (ImageView) popView.findViewById(R.id.img);
        RecyclerView recycleView = (RecyclerView) popView.findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));//垂直方向的线性布局管理器
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setItemAnimator(new DefaultItemAnimator());//加入默认的动画效果
        HnzxknkActivity.PagerAdapter myAdapter = new HnzxknkActivity.PagerAdapter(pager_list);
        recycleView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //需对集合中数据进行修改，重置选中状态为false
                for (int i = 0; i < pager_list.size(); i++) {
                    pager_list.get(i).setSelect(false);
                }
                //然后选中你需要选择的item
                pager_list.get(position).setSelect(true);
                pager_type = pager_list.get(position).getId();
                pagerTv.setText("当前纸张类型：" + pager_list.get(position).getName());
                if (pager_type.equals("0")) {
                    img.setImageResource(R.drawable.img_pager_jx);
                } else if (pager_type.equals("1")) {
                    img.setImageResource(R.drawable.img_pager_tm);
                }
                myAdapter.notifyDataSetChanged();
            }
        });

        // The preview matches the current pager_type before any tap, so reopening the popup shows
        // the earlier choice.
        if (pager_type.equals("0")) {
            img.setImageResource(R.drawable.img_pager_jx);
        } else if (pager_type.equals("1")) {
            img.setImageResource(R.drawable.img_pager_tm);
        }
        myAdapter.notifyDataSetChanged();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (pager_type.equals("1")) {
                    // Transparent paper is refused on devices whose name contains Q1, and in that
                    // case no words are fetched.
                    if (MyApplication.device_name.contains("Q1") || MyApplication.device_name.contains("Q1A")) {
                        toast("Q1机型暂不支持透明纸");
                        return;
                    }
                }
                getData(num);
            }
        });
    }

    /**
     * convert shows the check image only for the entry whose select flag is set, so after
     * notifyDataSetChanged the list reflects the latest tap.
     */
    public class PagerAdapter extends BaseQuickAdapter<PagerTypeBO, BaseViewHolder> {

        public PagerAdapter(@Nullable List<PagerTypeBO> data) {
            super(R.layout.item_poplist, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PagerTypeBO item) {
            ImageView right = holder.getView(R.id.right);
            holder.setText(R.id.size_name, item.getName());
            if (item.isSelect()) {
                right.setVisibility(View.VISIBLE);
            } else {
                right.setVisibility(View.GONE);
            }
        }
    }
}
