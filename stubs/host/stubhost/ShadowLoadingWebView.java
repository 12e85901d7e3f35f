package stubhost;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Host stand-in for the device's web renderer behind android.webkit.WebView (Robolectric's own
 * WebView loads nothing, never calls back and is laid out 0x0). A plain renderer, as a browser
 * without styles: it draws a white page and the page's visible text (the body's text, tags
 * dropped, a line break at block tags and <br>, images and elements whose style attribute sets
 * display:none left out) in black at 16px, from the body's
 * 8px margin, times the view's scale; getTitle gives the page's <title> (the address when it has
 * none). Each load completes as on a device: the page is read
 * (loadData, base64 decoded, and loadDataWithBaseURL as given; loadUrl reads file: and asset
 * pages, and http(s) pages over the network off the main thread, a failed fetch giving
 * onReceivedError as on a device), then on the main thread the WebViewClient gets
 * onPageStarted, the WebChromeClient onProgressChanged 10 and 100, and the WebViewClient
 * onPageFinished. The app's own pages, at hosts under .example, are fetched from the address the
 * system property mideno.web.url names (the backend stand-in: stubs/server sets it), same path and
 * query, when it is set. The page's content height (getContentHeight, CSS pixels) is the drawn
 * text's height plus the body's 8px margins; a wrap_content WebView
 * measures to that height times its scale (setInitialScale percent, else the screen density),
 * which getScale gives. getProgress reports the load's progress as the WebChromeClient gets it
 * (100 once the page is complete).
 */
@Implements(WebView.class)
public class ShadowLoadingWebView extends ShadowWebView {

    private static final float FONT_CSS_PX = 16;
    private static final int BODY_MARGINS_CSS_PX = 16;
    /** An opening tag with a style attribute: its name, then the attribute's quoted value. */
    private static final Pattern STYLED_TAG =
            Pattern.compile("(?is)<([a-z][a-z0-9]*)(\\s[^>]*?)?\\sstyle\\s*=\\s*(\"[^\"]*\"|'[^']*')[^>]*>");
    /** A style declaration list that sets display:none. */
    private static final Pattern DISPLAY_NONE = Pattern.compile("(?i)(^|;)\\s*display\\s*:\\s*none\\s*(;|$)");
    private static final java.util.Set<String> VOID_TAGS = new java.util.HashSet<>(java.util.Arrays.asList(
            "area", "br", "col", "embed", "hr", "img", "input", "link", "meta", "source", "wbr"));

    @RealObject
    private WebView realView;

    private String html = "";
    private int initialScale;
    private int loads;
    private int progress;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        load(url, null);
    }

    @Implementation
    @Override
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        String page = data == null ? "" : data;
        if ("base64".equalsIgnoreCase(encoding)) {
            page = new String(android.util.Base64.decode(page, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        load("data:" + mimeType + "," + data, page);
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        load(historyUrl == null ? "about:blank" : historyUrl, data == null ? "" : data);
    }

    /** As View.setLayoutParams: the new size takes effect at the next layout. */
    @Implementation
    @Override
    protected void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        realView.requestLayout();
    }

    @Implementation
    protected void setInitialScale(int scaleInPercent) {
        initialScale = scaleInPercent;
    }

    @Implementation
    protected float getScale() {
        return initialScale > 0 ? initialScale / 100f : realView.getResources().getDisplayMetrics().density;
    }

    @Implementation
    protected int getContentHeight() {
        return layout().getHeight() + BODY_MARGINS_CSS_PX;
    }

    /** The white page and its text in black, at the view's scale. */
    @Implementation
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.save();
        canvas.scale(getScale(), getScale());
        canvas.translate(BODY_MARGINS_CSS_PX / 2f, BODY_MARGINS_CSS_PX / 2f);
        layout().draw(canvas);
        canvas.restore();
    }

    /** The page's <title>, else (as a device) its address. */
    @Implementation
    @Override
    protected String getTitle() {
        Matcher title = Pattern.compile("(?is)<title[^>]*>(.*?)</title>").matcher(html);
        return title.find() ? Html.fromHtml(title.group(1), Html.FROM_HTML_MODE_LEGACY).toString().trim() : super.getTitle();
    }

    /**
     * The text the page shows, as drawn: the body's text, not the head, styles, scripts, images or
     * hidden elements.
     */
    public String getShownText() {
        String shown = withoutHidden(html.replaceAll("(?is)<(head|style|script)[^>]*>.*?</\\1>", "").replaceAll("(?i)<img[^>]*>", ""));
        return Html.fromHtml(shown, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * The page less each element, with all it holds, whose (first) style attribute sets
     * display:none, as a browser leaves it out; display:block and other values show it.
     */
    private static String withoutHidden(String page) {
        Matcher tag = STYLED_TAG.matcher(page);
        int from = 0;
        while (tag.find(from)) {
            String style = tag.group(3).substring(1, tag.group(3).length() - 1);
            if (!DISPLAY_NONE.matcher(style).find()) {
                from = tag.end();
                continue;
            }
            int end = tag.end();
            if (!tag.group().endsWith("/>") && !VOID_TAGS.contains(tag.group(1).toLowerCase())) {
                Matcher inner = Pattern.compile("(?i)<(/?)" + tag.group(1) + "\\b[^>]*>").matcher(page);
                int depth = 1;
                end = page.length();
                for (int at = tag.end(); depth > 0 && inner.find(at); at = inner.end()) {
                    depth += inner.group(1).isEmpty() ? (inner.group().endsWith("/>") ? 0 : 1) : -1;
                    if (depth == 0) {
                        end = inner.end();
                    }
                }
            }
            page = page.substring(0, tag.start()) + page.substring(end);
            from = tag.start();
            tag = STYLED_TAG.matcher(page);
        }
        return page;
    }

    /** The shown text laid out at 16px over the view's width, less the body's margins. */
    private StaticLayout layout() {
        float scale = getScale();
        int viewWidth = realView.getWidth() > 0 ? realView.getWidth() : realView.getResources().getDisplayMetrics().widthPixels;
        int cssWidth = Math.max(1, (int) (viewWidth / scale) - BODY_MARGINS_CSS_PX);
        String text = getShownText();
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_CSS_PX);
        paint.setColor(Color.BLACK);
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, cssWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            width = realView.getResources().getDisplayMetrics().widthPixels;
        }
        int content = (int) (getContentHeight() * getScale() + 0.5f);
        int height;
        switch (View.MeasureSpec.getMode(heightMeasureSpec)) {
            case View.MeasureSpec.EXACTLY:
                height = View.MeasureSpec.getSize(heightMeasureSpec);
                break;
            case View.MeasureSpec.AT_MOST:
                height = Math.min(content, View.MeasureSpec.getSize(heightMeasureSpec));
                break;
            default:
                height = content;
        }
        try {
            Method set = View.class.getDeclaredMethod("setMeasuredDimension", int.class, int.class);
            set.setAccessible(true);
            set.invoke(realView, width, height);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The view takes the frame its parent lays it out in, as View.setFrame does (the framework's
     * WebView hands its frame to the renderer, which Robolectric lacks, so it stayed 0x0).
     */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        try {
            // MethodHandles.privateLookupIn (JDK 9+; the sources compile at release 8).
            MethodHandles.Lookup inWebView = (MethodHandles.Lookup) MethodHandles.class
                    .getMethod("privateLookupIn", Class.class, MethodHandles.Lookup.class)
                    .invoke(null, WebView.class, MethodHandles.lookup());
            MethodHandle viewSetFrame = inWebView.findSpecial(View.class, "setFrame",
                            MethodType.methodType(boolean.class, int.class, int.class, int.class, int.class), WebView.class);
            return (boolean) viewSetFrame.invoke(realView, left, top, right, bottom);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected int getProgress() {
        return progress;
    }

    private void load(String url, String data) {
        final int load = ++loads;
        progress = 0;
        realView.setWillNotDraw(false); // the renderer draws the page, as WebView's provider sets up on a device
        Handler main = new Handler(Looper.getMainLooper());
        if (data != null) {
            main.post(() -> complete(load, url, data, null));
            return;
        }
        new Thread(() -> {
            String page;
            String error = null;
            try {
                page = read(url);
            } catch (Exception e) {
                page = "";
                error = e.toString();
            }
            String finalPage = page;
            String finalError = error;
            main.post(() -> complete(load, url, finalPage, finalError));
        }, "webview-load").start();
    }

    /** What the renderer reports for one load, unless a newer load replaced it. */
    private void complete(int load, String url, String page, String error) {
        if (load != loads) {
            return;
        }
        html = page;
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (client != null) {
            client.onPageStarted(realView, url, null);
        }
        progress = 10;
        if (chrome != null) {
            chrome.onProgressChanged(realView, 10);
        }
        if (error != null && client != null) {
            client.onReceivedError(realView, WebViewClient.ERROR_HOST_LOOKUP, error, url);
        }
        realView.requestLayout();
        progress = 100;
        if (chrome != null) {
            chrome.onProgressChanged(realView, 100);
        }
        if (client != null) {
            client.onPageFinished(realView, url);
        }
    }

    private String read(String url) throws Exception {
        if (url.startsWith("file:///android_asset/")) {
            try (InputStream in = realView.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
                return readAll(in);
            }
        }
        if (url.startsWith("file:")) {
            return new String(Files.readAllBytes(new File(new URL(url).getPath()).toPath()), StandardCharsets.UTF_8);
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            URL address = new URL(url);
            String served = System.getProperty("mideno.web.url");
            if (served != null && address.getHost().endsWith(".example")) {
                address = new URL(served + address.getFile());
            }
            // As a device's browser, characters a URL can't hold go as UTF-8 %XX escapes.
            StringBuilder ascii = new StringBuilder();
            for (byte b : address.toString().getBytes(StandardCharsets.UTF_8)) {
                ascii.append(b < 0x21 || b > 0x7e ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(ascii.toString()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        }
        if (url.startsWith("about:")) {
            return "";
        }
        throw new IllegalArgumentException("net::ERR_UNKNOWN_URL_SCHEME " + url);
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
