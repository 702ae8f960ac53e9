package com.dormevio.zhiyue.android.view.activity.community.message;

/**
 * One row of the message list standing for all the messages about one post: how many there are,
 * the post, its text and the newest message time.
 */
public class ArticleHolder {
    private int num;
    private String postId;
    private String text;
    private long time;
    private Object post;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Object getPost() {
        return post;
    }

    public void setPost(Object post) {
        this.post = post;
    }
}
