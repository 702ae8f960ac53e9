/*
 * Turns parsed article content into a complete HTML page and computes image URLs and local cache
 * file names through one ArticleImageUrlBuilder sized at construction. transform renders each
 * paragraph and wraps it in paragraph markup inside a page opened with the optional CSS file and
 * theme. transformHtml instead wraps content that is already HTML. Both read cssFile when they
 * run, so setCssFileName must come first for the stylesheet to apply.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.Paragraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleContentTransform {

    final ArticleImageUrlBuilder articleImageUrlBuilder;
    private String cssFile = null;
    private String theme;

    public ArticleContentTransform(int width, int height, String imageLocalDir, String theme) {
        this.articleImageUrlBuilder = new ArticleImageUrlBuilder(width, height, imageLocalDir);
        this.theme = theme;
    }

    public void setCssFileName(String file) {
        if (file != null && file.length() > 0) {
            cssFile = "file://" + file;
        }
    }

    public String getImageUrl(String imageId, ImageInfo imageInfo) {
        return articleImageUrlBuilder.getImageUrl(imageId, imageInfo);
    }

    public String imageUrlBase() {
        return articleImageUrlBuilder.imageUrlBase();
    }

    public static String getImageId(String imageUrl) {
        int last = imageUrl.lastIndexOf('/');
        int first = 0;
        for (first = last - 1; first > 0; first--) {
            if (imageUrl.charAt(first) == '/') {
                break;
            }
        }
        if (first <= 0 || last <= first) {
            return null;
        }
        return imageUrl.substring(first + 1, last);
    }

    /**
     * Builds the remote URL from the image's id and size first, so the cache name matches the URL
     * that transform and genRemoteImageUrls produce for the same image.
     */
    public String getLocalImageFileName(ImageInfo imageInfo) {
        return getLocalImageFileName(getImageUrl(imageInfo.getImageId(), imageInfo));
    }

    public String getLocalImageFileName(String remoteUrl) {
        return articleImageUrlBuilder.getLocalImageFileName(remoteUrl);
    }

    /**
     * The builder's initial capacity comes from the article length. One Offset is shared by all
     * paragraphs in order, and remoteUrls and maxWidth are passed unchanged to each paragraph's
     * rendering.
     */
    public String transform(ArticleContent articleContent, ArrayList<String> remoteUrls, int maxWidth) {

        HtmlBuilder htmlb = new HtmlBuilder(articleContent.getLength());
        htmlb.beginCssFile(cssFile, theme);

        HashMap<String, ImageInfo> images = articleContent.getImages();
        List<Paragraph> paragraphList = articleContent.getParagraphList();

        Paragraph.Offset offset = new Paragraph.Offset(0);
        for (Paragraph paragraph : paragraphList) {
            htmlb.beginParagraph();
            htmlb.addHtmlText(paragraph.toHtmlString(articleImageUrlBuilder, images, remoteUrls, offset, maxWidth));
            htmlb.endParagrph();
        }
        htmlb.end();

        return htmlb.toString();
    }

    public String transformHtml(ArticleContent articleContent) {

        HtmlBuilder htmlb = new HtmlBuilder(articleContent.getLength());
        htmlb.appendHtmlCssAndScript(articleContent.getHtmlContent(), cssFile, theme);

        return htmlb.toString();
    }

    /**
     * Null input gives an empty list; otherwise one URL per image in the same order, null for an
     * image whose id is empty.
     */
    public List<String> genRemoteImageUrls(List<ImageInfo> images) {
        if (images == null) {
            return new ArrayList<String>(0);
        }
        ArrayList<String> remoteUrls = new ArrayList<String>(images.size());
        for (ImageInfo image : images) {
            remoteUrls.add(articleImageUrlBuilder.getImageUrl(image.getImageId(), image));
        }
        return remoteUrls;
    }

    /**
     * Sample run at 320x400 with no local image directory or theme: splits a text with three image
     * tags and prints the resulting page.
     */
    public static void main(String[] args) throws ApiException {
        ArticleContentTransform trans = new ArticleContentTransform(320, 400, null, null);
        ArticleContent content = new ArticleContent();
        content.setParagraphList(ArticleCommonTransform
                .split("##zhiyueImageTag##121128060603421923882422##zhiyueImageTag##\n总部改名\n所谓知恩莫忘报，虽然如今的Pixar动画制作公司已是风光无限，推出了《Toy Story》等多部动画大片，但他们却并未忘记在公司危难之时，是苹果教父Steve Jobs(乔布斯)在关键时刻投入巨资救活整个公司，并帮助他们成为全球知名的动画工作室。为表答谢，Pixar不但将新近上映的动画电影《Brave》献给这位昔日的CEO，还将当年乔布斯也有参与规划的总部主楼命名为“The Steve Jobs Building”，以凸显他对公司的贡献，让每天进出这个大门的员工饮水思源，记住Pixar之所以能走到今天，Steve Jobs功不可没。\n##zhiyueImageTag##121128060603457404852422##zhiyueImageTag##\nPixar大家族\n##zhiyueImageTag##121128060603488949022422##zhiyueImageTag##\n瓦力\n（王小明）"));
        content.setImages(new HashMap<String, ImageInfo>());
        content.setLength(10000);
        String text = trans.transform(content, null, 400);
        System.out.println(text);
    }
}
