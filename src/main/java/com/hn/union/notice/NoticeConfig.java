/*
 * Holds the shared constants of the notice module: setting key names, channel ids and package
 * suffixes, numeric type codes, and the text and HTML used for the notice dialog. The HTML fields
 * are built once, when the class is first initialized, by String.format. The privacy template's
 * two %s slots take a policy URL and an agreement URL, each with a millisecond time parameter read
 * at that moment. The feedback template's single %s slot takes a contact mailbox. The non-final
 * fields are public statics, so any code can replace them at runtime.
 */
package com.hn.union.notice;

/**
 * Description: 配置
 */
public class NoticeConfig {

    public static final String noticeTag = "Notice";
    public static final String version = "2.0.5";

    /**
     * Must stay equal to the fully qualified name of BBNoticeUtil, which NoticeHandler and
     * NoticeLifecycleCallbacks import directly; moving that class means changing both.
     */
    public static final String utilClassName = "com.recy.sloit.BBNoticeUtil";//约定的基础通用库包名+类名
    public static final String missingMainClassMsg = "找不到jar主类...";

    /**
     * Key strings for notice settings; several match the arguments NoticeHandler passes to
     * showDialog: title, sub title, content, link-out, only-one, confirm text, exit-game, exit
     * button and its text.
     */
    public static final String showNoticeKey = "is_show_notice";
    public static final String exitGameKey = "is_exit_game";
    public static final String onlyOneKey = "is_only_one";
    public static final String titleKey = "title";
    public static final String subTitleKey = "sub_title";
    public static final String contentKey = "content";
    public static final String confirmTextKey = "confirm_text";
    public static final String showExitBtnKey = "is_show_exit_btn";
    public static final String exitBtnTextKey = "exit_btn_text";
    public static final String linkOutKey = "is_link_out";
    public static final String gameRzdjhKey = "game_rzdjh";
    public static final String gameZzqrKey = "game_zzqr";

    public static final String dataKey = "data";
    public static final String noticeName = "Notice";
    public static final String paramQ = "q";
    public static final String paramQ1 = "q1";
    public static final String paramQ3 = "q3";
    /**
     * NoticeHandler passes this as the fallback when looking up the game main class and treats a
     * result equal to it as "not configured", logging an error and returning without launching
     * anything.
     */
    public static final String defaultValue = "def";
    /**
     * Its value may be a full class name or one starting with "."; NoticeHandler prefixes the
     * latter with the package name.
     */
    public static final String ecGameMainKey = "ec_game_main";

    public static final String falseValue = "false";
    public static final String ntfOriLandscapeKey = "ntf_ori_landscape";

    /**
     * Channel id key, with known channel values and the package-name suffixes declared beside
     * them.
     */
    public static final String ecIapChannelIdKey = "ec_iap_channel_id";
    public static final String channel1006 = "1006";
    public static final String channel1070 = "1070";
    public static final String channel1007 = "1007";
    public static final String channel1017 = "1017";
    public static final String nearmeSuffix = ".nearme.gamecenter";
    public static final String vivoSuffix = ".vivo";

    /**
     * Codes declared alongside the comp_type key; 3 and 6 have no constant here.
     */
    public static final String compTypeKey = "comp_type";
    public static final int typeCode1 = 1;
    public static final int typeCode2 = 2;
    public static final int typeCode4 = 4;
    public static final int typeCode5 = 5;
    public static final int typeCode7 = 7;
    public static final int typeCode8 = 8;
    public static final int typeCode9 = 9;


    /**
     * A zero-length array has no elements to change, so this one instance can be shared instead of
     * allocating new empty arrays.
     */
    public static final String[] emptyArray = new String[0];

    /**
     * Used as the dialog title when Entry.isShow is true; not final, so it can be replaced before
     * the dialog is shown.
     */
    public static String privacyPolicyTitle = "-隐私政策";

    public static String agreeLabel = "同意";
    public static String refuseLabel = "拒绝";

    /**
     * One %s, filled with a mailbox; the inline text-align:left overrides the align="center"
     * attribute, so the line renders left-aligned.
     */
    public static String feedbackHtmlTemplate = "<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> 游戏问题反馈请联系客服邮箱：%s</p> ";

    /**
     * Two %s slots, filled in order with the privacy policy link and then the user agreement link;
     * any literal percent sign added here must be written %% or String.format will fail or misread
     * it.
     */
    public static String privacyDialogHtml = "<div style=\"text-align:left;\">\n" +
            "\t为提供本产品的基本服务，我们需要联网以及调用如下权限，部分权限会收集个人信息：\n" +
            "</div>\n" +
            "<span> " +
            "<strong>·获取设备识别码：用于用户安卓统计、区分用户来源。</strong><br />\n" +
            "如果您不同意调用以上必要权限，或不同意我们收集并使用以上信息，将导致无法正常运行和使用我们的产品，您可以选择卸载本产品/退出本产品/前往\"设置\"&gt;\"权限管理\"关闭授权以终止对本产品的授权。<br />\n" +
            "请您阅读并同意<a href=\"%s\">《隐私政策》</a>和<a href=\"%s\">《用户协议》</a>。<br />\n" +
            "</span>" +
            " \n" +
            "<p>\n" +
            "\t<br />\n" +
            "</p>\n" +
            "<p>\n" +
            "\t<span></span><span></span>" +
            " \n" +
            "</p>";

    /**
     * Passed as sub title and content in the Entry.isShow branch of NoticeHandler.
     */
    public static String defaultSubTitle = "";
    public static String defaultContent = "";

    /**
     * Each studio group pairs a name with feedback HTML and, except Beta, its own policy HTML;
     * policyHtmlRoot, built just after Beta, uses the site-root paths instead.
     */
    public static String companyNameAlpha = "Alpha Studio";
    public static String feedbackHtmlAlpha = String.format(feedbackHtmlTemplate, "alpha@mail.example");
    /**
     * The t= values are read once during class initialization, not per dialog, and the two
     * separate currentTimeMillis calls can differ by a millisecond.
     */
    public static String policyHtmlAlpha = String.format(privacyDialogHtml,
            "https://www.studio.example/alpha/private.html?t=" + System.currentTimeMillis(),
            "https://www.studio.example/alpha/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameBeta = "Beta Studio";
    public static String feedbackHtmlBeta = String.format(feedbackHtmlTemplate, "beta@mail.example");

    public static String policyHtmlRoot = String.format(privacyDialogHtml,
            "https://www.studio.example/private.html?t=" + System.currentTimeMillis(),
            "https://www.studio.example/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameGamma = "Gamma Studio";
    public static String feedbackHtmlGamma = String.format(feedbackHtmlTemplate, "gamma@mail.example");

    public static String policyHtmlGamma = String.format(privacyDialogHtml,
            "https://www.studio.example/gamma/private.html?t=" + System.currentTimeMillis(),
            "https://www.studio.example/gamma/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameDelta = "Delta Studio";
    public static String feedbackHtmlDelta = String.format(feedbackHtmlTemplate, "delta@mail.example");
    public static String policyHtmlDelta = String.format(privacyDialogHtml,
            "https://www.studio.example/delta/private.html?t=" + System.currentTimeMillis(),
            "https://www.studio.example/delta/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameEpsilon = "Epsilon Studio";
    public static String feedbackHtmlEpsilon = String.format(feedbackHtmlTemplate, "epsilon@mail.example");
    public static String policyHtmlEpsilon = String.format(privacyDialogHtml,
            "https://www.studio.example/epsilon/private.html?t=" + System.currentTimeMillis(),
            "https://www.studio.example/epsilon/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameZeta = "Zeta Studio";
    public static String feedbackHtmlZeta = String.format(feedbackHtmlTemplate, "zeta@mail.example");
    public static String policyHtmlZeta = String.format(privacyDialogHtml,
            "https://www.studio.example/zeta/private.html?t=" + System.currentTimeMillis(),
            "https://www.studio.example/zeta/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameEta = "Eta Studio";
    public static String feedbackHtmlEta = String.format(feedbackHtmlTemplate, "kf@mail.example");
    public static String policyHtmlEta = String.format(privacyDialogHtml,
            "https://www.studio.example/eta/private.html?t=" + System.currentTimeMillis(),
            "https://www.studio.example/eta/agreement.html?t=" + System.currentTimeMillis());

}
