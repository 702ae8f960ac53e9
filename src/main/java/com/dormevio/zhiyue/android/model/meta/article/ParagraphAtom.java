/*
 * Carries one typed piece of a paragraph: text holds the content for types 0, 1 and 3, while type
 * 2 carries an ArticleCommentMeta instead. Only type 0 yields raw text; every other type returns
 * an empty string.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ParagraphAtom implements Serializable {

    String text;
    int type;
    // for comment
    ArticleCommentMeta comment;

    /**
     * Leaves text and comment null and type 0.
     */
    public ParagraphAtom() {
        super();
    }

    public ParagraphAtom(String text, int type) {
        super();
        this.text = text;
        this.type = type;
        this.comment = null;
    }

    public ParagraphAtom(String text, int type, ArticleCommentMeta comment) {
        super();
        this.text = text;
        this.type = type;
        this.comment = comment;
    }

    public ArticleCommentMeta getComment() {
        return this.comment;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String toRawText() {
        // 只有文本类型有原始文字
        if (type != 0) {
            return "";
        }
        return text;
    }

}
