package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ServiceList implements Serializable {

    ServiceList.DataBean data;

    public ServiceList.DataBean getData() {
        return data;
    }

    public void setData(ServiceList.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        List<Object> articles;
        int next;

        public List<Object> getArticles() {
            return articles;
        }

        public void setArticles(List<Object> articles) {
            this.articles = articles;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public static class ArticlesBean implements Serializable {

        }

    }
}
