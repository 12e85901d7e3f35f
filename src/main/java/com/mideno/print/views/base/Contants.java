/*
 * Holds app-wide settings as public static fields of one class: cache and setting key strings,
 * printer model names, per-model size and text-size numbers, module display names, storage paths,
 * print option codes and a few mutable flags. The class has no methods. Other code reads these
 * fields and may reassign any non-final one, so they act as shared global state. The storage paths
 * are computed once, when the class is initialized, from the application context's files
 * directory. MyApplication.context must therefore be set before the first access that triggers
 * initialization.
 */
package com.mideno.print.views.base;

import com.mideno.print.model.ShopBO;
import com.mideno.print.views.MyApplication;

import java.io.File;

/**
 * Static final String fields set from literals are compile-time constants. Callers get the text
 * inlined, so reading them does not load this class, and changing one needs its callers
 * recompiled. Reading or writing any other field loads the class and runs every path initializer
 * below first.
 */
public class Contants {

    /**** 引导缓存 ****/
    public static String GUIDE_ADDDEVICE = "GUIDE_ADDDEVICE";//添加设备
    public static String GUIDE_CHANGESUBJECT = "GUIDE_CHANGESUBJECT";//换一题
    public static String GUIDE_ADDBJB = "GUIDE_ADDBJB";//加入错题本
    public static String GUIDE_ERROR = "GUIDE_ERROR";//错误
    public static String GUIDE_PRINT = "GUIDE_PRINT";//打印
    public static String GUIDE_PUSHIMG = "GUIDE_PUSHIMG";//投喂图片


    /**
     * Label-module guide keys use a BQ_ prefix, so their text differs from the GUIDE_ keys above
     * even for the same step, e.g. GUIDE_ADDDEVICE versus BQ_GUIDE_ADDDEVICE.
     */
    public static String BQ_GUIDE_MINE = "BQ_GUIDE_MINE";//标签标题
    public static String BQ_GUIDE_JX = "BQ_GUIDE_JX";//标签解析
    public static String BQ_GUIDE_LOG = "BQ_GUIDE_LOG";//标签登陆注册
    public static String BQ_GUIDE_ADDDEVICE = "BQ_GUIDE_ADDDEVICE";//标签添加设备

    public static String ACACHE_GUIDE_ERRORBOOK_CAMERA_SELECT = "ACACHE_GUIDE_ERRORBOOK_CAMERA_SELECT";//错题本模板选择


    /**** 服务地址 ****/
    public static final String BASE_URL = "https://print-api.example/api";
    /**
     * Unlike BASE_URL, this value ends with a slash. With plain string concatenation, appended
     * paths need no leading slash here but do need one after BASE_URL.
     */
    public static final String BASE_URL_ZS = "https://scan-api.example/";
    public static final String OSS_URL = "";
    public static final String OSS_GET_URL = "";
    public static String OSS_NAME = "";//OSS替换文件校验值
    public static String OSS_PREX = "";

    public static final String OSS_GET_URL_NEW = "";

    public static String SA_SERVER_URL = "https://collector.example/api/v2/collector/sa";

    /**
     * INCHES_* values are names, not numbers, so compare them as strings rather than parsing a
     * size out of them.
     */
    public static final String INCHES_2 = "INCHES_2";
    public static final String INCHES_3 = "INCHES_3";
    public static final String INCHES_4 = "INCHES_4";

    /**
     * Paper type codes are strings one lower than the inch count: 2-inch is "1", 3-inch "2" and
     * 4-inch "3". Because they are text, compare them with equals, not with ==.
     */
    public static final String PAGER_TYPE_2_INCH = "1";
    public static final String PAGER_TYPE_3_INCH = "2";
    public static final String PAGER_TYPE_4_INCH = "3";

    /**
     * Some *_NAME values carry a prefix (X1_NAME is "XiangYinBao_X1"), while X1B_NAME and X3B_NAME
     * are the bare model. A value is therefore not always XIANGYINBAO plus a suffix.
     */
    public static final String XIANGYINBAO = "XiangYinBao";
    public static final String X1B_NAME = "X1B";
    public static final String X1_NAME = "XiangYinBao_X1";
    public static final String X2_NAME = "XiangYinBao_X2";
    public static final String X3_NAME = "XiangYinBao_X3";
    public static final String X3B_NAME = "X3B";
    public static final String X4_NAME = "THERMAL PRINTER_X4";
    public static final String X5S_NAME = "X5S";
    public static final String X7_NAME = "XiangYinBao_X7";

    public static final String Q1A_NAME = "Q1A";
    public static final String XBS_NAME = "NS";

    /**
     * DEVICETYPE_* codes are a separate set from the *_NAME strings above. X1B, X3B and X5S have
     * the same text in both sets, while X1, X2, X3, X4 and X7 differ, e.g. "X1" against
     * "XiangYinBao_X1".
     */
    public static final String DEVICETYPE_X1B = "X1B";
    public static final String DEVICETYPE_X1 = "X1";
    public static final String DEVICETYPE_X2 = "X2";
    public static final String DEVICETYPE_X3 = "X3";
    public static final String DEVICETYPE_X3B = "X3B";
    public static final String DEVICETYPE_X4 = "X4";
    public static final String DEVICETYPE_X5S = "X5S";
    public static final String DEVICETYPE_X7 = "X7";
    public static final String DEVICETYPE_GE200 = "GE220";
    public static final String DEVICETYPE_GE201 = "GE221";
    public static final String GE200_NAME = "GE200";
    public static final String GE201_NAME = "GE221";
    public static final String GE211_NAME = "GE211";
    public static final String GE220_NAME = "GE220";
    public static final String JRP_X7 = "GE240";

    // 大小
    public static final int NORMAL_RADIO = 480;
    /**
     * Each family (NORMAL, X1, X3, X5S, X7) has a value here plus a *_RADIO_SCALE and a
     * *_RADIO_TXT_SIZE value under the same prefix. X7 alone has two values, and X7_RADIO_576
     * equals X3_RADIO.
     */
    public static final int X1_RADIO = 384;
    public static final int X3_RADIO = 576;
    public static final int X5S_RADIO = 876;
    public static final int X7_RADIO = 1248;
    public static final int X7_RADIO_576 = 576;

    /**
     * NORMAL, X1 and X3 keep one RADIO-to-SCALE ratio: 480/140, 384/112 and 576/168 each reduce to
     * 24/7. X5S and X7 reuse 168 with larger RADIO values, so their ratio differs.
     */
    public static final int NORMAL_RADIO_SCALE = 140;
    public static final int X1_RADIO_SCALE = 112;
    public static final int X3_RADIO_SCALE = 168;
    public static final int X5S_RADIO_SCALE = 168;
    public static final int X7_RADIO_SCALE = 168;

    // 字体大小
    public static final int NORMAL_RADIO_TXT_SIZE = 13;
    /**
     * Text sizes rise from 13 for NORMAL to 14 for X1 and 15 for X3, X5S and X7, so X1 sits above
     * NORMAL even though its RADIO value is lower.
     */
    public static final int X1_RADIO_TXT_SIZE = 14;
    public static final int X3_RADIO_TXT_SIZE = 15;
    public static final int X5S_RADIO_TXT_SIZE = 15;
    public static final int X7_RADIO_TXT_SIZE = 15;

    // 板块类型
    public static String CHINA_MAIN_LIST = "CHINA_MAIN_LIST";
    /**
     * IS_PS and PS_TYPE are mutable, so their content is whatever other code last assigned.
     */
    public static String IS_PS = "";
    public static String PS_TYPE = "";

    public static String TEXT_POP_LIST = "TEXT_POP_LIST";
    public static String TEXT_STORE_LIST = "TEXT_STORE_LIST";

    public static String WEB_MAIN_LIST = "WEB_MAIN_LIST";

    public static String SUBJECT_MAIN_LIST = "SUBJECT_MAIN_LIST";
    public static String SP_SUBJECT_LIST = "SP_SUBJECT_LIST";//章节/知识点缓存

    public static String ERRORBOOK_MAIN = "ERRORBOOK_MAIN";
    public static String ERRORBOOK_LOGO = "ERRORBOOK_LOGO";

    // 模块名称
    public static String MODULE_TEXT = "文本打印";
    /**
     * Module names are Chinese display text rather than key-style identifiers, unlike the
     * surrounding key fields.
     */
    public static String MODULE_PIC = "图片打印";
    public static String MODULE_CHINA = "学汉语";
    public static String MODULE_ENGLISH = "学英语";
    public static String MODULE_SUBJECT = "真题百科";
    public static String MODULE_EROORBOOK = "错题本";
    public static String MODULE_FILE = "文档打印";
    public static String MODULE_OCR = "OCR识别";
    public static String MODULE_COURSE = "课程表";
    public static String MODULE_RETURNCARD = "退换货卡";
    public static String MODULE_LABLE = "标签打印";
    public static String MODULE_BILL = "清单模板";
    public static String MODULE_STICKER = "编辑纸条";
    public static String MODULE_VISITE = "名片";
    public static String MODULE_WEB = "网页打印";

    // 中英文缓存
    public static String ENGLISH_BANK_LIST = "ENGLISH_BANK_LIST";
    public static String ENGLISH_WORD_LIST_LETTER = "ENGLISH_WORD_LIST_LETTER";
    public static String ENGLISH_WORD_LIST_TIME = "ENGLISH_WORD_LIST_TIME";
    // 贴图缓存
    public static String EMOJI_LIST = "EMOJI_LIST";
    public static String THEME_LIST = "THEME_LIST";
    public static String MATERIAL_SORT = "MATERIAL_SORT";
    public static String EMOJI_SORT = "EMOJI_SORT";


    /**
     * Not final, so reassigning it changes the limit for every reader of the field at once.
     */
    public static int IMG_WAN = 10;//图片最大张数
    /**
     * Draft keys come in pairs per module, PRINT_*_DRAFTS and SP_*_DRAFTS (e.g. PRINT_BILL_DRAFTS
     * and SP_BILL_DRAFTS), plus BQ_ variants for labels. Keep each text unique, since two fields
     * with the same text would name the same cached entry.
     */
    public static String PRINT_BILL_DRAFTS = "PRINT_BILL_DRAFTS";
    public static String PRINT_STICKER_DRAFTS = "PRINT_STICKER_DRAFTS";
    public static String PRINT_COURSE_DRAFTS = "PRINT_COURSE_DRAFTS";
    public static String PRINT_TEXT_DRAFTS = "PRINT_TEXT_DRAFTS";
    public static String PRINT_VISITE_DRAFTS = "PRINT_VISITE_DRAFTS";
    public static String PRINT_LABEL_DRAFTS = "PRINT_LABEL_DRAFTS";
    public static String BQ_PRINT_STICKER_DRAFTS = "BQ_PRINT_STICKER_DRAFTS";
    public static String BQ_SP_LABEL_DRAFTS = "BQ_SP_LABEL_DRAFTS";
    public static String SP_BILL_DRAFTS = "SP_BILL_DRAFTS";
    public static String SP_STICKER_DRAFTS = "SP_STICKER_DRAFTS";
    public static String SP_COURSE_DRAFTS = "SP_COURSE_DRAFTS";
    public static String SP_TEXT_DRAFTS = "SP_TEXT_DRAFTS";
    public static String SP_VISITE_DRAFTS = "SP_VISITE_DRAFTS";
    public static String SP_LABEL_DRAFTS = "SP_LABEL_DRAFTS";
    public static String PRINT_RETURNCARD_DRAFTS = "PRINT_RETURNCARD_DRAFTS";
    public static String SP_RETURNCARD_DRAFTS = "SP_RETURNCARD_DRAFTS";
    public static String SP_LIST_TEXTTYPE = "SP_LIST_TEXTTYPE";//文本分类
    public static String SP_MATERIAL_SEARCH_HISTORY = "SP_MATERIAL_SEARCH_HISTORY";//素材分类

    /**
     * One search-history key per search screen, English and Chinese, each with a separate
     * composition variant.
     */
    public static String SP_ENGLISH_SEARCH_HISTORY = "SP_ENGLISH_SEARCH_HISTORY";
    public static String SP_CHINA_SEARCH_HISTORY = "SP_CHINA_SEARCH_HISTORY";
    public static String SP_ENGLISH_COMPOSITION_SEARCH_HISTORY = "SP_ENGLISH_COMPOSITION_SEARCH_HISTORY";
    public static String SP_CHINA_COMPOSITION_SEARCH_HISTORY = "SP_CHINA_COMPOSITION_SEARCH_HISTORY";

    /**
     * Evaluated once during class initialization. If MyApplication.context is null then, the
     * NullPointerException aborts loading the whole class. Every PATH_ below rebuilds this prefix
     * instead of reusing this field, so reassigning it later moves none of them. The code only
     * builds strings and creates no directories.
     */
    public static String INNER_PATH_MIDENO = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno";// 内部存储根路径
    public static String PATH_DRAFT = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "draft";// 草稿
    public static String PATH_STICKER = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "sticker";// 纸条
    public static String PATH_LABEL = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "sticker";// 标签
    /**
     * With files directory F, this yields F/mideno/sticker/emoji, a child of PATH_STICKER. The
     * theme, theme/show and ttf paths below nest the same way, but PATH_STICKER_BUBBLE is
     * F/mideno/stickerbubble, a sibling of sticker rather than a child.
     */
    public static String PATH_STICKER_EMOJI = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "sticker" + File.separator + "emoji";// 纸条贴图
    public static String PATH_STICKER_BUBBLE = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "stickerbubble";// 纸条气泡
    public static String PATH_STICKER_THEME = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "sticker" + File.separator + "theme";// 纸条模板
    public static String PATH_STICKER_THEME_SHOW = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "sticker" + File.separator + "theme" + File.separator + "show";// 纸条模板
    public static String PATH_STICKER_TTF_IMG = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "sticker" + File.separator + "ttf" + File.separator + "img";// 纸条字体
    public static String PATH_STICKER_TTF_FILE = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "sticker" + File.separator + "ttf" + File.separator + "file";// 纸条字体
    public static String PATH_BILL = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "bills";// 清单
    public static String PATH_WEB = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "webs";// 网页存储路径
    public static String PATH_OHTER = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "others";// 其他

    /**
     * This path sits under "deli", outside INNER_PATH_MIDENO, and is joined with "/" rather than
     * File.separator.
     */
    public static final String PATH_NET_LABEL = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/net/label";// 网络标签打印Path
    /**
     * Draft images go under F/deli/draft/img, not under PATH_DRAFT (F/mideno/draft), so they live
     * in a different tree from other drafts.
     */
    public static final String PATH_DRAFT_IMG = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/draft/img";// 草稿图片path

    /**
     * Starts equal to NORMAL_RADIO_SCALE (140) but is a separate mutable field, so changing one
     * leaves the other unchanged.
     */
    public static int SUBJECT_WEBVIEW_SCALE = 140;//真题百科缩放系数

    //进入APP第一次选择城市
    public static int SELECT_CITY = 1;
    //商城开关
    public static String SHOP_MG = "";
    /**
     * The three shop URLs start with the same text but are independent fields, so assigning one
     * leaves the others as they were.
     */
    public static String SHOP_URL = "https://shop.example/item";//商城地址
    public static String SHOP_PAGER_URL = "https://shop.example/item";//商城地址
    public static String SHOP_PAGER_IMG = "";
    public static String SHOP_CON_PAGER_URL = "https://shop.example/item";//商城地址

    /**
     * Has no initializer, so it is null until other code assigns it. Callers must handle null.
     */
    public static String userState;
    /**
     * VERSION and VERSION2 are plain mutable strings, "v1" and "v2".
     */
    public static String VERSION = "v1";
    public static String VERSION2 = "v2";

    //文件存储地址
    public static String BASE_FILE = "/sdcard/mideno/";
    //文件目录
    public static String BASE_WORD_FILE = "mideno/library";
    /**
     * Equals BASE_FILE followed by "library" ("/sdcard/mideno/" + "library"), and BASE_WORD_FILE
     * is the same location without the /sdcard/ prefix. All three are separate literals, so
     * changing BASE_FILE updates neither of the others.
     */
    public static String BASE_WORD_FILE_DIR = "/sdcard/mideno/library";


    /**
     * 错误打印开关
     */
    public static boolean error_kaigai = false;
    /**
     * error_resume is the only flag here that starts true. None of the flags is final, so any code
     * can overwrite them.
     */
    public static boolean error_resume = true;
    public static boolean error_zhizhang = false;
    public static boolean error_dianchi_bad = false;
    public static boolean error_wendu_low = false;
    public static boolean error_wendu_high = false;
    public static boolean error_dianchi_low = false;

    //页面类型
    public static String PRINT_PAGE_TYPE = "1";
    /**
     * PRINT_PAGE_TYPE starts as "1" and both page fields are mutable shared state.
     */
    public static String PRINT_PAGE_NAME = "";

    /**
     * 打印模式
     */
    public static String PRINT_MODE = "PRINT_MODE";

    /**
     * Codes for the mode named by the PRINT_MODE key, 0 through 2. Any other number matches none
     * of them.
     */
    public static int PRINT_MODE_GREY = 0;
    public static int PRINT_MODE_IMG_TEXT = 1;
    public static int PRINT_MODE_ENHANCE_TEXT = 2;

    /**
     * 打印浓度
     */
    public static String PRINT_POTENCE = "PRINT_POTENCE";

    /**
     * Three density codes, 0 through 2. PRINT_POTENCE_DATA below has exactly three slots, indices
     * 0 to 2, zero-filled until written.
     */
    public static int PRINT_POTENCE_LOW = 0;
    public static int PRINT_POTENCE_MIDDLE = 1;
    public static int PRINT_POTENCE_HIGH = 2;


    /***
     * 打印方向
     */
    public static String PRINT_ORIENTATIONS = "PRINT_ORIENTATIONS";

    /**
     * Only two orientation codes exist, 0 for vertical and 1 for horizontal.
     */
    public static int PRINT_ORIENTATIONS_VERTICAL = 0;
    public static int PRINT_ORIENTATIONS_HORIZONTAL = 1;




    /**
     * 试题
     */

    public static String SUBJECT_PIRNT_COTENT = "SUBJECT_PIRNT_COTENT";
    /**
     * The ERRORBOOK_ set below repeats these six suffixes one for one, so keep both lists in step
     * when adding a setting.
     */
    public static String SUBJECT_PIRNT_ANALYSIS = "SUBJECT_PIRNT_ANALYSIS";
    public static String SUBJECT_PIRNT_ANSWER = "SUBJECT_PIRNT_ANSWER";
    public static String SUBJECT_PIRNT_MODE = "SUBJECT_PIRNT_MODE";
    public static String SUBJECT_PIRNT_POTENCE = "SUBJECT_PIRNT_POTENCE";
    public static String SUBJECT_PRINT_ORIENTATIONS = "SUBJECT_PRINT_ORIENTATIONS";


    /**
     * 错题本
     */

    public static String ERRORBOOK_PIRNT_COTENT = "ERRORBOOK_PIRNT_COTENT";
    public static String ERRORBOOK_PIRNT_ANALYSIS = "ERRORBOOK_PIRNT_ANALYSIS";
    public static String ERRORBOOK_PIRNT_ANSWER = "ERRORBOOK_PIRNT_ANSWER";
    public static String ERRORBOOK_PIRNT_MODE = "ERRORBOOK_PIRNT_MODE";
    public static String ERRORBOOK_PIRNT_POTENCE = "ERRORBOOK_PIRNT_POTENCE";
    public static String ERRORBOOK_PRINT_ORIENTATIONS = "ERRORBOOK_PRINT_ORIENTATIONS";

    /**
     * 打印浓度数据缓存
     */
    public static int[] PRINT_POTENCE_DATA = new int[3];


    /**
     * 首页Banner
     */
    public static ShopBO.AD AD;
    /**
     * AD above has no initializer and stays null until assigned. BANNER_LIST holds only the key
     * text.
     */
    public static String BANNER_LIST = "BANNER_LIST";

    /**
     * 扫码打印
     */

    public static String PRINT_PAGER_LIST = "PRINT_PAGER_LIST";
    /**
     * Key strings for scan printing, each equal to its own field name.
     */
    public static String PRINT_PAGER_ID = "PRINT_PAGER_ID";
    public static String PRINT_PAGER_TYPE = "PRINT_PAGER_TYPE";
    public static String MACHINE_PAGER_TYPE = "MACHINE_PAGER_TYPE";


    //学汉语
    public static String CHINESE_PIRNT_CELL = "CHINESE_PIRNT_CELL";
    /**
     * Chinese and poetry settings share the MODE and POTENCE suffixes but have no ANSWER or
     * ORIENTATIONS key, unlike the subject and error-book sets.
     */
    public static String CHINESE_PIRNT_ANALYSIS = "CHINESE_PIRNT_ANALYSIS";
    public static String CHINESE_PIRNT_MODE = "CHINESE_PIRNT_MODE";
    public static String CHINESE_PIRNT_POTENCE = "CHINESE_PIRNT_POTENCE";

    //诗词
    public static String POETIC_PIRNT_CONTENT = "POETIC_PIRNT_CONTENT";
    public static String POETIC_PIRNT_ANALYSIS = "POETIC_PIRNT_ANALYSIS";
    public static String POETIC_PIRNT_MODE = "POETIC_PIRNT_MODE";
    public static String POETIC_PIRNT_POTENCE = "POETIC_PIRNT_POTENCE";

    //学英语
    public static String ENGLISH_WORD = "ENGLISH_WORD";
    /**
     * English keys cover word, pronunciation, analysis and example, with no MODE or POTENCE key of
     * their own.
     */
    public static String ENGLISH_FAYIN = "ENGLISH_FAYIN";
    public static String ENGLISH_ANALYSIS = "ENGLISH_ANALYSIS";
    public static String ENGLISH_EXAMPLE = "ENGLISH_EXAMPLE";

    //批量翻译
    public static String TRANSLATE_CONTENT = "TRANSLATE_CONTENT";
    /**
     * Translation content and result use separate keys.
     */
    public static String TRANSLATE_RESULT = "TRANSLATE_RESULT";

    /**
     * Image printing has its own mode and density key text, separate from PRINT_MODE and
     * PRINT_POTENCE, so its values are held under different keys.
     */
    public static String IMG_PRINT_MODE = "IMG_PRINT_MODE";
    public static String IMG_PRINT_POTENCE = "IMG_PRINT_POTENCE";
}
