/*
 * Builds an HTML page for an Android WebView by appending markup to a single StringBuilder that
 * only grows and is read back through toString. Callers open the page with begin, beginCssFile or
 * appendHtmlCssAndScript. They then append paragraphs, text, images, anchors and comment blocks,
 * and close with end. The static CSS and JavaScript strings are designed to work with the markup
 * these methods write: the content div, the t7-theme body classes, real_src image ids and the
 * comment and anchor classes. Static helpers size video thumbnails, map image ids to positions and
 * build javascript: calls that swap placeholder images.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.VideoImage;
import com.dormevio.zhiyue.android.utils.Md5Utils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;

import java.util.List;

/**
 * Instances are not reusable: nothing clears the buffer, so each page needs a new builder.
 */
public class HtmlBuilder {
    /**
     * The one buffer that every instance method appends to, in call order; the order of calls is
     * exactly the order of the output.
     */
    final StringBuilder builder;
    private final static int MINHEIGHT = 140;
    private static final String defaultImage = "file:///android_asset/raw/imgloading.png";
    /**
     * Placeholder image written as the src of every image from addImage, until changeImageSrc
     * replaces it.
     */
    private static final String transparentImage = "file:///android_asset/raw/article_default.png";

    /**
     * Extra stylesheet whose class names match markup written here: .comment and the c_name,
     * c_avatar, c_date and c_text classes match addBlockQuote, .anchor matches addAnchor, and
     * .imagebackground matches addImage, which shows a grey box with the loading image centred
     * until the real picture arrives.
     */
    public static final String androidCss = "\n" +
            ".content{font-size:17px;}\n" +
            ".content img{max-width:8000px;max-height:8000px}\n" +
            ".comment {border: 2px solid #d9d9d9; border-left-width:6px;  margin:10px;  padding:10px; background:#fcfbf7}\n" +
            ".comment p{margin:0;padding:0}\n" +
            ".comment .c_name{color:#999;clear:both;}\n" +
            ".comment .c_avatar{width:25px;height:25px;margin-right:5px;padding-bottom:5px;vertical-align:middle}\n" +
            ".comment .c_date{float:right;font-size:80%;color:#ccc;}\n" +
            ".comment .c_text{margin-top:5px;clear:both;color:#2c81c9;}\n" +
            ".anchor{display:block;width:auto;padding-left:25px}\n" +
            ".anchor span{font-size:17px}\n" +
            ".imagebackground { background : #e5e5e5 url(file:///android_asset/raw/imgloading.png) no-repeat center;}";

    /**
     * Defines changeImageSrc(imageid, destSrc), which scans every img element and, for each one
     * whose real_src equals imageid, sets src and clears className. Clearing the class removes
     * imagebackground and its loading background. The ids match the MD5 values that addImage
     * writes into real_src.
     */
    public static final String loadImageJs = "<script type=\"text/javascript\">function changeImageSrc(imageid, destSrc) {var elems = document.getElementsByTagName('img'); for(var a=0;a<elems.length; a++) {if(elems[a].getAttribute('real_src') == imageid) { elems[a].src = destSrc; elems[a].className = \"\" }}}</script>";

    /**
     * The three functions set an inline font size of 14, 16 or 18 px on the element with id
     * content, so they only work once a begin method has written that div.
     */
    public static final String fontSizeJS = "<script type=\"text/javascript\">function fontSmall(){document.getElementById('content').style.fontSize = '14px';}function fontMedium(){document.getElementById('content').style.fontSize = '16px';}function fontLarge(){document.getElementById('content').style.fontSize = '18px';}</script>";
    /**
     * Pins the layout width to the device width and turns off user zoom.
     */
    public static final String headMeta = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=0\"/>";
    /**
     * Base stylesheet: it hides a set of unwanted source classes with display:none and styles the
     * content area. The t7- theme rules match the body class written by beginCssFile and
     * appendHtmlCssAndScript, and .new-bg gives the grey_st01 theme its forced background.
     */
    public static final String defaultCss = "html{-webkit-tap-highlight-color: rgba(0,0,0,0);margin:0}body{margin:0;overflow-x:hidden;background:#ffffff;-webkit-touch-callout: none}.gray{background: #fafafa} a{text-decoration: none;}" +
            ".contact2, .users, .si,.fy,.fed, h1,.h2, .source, .time, #source-link,.line,.nfin, .nba-r, #page-nav, #item-note,.item-note, .embed-video, .t-url, .t-desc, .t-more {display:none}" +
            ".content{color:#595959;font-family:PingFangSC-Regular;font-size:16px;text-align:justify;line-height:1.5em;overflow-x:hidden;padding-bottom:1em}" +
            ".h2{font:11.5px helvetica;color:#999;margin-top:5px}" +
            ".img, .img span {text-align:center;display:block}" +
            ".content img {max-width:100% !important;}" +
            ".vi{position:relative;display:block;text-align:center}" +
            ".gw .ht, .hw .gt {color: #aaa}" +
            ".content a {color:#333}" +
            "table {width:100%}" +
            ".bi .content{font-size:18px}" +
            ".sm .content{font-size:14px}" +
            ".mi .content{font-size:16px}" +
            "blockquote {padding: 0 0 0 15px;margin: 0 0 18px;border-left: 5px solid #eeeeee;}" +
            ".video {width: 300px;height: 200px;margin: 10px auto;}" +
            ".video video, .video-js {width:300px; height:200px}" +
            ".video-js {overflow:hidden}" +
            ".weibo{background-color:#fff; margin: 10px}.ut{vertical-align:top;border:2px transparent;display:inline-block;padding-left:6px;position:absolute;width:70px;height:15px;background:#fff;color:#bdbdbd;left:30px;top:-10px;}" +
            ".wh,.oh{float:left;padding:10px;}.wh img{width:30px;height:30px;}" +
            ".wt,.ot{margin-left:50px;line-height:20px;padding:15px 15px 10px 0;min-height: 25px;}.wt span{color:#444;font-weight:700;}" +
            ".r{-webkit-border-radius:4px;}.w,.o{color:#666;font-size:.9em;line-height:1.2em;text-align:justify;}.o{background-color:#f7f7f7;border:1px #eee solid;font-size:.8em;line-height:1.2em;margin-top:20px;position:relative;padding:0 10px 10px 0;}" +
            ".oh img{width:25px;height:25px;}.ot{margin-left:45px;padding:15px 0 0;}.ub{margin:15px 0 0 70px;}" +
            ".ui{font-size:.8em;width:260px;height:60px;display:inline-block;margin:auto;padding:10px 0;}.n{line-height:1em;padding:0 0 4px;}.ws{height:2px;margin-top: 5px;}" +
            ".box{border:0 solid #bbb;display:inline-block;}.box2{border:0 solid #bbb;height:50px;float:left;margin:10px;}" +
            ".lnk:before,.lnk:after {" +
            "    background: url(data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAKAAAAAgCAYAAACVf3P1AAADTElEQVR4Ae1X224sMQjb9v//uS1VvUIW5LIBkulOXjIBArbjrs55PA5bX3/rMFg3nCQFPpL6TrcV33mXPn6Wl7vj11Zg+8O2jKelvU2o1fg/31sNOGo+yH2KCT3cp+CDXlfYtxnQekTrAbnOqqkSmrHw3J3YGMtVzp87gFoP6T2eF9+Bm2cKNlmIW7yQO3UXzFg7MJYbUMgyUf2InOOzdZ9rMs48dwZzBp6InsyJzxEzej3KDciARh5ypIb7Zp5PwxPJtdqEpQZkcld8SAuzjjHHSHNE99K4de9KDqUGBGHZZWnS9/ceBbx3qDJhiQGFDJbILN8zcs/Wz/S+ax+PnSZM/RUaMY5HHsbgHr163IveNQ7GoHMyl/PRWLL6MQ/MyeST9gvokQEp7K26Vg73d+9XwDiqkWe0TI4pBrQACzksFsSqt2Jyn++edr4CxpZmHn7rPVp9RnPhBrSAMik5ywJI/S2xkR64u2O38AkO5rEDW8RMj4fHe2Xm0wQrTXDXAuiRwR3eI3pwz6izxgZeOiZzEI+aubMPcwOWSI5hv4AW2FmgET0gUvYOrLMcs3FF9q/gFmJAPIYmPws+ooeen/E9wsnikYGlomcFl2UDWiC9h7JqRUgr7vWoEL41Q+MCbh3z+LR6npgDN8bGXDk/e176N6AF0gNo1XpgvR5efXWcuQCvFwc+zkscd1Fzwm7hzMIaasCemB4xLXqvh67d+c1cgJvjeDgrbuFHHytXEfNwZuF62YAMdBQg34Ooo/dRf8LOXMCB47NY0Wf23mq9hzsTT4gBMwGuipp9nx8NWnAcOJDHebQO9Vn7LhzlBtRE+TGyxM3uqznJLM1L53TcwjRTa91/Nabn6h49vLr21e/l/wXPDPaIzvQ4sZYfSvOUHNaJ2DVWjU8w63PWd5kBPaJZxKr78oMJX1mjOGZqR3v26ryZzKXXZyUfYkCPCIBZ+UqSwJG9W5yEu6zWbM5bfVr3I3PVs5d+ZkeE4xoRq5pk5AON9rJ4467mz3U6h/rMXc+vni28Qg342/CHBQTT5BDbQRKzq3eLfw/DO+kjWjzN0hPGy8+I/G7iQrMRjd5Vm2UDisi3wLDavc8qEGJADLWM+K5/2dDk3tsKfAO3BtwiY8nNBwAAAABJRU5ErkJggg==) no-repeat; " +
            "\tbackground-size: 80px 16px}.lnk{line-height:25px;margin-left:31px;position:relative;margin-right:25px;color:#fff !important;display:inline-block;text-decoration:none;background: #16a085;white-space: nowrap;font-size:17px !important}" +
            ".lnk:before{width:28px;display:inline-block;height:25px;line-height:25px;position:absolute;content:'';left:-28px;top:0;-webkit-border-radius:2px 0 0 2px}" +
            ".lnk:after{width:20px;content:'';display:inline-block;position:absolute;right:-20px;height:25px;top:0;background-position: -58px 4px;-webkit-border-radius:0 2px 2px 0;}" +
            ".lnk-t0,.lnk-t0:before,.lnk-t0:after {background-color:#16a085}" +
            ".lnk-t1,.lnk-t1:before,.lnk-t1:after {background-color:#ed7c11}" +
            ".lnk-t1:before {background-position:0 4px}" +
            ".lnk-t0:before {background-position:-30px 4px}" +
            ".wb img {max-width: 220px}" +
            "p {margin: 10px 0;}" +
            "audio {width: 100px;}" +
            ".audio {text-align: center}" +
            ".map{margin:0;padding:0;width:99%;text-align:center}@media only screen and (-webkit-min-device-pixel-ratio: 2) {.map {width:100%}}" +
            ".article, .related {text-decoration: none; color: #3498db !important; font-weight: bold;}" +
            "a.related {display: block;}" +
            "a.related span { margin-right: 5px;color: #fff; font-size: 0.8em;padding: 2px;background-color: #2980b9;}" +
            ".slide em{position:absolute;right:5px;bottom:5px;background:rgba(0,0,0,.6);padding:4px 8px;line-height:25px;color:#fff;font-style: normal;}" +
            ".slide .a{display:block;position:relative;overflow:hidden;padding:5px;border:1px solid #999;background:#fff;position:relative;line-height:0;max-height:300px;min-height:100px}" +
            ".slide .sp{position:absolute;bottom:0;width:100%;left:0;right:0;height:5px;background:#fff}.slide .l{text-align:center;width:100%;display:block;color:#999;font-weight:400;text-decoration: none; }.slide img{width:100%}" +
            ".au{border:1px solid #b3b3b3;background:#fff;padding:10px;height:40px;text-decoration:none;overflow:hidden}.au-p{float:left;margin-right:10px}.au-p img{border-radius:40px}" +
            ".au-n{font-size:17px;line-height:23px;color:#111}.au-d{font-size:12px;line-height:20px;color:gray;}.au-i{float:right;width:16px;height:16px;display:inline-block;border-right:1px solid #bcbcbc;border-top:1px solid #bcbcbc;-webkit-transform:rotate(45deg);margin:10px}" +
            ".au-d,.au-n{display:block;white-space: nowrap;max-width: 200px;text-overflow:ellipsis;overflow: hidden;}" +
            ".au a{text-decoration:none;overflow:hidden}a:focus,a:active {outline:none}" +
            "/* themes */" +
            ".theme-blue_st01,.theme-blue{background: #EFF2F5}" +
            ".theme-pink_st01,.theme-pink {background: #faf7f9}" +
            ".theme-pink_st01 .content {color: #664752}" +
            ".theme-grey_st01_2, .theme-gray_st01_2 {background: #f2f2f2}" +
            ".t7-grey_st01, .t7-gray_st01, .t7-gray_st01_2 {background-color:#efeff4 !important}" +
            ".t7-grey_st01 .content,.t7-gray_st01 .content {color: #111}" +
            ".t7-grey_st01 .article,.t7-grey_st01 .related,.t7-gray_st01 .article,.t7-gray_st01 .related {color:#3498db !important}" +
            ".t7-pink_st01 {background-color:#faf2f3 !important}" +
            ".t7-pink_st01 .content {color: #a81c28}" +
            ".t7-pink_st01 .article,.t7-pink_st01 .related {color: #f24655 !important}" +
            ".t7-blue_st01 {background-color:#f2f7fa !important}" +
            ".t7-blue_st01 .content {color:#0f2d41}" +
            ".t7-blue_st01 .article,.t7-blue_st01 .related {color: #2a7aaf !important}" +
            ".t7-red_ckxx01 {background-color:#efeff4 !important}" +
            ".t7-red_ckxx01 .content {color:#111}" +
            ".t7-red_ckxx01 .article,.t7-red_ckxx01 .related {color: #3498db !important}" +
            ".t7-blue_shq {background-color:#ffffff !important}" +
            ".t7-blue_shq .content {color:#545454;margin:0 15px;}" +
            ".t7-blue_shq .article,.t7-blue_shq .related {color: #3ca1fe !important}" +
            ".t7-blue_shq p {margin: 10px 0;}" +
            "h1.md {display:block;line-height:2.2em}" +
            ".af .au-n {color: #3498db !important;font-weight: bold;}" +
            ".contact{border:1px solid #b3b3b3;background:#fff;padding:10px;height:40px;text-decoration:none;overflow:hidden;height:75px}.contact .box{border:0 solid #bbb;display:block}.contact .name{font-weight:bold;display:block;margin-top:5px;margin-bottom:10px;font-size:1.2em}.contact .addr{font-size:12px;font-size:.9em;color:gray}" +
            ".contact .phone{float:right;width:60px;height:75px;display:inline-block;border-left:1px solid #ccc;padding-left:10px;text-align:center;color:#2ecc71}" +
            ".contact .phone a{display:block;color:#2ecc71;font-size:14px}" +
            ".contact .call-img{background:url(http://res.example/t.png) no-repeat;background-size:30px;width:30px;height:30px;padding:3px;margin:13px 15px auto;display:block}" +
            ".cbody {border: 1px solid #b3b3b3; -webkit-border-radius: 8px; background: #fff; padding: 0 15px; text-decoration: none; overflow: hidden; height: 50px;}" +
            ".cbody .phone2 {float: right;}" +
            ".cbody .call-img2 {background: url(http://res.example/t.png) no-repeat; background-size: 30px; width: 30px; height: 30px; margin: 10px auto; display: block;}" +
            ".cbody .box2 {border: 0 solid #bbb; display: block; margin: 0; width: 210px}" +
            ".cbody .name2 {font-weight: bold;display: block;font-size: 1.2em;line-height: 50px;}" +
            ".addr2 {padding: 10px 0 20px 5px;font-size: .9em;color: gray;}" +
            ".column{width:95%;margin:1em auto;border:1px solid #ccc;-webkit-border-radius:6px;padding:3px}" +
            ".column div.n{height:60px;line-height:26px;overflow:hidden;border-top:1px solid #ccc}" +
            ".column .n img{float:right;width:50px;margin:3px}" +
            ".hl{height:120px!important;position:relative;overflow-y:hidden;text-align:center}.hl img{width:100%;float:none}" +
            ".column span{text-align:left;overflow:hidden}" +
            ".hl span{display:block;position:absolute;bottom:0;left:0;right:0;height:20px;background:rgba(0,0,0,0.3);color:white;text-align:left;padding:4px;font-size:14px}" +
            ".column div a{padding:3px;display:block}" +

            ".new-bg {background-color:#f6f4f4 !important}" +
            ".t_closed .call-img2 {display:none}" +
            ".t_closed .contact2{color:#bcbcbc}" +
            ".secondhand{width:100%;max-width: 800px;margin:0 auto;padding-top:20px;color:#434343;display:none;}" +
            ".secondhand .des_title{font-size:17px;font-weight: 600;}" +
            ".secondhand .des_price{padding:7px 0;}" +
            ".secondhand .des_price .price{font-size:16px;color:#7F8DB2;}" +
            ".secondhand .des_price .originprice{font-size:13px;color:#bcbcbc;padding-left:5px;}" +
            ".secondhand .des_price .level{float:right;font-size:14px;color:#f98700;padding-right:5px;}";

    /**
     * Returns the text after the last slash, for example "a/b/c.jpg" gives "c.jpg". With no slash,
     * lastIndexOf gives -1, so the whole id is returned; a trailing slash gives an empty string.
     */
    public static String getImageHint(String id) {
        int pos = id.lastIndexOf("/");
        return id.substring(pos + 1, id.length());
    }

    /**
     * Adds 512 characters of headroom to the expected length, so content of about that size plus
     * the wrapper markup fits before the buffer has to grow.
     */
    public HtmlBuilder(int expectedLength) {
        builder = new StringBuilder(expectedLength + 512);
    }

    @Override
    public String toString() {
        // Returns whatever has been appended so far; it closes no open tags, so call end first for
        // a complete page.
        return builder.toString();
    }

    /**
     * The stylesheet is inserted verbatim inside an inline style element; only the wrapper tags
     * are added.
     */
    public void addCss(String stylesheet) {
        builder.append("<style type=\"text/css\">"); //$NON-NLS-1$
        builder.append(stylesheet);
        builder.append("</style>"); //$NON-NLS-1$
    }

    /**
     * @deprecated css样式由css文件提供，此用法暂时保留，以次做为备份
     */
    @Deprecated
    public void begin(String stylesheet) {
        // Writes html, a head with inline CSS, then the body and the content div that fontSizeJS
        // targets; end must be called later to close them.
        builder.append("<html><head>");
        addCss(stylesheet);
        builder.append("</head><body><div id=\"content\" class=\"content\" >");
    }


    public void beginCssFile(String cssUrl, String theme) {
        builder.append("<html><head>");
        // A null cssUrl just omits the link element; the page still gets the meta tag and scripts.
        if (cssUrl != null) {
            addCssFile(cssUrl);
        }
        // The scripts go in the head, so changeImageSrc and the font functions are defined before
        // any content that uses them.
        builder.append(headMeta)
                .append(fontSizeJS)
                .append(loadImageJs);
        // Only grey_st01 gets the extra new-bg class. The theme is escaped for the double-quoted
        // attribute, and a null theme comes back null and is concatenated as the text "null",
        // giving the class t7-null.
        if ("grey_st01".equals(theme)) {
            builder.append("</head><body class=\"t7-" + escapeAttribute(theme) + " new-bg\"><div id=\"content\" class=\"content\">");
        } else {
            builder.append("</head><body class=\"t7-" + escapeAttribute(theme) + "\"><div id=\"content\" class=\"content\">");
        }

    }

    private void addCssFile(String cssUrl) {
        // The URL is attribute-escaped because it sits inside a double-quoted href.
        builder.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + escapeAttribute(cssUrl) + "\">");
    }

    /**
     * Quotes are replaced after escapeHtml, so the entities added here are not escaped a second
     * time. Both quote kinds are encoded because this class writes attributes in single and in
     * double quotes. Null passes through as null.
     */
    private static String escapeAttribute(String value) {
        if (value == null) {
            return null;
        }
        return StringUtils.escapeHtml(value).replace("\"", "&quot;").replace("'", "&#39;");
    }

    public static String buildchangeImageSrcScript(String id, String src) {
        return "javascript:changeImageSrc('" + id + "','" + src + "');";
    }

    /**
     * 从打包好的html页面添加css和js脚本
     *
     * @param startContent
     * @param cssUrl
     * @param theme
     */
    public void appendHtmlCssAndScript(String startContent, String cssUrl, String theme) {
        // Only the exact lowercase tag "<body>" is found, so a body tag with attributes, or in
        // upper case, is missed. In that case the method returns having appended nothing.
        int bodyPos = startContent.indexOf("<body>");
        if (bodyPos == -1) {
            return;
        }
        // The source page's own head is dropped; a fresh head with the CSS link, meta tag and
        // scripts replaces it.
        builder.append("<html><head>");
        if (cssUrl != null) {
            addCssFile(cssUrl);
        }
        builder.append(headMeta)
                .append(fontSizeJS)
                .append(loadImageJs);
        // Video styles come from a bundled asset and are added only on this path, not in
        // beginCssFile.
        String videoCss = "<link href=\"file:///android_asset/raw/video.css\" rel=\"stylesheet\" type=\"text/css\">";
        builder.append(videoCss);
        // Everything after "<body>" is copied verbatim, including the source's closing tags. For
        // "<html><head>x</head><body><p>Hi</p></body></html>", bodyPos is 20 and the copy starts
        // at 26, giving "<p>Hi</p></body></html>". The class attribute is single-quoted here,
        // which escapeAttribute also covers.
        if ("grey_st01".equals(theme)) {
            builder.append("</head><body class='t7-" + escapeAttribute(theme) + " new-bg" + "'>")
                    .append(startContent.substring(bodyPos + "<body>".length()));
        } else {
            builder.append("</head><body class='t7-" + escapeAttribute(theme) + "'>")
                    .append(startContent.substring(bodyPos + "<body>".length()));
        }
    }

    public void addImage(String path, int width, int height, int pos) {
        // Only the MD5 of the path reaches the page, as real_src; the real picture is shown later
        // by calling changeImageSrc with this same hash.
        final String imageId = Md5Utils.getMD5(path);
        // The link is the image link prefix followed by the position, and the "'>" that closes the
        // opening a tag is folded into this string.
        String href = ImageUrlBuilder.imageLinkPrefix() + pos + "'>";

        // The img starts as the transparent placeholder with the imagebackground class, at the
        // given width and height, centred inside the link.
        final String imageHtml = "<a href='" + href + "\n" + "<div align=\"center\"><img href = \"" + ImageUrlBuilder.imageLinkPrefix() + "\" src = \"" + transparentImage + "\" real_src = \"" + imageId + "\" class=\"imagebackground\" height = '" + height + "' width = '" + width + "' /></div>\n" + "</a>";

        builder.append(imageHtml);
    }

    /**
     * Computes a display size for a video thumbnail: the target height is three quarters of
     * displayWidth, capped at 140. For displayWidth 360, integer division gives 360/4*3 = 270,
     * which is capped to 140.
     */
    public static VideoImage getVideoImage(String path, int width, int height, int displayWidth) {
        int destHeight = displayWidth / 4 * 3;
        if (destHeight > 140) {
            destHeight = 140;
        }

        VideoImage imgInfo = null;
        // A zero width or height skips scaling and falls through to the fixed-ratio size below.
        if (width != 0 && height != 0) {
            int destWidth = width;
            int orgWidth = width;
            int orgHeight = height;
            // Images shorter than the target are scaled up to the target height, keeping their
            // aspect ratio: 200x100 on a 360 display becomes 2.0*140 = 280 wide and 140 high.
            // Taller images keep their own size.
            if (height < destHeight) {
                if (orgHeight > 0) {
                    destWidth = (int) ((orgWidth / (float) orgHeight) * destHeight);
                } else {
                    // Reached only for a negative height, since zero was excluded above; the width
                    // then falls back to the display width.
                    destWidth = displayWidth;
                }
            } else {
                destHeight = orgHeight;
                destWidth = orgWidth;
            }
            // This check uses the original width and overrides the step above. 1000x100 on 360
            // first becomes 1400x140, then 360 wide and 0.1*360 = 36 high. 800x600 becomes
            // 360x270.
            if (orgWidth > displayWidth) {
                destHeight = (int) ((orgHeight / (float) orgWidth) * displayWidth);
                destWidth = displayWidth;
            }
            imgInfo = new VideoImage(destWidth, destHeight, path);
        } else {
            // Without dimensions the thumbnail spans the display at a ratio of about 16:9, for
            // example 360 gives (int) 202.68 = 202.
            imgInfo = new VideoImage(displayWidth, (int) (displayWidth * 0.563), path);
        }
        return imgInfo;
    }

    /**
     * Writes a comment block styled by androidCss. The avatar URL and date are escaped as
     * attribute values and the name and text as plain HTML text, so none of these caller strings
     * can add markup.
     */
    public void addBlockQuote(String weiboHead, String weiboName, String createAt, String text) {
        builder.append("<blockquote class=\"comment\">");
        builder.append("<p class=\"c_name\">")
                .append("<img alt=\"\" class=\"c_avatar\" src=\"").append(escapeAttribute(weiboHead)).append("\" />")
                .append(StringUtils.escapeHtml(weiboName)).append("<span class=\"c_date\">").append(escapeAttribute(createAt)).append("</span>")
                .append("</p>");
        builder.append("<p class=\"c_text\">").append(StringUtils.escapeHtml(text)).append("</p>");
        builder.append("</blockquote>");
    }

    public void addComment(ArticleCommentMeta comment) {
        // The portrait URL is looked up by the key weiboId@provider, and the date is formatted by
        // DateUtils before both go to addBlockQuote.
        final String portrait = ImageUrlBuilder.getPortraitUrl(comment.getWeiboId() + "@" + comment.getProvider());
        final String createAt = DateUtils.format(comment.getCreateAt());
        addBlockQuote(portrait, comment.getWeiboName(), createAt, comment.getText());
    }

    public void beginParagraph() {
        // Nothing tracks nesting; each beginParagraph must be matched by endParagrph.
        builder.append("<p>");
    }

    public void addText(String text) {
        // Text is escaped and shows as literal characters; use addHtmlText for markup.
        builder.append(StringUtils.escapeHtml(text));
    }

    public void addHtmlText(String htmltext) {
        // Appended verbatim with no escaping, so the caller must supply well-formed HTML.
        builder.append(htmltext);
    }

    public void endParagrph() {
        builder.append("</p>");
    }

    /**
     * add a url anchor
     *
     * @param anchorCss
     * @param url
     * @param title
     */
    public void addAnchor(String anchorCss, String url, String title) {
        // The title is escaped as element text, while the class and URL are escaped as attribute
        // values because they sit in single-quoted attributes.
        title = StringUtils.escapeHtml(title);
        builder.append("<div class=\"anchor\">")
                .append("<a class='").append(escapeAttribute(anchorCss)).append("' ").append("href='").append(escapeAttribute(url)).append("'>")
                .append("<span>").append(title).append("</span>")
                .append("</a>")
                .append("</div>");
    }

    public void end() {
        // Closes the content div, body and html opened by begin or beginCssFile; call it once, as
        // the last append.
        builder.append("</div></body></html>");
    }

    /**
     * Returns the index of the first non-null image whose id matches ignoring case. Null entries
     * are skipped, and an empty list goes straight to the fallback.
     */
    public static int findPos(String id, List<ImageInfo> images) {
        for (int a = 0; a < images.size(); a++) {
            ImageInfo image = images.get(a);
            if (image == null) {
                continue;
            }
            if (image.getImageId().equalsIgnoreCase(id)) {
                return a;
            }
        }
        // With no match, a numeric id is taken as the position itself, for example "3" gives 3.
        // Any parse failure gives 0, so an unknown id maps to the same position as the first
        // image.
        try {
            return Integer.parseInt(id);
        } catch (Exception e) {
            return 0;
        }
    }
}
