/*
 * Produces a short plain-text abstract of an article, either from parsed paragraphs cut to a size
 * limit or by having the HTML parser extract text from DOM nodes.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.model.meta.article.Paragraph;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TextTruncator;

import java.util.List;

import org.w3c.dom.NodeList;

public class ArticleAbstractTransform {

    HtmlParserImpl htmlParserImpl;
    int size;

    public ArticleAbstractTransform(int size, HtmlParserImpl htmlParserImpl) {
        this.htmlParserImpl = htmlParserImpl;
        this.size = size;
    }

    /**
     * Each non-empty paragraph is added as one line ending in a newline; the first time the
     * truncator rejects a line, the loop stops and later paragraphs are ignored.
     */
    public String transform(List<Paragraph> paragraphs) {
        TextTruncator truncator = new TextTruncator(size, true);
        for (Paragraph p : paragraphs) {
            String txt = p.toRawText();
            if (StringUtils.isEmpty(txt) == false) {
                if (truncator.appendLine(txt + "\n") == false) {
                    break;
                }
            }
        }
        return truncator.toString();
    }

    public String transform(NodeList articleNodeList) {
        return htmlParserImpl.extractText(articleNodeList);
    }
}
