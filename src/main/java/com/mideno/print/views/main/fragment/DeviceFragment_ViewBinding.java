/*
 * Binds DeviceFragment's layout views to its fields and sends every registered click to the
 * fragment's single onViewClicked. The constructor walks the supplied root view top to bottom.
 * Display-only views are looked up and cast in one call. Each clickable view is looked up, cast,
 * stored in a private field and given a debouncing listener. One clickable view, ly_xpc, has a
 * listener but no fragment field. unbind nulls the fragment's view fields, then removes each
 * listener in the order it was added, and can succeed only once per binding.
 */
package com.mideno.print.views.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mideno.print.R;
import com.youth.banner.Banner;

public class DeviceFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind nulls this so that a second unbind throws.
     */
    private DeviceFragment target;

    /**
     * One field per view given a click listener, nineteen in all, including the ly_xpc view that
     * has no fragment field; unbind needs them to remove the listeners.
     */
    private View view2131624144;
    private View view2131624145;
    private View view2131624146;
    private View view2131624147;
    private View view2131624149;
    private View view2131624151;
    private View view2131624153;
    private View view2131624155;
    private View view2131624157;
    private View view2131624159;
    private View view2131624161;
    private View view2131624163;
    private View view2131624165;
    private View view2131624167;
    private View view2131624171;
    private View view2131624173;
    private View view2131624176;
    private View view2131624175;
    private View view2131624170;

    @UiThread
    public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup and the type check, so if the layout switches
        // to another view class, binding fails here rather than at first use of the field.
        target.deviceLogo = Utils.findRequiredViewAsType(source, R.id.device_logo, "field 'deviceLogo'", ImageView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
        target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'deviceStatus'", ImageView.class);
        target.pagerName = Utils.findRequiredViewAsType(source, R.id.pager_name, "field 'pagerName'", TextView.class);
        // Clickable views use the two-step form: the uncast View is kept for listener removal and
        // the cast result goes to the fragment field.
        view = Utils.findRequiredView(source, R.id.ly_pagertype, "field 'lyPagertype' and method 'onViewClicked'");
        target.lyPagertype = Utils.castView(view, R.id.ly_pagertype, "field 'lyPagertype'", LinearLayout.class);
        view2131624144 = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted by an
        // earlier click has run on the main thread, across all debounced views, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // castView checks only against the class named here, so the TextView here and the
        // ImageView for btn_scan must match what the layout actually declares for these ids.
        view = Utils.findRequiredView(source, R.id.btn_mydevice, "field 'btnMydevice' and method 'onViewClicked'");
        target.btnMydevice = Utils.castView(view, R.id.btn_mydevice, "field 'btnMydevice'", TextView.class);
        view2131624145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
        target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", ImageView.class);
        view2131624146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // banner is cast to the library's Banner class, so the layout must use that same view
        // class for the check to pass.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_english, "field 'lyEnglish' and method 'onViewClicked'");
        target.lyEnglish = Utils.castView(view, R.id.ly_english, "field 'lyEnglish'", LinearLayout.class);
        view2131624147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_chinese, "field 'lyChinese' and method 'onViewClicked'");
        target.lyChinese = Utils.castView(view, R.id.ly_chinese, "field 'lyChinese'", LinearLayout.class);
        view2131624149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_zxfy, "field 'lyZxfy' and method 'onViewClicked'");
        target.lyZxfy = Utils.castView(view, R.id.ly_zxfy, "field 'lyZxfy'", LinearLayout.class);
        view2131624151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_sticker, "field 'lySticker' and method 'onViewClicked'");
        target.lySticker = Utils.castView(view, R.id.ly_sticker, "field 'lySticker'", LinearLayout.class);
        view2131624153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_img, "field 'lyImg' and method 'onViewClicked'");
        target.lyImg = Utils.castView(view, R.id.ly_img, "field 'lyImg'", LinearLayout.class);
        view2131624155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_file, "field 'lyFile' and method 'onViewClicked'");
        target.lyFile = Utils.castView(view, R.id.ly_file, "field 'lyFile'", LinearLayout.class);
        view2131624157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_txt, "field 'lyTxt' and method 'onViewClicked'");
        target.lyTxt = Utils.castView(view, R.id.ly_txt, "field 'lyTxt'", LinearLayout.class);
        view2131624159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_lable, "field 'lyLable' and method 'onViewClicked'");
        target.lyLable = Utils.castView(view, R.id.ly_lable, "field 'lyLable'", LinearLayout.class);
        view2131624161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bill, "field 'lyBill' and method 'onViewClicked'");
        target.lyBill = Utils.castView(view, R.id.ly_bill, "field 'lyBill'", LinearLayout.class);
        view2131624163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ocr, "field 'lyOcr' and method 'onViewClicked'");
        target.lyOcr = Utils.castView(view, R.id.ly_ocr, "field 'lyOcr'", LinearLayout.class);
        view2131624165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_web, "field 'lyWeb' and method 'onViewClicked'");
        target.lyWeb = Utils.castView(view, R.id.ly_web, "field 'lyWeb'", LinearLayout.class);
        view2131624167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // machineType sits between clickable rows but is display-only, so it gets no stored view
        // and no listener.
        target.machineType = Utils.findRequiredViewAsType(source, R.id.machine_type, "field 'machineType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_ytpy, "field 'lyYtpy' and method 'onViewClicked'");
        // lyYtpy and lyCygs are cast to RelativeLayout while the other ly rows are LinearLayout;
        // changing a row's container in the layout means the fragment field type and this cast
        // must change with it.
        target.lyYtpy = Utils.castView(view, R.id.ly_ytpy, "field 'lyYtpy'", RelativeLayout.class);
        view2131624171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bjb, "field 'lyBjb' and method 'onViewClicked'");
        target.lyBjb = Utils.castView(view, R.id.ly_bjb, "field 'lyBjb'", LinearLayout.class);
        view2131624173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_cygs, "field 'lyCygs' and method 'onViewClicked'");
        target.lyCygs = Utils.castView(view, R.id.ly_cygs, "field 'lyCygs'", RelativeLayout.class);
        view2131624176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_ztbk, "field 'lyZtbk' and method 'onViewClicked'");
        target.lyZtbk = Utils.castView(view, R.id.ly_ztbk, "field 'lyZtbk'", LinearLayout.class);
        view2131624175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound for its click only: the fragment has no field for ly_xpc, so unbind clears its
        // listener but nulls no fragment field for it.
        view = Utils.findRequiredView(source, R.id.ly_xpc, "method 'onViewClicked'");
        view2131624170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceFragment target = this.target;
        // target is read and nulled before anything else, so a repeated unbind throws here instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to its view tree, so the views can be
        // collected even if the fragment object is kept after its view is gone.
        target.deviceLogo = null;
        target.deviceName = null;
        target.deviceStatus = null;
        target.pagerName = null;
        target.lyPagertype = null;
        target.btnMydevice = null;
        target.btnScan = null;
        target.banner = null;
        target.textView5 = null;
        target.lyEnglish = null;
        target.lyChinese = null;
        target.lyZxfy = null;
        target.lySticker = null;
        target.lyImg = null;
        target.lyFile = null;
        target.lyTxt = null;
        target.lyLable = null;
        target.lyBill = null;
        target.lyOcr = null;
        target.lyWeb = null;
        target.machineType = null;
        target.lyYtpy = null;
        target.lyBjb = null;
        target.iv1 = null;
        target.lyCygs = null;
        target.lyZtbk = null;

        // Each listener captured the fragment as target, so removing it cuts the link from the
        // view to the fragment; the stored reference is then dropped as well.
        view2131624144.setOnClickListener(null);
        view2131624144 = null;
        view2131624145.setOnClickListener(null);
        view2131624145 = null;
        view2131624146.setOnClickListener(null);
        view2131624146 = null;
        view2131624147.setOnClickListener(null);
        view2131624147 = null;
        view2131624149.setOnClickListener(null);
        view2131624149 = null;
        view2131624151.setOnClickListener(null);
        view2131624151 = null;
        view2131624153.setOnClickListener(null);
        view2131624153 = null;
        view2131624155.setOnClickListener(null);
        view2131624155 = null;
        view2131624157.setOnClickListener(null);
        view2131624157 = null;
        view2131624159.setOnClickListener(null);
        view2131624159 = null;
        view2131624161.setOnClickListener(null);
        view2131624161 = null;
        view2131624163.setOnClickListener(null);
        view2131624163 = null;
        view2131624165.setOnClickListener(null);
        view2131624165 = null;
        view2131624167.setOnClickListener(null);
        view2131624167 = null;
        view2131624171.setOnClickListener(null);
        view2131624171 = null;
        view2131624173.setOnClickListener(null);
        view2131624173 = null;
        view2131624176.setOnClickListener(null);
        view2131624176 = null;
        view2131624175.setOnClickListener(null);
        view2131624175 = null;
        // ly_xpc is the last listener added and the last removed; this field is the only reference
        // to it, since the fragment keeps none.
        view2131624170.setOnClickListener(null);
        view2131624170 = null;
    }
}
