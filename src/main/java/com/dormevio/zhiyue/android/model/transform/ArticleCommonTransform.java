/*
 * Parses tagged article text into Paragraph objects made of typed atoms: text (0), image (1),
 * comment (2) and link (3). split cuts the text at newlines and tracks quote blocks, which open
 * and close on lines starting with the quote tag. Inside a block it reads six-line key=value
 * comment records through parserCommentMeta. Every other line goes through parserParagraph, which
 * scans for image, quote and link tags. main renders a sample to HTML and prints it.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.Paragraph;
import com.dormevio.zhiyue.android.model.meta.article.ParagraphAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleCommonTransform {

	final static String paragraph = "\n";
	/**
	 * Each tag wraps its content on both sides, e.g. imageFlag + id + imageFlag, and parsing looks
	 * for the closing copy on the same line.
	 */
	final static String imageFlag = "##zhiyueImageTag##";
	final static String linkTag = "##zhiyueLinkTag##";
	final static String quoteTag = "##zhiyueQuoteTag##";

	final static String quoteTextStartFlag = "text=";

	private final static String COMMENT_KEY_ID = "id=";
	private final static String COMMENT_KEY_WEIBOID = "weiboId=";
	private final static String COMMENT_KEY_WEIBONAME = "weiboName=";
	private final static String COMMENT_KEY_CREATEAT = "createAt=";
	private final static String COMMENT_KEY_TEXT = "text=";
	private final static String COMMENT_KEY_PROVIDER = "provider=";

	/**
	 * Lines one comment record spans; after a record parses, split skips exactly this many lines.
	 */
	private final static int COMMENT_KEY_COUNT = 6;

	public static List<Paragraph> split(String text) {

		List<Paragraph> paragraphList = new ArrayList<Paragraph>();

		if (StringUtils.isEmpty(text)) {
			return paragraphList;
		}

		// String.split drops trailing empty lines, but an empty line in the middle still yields an
		// empty Paragraph.
		String[] paps = text.split(paragraph);
		if (paps != null) {
			boolean inQuote = false;
			for (int i = 0; i < paps.length; i++) {
				String p = paps[i];

				// A line starting with the quote tag toggles quote mode. On opening, the whole
				// line is consumed, including any text after the tag. On closing, the text after
				// the tag is parsed as a normal paragraph, since inQuote is then false.
				if (p.startsWith(quoteTag)) {
					if (inQuote == false) {
						inQuote = !inQuote;
						continue;
					}

					inQuote = !inQuote;
					if (p.length() <= quoteTag.length()) {
						continue;
					} else {
						p = p.substring(quoteTag.length());
					}
				}

				if (inQuote) {
					// The record is read from the current line onward. On success, i += 5 plus the
					// loop's i++ jumps past all six lines. If the record is incomplete, only this
					// line is skipped and the next line is tried as a record start.
					ArticleCommentMeta meta = parserCommentMeta(paps, i);
					if (meta != null) {
						Paragraph pg = new Paragraph();
						pg.add(new ParagraphAtom(meta.getText(), 2, meta));
						paragraphList.add(pg);

						i += COMMENT_KEY_COUNT - 1;
					}
					continue;
				}

				paragraphList.add(parserParagraph(p));
			}
		}

		return paragraphList;
	}

	/**
	 * Lines are matched by key prefix in any order, and a later duplicate key overwrites an
	 * earlier one; unknown lines are ignored. Returns null unless all six fields are set and
	 * createAt is non-zero. A non-numeric createAt makes Long.parseLong throw
	 * NumberFormatException out of split.
	 */
	private static ArticleCommentMeta parserCommentMeta(String[] paps, int index) {
		ArticleCommentMeta meta = new ArticleCommentMeta();

		for (int i = index; i < paps.length && i < index + COMMENT_KEY_COUNT; i++) {
			String p = paps[i];
			if (p.startsWith(COMMENT_KEY_ID)) {
				meta.setId(p.substring(COMMENT_KEY_ID.length()));
			} else if (p.startsWith(COMMENT_KEY_WEIBOID)) {
				meta.setWeiboId(p.substring(COMMENT_KEY_WEIBOID.length()));
			} else if (p.startsWith(COMMENT_KEY_WEIBONAME)) {
				meta.setWeiboName(p.substring(COMMENT_KEY_WEIBONAME.length()));
			} else if (p.startsWith(COMMENT_KEY_CREATEAT)) {
				meta.setCreateAt(Long.parseLong(p
						.substring(COMMENT_KEY_CREATEAT.length())));
			} else if (p.startsWith(COMMENT_KEY_TEXT)) {
				meta.setText(p.substring(COMMENT_KEY_TEXT.length()));
			} else if (p.startsWith(COMMENT_KEY_PROVIDER)) {
				meta.setProvider(p.substring(COMMENT_KEY_PROVIDER.length()));
			}
		}

		if (meta.getId() == null || meta.getWeiboId() == null
				|| meta.getWeiboName() == null || meta.getCreateAt() == 0L
				|| meta.getText() == null || meta.getProvider() == null) {
			return null;
		}
		return meta;
	}

	/**
	 * Walks the line with from as a cursor; each pass finds the nearest tag at or after from and
	 * emits the plain text before it, then the tagged atom.
	 */
	private static Paragraph parserParagraph(String paragraph) {

		Paragraph p = new Paragraph();

		int start = 0;
		int imagePos = 0;
		int commentPos = 0;
		int linkPos = 0;
		int from = 0;

		while (from < paragraph.length()) {

			// One past the end, so it marks "not found" and can never equal a real match position.
			int len = paragraph.length() + 1;

			imagePos = paragraph.indexOf(imageFlag, from);
			if (imagePos == -1) {
				imagePos = len;
			}

			commentPos = paragraph.indexOf(quoteTag, from);
			if (commentPos == -1) {
				commentPos = len;
			}

			linkPos = paragraph.indexOf(linkTag, from);
			if (linkPos == -1) {
				linkPos = len;
			}

			// Example: for "ab" + imageFlag + "42" + imageFlag + "cd" (length 42), the first pass
			// finds the image at 2 and emits text "ab". It then emits id "42" and moves from to 2
			// + 18 + 2 + 18 = 40. The last pass finds no tag and emits "cd".
			start = Math.min(Math.min(imagePos, commentPos), linkPos);

			// No tag remains, so the rest becomes one text atom and from reaches the end, ending
			// the loop.
			if (start == len) {
				String left = paragraph.substring(from);
				p.add(new ParagraphAtom(left, 0));
				from += left.length();
				continue;
			}

			if (start != from) {
				String left = paragraph.substring(from, start);
				p.add(new ParagraphAtom(left, 0));
				from = start;
			}

			if (start == imagePos) {
				String imageId = getImageId(paragraph, from + imageFlag.length());
				if (imageId == null) {
					// An unclosed tag or an empty id is not an image; drop the opening tag only.
					from += imageFlag.length();
					continue;
				}
				p.add(new ParagraphAtom(imageId, 1));
				from += imageFlag.length() + imageId.length() + imageFlag.length();
				continue;
			}

			if (start == commentPos) {
				// The comment runs from the first '@' after the opening tag up to the next quote
				// tag, and text between the tag and '@' is dropped. If '@' or the closing tag is
				// missing, substring gets -1 and throws StringIndexOutOfBoundsException.
				int start1 = paragraph.indexOf("@", from + quoteTag.length());
				int end1 = paragraph.indexOf(quoteTag, start1 + "@".length());
				String comment = paragraph.substring(start1, end1);
				p.add(new ParagraphAtom(comment, 2));
				from = end1 + quoteTag.length();
			}
			if (start == linkPos) {
				
				// The closing link tag must be on the same line, otherwise indexOf gives -1 and
				// substring throws StringIndexOutOfBoundsException; the text between the tags is
				// kept raw.
				int textStart = from + linkTag.length();
				int textEnd = paragraph.indexOf(linkTag, textStart);
				String linkText = paragraph.substring(textStart, textEnd);
				p.add(new ParagraphAtom(linkText, 3));
				from = textEnd + linkTag.length();
			}
		}

		return p;
	}

	/**
	 * Returns the text from from up to the next image tag, or null when no closing tag follows or
	 * the id would be empty.
	 */
	private static String getImageId(String paragraph, int from) {

		String imageId = null;

		int end = paragraph.indexOf(imageFlag, from);
		if (end != -1) {
			imageId = paragraph.substring(from, end);
			if (imageId.length() > 0) {
				return imageId;
			}
		}

		return null;
	}

	/**
	 * Sample run: splits a link and several image lines, then renders each paragraph with a
	 * 400x400 builder that has a local image directory.
	 */
	public static void main(String[] args) {

		List<Paragraph> list = ArticleCommonTransform.split("##zhiyueLinkTag##1|2013夏季真皮水钻凉鞋\n上市年份: 2013年夏季     风格: 欧美    帮面材质: 头层牛皮    皮质特征: 软面皮   鞋底材质: 橡胶底\n鞋头款式: 鱼嘴   跟高: 超高跟(大于8cm)   鞋跟形状: 细跟   鞋帮筒高: 靴帮   流行元素: 镂空 水钻 铆钉 防水台 网状 金属装饰 罗马风格    颜色分类: 黑色 驼色 米色 杏色   尺码: 33 34 35 36 37 38 39 40 41 42 43    后帮: 包跟    侧帮: 空    闭合方式: 拉链    图案: 纯色    制作工艺: 胶粘鞋    适合场合: 约会\n|http://link.example/c/http://shop.example/item.htm?id=1000##zhiyueLinkTag##\n##zhiyueImageTag##130416131105748102662422##zhiyueImageTag##\n##zhiyueImageTag##130416131032458656172422##zhiyueImageTag##\n##zhiyueImageTag##130416131048701373522423##zhiyueImageTag##\n##zhiyueImageTag##130416131051360832182422##zhiyueImageTag##\n##zhiyueImageTag##130416131055173058532422##zhiyueImageTag##\n##zhiyueImageTag##130416131104667324682422##zhiyueImageTag##\n##zhiyueImageTag##130416131105748102662422##zhiyueImageTag##\n##zhiyueImageTag##130416131106599316982422##zhiyueImageTag##");

		ArticleImageUrlBuilder ctx = new ArticleImageUrlBuilder(400, 400,
				"/mnt/sdcard/img/");
		HashMap<String, ImageInfo> images = new HashMap<String, ImageInfo>();
		ArrayList<String> remoteUrls = new ArrayList<String>();
		float fontZoom = 1.0f;

		// One Offset instance is passed to every paragraph in turn, so any state it carries runs
		// across paragraphs.
		Paragraph.Offset off = new Paragraph.Offset(0);
		for (Paragraph p : list) {
			String text = p.toHtmlString(ctx, images, remoteUrls, off, fontZoom);
			System.out.println(text);
		}
	}

}
