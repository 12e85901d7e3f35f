/*
 * Shows a daily horoscope screen where a signed-in user picks one of twelve signs, spins a wheel
 * and prints that sign's fortune as a label image. getData loads the sign list from the server and
 * restores the last pick from ACache, and showPop writes each new pick to start_id, a_id and the
 * same cache key. A wheel spin schedules getFortune, whose chosen text goes to printLoding;
 * printLoding lays out the print views, setPrint captures the scroll view to a file after a delay,
 * and printImg sends a dithered bitmap to the printer on a worker thread. mHandler then drives a
 * 200-step progress bar timed from the printed length, and is_start blocks a second print until
 * that loop ends or sees the printer disconnected.
 */
package com.mideno.print.viewsBq.fun;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.mideno.print.model.XZBO;
import com.mideno.print.model.XZFortune;
import com.mideno.print.printutils.PrintUtil;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.tools.TimeUtils;
import com.mideno.print.utils.ACache;
import com.mideno.print.utils.BitmapFlex;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class ConstellationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ly_change)
    RelativeLayout lyChange;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_nowday)
    TextView tvNowday;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.xz_name)
    TextView xzName;
    @BindView(R.id.xz_time)
    TextView xzTime;
    @BindView(R.id.img_zz)
    ImageView imgZz;
    @BindView(R.id.img_xz)
    ImageView imgXz;
    @BindView(R.id.img_zp)
    ImageView imgZp;
    @BindView(R.id.ly_zp)
    RelativeLayout lyZp;
    @BindView(R.id.print_logo)
    ImageView printLogo;
    @BindView(R.id.print_xzname)
    TextView printXzname;
    @BindView(R.id.print_content)
    TextView printContent;
    @BindView(R.id.print_time)
    TextView printTime;
    @BindView(R.id.sv)
    HorizontalScrollView sv;
    private PopupWindow popupWindow;
    /**
     * Wheel stop sector, from 1 to 5, drawn again on each spin.
     */
    int mRandom = 1;
    /**
     * Filled by getData and handed by reference to ConstellationAdapter, so the grid shows
     * whatever getData last put here; an empty list gives an empty popup.
     */
    private List<XZBO> constellation_list = new ArrayList<>();
    /**
     * Astroid sent with the fortune request. It starts as "1" and changes only when a sign is
     * restored from the cache or picked in the popup.
     */
    private String start_id = "1";
    /**
     * Set when a print starts and cleared by mHandler when the loop finishes or the printer drops.
     * While it is set, printLoding still opens its dialog but starts no new print.
     */
    private boolean is_start;
    private AlertDialog.Builder updataDialogBuild;
    private AlertDialog updataDialog;
    TextView progresstv;
    /**
     * Progress steps done so far, from 0 to 200. Each step sets progressbar to this value.
     */
    private int mProgressNum = 0;
    /**
     * Milliseconds between progress steps. printImg sets it before it starts the loop, so the
     * first delay already uses it.
     */
    private int mPrintSpace;
    /**
     * Numeric form of start_id. It is cached under "xz_id" so the pick survives leaving the
     * screen.
     */
    private int a_id = 1;
    /**
     * Printed length in centimetres, as the text DisplayUtil.pxtocm returns. printImg parses it to
     * a float.
     */
    private String mPrintLength;
    /**
     * Bar inside the newest print dialog. printLoding replaces it on each call, so the loop always
     * moves the bar that is on screen.
     */
    ProgressBar progressbar;
    /**
     * Progress loop. Each message sets the bar, then after mPrintSpace ms adds one step and sends
     * the same what again. With mPrintSpace at 45 ms, the 200 steps take about 9 seconds.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            // A disconnect at any step ends the loop at once. The counter and is_start are reset
            // and the dialog closes, with no success toast.
            if (MyApplication.isConnected) {
                if (mProgressNum < 200) {
                    progressbar.setProgress(mProgressNum);
                    // The step count rises only inside this delayed runnable, so only one chain of
                    // messages is ever moving the bar forward.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mProgressNum++;
                            mHandler.sendEmptyMessage(msg.what);
                        }
                    }, mPrintSpace);
                } else if (mProgressNum >= 200) {
                    // Step 200 reached: pending messages with this what are removed, the bar is
                    // hidden and reset, and is_start is cleared so the next spin can print.
                    mHandler.removeMessages(msg.what);
                    toast("打印成功");
                    mProgressNum = 0;
                    is_start = false;
                    progressbar.setProgress(0);
                    progressbar.setVisibility(View.GONE);
                    if (updataDialog != null) updataDialog.dismiss();
                }
            } else {
                mProgressNum = 0;
                is_start = false;
                progressbar.setProgress(0);
                if (updataDialog != null) updataDialog.dismiss();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_constellation);
        // Binding has to follow setContentView so the @BindView fields resolve. initView and
        // getData both write to those views.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending callback stops both the progress loop and a delayed getFortune
        // from touching views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initView() {
        // Fills the date header with the day, the month and the weekday from TimeUtils.
        tvNowday.setText(TimeUtils.getDayOnly());
        tvMonth.setText(TimeUtils.getMonth2());
        tvWeek.setText(TimeUtils.stringGetWeek(TimeUtils.getDay2()));
    }

    /**
     * Fetches all signs with an empty parameter map. On success it replaces the list contents and
     * restores the cached pick; on failure it changes nothing.
     */
    public void getData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.allstar, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean flag, String msg, String obj) {
                if (flag) {
                    List<XZBO> pagers = JSON.parseArray(obj, XZBO.class);
                    constellation_list.clear();
                    constellation_list.addAll(pagers);
                    ACache aCache = ACache.get(ConstellationActivity.this);
                    // Only a pick saved by showPop is restored here. With no cached id, start_id
                    // stays "1" and the labels and images keep their layout values.
                    if (aCache.getAsObject("xz_id") != null) {
                        // The cast unboxes the Integer that showPop stored under the same key.
                        a_id = (int) aCache.getAsObject("xz_id");
                        for (int i = 0; i < constellation_list.size(); i++) {
                            // Ids are compared as text, so a cached 5 matches astroid "5". If no
                            // entry matches, only a_id changes.
                            if (constellation_list.get(i).getAstroid().equals(a_id + "")) {
                                start_id = constellation_list.get(i).getAstroid();
                                xzName.setText(constellation_list.get(i).getAstroname());
                                xzTime.setText(constellation_list.get(i).getDate());
                                printXzname.setText(constellation_list.get(i).getAstroname());
                                // Each case sets a_id to the value it already holds and picks the
                                // large sign image and the matching print logo. An id outside 1 to
                                // 12 sets no image.
                                switch (a_id) {
                                    case 1:
                                        a_id = 1;
                                        imgXz.setImageResource(R.drawable.ic_xz_by);
                                        printLogo.setImageResource(R.drawable.ic_print_by);
                                        break;
                                    case 2:
                                        a_id = 2;
                                        imgXz.setImageResource(R.drawable.ic_xz_jn);
                                        printLogo.setImageResource(R.drawable.ic_print_jinniu);
                                        break;
                                    case 3:
                                        a_id = 3;
                                        imgXz.setImageResource(R.drawable.ic_xz_sz);
                                        printLogo.setImageResource(R.drawable.ic_print_shuagnzi);
                                        break;
                                    case 4:
                                        a_id = 4;
                                        imgXz.setImageResource(R.drawable.ic_xz_jx);
                                        printLogo.setImageResource(R.drawable.ic_print_juxie);
                                        break;
                                    case 5:
                                        a_id = 5;
                                        imgXz.setImageResource(R.drawable.ic_xz_shizi);
                                        printLogo.setImageResource(R.drawable.ic_print_shizi);
                                        break;
                                    case 6:
                                        a_id = 6;
                                        imgXz.setImageResource(R.drawable.ic_xz_chunv);
                                        printLogo.setImageResource(R.drawable.ic_print_chunv);
                                        break;
                                    case 7:
                                        a_id = 7;
                                        imgXz.setImageResource(R.drawable.ic_xz_tiancheng);
                                        printLogo.setImageResource(R.drawable.ic_print_tiancheng);
                                        break;
                                    case 8:
                                        a_id = 8;
                                        imgXz.setImageResource(R.drawable.ic_xz_tianxie);
                                        printLogo.setImageResource(R.drawable.ic_print_tianxie);
                                        break;
                                    case 9:
                                        a_id = 9;
                                        imgXz.setImageResource(R.drawable.ic_xz_sheshou);
                                        printLogo.setImageResource(R.drawable.ic_print_sheshou);
                                        break;
                                    case 10:
                                        a_id = 10;
                                        imgXz.setImageResource(R.drawable.ic_xz_mj);
                                        printLogo.setImageResource(R.drawable.ic_print_mojie);
                                        break;
                                    case 11:
                                        a_id = 11;
                                        imgXz.setImageResource(R.drawable.ic_xz_sp);
                                        printLogo.setImageResource(R.drawable.ic_print_shuiping);
                                        break;
                                    case 12:
                                        a_id = 12;
                                        imgXz.setImageResource(R.drawable.ic_xz_sy);
                                        printLogo.setImageResource(R.drawable.ic_print_shuangyu);
                                        break;
                                }
                            }
                        }

                    }

                }
            }
        });
    }

    /**
     * Asks the server for today's fortune of start_id. It prints the first non-empty text it
     * finds: today's presummary, then the week's health text, then the week's money text. If all
     * three are empty, nothing is printed and no dialog appears.
     */
    public void getFortune() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("astroid", start_id);
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.get_today_lucky, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean flag, String msg, String obj) {
                if (flag) {
                    XZFortune xzfortune = JSON.parseObject(obj, XZFortune.class);
                    if (!TextUtils.isEmpty(xzfortune.getToday().getPresummary())) {
                        printLoding(xzfortune.getToday().getPresummary());
                    } else if (!TextUtils.isEmpty(xzfortune.getWeek().getHealth())) {
                        printLoding(xzfortune.getWeek().getHealth());
                    } else if (!TextUtils.isEmpty(xzfortune.getWeek().getMoney())) {
                        printLoding(xzfortune.getWeek().getMoney());
                    }

                }
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.ly_change, R.id.ly_zp})
    public void onViewClicked(View view) {
        // Back closes the screen. Changing the sign needs a connected printer. A spin needs a
        // login, a connection and a supported model, checked in that order.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_change:
                if (!MyApplication.isConnected) {
                    DialogUtils.initBqDeviceDialog(this);
                    return;
                }
                showPop(titleLy);
                break;
            case R.id.ly_zp:
                if (LoginUtils.isNoLogin(this)) return;
                if (!MyApplication.isConnected) {
                    DialogUtils.initBqDeviceDialog(this);
                    return;
                }
                // Devices whose Bluetooth name starts with "NS-Q1", or whose type contains "Q1A",
                // get a toast and no spin.
                if (!TextUtils.isEmpty(MyApplication.blue_name) && MyApplication.blue_name.startsWith("NS-Q1")) {
                    toast("当前模块仅支持Q2,Q3机型");
                    return;
                }
                if (MyApplication.device_type.contains("Q1A")) {
                    toast("当前模块仅支持Q2,Q3机型");
                    return;
                }
                // Math.random() * 50 truncates to 0 to 49, and the remainder by 5 then gives 1 to
                // 4, with 0 turned into 5. A draw of 23 gives 3, and a draw of 40 gives 5.
                mRandom = (int) (Math.random() * 50);
                if (mRandom % 5 == 0) {
                    mRandom = 5;
                } else {
                    mRandom = mRandom % 5;
                }
                // 1800 degrees is five full turns, and each unit of mRandom adds a 72-degree fifth
                // of a circle. With mRandom 3 the wheel turns 2016 degrees and stops 216 degrees
                // past its start.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 1800 + 72 * mRandom, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
                rotateAnimation.setDuration(3000);
                // fillAfter keeps the wheel at its final angle after the 3000 ms animation instead
                // of snapping back.
                rotateAnimation.setFillAfter(true);
                imgZp.setAnimation(rotateAnimation);
                imgZp.startAnimation(rotateAnimation);
                // The fortune request starts at 2800 ms, 200 ms before the 3000 ms spin ends, so
                // the print dialog appears as the wheel settles. It goes through mHandler, which
                // onDestroy clears, so a screen left during the spin asks for nothing.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFortune();
                    }
                }, 2800);
                break;
        }
    }

    /**
     * Opens the sign picker, anchored to the title bar, for a logged-in user. The grid shares
     * constellation_list, so it shows the signs from the last successful getData.
     */
    private void showPop(View view) {
        if (LoginUtils.isNoLogin(this)) return;
        View mMenuView = getLayoutInflater().inflate(R.layout.pop_constellation, null);

        popupWindow = CommonFunction.getInstance().InitPopupWindow(this, mMenuView, view, 1, 0, 0, 0.5f, true);
        RecyclerView recyclerView = mMenuView.findViewById(R.id.recycle_view);
        // Three columns, so twelve signs fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        ConstellationAdapter adapter = new ConstellationAdapter(constellation_list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (popupWindow != null) popupWindow.dismiss();
                // A pick updates start_id, the labels and the images exactly as getData's restore
                // does, so the next spin fetches this sign's fortune.
                start_id = constellation_list.get(position).getAstroid();
                xzName.setText(constellation_list.get(position).getAstroname());
                xzTime.setText(constellation_list.get(position).getDate());
                printXzname.setText(constellation_list.get(position).getAstroname());
                switch (constellation_list.get(position).getAstroid()) {
                    case "1":
                        a_id = 1;
                        imgXz.setImageResource(R.drawable.ic_xz_by);
                        printLogo.setImageResource(R.drawable.ic_print_by);
                        break;
                    case "2":
                        a_id = 2;
                        imgXz.setImageResource(R.drawable.ic_xz_jn);
                        printLogo.setImageResource(R.drawable.ic_print_jinniu);
                        break;
                    case "3":
                        a_id = 3;
                        imgXz.setImageResource(R.drawable.ic_xz_sz);
                        printLogo.setImageResource(R.drawable.ic_print_shuagnzi);
                        break;
                    case "4":
                        a_id = 4;
                        imgXz.setImageResource(R.drawable.ic_xz_jx);
                        printLogo.setImageResource(R.drawable.ic_print_juxie);
                        break;
                    case "5":
                        a_id = 5;
                        imgXz.setImageResource(R.drawable.ic_xz_shizi);
                        printLogo.setImageResource(R.drawable.ic_print_shizi);
                        break;
                    case "6":
                        a_id = 6;
                        imgXz.setImageResource(R.drawable.ic_xz_chunv);
                        printLogo.setImageResource(R.drawable.ic_print_chunv);
                        break;
                    case "7":
                        a_id = 7;
                        imgXz.setImageResource(R.drawable.ic_xz_tiancheng);
                        printLogo.setImageResource(R.drawable.ic_print_tiancheng);
                        break;
                    case "8":
                        a_id = 8;
                        imgXz.setImageResource(R.drawable.ic_xz_tianxie);
                        printLogo.setImageResource(R.drawable.ic_print_tianxie);
                        break;
                    case "9":
                        a_id = 9;
                        imgXz.setImageResource(R.drawable.ic_xz_sheshou);
                        printLogo.setImageResource(R.drawable.ic_print_sheshou);
                        break;
                    case "10":
                        a_id = 10;
                        imgXz.setImageResource(R.drawable.ic_xz_mj);
                        printLogo.setImageResource(R.drawable.ic_print_mojie);
                        break;
                    case "11":
                        a_id = 11;
                        imgXz.setImageResource(R.drawable.ic_xz_sp);
                        printLogo.setImageResource(R.drawable.ic_print_shuiping);
                        break;
                    case "12":
                        a_id = 12;
                        imgXz.setImageResource(R.drawable.ic_xz_sy);
                        printLogo.setImageResource(R.drawable.ic_print_shuangyu);
                        break;
                }
                ACache aCache = ACache.get(ConstellationActivity.this);
                // Stored as an Integer so that getData's (int) cast unboxes it on the next visit.
                aCache.put("xz_id", Integer.valueOf(a_id));
                adapter.notifyDataSetChanged();
            }
        });

        adapter.notifyDataSetChanged();
    }


    /**
     * Builds a fresh dialog that shows the fortune text and a progress bar. Only when no print is
     * running does it also lay out the hidden print views and start setPrint. The new dialog and
     * bar replace the fields that mHandler updates.
     */
    private void printLoding(String content) {
        View mMenuView = getLayoutInflater().inflate(R.layout.pop_xz_print, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        TextView tvContent = mMenuView.findViewById(R.id.content);
        tvContent.setText(content);
        progresstv = mMenuView.findViewById(R.id.progress_tv);
        progressbar = mMenuView.findViewById(R.id.progress_bar);
        if (!is_start) {
            is_start = true;
            Paint textPaint = new Paint();
            textPaint.setTextSize(printContent.getTextSize());
            // The text is measured as one line in printContent's own text size to get a target
            // width.
            int width = (int) textPaint.measureText(content);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) printContent.getLayoutParams();
            // A third of the one-line width plus 120 dp. A 900 px line gives 300 px plus
            // dip2px(120).
            params.width = width / 3 + DisplayUtil.dip2px(this, 120);

            // The height is fixed at 144 px whatever the text length.
            params.height = 144;
            printContent.setLayoutParams(params);
            printContent.setText(content);
            printTime.setText(TimeUtils.getDay() + " " + TimeUtils.stringGetWeek(TimeUtils.getDay2()));
            printXzname.setText(xzName.getText());
            // Printing starts only after all the print views above hold the new text, the time and
            // the sign name, because setPrint captures them as an image.
            setPrint();
        }

        updataDialogBuild.setView(mMenuView);
        updataDialogBuild.setCancelable(true);
        // show() returns the dialog, which is kept so mHandler can dismiss it when the loop ends.
        updataDialog = updataDialogBuild.show();
    }

    /**
     * Captures the whole horizontal scroll view, which holds the print logo, name, content and
     * time, into a file, then prints that file.
     */
    private void setPrint() {
        final File file = FileUtil.getOtherFile();
        // The 500 ms delay gives the new layout params and text time to be applied before the
        // capture, so the image reflects them.
        printContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                StickerUtils.saveImageToGallery(file, ScreeUtils.shotHorizontalScrollView(sv));
                printImg(file.getAbsolutePath());
            }
        },500);

    }

    /**
     * Decodes the captured file, scales it for the connected model and dithers it to black and
     * white. It then prints on a worker thread and starts the progress loop.
     */
    private void printImg(String path) {
        Bitmap svbp = BitmapFactory.decodeFile(path);

        Bitmap finalBp;
        // Device names starting with "NS-Q3" take the 144 scaling; every other name takes the 96
        // scaling. Both then pass through the same dithering call with mode 1.
        if (MyApplication.device_name.startsWith("NS-Q3")) {
            svbp = BitmapFlex.compressPic144(svbp);
            finalBp = HPRTPrinterHelper.getBWjitterBitmap(svbp, 1);
        } else {
            svbp = BitmapFlex.compressPic96(svbp);
            finalBp = HPRTPrinterHelper.getBWjitterBitmap(svbp, 1);
        }

        //启动打印
        new Thread(new Runnable() {
            @Override
            public void run() {
                // startPrintImg runs off the main thread so the UI and the progress loop keep
                // running during the transfer.
                new PrintUtil(ConstellationActivity.this).startPrintImg(finalBp, 0, 1, "0", true, 0);
            }
        }).start();
        // The bitmap height is converted from px to dp, then to centimetres, to estimate the
        // printed length.
        mPrintLength = DisplayUtil.pxtocm(this, DisplayUtil.px2dip(this, finalBp.getHeight()));
        // Ten ms per centimetre for each step. A 4.5 cm label gives 45 ms, so the 200 steps last
        // about 9 seconds.
        mPrintSpace = (int) (Float.valueOf(mPrintLength) * 10);
        // Starts the loop with what 0. Every later step re-sends this same what.
        mHandler.sendEmptyMessage(0);
    }


    /**
     * Inner grid adapter for the picker. It binds each sign's name, date range and small icon from
     * the shared constellation_list.
     */
    public class ConstellationAdapter extends BaseQuickAdapter<XZBO, BaseViewHolder> {
        private WindowManager wm1 = ConstellationActivity.this.getWindowManager();

        public ConstellationAdapter(@Nullable List<XZBO> data) {
            super(R.layout.item_constellation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, XZBO item) {
            // The icon is chosen from astroid "1" to "12". Any other id sets no image, so a
            // recycled cell keeps the image it showed before.
            ImageView logo = helper.getView(R.id.logo);
            helper.setText(R.id.name, item.getAstroname());
            helper.setText(R.id.time, item.getDate());

            switch (item.getAstroid()) {
                case "1":
                    logo.setImageResource(R.drawable.ic_xz_by);
                    break;
                case "2":
                    logo.setImageResource(R.drawable.ic_xz_jn);
                    break;
                case "3":
                    logo.setImageResource(R.drawable.ic_xz_sz);
                    break;
                case "4":
                    logo.setImageResource(R.drawable.ic_xz_jx);
                    break;
                case "5":
                    logo.setImageResource(R.drawable.ic_xz_shizi);
                    break;
                case "6":
                    logo.setImageResource(R.drawable.ic_xz_chunv);
                    break;
                case "7":
                    logo.setImageResource(R.drawable.ic_xz_tiancheng);
                    break;
                case "8":
                    logo.setImageResource(R.drawable.ic_xz_tianxie);
                    break;
                case "9":
                    logo.setImageResource(R.drawable.ic_xz_sheshou);
                    break;
                case "10":
                    logo.setImageResource(R.drawable.ic_xz_mj);
                    break;
                case "11":
                    logo.setImageResource(R.drawable.ic_xz_sp);
                    break;
                case "12":
                    logo.setImageResource(R.drawable.ic_xz_sy);
                    break;
            }

        }
    }

}
