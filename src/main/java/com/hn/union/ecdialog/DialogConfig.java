/*
 * Holds the shared values of the ecdialog module: Message codes, string lookup keys, activity
 * class names and HTML templates for the notice, privacy and feedback dialogs. The int codes
 * dialogType, menuType and ageTipsType are the Message.what values that DialogMessageHandler
 * switches on. Its age-tips call also takes ageTipsTitle and closeLabel from here. The per-studio
 * HTML fields at the bottom are built from the templates once, when the class initializes, so they
 * rely on those templates being declared above them.
 */
package com.hn.union.ecdialog;

public class DialogConfig {

    public static final String moduleName = "ecdialog";
    public static final String version = "1.2.1";

    /**
     * Spells out as a string the same fully qualified class that DialogMessageHandler imports
     * directly, so renaming or moving that class has to be matched here by hand.
     */
    public static final String noticeUtilClassName = "com.recy.ecsic.ECNoticeUtil";

    public static final String mainClassMissingMsg = "找不到jar主类...";
    public static final String channelIdKey = "ec_iap_channel_id";
    public static final String channelCode1006 = "1006";
    public static final String channelCode1070 = "1070";
    public static final String channelCode1007 = "1007";
    public static final String channelCode1017 = "1017";
    public static final String channelCode1001 = "1001";
    public static final String channelCode1072 = "1072";
    public static final String jrttChannel = "jrtt";

    /**
     * Each suffix keeps its leading dot, so when checked against the end of a package name it
     * covers a whole segment: ".mi" matches a name ending in ".mi" but not one ending in "demi",
     * and a name ending in ".mig" does not match ".mi".
     */
    public static final String oppoPackageSuffix = ".nearme.gamecenter";
    public static final String vivoPackageSuffix = ".vivo";
    public static final String miPackageSuffix = ".mi";
    public static final String migPackageSuffix = ".mig";
    public static final String huaweiPackageSuffix = ".huawei";

    /**
     * Each key constant holds the exact lookup text, so editing a value changes which entry is
     * matched, while renaming only the Java field changes nothing at run time.
     */
    public static final String titleKey = "title";
    public static final String subTitleKey = "sub_title";
    public static final String contentKey = "content";
    public static final String confirmTextKey = "confirm_text";

    public static final String showEntryKey = "is_show_entry";
    public static final String showMenuKey = "is_show_menu";

    public static final String showItemAdKey = "is_show_item_ad";
    public static final String showItemPrivKey = "is_show_item_priv";
    public static final String showItemMoreKey = "is_show_item_more";
    public static final String show4399PyKey = "is_show_4399_py";
    public static final String showGbKey = "is_show_gb";

    public static final String menuExpKey = "is_menu_exp";
    public static final String itemAdPosIdKey = "item_ad_posid";
    public static final String gmNameKey = "gm_name";
    public static final String dataKey = "data";
    public static final String toolName = "ECDialogTool";

    public static final String qKey = "q";
    public static final String q1Key = "q1";
    public static final String q3Key = "q3";

    public static final String showAgeTipsKey = "is_show_agetips";
    public static final String playerAgeKey = "player_age";
    public static final String ageContentKey = "age_content";
    public static final String closeTimeKey = "close_time";
    public static final String reverseKey = "reverse";
    public static final String compTypeKey = "comp_type";

    /**
     * These serve as Message.what codes and as case labels in DialogMessageHandler. Case labels
     * need compile-time constants, so they must stay static final with literal values. A value
     * equal to Entry.MSG_RETRY or to another code would be a duplicate label and would not
     * compile.
     */
    public static final int dialogType = 1;
    public static final int menuType = 2;
    public static final int ageTipsType = 4;

    public static final int typeCode5 = 5;

    public static final int typeCode7 = 7;
    public static final int typeCode8 = 8;

    public static final int typeCode9 = 9;

    /**
     * Holds the same text as closeLabel, but only closeLabel is passed by DialogMessageHandler, so
     * changing this one alone leaves the age-tips call's label unchanged.
     */
    public static final String closeText = "关闭";
    public static final String ageTipsTitle = "适龄提示说明";
    public static final String ageNoticeText = "1.本游戏适用于年满@age周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。<br />\n" +
            "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用,其他时间不以任何形式向未成年人提供游戏服务。<br />\n" +
            "3.本游戏以相关趣味故事为题材，通过游戏,玩家能感受到玄幻色彩的美术风格和剧情体验,游戏里有益智玩法，需要玩家通过数值分析策略,来提升自己的能力,完成挑战,有助于培养玩家的逻辑思维,数值分析能力!\n" +
            "</p>";
    public static final String closeLabel = "关闭";
    public static final long timeoutSeconds = 15;
    /**
     * Fully qualified activity class names kept as plain strings, so any comparison against them
     * needs the exact dotted form, and a class moved to another package no longer matches.
     */
    public static final String splashActivityClass = "com.hn.union.ad.sdk.api.HNSplashActivity";
    public static final String game3dActivityClass = "com.ks.actv.bbc.Game3dXStartActivity";
    public static final String bbActivityClass = "com.recy.sloit.BBActivity";
    public static final String gameHaActivityClass = "com.ks.actv.bbc.GameHASpActivity";
    public static final String proxyActivityClass = "com.nearme.game.sdk.component.proxy.ProxyActivity";
    public static final String unionActivityClass = "com.vivo.unionsdk.ui.UnionActivity";
    /**
     * A zero-length array has no elements to overwrite, so this one instance can be handed out
     * wherever an empty String[] is needed.
     */
    public static final String[] emptyStringArray = new String[0];

    /**
     * From here down the fields are public static but not final, so any code can reassign them at
     * run time. The derived per-studio fields copy the template values during class initialization
     * and do not follow a later reassignment.
     */
    public static String privacyMenuTitle = "-隐私政策";
    /**
     * Takes one %s argument, the customer-support mailbox shown after the prompt.
     */
    public static String feedbackHtml = "<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> 游戏问题反馈请联系客服邮箱：%s</p> ";
    /**
     * Takes two %s arguments in order: the link behind 《隐私政策》 (privacy policy), then the link
     * behind 《用户协议》 (user agreement). Passing fewer makes String.format throw during class
     * initialization, which surfaces as ExceptionInInitializerError on first use of the class.
     */
    public static String privacyDialogHtml = "<p>\n" +
            "\t<span>请您阅读并同意<span>详细的</span>&nbsp;</span><a href=\"%s\"><strong>《隐私政策》</strong></a><span>和</span><a href=\"%s\"><strong>《用户协议》</strong></a> \n" +
            "</p>\n" +
            "<p>\n" +
            "\t<span>在你使用游戏服务的过程中，我们需要申请部分功能所需权限，部分权限会收集个人信息。<span>如果您不同意我们<span>调用<span>必要权限<span>或不同意<span>收集并使用需要的信息，<span>将可能导致无法正常运行和使用我们的产品，您可以选择卸载本产品/退出本产品/前往\"设置\"&gt;\"权限管理\"关闭授权以终止对本产品的权限授权。</span></span></span></span></span></span></span><br />\n" +
            "<span>我们可能需要申请部分功能需要的权限如下:</span><br />\n" +
            "<span><strong>存储权限：由于游戏资源下载到本地、分享功能。</strong></span><br />\n" +
            "<span><strong>联网权限：通过网络来进行网络服务器数据交互。</strong></span><br />\n" +
            "<span><strong>定位权限：用于统计和账号安全验证。</strong></span><br />\n" +
            "<span><strong>短信权限：获取短信验证码来确保合法身份。</strong></span><br />\n" +
            "<span><strong>电话权限：验证账号登录以及设备身份。</strong></span><br />\n" +
            "<span><strong>日历权限：在使用游戏内预约相关功能时会向您请求该权限，以发送日程提醒。</strong></span><br />\n" +
            "<span><strong>获取设备IMSI：用于用户统计和区分用户来源。</strong></span><br />\n" +
            "<span><strong>获取设备IMEI：记录用户身份信息验证账号安全。</strong></span><br />\n" +
            "<span><strong>获取MAC地址：优化网络速度提供更好使用体验。</strong></span><br />\n" +
            "<span><strong>获取硬件序列号：当游戏出现错误时可以排查问题，优化游戏程序。</strong></span><br />\n" +
            "<span><strong>读取本地安装的应用：规避应用冲突导致的游戏安装失败。</strong></span><br />\n" +
            "<span><strong>获取收集信息：避免由于操作或者bug等情况，通过信息可进行补偿。</strong></span><br />\n" +
            "<span><strong>Android ID、OAID、设备序列号：验证用户账号信息和安全、区分用户行为。</strong></span> \n" +
            "</p>";

    public static String companyNameA = "示例甲工作室";
    /**
     * Formats its own inline copy of the feedbackHtml text instead of the shared template, so an
     * edit to feedbackHtml reaches studios B through G but not A.
     */
    public static String feedbackHtmlA = String.format("<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> " +
            "游戏问题反馈请联系客服邮箱：%s</p> ", "support-a@mail.example");
    /**
     * Each link gets a t query parameter from System.currentTimeMillis(), read once at class
     * initialization. If the clock reads 123456 ms, the URL ends in ?t=123456 and keeps that value
     * for the life of the class. The two calls may differ by a millisecond.
     */
    public static String privacyHtmlA = String.format(privacyDialogHtml, "https://www.company.example/site-a/private.html?t=" + System.currentTimeMillis(), "https://www.company.example/site-a/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameB = "示例乙工作室";
    /**
     * These initializers read feedbackHtml and privacyDialogHtml by simple name, which Java allows
     * only after their declarations. Moving them above the templates is an illegal forward
     * reference and fails to compile.
     */
    public static String feedbackHtmlB = String.format(feedbackHtml, "support-b@mail.example");
    public static String privacyHtmlB = String.format(privacyDialogHtml, "https://www.company.example/private.html?t=" + System.currentTimeMillis(), "https://www.company.example/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameC = "示例丙工作室";
    public static String feedbackHtmlC = String.format(feedbackHtml, "support-c@mail.example");
    public static String privacyHtmlC = String.format(privacyDialogHtml, "https://www.company.example/site-c/private.html?t=" + System.currentTimeMillis(), "https://www.company.example/site-c/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameD = "示例丁工作室";
    public static String feedbackHtmlD = String.format(feedbackHtml, "support-d@mail.example");
    public static String privacyHtmlD = String.format(privacyDialogHtml, "https://www.company.example/site-d/private.html?t=" + System.currentTimeMillis(), "https://www.company.example/site-d/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameE = "示例戊工作室";
    public static String feedbackHtmlE = String.format(feedbackHtml, "support-e@mail.example");
    public static String privacyHtmlE = String.format(privacyDialogHtml, "https://www.company.example/site-e/private.html?t=" + System.currentTimeMillis(), "https://www.company.example/site-e/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameF = "示例己工作室";
    public static String feedbackHtmlF = String.format(feedbackHtml, "support-f@mail.example");
    public static String privacyHtmlF = String.format(privacyDialogHtml, "https://www.company.example/site-f/private.html?t=" + System.currentTimeMillis(), "https://www.company.example/site-f/agreement.html?t=" + System.currentTimeMillis());

    public static String companyNameG = "示例庚工作室";
    public static String feedbackHtmlG = String.format(feedbackHtml, "support-g@mail.example");
    public static String privacyHtmlG = String.format(privacyDialogHtml, "https://www.company.example/site-g/private.html?t=" + System.currentTimeMillis(), "https://www.company.example/site-g/agreement.html?t=" + System.currentTimeMillis());

}
