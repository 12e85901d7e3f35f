package com.mideno.print.views.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.FileDetail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 文档打印's 微信文档 and QQ文档: the documents WeChat saved on the phone, listed by kind in
 * FileQQWeixinActivity and found by name in its search. The screen reads WeChat's folder at the
 * phone's path, /storage/emulated/0/tencent/MicroMsg/Download, so the test puts the files there on
 * this host (and removes them after).
 */
@RunWith(RobolectricTestRunner.class)
public class FileQQWeixinTest {

    private static final File WECHAT = new File("/storage/emulated/0/tencent/MicroMsg/Download");

    /** The first folder of WECHAT's path this test made, removed with all in it after. */
    private File made;

    /** The host's storage volume, which the media index reads. */
    private File root;

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void start() throws Exception {
        root = AppTestSupport.storage();
        made = WECHAT;
        while (!made.getParentFile().exists()) {
            made = made.getParentFile();
        }
        if (WECHAT.exists()) {
            made = null;
        }
        assertTrue("the host lets the phone's storage path be made", WECHAT.isDirectory() || WECHAT.mkdirs());
    }

    @After
    public void stop() throws IOException {
        for (String name : new String[] {"课表.pdf", "作业.docx", "读后感.txt", "头像.jpg"}) {
            Files.deleteIfExists(new File(WECHAT, name).toPath());
        }
        if (made != null && made.exists()) {
            Files.walk(made.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    /**
     * A file WeChat saved: at the phone's path, which the screen reads, and in the same folder of
     * the host's volume, which the media index (FileActivity's lists) reads.
     */
    private void wechat(String name, String text) throws IOException {
        Files.write(new File(WECHAT, name).toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        AppTestSupport.put(root, "tencent/MicroMsg/Download/" + name, text);
    }

    @Test
    public void weChatsDocumentsAreListedByKindAndFoundByName() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        wechat("课表.pdf", "%PDF-1.4\n%%EOF\n");
        wechat("作业.docx", "PK");
        wechat("读后感.txt", "读后感");
        wechat("头像.jpg", "jpg");
        FileActivity files = AppTestSupport.openFiles(AppTestSupport.loggedInForFiles());

        // 微信文档, the header of the 全部 list.
        RecyclerView all = files.findViewById(R.id.recycle_view_all);
        AppTestSupport.waitFor(() -> AppTestSupport.row(all, "读后感.txt") != null);
        AppTestSupport.drain();
        AppTestSupport.tap(all.getChildAt(0).findViewById(R.id.ly2));
        FileQQWeixinActivity wechat = AppTestSupport.next(FileQQWeixinActivity.class);
        assertEquals(3, FileActivity.weixinList.size());
        assertEquals("来自微信的文档", wechat.<TextView>findViewById(R.id.tv_include_title).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("课表.pdf", "作业.docx", "读后感.txt")),
                new HashSet<>(AppTestSupport.texts(wechat.findViewById(R.id.recycle_view_all), R.id.name)));
        AppTestSupport.tap(wechat.findViewById(R.id.word_tv));
        assertEquals(Arrays.asList("作业.docx"), AppTestSupport.texts(wechat.findViewById(R.id.recycle_view_word), R.id.name));
        AppTestSupport.tap(wechat.findViewById(R.id.txt_tv));
        assertEquals(Arrays.asList("读后感.txt"), AppTestSupport.texts(wechat.findViewById(R.id.recycle_view_txt), R.id.name));

        AppTestSupport.tap(wechat.findViewById(R.id.iv_search));
        FileQQWeixinSearchActivity search = AppTestSupport.next(FileQQWeixinSearchActivity.class);
        search.<EditText>findViewById(R.id.search_edit).setText("课表");
        RecyclerView found = search.findViewById(R.id.recycle_view);
        assertEquals(Arrays.asList("课表.pdf"), AppTestSupport.texts(found, R.id.name));
        search.<EditText>findViewById(R.id.search_edit).setText("期末");
        assertTrue(AppTestSupport.texts(found, R.id.name).isEmpty());
        search.<EditText>findViewById(R.id.search_edit).setText("课表");
        AppTestSupport.row(found, "课表.pdf").performClick();
        PdfDetailActivity pdf = AppTestSupport.next(PdfDetailActivity.class);
        assertEquals(new File(WECHAT, "课表.pdf").getPath(), ((FileDetail) pdf.getIntent().getSerializableExtra("info")).getPath());
    }

    @Test
    public void qqDocumentsNeedQq() throws Exception {
        AppTestSupport.put(root, "Download/a.txt", "a");
        FileActivity files = AppTestSupport.openFiles(AppTestSupport.loggedInForFiles());
        RecyclerView all = files.findViewById(R.id.recycle_view_all);
        AppTestSupport.layOut(all);
        AppTestSupport.drain();
        AppTestSupport.tap(all.getChildAt(0).findViewById(R.id.ly1));
        assertEquals("未安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(files).getNextStartedActivity());
    }
}
