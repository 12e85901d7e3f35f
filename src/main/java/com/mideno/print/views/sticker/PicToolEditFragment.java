/*
 * Drives a photo edit panel with three tabs: a four-column grid of nine preset filters, brightness
 * and saturation sliders, and a crop entry. User actions leave the fragment only as EventBus posts
 * (PIC_EDIT with a filter id, PIC_EDIT_LIGHT, PIC_EDIT_SATURATION, PIC_EDIT_CROP). An incoming
 * INIT_IMG event pushes an image's current settings back into the sliders and the filter
 * selection. Views are bound in onCreateView and released in onDestroyView, and init checks
 * whether they are bound before touching them. Both sliders use an offset of 10, so their labels
 * read -10..10 over progress 0..20.
 */
package com.mideno.print.views.sticker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.EditImgBO;
import com.mideno.print.model.PicFilterBean;
import com.mideno.print.tools.view.DensityUtils;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicToolEditFragment extends BaseSimpleFragment {

    @BindView(R.id.iv_title_filter)
    ImageView ivTitleFilter;
    @BindView(R.id.line_filter)
    View lineFilter;
    @BindView(R.id.iv_title_saturation)
    ImageView ivTitleSaturation;
    @BindView(R.id.line_title_saturation)
    View lineTitleSaturation;
    @BindView(R.id.iv_title_edit)
    ImageView ivTitleEdit;
    @BindView(R.id.line_title_edit)
    View lineTitleEdit;
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.ly_saturation)
    LinearLayout lySaturation;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ly_filter)
    LinearLayout lyFilter;
    /**
     * Backing list handed to FilterAdapter by reference, so setSelect changes made here appear
     * after notifyDataSetChanged. The click handler and the INIT_IMG handler both leave at most
     * one entry selected.
     */
    private List<PicFilterBean> filter_list = new ArrayList<>();
    private FilterAdapter mFilterAdapter;
    @BindView(R.id.sb_light)
    CustomSeekBar sbLight;
    @BindView(R.id.sb_saturation)
    CustomSeekBar sbSaturation;

    /**
     * Set from ButterKnife.bind in onCreateView and used once in onDestroyView; unbinding a second
     * time throws.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pic_tool_edit;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }


    @Override
    protected void setListener() {

    }

    /**
     * Needs the views bound, since rvFilter, sbLight and sbSaturation are used directly. Builds
     * nine filter entries with ids 0..8 in grid order, then configures both sliders. These ids are
     * what PIC_EDIT carries and what INIT_IMG matches against filter_type.
     */
    @Override
    protected void initData() {
        PicFilterBean picFilterBean0 = new PicFilterBean();
        picFilterBean0.setName("原图");
        picFilterBean0.setId(0);
        picFilterBean0.setSelect(false);
        filter_list.add(picFilterBean0);

        PicFilterBean picFilterBean1 = new PicFilterBean();
        picFilterBean1.setName("灰度");
        picFilterBean1.setId(1);
        filter_list.add(picFilterBean1);

        PicFilterBean picFilterBean2 = new PicFilterBean();
        picFilterBean2.setName("卡通");
        picFilterBean2.setId(2);
        filter_list.add(picFilterBean2);

        PicFilterBean picFilterBean3 = new PicFilterBean();
        picFilterBean3.setName("水墨");
        picFilterBean3.setId(3);
        filter_list.add(picFilterBean3);

        PicFilterBean picFilterBean4 = new PicFilterBean();
        picFilterBean4.setName("浮雕");
        picFilterBean4.setId(4);
        filter_list.add(picFilterBean4);

        PicFilterBean picFilterBean5 = new PicFilterBean();
        picFilterBean5.setName("素描");
        picFilterBean5.setId(5);
        filter_list.add(picFilterBean5);

        PicFilterBean picFilterBean6 = new PicFilterBean();
        picFilterBean6.setName("网状");
        picFilterBean6.setId(6);
        filter_list.add(picFilterBean6);

        PicFilterBean picFilterBean7 = new PicFilterBean();
        picFilterBean7.setName("点染");
        picFilterBean7.setId(7);
        filter_list.add(picFilterBean7);

        PicFilterBean picFilterBean8 = new PicFilterBean();
        picFilterBean8.setName("单色");
        picFilterBean8.setId(8);
        filter_list.add(picFilterBean8);

        mFilterAdapter = new FilterAdapter(filter_list);
        mFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped position selected and clears every other entry. The rebind
                // that follows makes convert post PIC_EDIT for the new selection; this listener
                // posts nothing itself.
                for (int i = 0; i < filter_list.size(); i++) {
                    if (i == position) {
                        filter_list.get(position).setSelect(true);
                    } else {
                        filter_list.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Four columns, matching the divide-by-4 cell width computed in FilterAdapter.convert.
        rvFilter.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvFilter.setAdapter(mFilterAdapter);

        // Evaluates to "10", the offset that maps progress 0..20 to values -10..10. Both slider
        // listeners capture it, so it must stay effectively final.
        String tempValue=String.valueOf(0-Integer.parseInt("-10"));

        // Max is 10 - (-10) = 20, and the start progress 0 + 10 = 10 is the zero point.
        sbLight.setMax(Integer.parseInt("10") - Integer.parseInt("-10"));
        sbLight.setProgress(Integer.parseInt("0") + Integer.parseInt(tempValue));

        sbLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label only and posts no event. For example, progress 13 shows "3.0",
                // because the subtraction is done in double.
                sbLight.setValue(String.valueOf(Double.valueOf(seekBar.getProgress()) - Integer.parseInt(tempValue)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                sbLight.setValue(String.valueOf(Double.valueOf(seekBar.getProgress()) - Integer.parseInt(tempValue)));
                // Posts the offset value scaled by 0.1 when the drag ends, so progress 0..20
                // reports -1.0..1.0 and the midpoint reports 0.0. INIT_IMG applies the inverse,
                // brightness*10 + 10.
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_LIGHT", (Double.valueOf(seekBar.getProgress()) - Integer.parseInt(tempValue)) *0.1));
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        // Same 0..20 range and starting midpoint of 10 as the brightness slider.
        sbSaturation.setMax(Integer.parseInt("10") - Integer.parseInt("-10"));
        sbSaturation.setProgress(Integer.parseInt("0") + Integer.parseInt(tempValue));

        sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sbSaturation.setValue(String.valueOf(Double.valueOf(seekBar.getProgress()) - Integer.parseInt(tempValue)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                sbSaturation.setValue(String.valueOf(Double.valueOf(seekBar.getProgress()) - Integer.parseInt(tempValue)));
                // The posted value is the raw progress times 0.1 with no offset, so 0..20 reports
                // 0.0..2.0 and the midpoint 10 reports 1.0. The label beside the slider still
                // shows progress minus 10. INIT_IMG mirrors this by setting progress to
                // saturation*10 without the offset.
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_SATURATION", Double.valueOf(seekBar.getProgress()) * 0.1));
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * ivTitleFilter is null before binding and after unbind clears it; in that case this returns
     * with no effect. Otherwise it opens the filter tab and shows the content area.
     */
    public void init() {
        if(ivTitleFilter==null){
            return;
        }

        onClickFilter();
        mLlContent.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread because it touches views, and it only receives events while
     * registered by onCreateView. Only INIT_IMG is handled; other ids fall through the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "INIT_IMG"://参数初始化
                String tempValue=String.valueOf(0-Integer.parseInt("-10"));
                // Cast without a check, so an INIT_IMG event must carry an EditImgBO.
                EditImgBO editImgBO = (EditImgBO) event.getData();
                Log.e("brightness",""+editImgBO.getBrightness());
                Log.e("getSaturation",""+editImgBO.getSaturation());
                //亮度
                sbLight.setProgress((int) (editImgBO.getBrightness() * 10.0 + Integer.parseInt(tempValue)));
                // The pattern prints b*10 with no decimals (0.5 gives "5"), unlike the one-decimal
                // "5.0" that the drag listener writes.
                DecimalFormat decimalFormat0 = new DecimalFormat("#####0");
                String sb0 = decimalFormat0.format(editImgBO.getBrightness() * 10.0);
                sbLight.setValue(sb0);
                //饱和度
                sbSaturation.setProgress((int) (editImgBO.getSaturation() * 10.0));
                sbSaturation.setValue(String.valueOf(Double.valueOf(editImgBO.getSaturation() * 10.0) - Integer.parseInt(tempValue)));
                //滤镜
                for (int i = 0; i < filter_list.size(); i++) {
                    if(filter_list.get(i).getId()==editImgBO.getFilter_type()){
                        filter_list.get(i).setSelect(true);
                    }else{
                        filter_list.get(i).setSelect(false);
                    }
                }
                mFilterAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated view and registers for EventBus;
        // onDestroyView undoes both.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The three title icons switch tabs. Tapping the edit panel itself requests cropping by
     * posting PIC_EDIT_CROP with null data.
     */
    @OnClick({R.id.iv_title_filter, R.id.iv_title_saturation, R.id.iv_title_edit,R.id.ll_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_filter:
                onClickFilter();
                break;
            case R.id.iv_title_saturation:
                onClickSaturation();
                break;
            case R.id.iv_title_edit:
                onClickEdit();
                break;
            case R.id.ll_edit:
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT_CROP", null));
                break;
        }
    }

    /**
     * Each of the three tab methods gives its own icon a #f8f8f8 background and resets the other
     * two to white. Each shows only its own panel and underline, so the views must be bound.
     */
    public void onClickFilter() {
        ivTitleFilter.setBackgroundColor(Color.parseColor("#f8f8f8"));
        ivTitleSaturation.setBackgroundColor(Color.parseColor("#ffffff"));
        ivTitleEdit.setBackgroundColor(Color.parseColor("#ffffff"));
        lyFilter.setVisibility(View.VISIBLE);
        lySaturation.setVisibility(View.GONE);
        llEdit.setVisibility(View.GONE);
        lineFilter.setVisibility(View.VISIBLE);
        lineTitleSaturation.setVisibility(View.GONE);
        lineTitleEdit.setVisibility(View.GONE);
    }

    public void onClickSaturation() {
        ivTitleFilter.setBackgroundColor(Color.parseColor("#ffffff"));
        ivTitleSaturation.setBackgroundColor(Color.parseColor("#f8f8f8"));
        ivTitleEdit.setBackgroundColor(Color.parseColor("#ffffff"));
        lyFilter.setVisibility(View.GONE);
        lySaturation.setVisibility(View.VISIBLE);
        llEdit.setVisibility(View.GONE);
        lineFilter.setVisibility(View.GONE);
        lineTitleSaturation.setVisibility(View.VISIBLE);
        lineTitleEdit.setVisibility(View.GONE);
    }

    public void onClickEdit() {
        ivTitleFilter.setBackgroundColor(Color.parseColor("#ffffff"));
        ivTitleSaturation.setBackgroundColor(Color.parseColor("#ffffff"));
        ivTitleEdit.setBackgroundColor(Color.parseColor("#f8f8f8"));
        lyFilter.setVisibility(View.GONE);
        lySaturation.setVisibility(View.GONE);
        llEdit.setVisibility(View.VISIBLE);
        lineFilter.setVisibility(View.GONE);
        lineTitleSaturation.setVisibility(View.GONE);
        lineTitleEdit.setVisibility(View.VISIBLE);

    }

    // Rounds half away from zero
    int floatToInt(float value) {
        int result = 0;
        if (value >0) {
            // (value*10 + 5) / 10 equals value + 0.5 before truncation toward zero: 2.5 becomes
            // 3.0 then 3, and 2.4 becomes 2.9 then 2. The negative branch mirrors this, so -2.5
            // gives -3. Zero and NaN match neither branch and return 0.
            result = (int)((value*10+5) / 10);
        } else if (value <0){
            result = (int)((value*10-5) / 10);
        }
        return result;
    }

    /**
     * A non-static inner adapter that reads the fragment's mActivity for the window manager and
     * for dip conversion. It must therefore be constructed while mActivity is set.
     */
    public class FilterAdapter extends BaseQuickAdapter<PicFilterBean, BaseViewHolder> {
        private WindowManager wm1;

        public FilterAdapter(@Nullable List<PicFilterBean> data) {
            super(R.layout.item_picfilter, data);
            wm1 = mActivity.getWindowManager();
        }

        @Override
        protected void convert(BaseViewHolder helper, PicFilterBean item) {
            RelativeLayout ll_theme = helper.getView(R.id.ll_theme);
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            TextView name = helper.getView(R.id.name);
            // Picks the thumbnail and label by name, not by id. A name outside these nine leaves
            // the recycled image and text as they were.
            switch (item.getName()) {
                case "原图":
                    iv_pic.setImageResource(R.drawable.yuantu);
                    name.setText("原图");
                    break;
                case "灰度":
                    iv_pic.setImageResource(R.drawable.lvjing5);
                    name.setText("灰度");
                    break;
                case "卡通":
                    iv_pic.setImageResource(R.drawable.lvjing3);
                    name.setText("卡通");
                    break;
                case "水墨":
                    iv_pic.setImageResource(R.drawable.lvjing1);
                    name.setText("水墨");
                    break;
                case "浮雕":
                    iv_pic.setImageResource(R.drawable.lvjing2);
                    name.setText("浮雕");
                    break;
                case "素描":
                    iv_pic.setImageResource(R.drawable.lvjing6);
                    name.setText("素描");
                    break;
                case "网状":
                    iv_pic.setImageResource(R.drawable.lvjing8);
                    name.setText("网状");
                    break;
                case "点染":
                    iv_pic.setImageResource(R.drawable.lvjing7);
                    name.setText("点染");
                    break;
                case "单色":
                    iv_pic.setImageResource(R.drawable.lvjing4);
                    name.setText("单色");
                    break;
            }
            // Cell width is the screen width minus 110dp, divided four ways. For example, on a
            // 1080px screen where dip2px returns 330, the width is (1080 - 330) / 4 = 187px.
            int width = (wm1.getDefaultDisplay().getWidth() - DensityUtils.dip2px(mActivity, 110)) / 4;
            // Height keeps a 139:196 ratio with integer division: 187 * 196 / 139 = 263px.
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width, width * 196 / 139);
            // Margins are in pixels: 20 above and 20 below each cell.
            para.setMargins(0, 20, 0, 20);
            ll_theme.setLayoutParams(para);

            ImageView iv_select = helper.getView(R.id.iv_select);
            // Every bind of the selected entry posts PIC_EDIT with its id. Each
            // notifyDataSetChanged, whether from a tap or from INIT_IMG, therefore re-sends the
            // current filter while that row is laid out.
            if (item.isSelect() == true) {
                iv_select.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventBusEntity("PIC_EDIT", item.getId()));
            } else {
                iv_select.setVisibility(View.GONE);
            }
        }
    }

}
