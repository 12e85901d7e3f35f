/*
 * Shows a checklist of words passed in through the launching Intent and lets the user toggle
 * single items or all of them, keeping the select-all icon and the preview count label in step
 * with the list. When the preview button is tapped while a printer is connected, the selected
 * words are bound to a second RecyclerView, whose width onResume sets from the device size and
 * type. One second later an AsyncTask renders every row of that list into one tall bitmap and
 * saves it to a file. It then opens PrePrintNormalActivity with that file's path.
 */
package com.mideno.print.views.english;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.WordBO;
import com.mideno.print.utils.DialogUtils;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintWordPreActivity extends BaseActivity {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_all)
    ImageView btnAll;
    @BindView(R.id.print_pre)
    TextView printPre;
    @BindView(R.id.print_ly)
    RelativeLayout printLy;
    @BindView(R.id.recyclerView_print)
    RecyclerView recyclerViewPrint;

    /**
     * True only while every entry of words_list is selected; btn_all reads it to decide whether
     * its tap clears or selects all.
     */
    boolean is_selectall;

    private WordPreAdapter mAdapter;

    /**
     * The empty list is replaced in onCreate by the "list" extra, and the selection adapter shows
     * this same instance, so toggling isSelect on its items changes what the adapter shows.
     */
    ArrayList<WordBO> words_list=new ArrayList<>();

    private WordPrintAdapter mPrintAdapter;

    /**
     * Rebuilt on each preview tap from the selected entries of words_list, holding the same WordBO
     * objects rather than copies.
     */
    ArrayList<WordBO> print_list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordprint);
        ButterKnife.bind(this);
        // Must run before initView, which marks every item of this list as selected and hands it
        // to the adapter.
        words_list = (ArrayList<WordBO>) getIntent().getSerializableExtra("list");
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //动态设置宽度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerViewPrint.getLayoutParams();
        params.width = 384;
        // For example, device_size "1" with device_type "X3" gives 576, while device_size "2"
        // gives 876 whatever the type.
        if(MyApplication.device_size.equals("1")){
            if (MyApplication.device_type.equals("X1") || MyApplication.device_type.equals("X2") || MyApplication.device_type.equals("X1B")) {
                params.width = 384;
            } else if(MyApplication.device_type.equals("GE220")){
                params.width = 384;
            } else if (MyApplication.device_type.equals("X3") || MyApplication.device_type.equals("X4") || MyApplication.device_type.equals("X3B")
                    || MyApplication.device_type.equals("X5S")) {
                params.width = 576;
            } else if(MyApplication.device_type.equals("GE221")){
                params.width = 576;
            } else if(MyApplication.device_type.equals("X7")){
                params.width = 576;
            }
        }else if(MyApplication.device_size.equals("2")){
            params.width=876;
        }else if(MyApplication.device_size.equals("3")){
            params.width=1248;
        }
        Log.e("params.width", "" + params.width);
        // The params are set back on the view so the new width takes effect for the next layout,
        // which the print rows are measured against.
        recyclerViewPrint.setLayoutParams(params);
    }

    private void initView() {
        // Every word starts selected, so the icon starts checked and the label shows the full
        // count.
        is_selectall = true;
        btnAll.setImageResource(R.drawable.ic_check_c);
        for (WordBO s : words_list) {
            s.setSelect(true);
        }
        printPre.setText("打印预览(" + words_list.size() + ")");
        mAdapter = new WordPreAdapter(PrintWordPreActivity.this, words_list);
        //添加每项点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips one item, then rescans the whole list so the select-all flag and the count
                // agree with it.
                words_list.get(position).setSelect(!words_list.get(position).isSelect());
                mAdapter.notifyDataSetChanged();
                //判断全选按钮的状态
                int is_select_num = 0;
                boolean is_select = true;
                // One pass finds both whether any item is unselected and how many are selected;
                // with three words of which two are selected, the icon becomes unchecked and the
                // label shows 2.
                for (int i = 0; i < words_list.size(); i++) {
                    if (!words_list.get(i).isSelect()) {
                        is_select = false;
                    } else {
                        is_select_num++;
                    }
                }
                if (is_select) {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                } else {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                }
                printPre.setText("打印预览(" + is_select_num + ")");
            }
        });
        // A one-column grid lays the items out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(PrintWordPreActivity.this, 1));
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.back, R.id.btn_all, R.id.print_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_all:
                // Acts as a toggle on is_selectall rather than on the actual item states, setting
                // every item to the opposite of the flag.
                if (is_selectall) {
                    is_selectall = false;
                    btnAll.setImageResource(R.drawable.ic_uncheck_c);
                    for (WordBO s : words_list) {
                        s.setSelect(false);
                    }
                    printPre.setText("打印预览(0)");
                } else {
                    is_selectall = true;
                    btnAll.setImageResource(R.drawable.ic_check_c);
                    for (WordBO s : words_list) {
                        s.setSelect(true);
                    }
                    printPre.setText("打印预览(" + words_list.size() + ")");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.print_pre:
                // Without a connected device only the device dialog is shown and nothing is
                // prepared.
                if (!MyApplication.isConnected) {
                    DialogUtils.initDeviceDialog(PrintWordPreActivity.this);
                    return;
                }
                // Cleared first so selections from an earlier tap do not pile up.
                print_list.clear();
                for (int i = 0; i < words_list.size(); i++) {
                    if (words_list.get(i).isSelect()) {
                        print_list.add(words_list.get(i));
                    }
                }
                // With nothing selected a toast is shown and no capture starts.
                if (print_list.size() < 1) {
                    toast("请选择打印内容");
                    return;
                }
                mPrintAdapter = new WordPrintAdapter(PrintWordPreActivity.this, print_list);
                recyclerViewPrint.setLayoutManager(new GridLayoutManager(PrintWordPreActivity.this, 1));
                recyclerViewPrint.setAdapter(mPrintAdapter);
                showLoading("请稍后");
                // printImg runs one second later through a Handler created on the main thread,
                // after the print adapter has been set and the loading dialog shown.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        printImg();
                    }
                }, 1000);
                break;
        }
    }

    /**
     * Runs the capture in a background task and, when it finishes, records an analytics event and
     * opens the print screen with the saved image path.
     */
    private void printImg() {
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before doInBackground, making the print list visible
                // before it is captured.
                recyclerViewPrint.setVisibility(View.VISIBLE);
            }

            @Override
            protected String doInBackground(String... strings) {
                Bitmap b = shotRecyclerView(recyclerViewPrint);
                // The bitmap is written to the file FileUtil.getOtherFile returns, and its
                // absolute path becomes the task result passed to onPostExecute.
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, b);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String path) {
                // The loading dialog is dismissed first; a JSONException while building the event
                // is only printed and does not stop the launch of the next screen.
                dismissLoading();
                try {
                    JSONObject sensor_data = new JSONObject();
                    sensor_data.put("user_type", LoginUtils.getUserType(PrintWordPreActivity.this));
                    sensor_data.put("print_type", "学英语");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", sensor_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent itent = new Intent(PrintWordPreActivity.this, PrePrintNormalActivity.class);
                itent.putExtra("path", path);
                // The next screen receives the path, type_print 2 and the English module constant.
                itent.putExtra("type_print", 2);
                itent.putExtra("module", Contants.MODULE_ENGLISH);
                startActivity(itent);
            }

        }
                .execute();

    }

    /**
     * Builds one bitmap of the whole adapter content, not just the visible rows, by binding each
     * item to a fresh holder, measuring it at the RecyclerView's width, drawing it, then stacking
     * the pieces top to bottom. For item heights 100, 150 and 80 the result is width × 330, with
     * the items drawn at y 0, 100 and 250.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        WordPrintAdapter adapter = (WordPrintAdapter) view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            // Keys are item indices as strings; as sizeOf is not overridden, LruCache counts each
            // bitmap as one unit, so cacheSize limits the number of entries.
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                BaseViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.startConvert(holder, adapter.getData().get(i));
                // Exact width with unspecified height yields each row's natural height for that
                // width.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                // When the drawing cache is null, the row is drawn by hand into a new bitmap of
                // its measured size; a row measured at zero width or height gets no bitmap.
                if (drawingCache == null && holder.itemView.getMeasuredWidth() > 0 && holder.itemView.getMeasuredHeight() > 0) {
                    drawingCache = Bitmap.createBitmap(holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    holder.itemView.draw(new Canvas(drawingCache));
                }
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                // Height is added even for rows with no bitmap, so a zero-size row adds nothing.
                height += holder.itemView.getMeasuredHeight();
            }
            // The canvas width comes from getMeasuredWidth, while the rows were measured with
            // getWidth.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            Drawable lBackground = view.getBackground();
            // Only a plain color background is painted; any other background leaves the canvas
            // transparent behind the rows.
            if (lBackground instanceof ColorDrawable) {
                ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
                int lColor = lColorDrawable.getColor();
                bigCanvas.drawColor(lColor);
            }
            for (int i = 0; i < size; i++) {
                // A missing cache entry makes this block throw, so the row is skipped without
                // advancing iHeight.
                try {
                    Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                    bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                    iHeight += bitmap.getHeight();
                    // Each row bitmap is recycled once drawn, so only the combined bitmap remains
                    // in use.
                    bitmap.recycle();
                } catch (Exception e) {
                }
            }
        }
        return BitmapUtil.compressQuality(bigBitmap);
    }

}
