package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;
import java.io.Serializable;

/**
 * The answer of a post (tougao): the action's outcome plus the posted article's data.
 */
public class TougaoActionMessage extends ActionMessage implements Serializable {

    public TougaoActionMessage.Data data;

    public TougaoActionMessage.Data getData() {
        return data;
    }

    public void setData(TougaoActionMessage.Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        Reward reward;
        String articleId;

        public Reward getReward() {
            return reward;
        }

        public void setReward(Reward reward) {
            this.reward = reward;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        /** The posted article's id (the item that the post made). */
        public String getItemId() {
            return articleId;
        }

    }
}
