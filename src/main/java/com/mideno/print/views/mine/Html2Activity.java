package com.mideno.print.views.mine;

/**
 * The same web page screen as HtmlActivity, under the second name its callers use (children's
 * privacy rules, shop pages).
 */
public class Html2Activity extends HtmlActivity {
}
