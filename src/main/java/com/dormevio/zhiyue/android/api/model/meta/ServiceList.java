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

        List<ServiceList.DataBean.ArticlesBean> articles;
        int next;

        public List<ServiceList.DataBean.ArticlesBean> getArticles() {
            return articles;
        }

        public void setArticles(List<ServiceList.DataBean.ArticlesBean> articles) {
            this.articles = articles;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public static class ArticlesBean implements Serializable {

            public static class LocalServiceBean implements Serializable {

                String shopInfo;
                String url;
                int status;
                long serviceId;

                public String getShopInfo() {
                    return shopInfo;
                }

                public void setShopInfo(String shopInfo) {
                    this.shopInfo = shopInfo;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public long getServiceId() {
                    return serviceId;
                }

                public void setServiceId(long serviceId) {
                    this.serviceId = serviceId;
                }

            }

        }

    }
}
