/*
 * Checks the line chosen after the first login. @Before registers the account, and firstLogIn logs
 * in and expects SelectActivity to start next. Choosing ly_bq must open BQMainActivity, and a
 * later login must start BQMainActivity directly. Choosing ly_xyb must open MainActivity.
 */
package com.mideno.print.views;

import static org.junit.Assert.assertEquals;
import com.mideno.print.AppTestSupport;
import com.mideno.print.R;
import com.mideno.print.views.main.MainActivity;
import com.mideno.print.viewsBq.main.BQMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The line chosen after the first login is kept, and its main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class SelectActivityTest {

    @Rule
    public final TestRule backend = AppTestSupport.backend();

    @Before
    public void register() throws Exception {
        // Registration runs before each test, so both tests log in to an existing account with the
        // same phone number and password.
        AppTestSupport.register("13800000041", "secret1");
    }

    /** The first login opens SelectActivity. */
    private SelectActivity firstLogIn() throws Exception {
        AppTestSupport.logIn("13800000041", "secret1");
        return AppTestSupport.next(SelectActivity.class);
    }

    @Test
    public void theLabelLineIsKeptForTheNextLogIn() throws Exception {
        SelectActivity select = firstLogIn();
        AppTestSupport.tap(select, R.id.ly_bq, BQMainActivity.class);

        // The second login is expected to start BQMainActivity as its next intent, with no
        // SelectActivity in between.
        AppTestSupport.logIn("13800000041", "secret1");
        AppTestSupport.nextIntent(BQMainActivity.class);
    }

    @Test
    public void theMiniPrinterLineOpensMainActivity() throws Exception {
        AppTestSupport.tap(firstLogIn(), R.id.ly_xyb, MainActivity.class);
    }
}
