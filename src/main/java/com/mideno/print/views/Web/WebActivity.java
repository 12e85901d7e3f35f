/*
 * Runs web printing with two panels, home (mFlContent) and browser (webviewLy), and only one is
 * visible at a time. onCreate wires the tag list, the WebView and the address bar, shows home,
 * then fetches the tags. Every server change goes through post, which on success shows a toast and
 * refetches the whole list. The tags list backs mTagAdapter and is rebuilt in getTags with one add
 * tile appended per tag. EventBus events on the main thread open sites, add sites and delete
 * sites. printPage snapshots the WebView into a PNG for the print preview.
 */
package com.mideno.print.views.Web;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.print.Http.MidenoService;
import com.mideno.print.Http.ParamUtil;
import com.mideno.print.Http.ServiceInterface;
import com.mideno.print.R;
import com.mideno.print.eventbus.EventBusEntity;
import com.mideno.print.model.Web;
import com.mideno.print.model.WebTag;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.base.BaseActivity;
import com.mideno.print.views.base.Contants;
import com.mideno.print.views.preprint.PrePrintNormalActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web page printing (网页打印). The home part lists the user's bookmark tags, each with its sites
 * and an add tile (index, tag_add, tag_delete, web_add, web_delete); the manage button switches
 * the lists to delete mode. A site or an address typed in the bar opens in the browser part, which
 * has back, forward, zoom, reload, collect (save the page under a tag) and print (the visible page
 * goes to the print preview as a picture).
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.tv_manage)
    ImageView mTvManage;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.rv_web_tag)
    RecyclerView mRvWebTag;
    @BindView(R.id.rv_hide)
    RecyclerView mRvHide;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_reduce)
    ImageView mIvReduce;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.et_web)
    EditText mEtWeb;
    @BindView(R.id.fl_content)
    View mFlContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.add_tag_ly)
    LinearLayout addTagLy;
    @BindView(R.id.progress)
    ProgressBar progressbar;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.webview_ly)
    LinearLayout webviewLy;
    @BindView(R.id.webview)
    WebView mWebview;

    /**
     * The list object mTagAdapter holds. It is cleared and refilled in place, then the adapter is
     * notified, so it must never be swapped for a new list.
     */
    private final List<WebTag> tags = new ArrayList<>();
    private WebTagAdapter mTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        mTagAdapter = new WebTagAdapter(tags);
        mTagAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes tags directly. The row is not removed here: deleteTag asks the
                // server, and the refetch redraws the list.
                if (view.getId() == R.id.iv_delete) {
                    deleteTag(tags.get(position));
                }
            }
        });
        mRvWebTag.setLayoutManager(new LinearLayoutManager(this));
        mRvWebTag.setAdapter(mTagAdapter);
        initWebView();
        mEtWeb.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the GO, DONE and SEARCH keyboard actions open the trimmed address. Any
                // other action returns false and keeps the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showWeb(mEtWeb.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        showHome();
        getTags();
    }

    private void initWebView() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        // Built-in zoom stays on so zoomIn and zoomOut work, but the on-screen controls are hidden
        // because the toolbar has its own zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every link means the WebView never follows one by itself.
                // Links starting with "http" are loaded in this view, and links with any other
                // scheme do nothing.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Keeps the address bar in step with redirects and clicked links, not only with
                // addresses typed in.
                mEtWeb.setText(url);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                // The bar hides at 100 and reappears as soon as a new load reports less.
                progressbar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void showHome() {
        mFlContent.setVisibility(View.VISIBLE);
        webviewLy.setVisibility(View.GONE);
    }

    private void showWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            toast("请输入网址");
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        mFlContent.setVisibility(View.GONE);
        webviewLy.setVisibility(View.VISIBLE);
        mEtWeb.setText(url);
        mWebview.loadUrl(url);
    }

    @OnClick({R.id.tv_manage, R.id.iv_collect, R.id.iv_left, R.id.iv_right, R.id.iv_reduce, R.id.iv_add,
            R.id.iv_refresh, R.id.iv_back, R.id.add_tag_ly, R.id.iv_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_manage:
                // Flips the adapter between normal and delete mode, where rows show the delete
                // button handled in onCreate.
                mTagAdapter.setManage(!mTagAdapter.isManage());
                break;
            case R.id.add_tag_ly:
                showAddTag();
                break;
            case R.id.iv_collect:
                // Collecting needs the browser panel showing a page with a URL, because
                // showCollect saves mWebview.getUrl().
                if (webviewLy.getVisibility() != View.VISIBLE || TextUtils.isEmpty(mWebview.getUrl())) {
                    toast("请先打开网页");
                    return;
                }
                showCollect();
                break;
            case R.id.iv_left:
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                }
                break;
            case R.id.iv_right:
                if (mWebview.canGoForward()) {
                    mWebview.goForward();
                }
                break;
            case R.id.iv_reduce:
                mWebview.zoomOut();
                break;
            case R.id.iv_add:
                mWebview.zoomIn();
                break;
            case R.id.iv_refresh:
                mWebview.reload();
                break;
            case R.id.iv_print:
                printPage();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the browser panel returns home rather than stepping through page history; the
        // left arrow does that.
        if (webviewLy.getVisibility() == View.VISIBLE) {
            showHome();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "SHOW_WEB":
                showWeb(String.valueOf(entity.getData()));
                break;
            case "ADD_WEB":
                // The ADD_WEB payload is an add tile. If no current tag list contains it, for
                // example after a refetch replaced the lists, the event does nothing.
                WebTag tag = tagOf((Web) entity.getData());
                if (tag != null) {
                    showAddWeb(tag);
                }
                break;
            case "DELETE_WEB":
                deleteWeb((Web) entity.getData());
                break;
        }
    }

    /**
     * The tag whose list holds the given add tile.
     */
    private WebTag tagOf(Web tile) {
        // Scans the tags in order and returns the first whose web list contains the tile, as
        // judged by the list's contains.
        for (WebTag tag : tags) {
            if (tag.getWeb().contains(tile)) {
                return tag;
            }
        }
        return null;
    }

    private void getTags() {
        // Sends an empty parameter map. On failure the previous tags stay on screen unchanged.
        MidenoService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.index, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (!success) {
                    return;
                }
                List<WebTag> list = JSON.parseArray(result, WebTag.class);
                // The list is cleared only after a successful reply, so a failed fetch never
                // empties the screen.
                tags.clear();
                if (list != null) {
                    for (WebTag tag : list) {
                        // A tag without a web list gets an empty one so the add tile can still be
                        // appended.
                        if (tag.getWeb() == null) {
                            tag.setWeb(new ArrayList<Web>());
                        }
                        // The tile with id -1 goes last in every tag, so even an empty tag shows
                        // an entry for adding a site.
                        Web tile = new Web();
                        tile.setId(-1);
                        tag.getWeb().add(tile);
                        tags.add(tag);
                    }
                }
                mTagAdapter.notifyDataSetChanged();
            }
        });
    }

    private void post(ServiceInterface si, HashMap<String, Object> params, final String done) {
        MidenoService.postOkhttp(this, ParamUtil.requestBody(params), si, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String result) {
                if (success) {
                    toast(done);
                    // Refetches instead of editing tags locally, so the list always shows what the
                    // server returned.
                    getTags();
                }
            }
        });
    }

    private EditText newEdit(String hint) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setSingleLine(true);
        return editText;
    }

    private void showAddTag() {
        final EditText name = newEdit("分类名称");
        new AlertDialog.Builder(this).setTitle("添加分类").setView(name)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on the positive button even when the name is empty, so
                        // the user must reopen it to try again.
                        if (TextUtils.isEmpty(name.getText().toString().trim())) {
                            toast("请输入分类名称");
                            return;
                        }
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("name", name.getText().toString().trim());
                        post(ServiceInterface.tag_add, params, "添加成功");
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private void showAddWeb(final WebTag tag) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = newEdit("网站名称");
        final EditText website = newEdit("网址");
        layout.addView(name);
        layout.addView(website);
        new AlertDialog.Builder(this).setTitle("添加网站").setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addWeb(tag, name.getText().toString().trim(), website.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private void addWeb(WebTag tag, String name, String website) {
        // Only the address is required; the name may be empty. From showCollect the name falls
        // back to the page URL.
        if (TextUtils.isEmpty(website)) {
            toast("请输入网址");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("tag_id", tag.getId());
        params.put("web_name", name);
        params.put("website", website);
        post(ServiceInterface.web_add, params, "添加成功");
    }

    /**
     * Saves the open page under a tag the user picks.
     */
    private void showCollect() {
        if (tags.isEmpty()) {
            toast("请先添加分类");
            return;
        }
        // names is index-aligned with tags, so the picked position `which` maps straight to
        // tags.get(which).
        String[] names = new String[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            names[i] = tags.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("收藏到").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String title = mWebview.getTitle();
                // Uses the page title as the site name, or the URL when the page has no title.
                addWeb(tags.get(which), TextUtils.isEmpty(title) ? mWebview.getUrl() : title, mWebview.getUrl());
            }
        }).show();
    }

    private void deleteTag(WebTag tag) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", tag.getId());
        post(ServiceInterface.tag_delete, params, "删除成功");
    }

    private void deleteWeb(Web web) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", web.getId());
        post(ServiceInterface.web_delete, params, "删除成功");
    }

    /**
     * The visible part of the page, drawn into a picture, goes to the print preview.
     */
    private void printPage() {
        // A zero width or height would make createBitmap throw, so an unlaid-out WebView is
        // refused along with the home panel.
        if (webviewLy.getVisibility() != View.VISIBLE || mWebview.getWidth() == 0 || mWebview.getHeight() == 0) {
            toast("请先打开网页");
            return;
        }
        // The picture covers only the view's on-screen size, not the full page. Example: a
        // 1080×1920 view at 4 bytes per pixel takes 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(mWebview.getWidth(), mWebview.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill goes down before the page is drawn, so areas the page leaves transparent
        // come out white.
        canvas.drawColor(Color.WHITE);
        mWebview.draw(canvas);
        File file = FileUtil.getOtherFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // If writing the file fails, the preview is not opened.
            toast("图片异常");
            return;
        }
        // The preview receives the file path and Contants.MODULE_WEB to identify the source.
        jumpToOtherActivity(new Intent(this, PrePrintNormalActivity.class)
                .putExtra("path", file.getAbsolutePath())
                .putExtra("module", Contants.MODULE_WEB), false);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        mWebview.destroy();
        super.onDestroy();
    }
}
