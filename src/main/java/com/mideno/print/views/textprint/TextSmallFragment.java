/*
 * Provides the small-text page: typed text is mirrored into a preview editor and into
 * TextPrintActivity.mText. The fragment listens on EventBus from onCreateView to onDestroyView.
 * TEXT_REFRESH fills the editor from a TextBo. TEXTSMALL_PRINT checks the content, then printImg
 * captures the preview, writes it to a file on a worker thread and opens PrePrintNormalActivity
 * with the snapshot and the file path.
 */
package com.mideno.print.views.textprint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.TextBo;
import com.mideno.print.tools.DisplayUtil;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.utils.LoginUtils;
import com.mideno.print.utils.ScreeUtils;
import com.mideno.print.views.MyApplication;
import com.mideno.print.views.base.BaseSimpleFragment;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xiaopo.flying.sticker.StickerUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TextSmallFragment extends BaseSimpleFragment {

    @BindView(R.id.top)
    ImageView top;
    Unbinder unbinder;
    @BindView(R.id.text_edit)
    EditText textEdit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.text_edit_pre)
    EditText textEditPre;
    @BindView(R.id.scrollView_pre)
    ScrollView scrollViewPre;

    int screen_width;
    /**
     * Editor font size; the preview size is picked separately in initView.
     */
    private int text_size = 13;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_small;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Only "3" and "2" pick 12 and 14; any other value gets 16.
        if (MyApplication.device_size.equals("3")) {
            textEditPre.setTextSize(12);
        } else if (MyApplication.device_size.equals("2")) {
            textEditPre.setTextSize(14);

        } else {
            textEditPre.setTextSize(16);
        }
        textEdit.setTextSize(text_size);
        textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextPrintActivity.mText.setText(textEdit.getText().toString());
                textEditPre.setText(textEdit.getText().toString());
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so events arrive only while the views are
        // bound.
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        screen_width = wm.getDefaultDisplay().getWidth() - DisplayUtil.dip2px(mActivity, 30);
        return view;

    }


    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "TEXT_REFRESH":
                TextBo textBo = (TextBo) event.getData();
                // A null TextBo or empty text leaves the editor unchanged.
                if (textBo != null && !TextUtils.isEmpty(textBo.getText())) {
                    textEdit.setText(textBo.getText());
                    textEdit.setSelection(textEdit.getText().length());
                }
                break;
            case "TEXTSMALL_PRINT":
                if(TextUtils.isEmpty(textEdit.getText())){
                    mActivity.toast("请编辑内容");
                    return;
                }
                // Measures the editor's scroll content, its first child's height in pixels,
                // converted by DisplayUtil through px2dip then pxtocm.
                float print_length = Float.valueOf(DisplayUtil.pxtocm(mActivity, DisplayUtil.px2dip(mActivity, Float.valueOf(scrollView.getChildAt(0).getHeight()))));
                Log.e("print_length", print_length + "");
                if (print_length > 180) {
                    mActivity.toast("打印内容超过限制，请删除部分内容");
                    return;
                }
                // The printed TextBo is the activity's addInfo snapshot, not the shared mText.
                printImg((TextBo) event.getData());
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bitmap is taken in onPreExecute on the main thread because it draws views; only the file
     * write runs in the background. The editor stays disabled from capture until the preview
     * opens.
     */
    private void printImg(final TextBo info) {

        new AsyncTask<String, String, String>() {

            private Bitmap bitmap;

            @Override
            protected void onPreExecute() {
                textEdit.setEnabled(false);
                // Captures the whole scroll content of the preview, not just the visible part.
                bitmap = ScreeUtils.shotScrollView(scrollViewPre);
            }

            @Override
            protected String doInBackground(String... strings) {
                // Writes the capture to a file. The path goes to onPostExecute.
                File file = FileUtil.getOtherFile();
                StickerUtils.saveImageToGallery(file, bitmap);
                return file.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String picPath) {
                dismissLoading();
                // The user may have left the page while the capture was saved: its views are gone.
                if (textEdit == null) {
                    return;
                }
                textEdit.setEnabled(true);

                // Wrapped because JSONObject.put throws the checked JSONException.
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("user_type", LoginUtils.getUserType(mActivity));
                    properties.put("print_type", "文本打印");
                    SensorsDataAPI.sharedInstance().track("x20_1_0_2", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The preview screen gets the snapshot, the image path, type_print 1 and the text
                // module id.
                Intent intent = new Intent(mActivity, PrePrintNormalActivity.class);
                intent.putExtra("text_drafts", info);
                intent.putExtra("path", picPath);
                intent.putExtra("type_print", 1);
                intent.putExtra("module", Contants.MODULE_TEXT);
                startActivity(intent);
            }
        }.execute();

    }
}
