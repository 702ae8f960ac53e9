/*
 * Routes the article WebView's navigations, resource requests and load events.
 * shouldOverrideUrlLoading sorts each URL by path or scheme. Image-view paths open the image
 * viewer, tel: dials and records the call, and /jsapi/ URLs are resolved by the holder's web
 * controller, with share requests passed to trackArticle. URLs under the in-app link prefixes
 * carry a type character that picks a web page, login prompt, group, post or user profile. Any
 * other http(s) URL opens in the in-app browser. onPageFinished applies the stored text size,
 * starts background image loading and notifies the holder's load listener; shared state lives in
 * the holder and its article view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.image.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.CallHelper;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.JsApiHandler;
import com.dormevio.zhiyue.android.view.activity.ShareJsApi;
import com.dormevio.zhiyue.android.view.activity.chatting.GroupInfoIntents;
import com.dormevio.zhiyue.android.view.activity.navigation.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.activity.navigation.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.web.WebPageLauncher;
import com.dormevio.zhiyue.android.view.task.ActionLogs;
import com.dormevio.zhiyue.android.view.task.CallRecordApi;
import com.dormevio.zhiyue.android.view.widget.CuttDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

class ArticleWebViewClient extends WebViewClient {
    /**
     * Gives access to the web controller, the text-size helpers, the image loader and the load
     * listener, and through holder.articleView to the article, the activity and the application.
     */
    final ArticleActivityView.ArticleContentViews holder;
    final ArticleActivityView articleView;

    ArticleWebViewClient(ArticleActivityView.ArticleContentViews a_, ArticleActivityView view) {
        super();
        holder = a_;
        this.articleView = view;
    }

    /**
     * Returning true means the click is handled here and the WebView stays on the current page;
     * returning false lets the WebView load the URL itself. Branches are tried in order and the
     * first match wins.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("ArticleActivityView", "webView - shouldOverrideUrlLoading - :" + url);

        // An empty or null URL is left to the WebView.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // getPath can be null for opaque URIs such as tel: numbers, so every path test below
        // checks for emptiness first.
        String path = Uri.parse(url).getPath();

        if (!TextUtils.isEmpty(path) && path.startsWith("/viewImg")) {
            // Outside team mode an image-view click is still consumed, so nothing opens and the
            // page does not navigate.
            if (((ZhiyueApplication) this.holder.articleView.getApplication()).isTeamMode()) {
                // Prefers the stored article and otherwise uses the card's article. The viewer
                // opens at the position HtmlBuilder finds for the URL's image hint among that
                // article's image infos, and sharing is allowed only when the article's share
                // value is non-zero.
                if (this.holder.articleView.getStoredArticle() != null) {
                    ImageViewerLauncher.launch(this.holder.articleView.getActivity(), this.holder.articleView.getStoredArticle(), HtmlBuilder.findPos(HtmlBuilder.getImageHint(url), this.holder.articleView.getStoredArticle().getContent().getImageInfos()), this.holder.articleView.getStoredArticle().getShare() != 0);
                } else {
                    ImageViewerLauncher.launch(this.holder.articleView.getActivity(), this.holder.articleView.cardMetaAtom.getArticle(), HtmlBuilder.findPos(HtmlBuilder.getImageHint(url), this.holder.articleView.cardMetaAtom.getArticle().getContent().getImageInfos()), this.holder.articleView.cardMetaAtom.getArticle().getShare() != 0);
                }
            }
            return true;
        } else if (url.startsWith("tel:")) {
            // Everything after "tel:" is taken as the number, so "tel:12345" dials "12345".
            String tel = url.substring("tel:".length());
            // Passes the clip id, the article id and the creator's user id, with an empty string
            // when the article has no creator.
            CallHelper.callPhone(ZhiyueApplication.getInstance().getModel(), this.holder.articleView.getActivity(), tel, "10000", "articleDetail", "", this.holder.articleView.getArticle().getClipId(), this.holder.articleView.getArticle().getId(), this.holder.articleView.getArticle().getCreator() != null ? this.holder.articleView.getArticle().getCreator().getUserId() : "");
            new CallRecordApi(this.holder.articleView.zhiyueApplication).recordCall(tel, this.holder.articleView.getArticle().getId(), null, this.holder.articleView.getArticle().getClipId(), this.holder.articleView.entry);
            // After dialing, the call is logged through CallRecordApi and then the CPC state 5 is
            // posted.
            holder.articleView.postCpcState(holder.articleView.getActivity(), 5);
            return true;
        } else if (url.startsWith("file://")) {
            return true;
        } else {
            if (url.startsWith("local:")) {
                //本地打开的网页
                String url2 = url.substring("local:".length());
                // The "local:" prefix is stripped and the rest opens in the in-app web page with a
                // blank title.
                WebPageLauncher.launch(holder.articleView.getActivity(), " ", url2, false, true, null, true);
                return true;
            } else if (url.startsWith("http") && !TextUtils.isEmpty(path) && path.startsWith("/jsapi/")) {
                // Keeps everything after the first "/jsapi/". For example, a URL with path
                // "/jsapi/share?x=1" gives "share?x=1", which the web controller resolves.
                String trim = url.substring(url.indexOf("/jsapi/") + "/jsapi/".length());
                JsApiHandler switchToApi = holder.webController.resolve(trim);
                // Only a ShareJsApi result is acted on. Any other handler, or null, is ignored,
                // but the URL is still consumed.
                if (switchToApi instanceof ShareJsApi) {
                    ShareJsApi share = (ShareJsApi) switchToApi;
                    String img = share.getImageUrl();
                    String type = share.getType();
                    String typeId = share.getId();
                    String url3 = share.getUrl();
                    String title = share.getTitle();
                    String content = share.getDesc();
                    String img2 = share.getThumbUrl();
                    this.holder.articleView.trackArticle(img, type, typeId, url3, title, content, img2);
                }
                return true;
            } else {
                // Picks the in-app link prefix the URL starts with, checking the fixed link host
                // and then the image host, each over http and then https. An empty result means
                // the URL is not an in-app link and goes straight to the generic http(s) handling
                // below.
                String zhiyueFlower_http = "";
                if (url.startsWith("http://links.example/")) {
                    zhiyueFlower_http = "http://links.example/";
                } else if (url.startsWith("https://links.example/")) {
                    zhiyueFlower_http = "https://links.example/";
                } else if (url.startsWith("http://" + ImageUrlBuilder.host + "/")) {
                    zhiyueFlower_http = "http://" + ImageUrlBuilder.host + "/";
                } else if (url.startsWith("https://" + ImageUrlBuilder.host + "/")) {
                    zhiyueFlower_http = "https://" + ImageUrlBuilder.host + "/";
                }

                // 站内链接格式：前缀 + 类型字符 + '/' + 参数
                if (!TextUtils.isEmpty(zhiyueFlower_http) && url.length() >= zhiyueFlower_http.length() + 3) {
                    // In-app links have the form prefix + type character + '/' + argument. The
                    // length check requires at least one argument character after the slash. For
                    // example, prefix + "i/123/x" gives ch 'i', linkTarget "123/x" and pathTag
                    // "123".
                    char ch = url.charAt(zhiyueFlower_http.length());
                    if (url.charAt(zhiyueFlower_http.length() + 1) == '/') {
                        String linkTarget = url.substring(zhiyueFlower_http.length() + 2);
                        int pos = linkTarget.indexOf("/");
                        String pathTag = linkTarget;
                        // pathTag is the argument up to its first slash. When there is no slash,
                        // or the slash is at position 0, the whole argument is used.
                        if (pos > 0)
                            pathTag = linkTarget.substring(0, pos);

                        // Type characters with no case break out of the switch and fall to the
                        // generic in-app page launch after it.
                        switch (ch) {
                            case 'c':  //跳转到URL地址
                                // The argument must itself be an absolute http(s) URL. A /jsapi/
                                // path inside it is handled like a direct jsapi call, and a
                                // "view=fullscreen" query opens it full screen. Every other case,
                                // including a parse exception, breaks out and opens the whole
                                // wrapping URL below.
                                if (linkTarget.startsWith("http://") || linkTarget.startsWith("https://")) {

                                    try {
                                        Uri uri = Uri.parse(linkTarget);
                                        String tempPath = uri.getPath();
                                        if (!TextUtils.isEmpty(tempPath) && tempPath.startsWith("/jsapi/")) {
                                            JsApiHandler temp = holder.webController.resolve(linkTarget.substring(linkTarget.indexOf("/jsapi/") + "/jsapi/".length()));
                                            if (temp instanceof ShareJsApi) {
                                                ShareJsApi share = (ShareJsApi) temp;
                                                String img = share.getImageUrl();
                                                String type = share.getType();
                                                String typeId = share.getId();
                                                String url3 = share.getUrl();
                                                String title = share.getTitle();
                                                String content = share.getDesc();
                                                String img2 = share.getThumbUrl();
                                                this.holder.articleView.trackArticle(img, type, typeId, url3, title, content, img2);
                                            }
                                            return true;
                                        }
                                        String viewFullscreenUrl = uri.getQueryParameter("view");
                                        if (!TextUtils.isEmpty(viewFullscreenUrl) && viewFullscreenUrl.equals("fullscreen")) {
                                            FullscreenWebviewActivity.start(holder.articleView.getHostActivity(), linkTarget);
                                            return true;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                // The 'c' case reaches here when the target was neither a jsapi
                                // call nor a fullscreen view.
                                break;
                            case 'f': //请求登录
                                // Only anonymous users see the prompt. pathTag is stored in
                                // orderId first, and the dialog's login button starts the VIP
                                // login. Signed-in users get nothing, but the click is still
                                // consumed.
                                if (holder.articleView.zhiyueModel.getUser().isAnonymous()) {
                                    holder.articleView.orderId = pathTag;
                                    CuttDialog.show(holder.articleView.getActivity(), holder.articleView.getLayoutInflater(), holder.articleView.getString(R.string.ask_login), holder.articleView.getString(R.string.action_ask_login), holder.articleView.getString(R.string.btn_login), true, new LoginPromptClickListener(this));
                                }
                                return true;
                            case 'g': //显示兴趣圈
                                // 'g' opens the group whose id is pathTag.
                                GroupInfoIntents.startById(holder.articleView.getActivity(), pathTag);
                                return true;
                            case 'i': //显示帖子
                                // 'i' and 'p' both log an article-link action from this article's
                                // item id to pathTag. They differ only in the last argument passed
                                // to openLink, 0 for 'i' and 1 for 'p'.
                                Analytics.record(ActionLogs.create(holder.articleView.cardMetaAtom.getArticle().getItemId(), pathTag, ActionLogs.LinkType.ARTICLE_LINK));
                                holder.articleView.linkHelper.openLink(pathTag, false, 1, 0);
                                return true;
                            case 'p':
                                Analytics.record(ActionLogs.create(holder.articleView.cardMetaAtom.getArticle().getItemId(), pathTag, ActionLogs.LinkType.ARTICLE_LINK));
                                holder.articleView.linkHelper.openLink(pathTag, false, 1, 1);
                                return true;
                            case 'u': //显示用户资料
                                // When the article's user map knows pathTag, the profile opens
                                // with that user's avatar and name. A missing map or an unknown id
                                // opens the profile by id alone.
                                Map<String, User> map = holder.articleView.getArticle().getUsers();
                                if (map != null) {
                                    User tUser = map.get(pathTag);
                                    if (tUser != null) {
                                        UserProfileNavigator.openProfile(
                                                holder.articleView.getActivity(), pathTag, tUser.getAvatar(), tUser.getName(), false);
                                    } else {
                                        UserProfileNavigator.openProfileById(
                                                holder.articleView.getActivity(), pathTag, false);
                                    }
                                } else {
                                    UserProfileNavigator.openProfileById(
                                            holder.articleView.getActivity(), pathTag, false);
                                }
                                return true;
                            default:
                                break;
                        }
                    }
                    // Reached for unhandled 'c' links and unknown type characters. The full URL,
                    // prefix included, opens in the in-app web page and the click is recorded
                    // against the article id.
                    if (url.length() >= zhiyueFlower_http.length() + 2 && url.charAt(zhiyueFlower_http.length() + 1) == '/') {
                        WebPageLauncher.launch(holder.articleView.getActivity(), " ", url, false, true, null, true);

                        new CallRecordApi(holder.articleView.zhiyueApplication)
                                .recordLinkClick(url, holder.articleView.getArticle().getId());

                        return true;
                    }
                }
                // Any other http(s) URL, whether or not it had an in-app prefix, opens through
                // WebPageLauncher.openUrl. Only non-http schemes fall through to the WebView.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    WebPageLauncher.openUrl(holder.articleView.getActivity(), url, "");
                    return true;
                }

                Logger.d("ArticleActivityView", "webView - not need overrideUrlLoading - :" + url);
                return false;
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d("ArticleActivityView", "webView - onPageFinished - :" + url);

        // Applies the app's stored text size to the freshly loaded page by converting it to an
        // index and loading the text-size URL.
        int font = holder.textSizeToIndex(holder.articleView.zhiyueApplication.getTextSize());
        holder.loadTextSizeUrl(view, font);

        // Uses the card's article, not the stored one.
        List<String> images = holder.articleView.cardMetaAtom.getArticle().getContent().getImageUrls();
        if (images != null && images.size() > 0) {
            // The set records which images are still pending; ImageDownloadCallback removes each
            // URL as its file arrives. With no images the set is left unchanged and nothing is
            // queued.
            holder.articleView.restImageUrls = new HashSet<String>(images);
            holder.asyncLoadPageImages(images);
        }

        // resumeJs runs only on SDK version 11 and above.
        if (SystemManagers.getSdkVersion() >= 11) {
            holder.articleView.contentViews.resumeJs(view);
        }

        // Runs last, so the listener sees a page whose text size is already applied and whose
        // image loading has been started.
        if (holder.loadListener != null) {
            holder.loadListener.onLoaded();
        }
    }

    /**
     * Watches every resource the page requests. An http /jsapi/ request for a share is passed to
     * trackArticle in the same way as a clicked link, while the resource itself still loads
     * normally.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (StringUtils.isNotBlank(url) && url.startsWith("http")) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path) && path.startsWith("/jsapi/")) {
                String trim = url.substring(url.indexOf("/jsapi/") + "/jsapi/".length());
                JsApiHandler temp = holder.webController.resolve(trim);
                if (temp instanceof ShareJsApi) {
                    ShareJsApi share = (ShareJsApi) temp;
                    String img = share.getImageUrl();
                    String type = share.getType();
                    String typeId = share.getId();
                    String url2 = share.getUrl();
                    String title = share.getTitle();
                    String content = share.getDesc();
                    String img2 = share.getThumbUrl();
                    this.holder.articleView.trackArticle(img, type, typeId, url2, title, content, img2);
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.d("ArticleActivityView", "webView - onPageStarted - :" + url);
    }

    /**
     * Cancels on every certificate error without asking the user, so a page or resource with a bad
     * certificate never loads.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
