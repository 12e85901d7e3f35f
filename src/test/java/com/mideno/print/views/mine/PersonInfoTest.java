/*
 * Edits the personal profile through the Mine tab against the backend rule and checks that the
 * changes survive a new login. Before each test a member is registered and logged in, and the
 * server root is taken from the mideno.api.url property. One test sets the name, sex and sign
 * through their edit screens with the save helper, logs in again and reads them back. Another test
 * registers a second member and checks that each member sees a different 小象号. The avatar test
 * writes a blue PNG into a temporary folder and points the image picker at it. It feeds the
 * picker's result back to the personal screen and checks the avatar URL of the stored user.
 */
package com.mideno.print.views.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.model.UserBean;
import com.mideno.print.tools.shareprefrence.SPUtil;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Mine → 个人资料: name, sex, sign and avatar, kept on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Rule
    public TemporaryFolder pictures = new TemporaryFolder();

    private String base;

    @Before
    public void logIn() throws Exception {
        // Server root, used to check the avatar URL saved after upload.
        base = System.getProperty("mideno.api.url").replace("/api/", "");
        AppTestSupport.registerAndLogIn("13800000021");
    }

    /** Types into the edit screen's field, saves with 保存 and waits for it to close. */
    private void save(Activity edit, String text) throws Exception {
        // Null skips typing, as for the sex screen, where the choice is made by tapping before
        // saving.
        if (text != null) {
            edit.<EditText>findViewById(R.id.set_name_edit).setText(text);
        }
        AppTestSupport.waitFor(() -> true);
        edit.findViewById(R.id.tv_include_right).performClick();
        // The screen finishing is the sign that the save was accepted.
        AppTestSupport.waitFor(edit::isFinishing);
    }

    @Test
    public void nameSexAndSignAreKeptAndShown() throws Exception {
        PersonalActivity personal = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.head_ly, PersonalActivity.class);

        SetNameActivity name = AppTestSupport.tap(personal, R.id.personal_name_ly, SetNameActivity.class);
        // A lone space is refused with the nickname toast, so a blank name is treated as empty.
        name.<EditText>findViewById(R.id.set_name_edit).setText(" ");
        name.findViewById(R.id.tv_include_right).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // After the refusal the same screen is still open, so save can fill in a real name and
        // save again.
        save(name, "小象");
        SetSexActivity sex = AppTestSupport.tap(personal, R.id.personal_sex_ly, SetSexActivity.class);
        sex.findViewById(R.id.sex_nv_ly).performClick();
        save(sex, null);
        save(AppTestSupport.tap(personal, R.id.personal_sign_ly, SetSignActivity.class), "天天打印");

        // Logging in again before relaunching means the values checked below are the ones loaded
        // after a fresh login.
        AppTestSupport.logIn("13800000021", "secret1");
        View main = AppTestSupport.mineTab(AppTestSupport.launch());
        assertEquals("小象", main.<TextView>findViewById(R.id.nick_name).getText().toString());
        personal = AppTestSupport.tap(main, R.id.head_ly, PersonalActivity.class);
        assertEquals("女", personal.<TextView>findViewById(R.id.personal_sex).getText().toString());
        assertEquals("天天打印", personal.<TextView>findViewById(R.id.personal_sign).getText().toString());
    }

    @Test
    public void eachMemberIsShownTheirOwnNumber() throws Exception {
        String first = AppTestSupport.mineTab(AppTestSupport.launch()).<TextView>findViewById(R.id.note_num).getText().toString();
        AppTestSupport.registerAndLogIn("13800000022");
        String second = AppTestSupport.mineTab(AppTestSupport.launch()).<TextView>findViewById(R.id.note_num).getText().toString();
        // Both labels must be the 小象号： prefix followed by digits, and the next assert requires
        // them to differ.
        assertTrue(first + " " + second, first.matches("小象号：\\d+") && second.matches("小象号：\\d+"));
        assertNotEquals(first, second);
    }

    @Test
    public void anAvatarFromThePickerIsUploadedAndKept() throws Exception {
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(Color.BLUE);
        File file = pictures.newFile("face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker folder is set through the imgsel.dir property to the temporary folder, whose
        // only file is face.png, which is chosen below as list item 0.
        System.setProperty("imgsel.dir", pictures.getRoot().getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalActivity personal = AppTestSupport.tap(AppTestSupport.mineTab(AppTestSupport.launch()), R.id.head_ly, PersonalActivity.class);

        personal.findViewById(R.id.personal_head_ly).performClick();
        Intent request = AppTestSupport.nextIntent(ISListActivity.class);
        ISListActivity picker = Robolectric.buildActivity(ISListActivity.class, request).setup().get();
        // The list is reached by position, as the second child of the content view's first child,
        // so it depends on the picker's layout order.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.performItemClick(null, 0, 0);
        // Hands the picker's result code and intent to the personal screen as the answer to its
        // request, which leads to the upload and the success toast.
        shadowOf(personal).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppTestSupport.waitFor(() -> ShadowToast.showedToast("头像修改成功"));

        AppTestSupport.logIn("13800000021", "secret1");
        // The user is read from the JSON saved in shared preferences under "user" after the new
        // login; its avatar URL must lie under the server root.
        UserBean user = JSON.parseObject(SPUtil.get(personal, "user", "").toString(), UserBean.class);
        assertTrue(user.getProfile_image_url(), user.getProfile_image_url().startsWith(base + "/mideno-stub/app/head/ElePrint_"));
    }
}
