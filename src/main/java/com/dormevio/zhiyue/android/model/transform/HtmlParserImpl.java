/*
 * Parses an HTML string into a W3C DOM document and works on the list of its div elements. It can
 * extract plain text from the first div whose class is "content", tag that div with an id, turn
 * video markup into poster images with a play button, and write the document back out as a string.
 * build must run first: the HtmlDocumentReader it returns carries the document and the div list
 * that extractVideoImage and replaceVideos read. extractVideoImage collects one VideoHint per
 * video tag, sizing posters from a map of ImageInfo, and then passes those hints to replaceVideos,
 * which uses them up in order.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.VideoHint;
import com.dormevio.zhiyue.android.model.meta.article.VideoImage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TextAccumulator;
import com.dormevio.zhiyue.android.utils.bitmap.PopupDialog;
import com.dormevio.zhiyue.android.utils.h.DocumentParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.lobobrowser.html.test.SimpleUserAgentContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HtmlParserImpl {
	/**
	 * These factories belong to the instance and are reused by every call made on it.
	 */
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	SimpleUserAgentContext simpleUserAgentContext = new SimpleUserAgentContext();
	XPathFactory xPathFactory = XPathFactory.newInstance();
	TransformerFactory transformerFactory = TransformerFactory.newInstance();
	/**
	 * Passed as the limit to each TextAccumulator that extractText creates; main passes 320.
	 */
	int size;

	public HtmlParserImpl(int size) {
		super();
		this.size = size;
	}

	public int getSize() {
		return size;
	}

	/**
	 * IOException and SAXException from parsing are only logged, so the returned reader can hold a
	 * document that is only partly filled, or empty.
	 */
	public HtmlDocumentReader build(String content) throws Exception {
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		StringReader reader = new StringReader(content);
		// The document starts empty, and DocumentParser fills it from the reader.
		Document document = builder.newDocument();
		DocumentParser docParser = new DocumentParser(simpleUserAgentContext,
				document);
		try {
			docParser.parse(reader);
		} catch (IOException e) {
			Logger.e("HtmlParserImpl", "build error", e);
		} catch (SAXException e) {
			Logger.e("HtmlParserImpl", "build error", e);
		}
		// The div list is computed once here, and later calls reuse it through the reader.
		return new HtmlDocumentReader(document, reader, loadDivNodeList(document));
	}

	private NodeList loadDivNodeList(Document document) {
		NodeList nList = null;
		try {
			// Selects every div below the root html element, in document order; on an XPath error
			// the result stays null, so callers must check for null.
			nList = queryNodeList("html//div", document);
		} catch (XPathExpressionException e) {
			Logger.e("HtmlParserImpl", "loadDivNodeList error", e);
		}
		return nList;
	}

	/**
	 * Only the first div whose whole class attribute equals "content" (ignoring case) gets
	 * id="content". A div with class "content main" does not match, and a missing attribute reads
	 * as an empty string. Returns the same list it was given.
	 */
	public NodeList setContentId(NodeList nList) {
		for (int i = 0; i < nList.getLength(); i++) {
			Node item = nList.item(i);
			if (item instanceof Element) {
				Element element = (Element) item;
				if (element.getAttribute("class").equalsIgnoreCase("content")) {
					element.setAttribute("id", "content");
					break;
				}
			}
		}
		return nList;
	}

	/**
	 * Only the first matching "content" div is read, and its text is capped by size through
	 * TextAccumulator. If no div matches, the result is "".
	 */
	public String extractText(NodeList nList) {
		for (int i = 0; i < nList.getLength(); i++) {
			Node item = nList.item(i);
			if (item instanceof Element) {
				Element element = (Element) item;
				if (element.getAttribute("class")
						.equalsIgnoreCase("content")) {
					TextAccumulator ta = new TextAccumulator(size, true);
					getContent(element.getChildNodes(), ta);
					return ta.toString();
				}
			}
		}
		return "";
	}

	/**
	 * Serialises with an identity Transformer. A configuration or transform error is logged and
	 * gives "".
	 */
	public String documentToHtmlString(Document document) {
		Transformer transformer;
		try {
			transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			ByteArrayOutputStream output = null;
			try {
				output = new ByteArrayOutputStream();
				transformer.transform(new DOMSource(document),
						new StreamResult(output));
				return output.toString();
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
					}
				}
			}
		} catch (TransformerConfigurationException e) {
			Logger.e("HtmlParserImpl", "documentToHtmlString error", e);
		} catch (TransformerException e) {
			Logger.e("HtmlParserImpl", "documentToHtmlString error", e);
		}
		return "";
	}

	/**
	 * A null document gives null instead of an exception, which extractVideoImage treats the same
	 * as finding no video tags.
	 */
	private NodeList queryNodeList(String path, Document document)
			throws XPathExpressionException {
		if (document == null) {
			return null;
		}
		XPath xpath = xPathFactory.newXPath();
		NodeList nodes = (NodeList) xpath.evaluate(path, document,
				XPathConstants.NODESET);
		return nodes;
	}

	/**
	 * Returns one hint per video element, in document order. A hint gets an image id and a fitted
	 * size only when the poster yields an id. When imgs has no ImageInfo for that id, the id is
	 * kept but the size stays 0x0. For example, an ImageInfo is passed with binaryContentSize to
	 * PopupDialog.fitSize, and the fitted width and height go to the poster.
	 */
	public List<VideoHint> extractVideoImage(HtmlDocumentReader reader,
			Map<String, ImageInfo> imgs, int binaryContentSize) {
		List<VideoHint> videoPicLinks = new ArrayList<VideoHint>();
		NodeList videoTags;
		try {
			videoTags = queryNodeList("html//video", reader.getDocument());
		} catch (Exception e) {
			videoTags = null;
			Logger.e("HtmlParserImpl", "extractVideoImage error", e);
		}
		if (videoTags == null) {
			return videoPicLinks;
		}
		VideoHint videoHint = null;
		for (int i = 0; i < videoTags.getLength(); i++) {
			Node item = videoTags.item(i);
			if (item instanceof Element) {
				Element element = (Element) item;
				String videoSrc = element.getAttribute("src");
				String imageUrl = element.getAttribute("poster");
				// The default hint is built before the early exits so that every video tag still
				// adds exactly one hint. That keeps the hint count aligned with the tags for
				// replaceVideos.
				videoHint = createVideoHint("", videoSrc,
						defaultImage(imageUrl, binaryContentSize));
				if (StringUtils.isEmpty(imageUrl)) {
					videoPicLinks.add(videoHint);
					continue;
				}
				String imageId = ArticleContentTransform.getImageId(imageUrl);
				if (StringUtils.isEmpty(imageId)) {
					videoPicLinks.add(videoHint);
					continue;
				}
				ImageInfo img = imgs.get(imageId);
				int imageWidth = 0;
				int imageHeight = 0;
				if (img != null) {
					PopupDialog.Size vSize = PopupDialog.fitSize(img.getWidth(),
							img.getHeight(), binaryContentSize);
					imageWidth = vSize.imageWidth;
					imageHeight = vSize.imageHeight;
				}
				videoHint = createVideoHint(
						imageId,
						videoSrc,
						HtmlBuilder.getVideoImage(imageUrl, imageWidth,
								imageHeight, binaryContentSize));
				videoPicLinks.add(videoHint);
			}
		}
		// Replacement runs only when the div list exists and at least one hint was found.
		NodeList nodeList = reader.getNodeList();
		if (nodeList != null && !videoPicLinks.isEmpty()) {
			replaceVideos(reader, videoPicLinks, nodeList);
		}
		return videoPicLinks;
	}

	/**
	 * Each matched div has its children removed and is rebuilt as an img sized from the hint,
	 * followed by a play-button div holding an empty span. Its class becomes "video-js", so a
	 * later pass no longer matches it. Hints are single-use: each one's VideoImage is set to null
	 * afterwards, and passing the same hint again would fail at getWidth.
	 */
	public void replaceVideos(HtmlDocumentReader reader,
			List<VideoHint> videoPicLinks, NodeList nodeList) {
		int videoIndex = 0;
		Document document = reader.getDocument();
		for (int nlllength = nodeList.getLength(), i = 0; i < nlllength; i++) {
			Node item = nodeList.item(i);
			if (item instanceof Element) {
				Element element = (Element) item;
				if (element.getAttribute("class").equalsIgnoreCase("video")) {
					// The n-th div whose class is exactly "video" takes the n-th hint, so hints
					// must be in document order of the <video> tags. If there are more such divs
					// than hints, the divs past the last hint are left as they are.
					if (videoIndex >= videoPicLinks.size()) {
						break;
					}
					VideoHint videoHint = videoPicLinks.get(videoIndex++);
					NodeList nList = element.getChildNodes();
					element.setAttribute("class", "video-js");
					// The source goes inside a single-quoted JavaScript string inside an HTML
					// attribute, so it is escaped first.
					element.setAttribute("onclick",
											"window.video_play.start('"
													+ escapeJsString(videoHint.getSrc()) + "')");
					// remove from the end so a live child list keeps its indices
					for (int j = nList.getLength() - 1; j >= 0; j--) {
						element.removeChild(nList.item(j));
					}
					// The img and play div are created from the reader's document, so they can be
					// appended to this element.
					Element imageElement = document.createElement("img");
					imageElement.setAttribute("tabindex", "-1");
					VideoImage videoImage = videoHint.getVideoImage();
					imageElement
							.setAttribute(
									"style",
									"display:block;text-align:center;width:"
											+ videoImage.getWidth()
											+ "px;height: "
											+ videoImage.getHeight()
											+ "px;margin: auto;");
					imageElement
							.setAttribute("src", videoImage.getImageUrl());
					Element playElement = document.createElement("div");
					playElement.setAttribute("class", "vjs-big-play-button");
					playElement.setAttribute("tabindex", "0");
					Element span = document.createElement("span");
					playElement.appendChild(span);
					element.appendChild(imageElement);
					element.appendChild(playElement);
					videoHint.setVideoImage(null);
				}
			}
		}
	}

	private static String escapeJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029') {
				// %04x gives four lowercase hex digits, which covers every char value because a
				// char is at most 0xFFFF.
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Uses the poster URL with a 0x0 size, for tags whose poster has no id or no known ImageInfo.
	 */
	private VideoImage defaultImage(String imageUrl, int binaryContentSize) {
		return HtmlBuilder.getVideoImage(imageUrl, 0, 0, binaryContentSize);
	}

	private VideoHint createVideoHint(String imageId, String videoSrc,
			VideoImage videoImage) {
		// The constructor takes the source before the id, the reverse of this method's parameter
		// order.
		return new VideoHint(videoSrc, imageId, videoImage);
	}

	/**
	 * Only element children are handled, so text nodes that sit directly under the "content" div
	 * are not added. Each kept element adds its whole text content as one line, including the text
	 * of nested elements.
	 */
	private static void getContent(NodeList childNodes,
			TextAccumulator textAccumulator) {
		for (int i = 0, nllength = childNodes.getLength(); i < nllength; i++) {
			Node item = childNodes.item(i);
			if (item instanceof Element) {
				Element element = (Element) item;
				if (elementFliter(element)) {
					continue;
				}
				String line = element.getTextContent() + "\n";
				if (StringUtils.isEmpty(line)) {
					getContent(element.getChildNodes(), textAccumulator);
				} else {
					// A false return from appendLine ends the scan, and no later siblings are
					// added.
					if (!textAccumulator.appendLine(line)) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Skips script elements and elements whose whole class attribute, ignoring case, is
	 * "contact2", "secondhand" or "au".
	 */
	private static boolean elementFliter(Element element) {
		if (element.getAttribute("class").equalsIgnoreCase("contact2")) {
			return true;
		}
		if (element.getAttribute("class").equalsIgnoreCase("secondhand")) {
			return true;
		}
		if (element.getNodeName().equalsIgnoreCase("script")) {
			return true;
		}
		if (element.getAttribute("class").equalsIgnoreCase("au")) {
			return true;
		}
		return false;
	}

	/**
	 * Parses a sample page with size 320 and prints the text extracted from its "content" div.
	 */
	public static void main(String[] args) throws Exception {
		HtmlParserImpl htmlParserImpl = new HtmlParserImpl(320);
		// Sample markup with a style block, one "content" div, a source-link div and a script.
		String content = "<html><head><style type='text/css'>body{background:#f7f7f7;margin:0;overflow-x:hidden} h1{font-size:19px;margin:15px 15px 5px 15px;display:none} h1,.content{color:#444} .h2{font:11.5px helvetica;color:#999;margin-top:5px} .time{margin:15px} .source{padding-left:20px} .content{font:17px helvetica;margin:0 10px;text-align:justify;line-height:1.5em;overflow-x:hidden} .img{text-align:center;display:block} .content img{max-width:290px;max-height:320px} #source-link{-webkit-border-radius:6px;background:none #ededed;margin:10px auto 50px;margin:15px;clear:both} #source-link a{color:#999;text-decoration:none;text-shadow:0 1px 0 #FFF; font-weight:bold;font-size:1.1em} .s{text-align:center;padding:16px;} .line{border:1px solid #d6d6d6;border-bottom:1px solid white;display:none} .vi{position:relative} .gw .ht, .hw .gt {color: #aaa} .nfin, .nba-r {display:none} .content a {color:#444} table {width:100%} #page-nav {display:none} .bi .content{font-size:24px} .sm .content{font-size:17px} .mi .content{font-size:20px} .video {width: 320px;height: 200px;margin: 10px auto;} .video video {width:300px; height:200px} .img.price:before {content:\"\"; float: left;display: inline-block;width: 22px;height: 23px; background: url(\"http://www.example/images/a4/icons.png\") -16px -1211px;} .item-note, .embed-video, .t-url, .t-desc, .t-more {display:none} .weibo{background-color:#f1f1f1; margin: 10px} .ut{vertical-align:top;border:2px transparent;display:inline-block;padding-left:6px;position:absolute;width:70px;height:15px;background:#fff;color:#bdbdbd;left:30px;top:-10px;} .wh,.oh{float:left;padding:10px;} .wh img{width:30px;height:30px;} .wt,.ot{margin-left:50px;line-height:20px;padding:15px 15px 10px 0;min-height: 25px;} .wt span{color:#444;font-weight:700;} .r{-webkit-border-radius:4px;} .w,.o{color:#666;font-size:.9em;line-height:1.2em;text-align:justify;} .o{background-color:#f7f7f7;border:1px #eee solid;font-size:.8em;line-height:1.2em;margin-top:20px;position:relative;padding:0 10px 10px 0;} .oh img{width:25px;height:25px;} .ot{margin-left:45px;padding:15px 0 0;} .si,.fy{background:url(http://site.example/follow.png) transparent no-repeat;} .si{position:absolute;top:-10px;left:50px;width:21px;height:11px;background-position:-71px -27px;} .users{border:1px solid #f1f1f1;position:relative;margin:15px auto;width: 580px} .ub{margin:15px 0 0 70px;} .ui{font-size:.8em;width:260px;height:60px;display:inline-block;margin:auto;padding:10px 0;} .n{line-height:1em;padding:0 0 4px;} .fy{height:25px;background-position:0 -25px;cursor:pointer;width:68px;} .fed .fy{background-position:0 0;width:117px;} .ws{height:2px;margin-top: 5px;} .box{border:0px solid #bbb;display:inline-block;} .box2{border:0px solid #bbb;width:50px;height:50px;float:left;margin:10px;} </style><title>示例用户的微博</title></head><body><div id='page' class='c-0'><h1>示例用户的微博</h1><div class='line'></div><div class='h2'><span class='time'>2013-03-21 13:03</span><span class='source'>来源：@示例用户</span></div><!-- cstart --><div class='content'><div class=\"weibo r\"><div class=\"w r\"><div class=\"wh\"><span class=\"p11 box r\"><img class='r' src='http://img.example/img/2617380702@11/180'></span></div><div class=\"wt\"><span>示<例用&>户：</span>【示例用户19】『santi and diego』来自哥伦比亚肥皂剧 <贫富孤儿>http://t.cn/zYkboCk 土豆观看地址http://t.cn/zYkGPQL英文字幕</div></div></div><div class='ws'></div><p><span class=\"img wb\"><a href='http://site.example/viewImg/130518012703103.450.2838.0.2422' class='vi'><img src=\"http://img.example/img/130518012703103.450.2838.0.2422/2\"><span></span></a></span></p></div><!-- cend --></div><div id='source-link' class=''><a href='http://site.example/a/5814295786.html'><div class='s'>查看原始内容</div></a></div><script>function changeFont(a){document.body.setAttribute(\"class\",a)}</script></body></html>";
		HtmlDocumentReader reader = htmlParserImpl.build(content);
		System.out.println(htmlParserImpl.extractText(reader.getNodeList()));
	}

}
