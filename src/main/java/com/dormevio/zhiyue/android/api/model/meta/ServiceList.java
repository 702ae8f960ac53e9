/*
 * Models a service list as nested static types. DataBean holds an articles list and an int next;
 * ArticlesBean encloses LocalServiceBean, which holds a ShopInfo whose Owner keeps a tel string,
 * plus a url, an int status and a long serviceId. Reaching the phone takes
 * LocalServiceBean.getShopInfo().getOwner().getTel(), and any link in that chain may be null.
 */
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

    /**
     * Static, so it holds no reference to the outer ServiceList and serializes on its own.
     */
    public static class DataBean implements Serializable {

        List<ServiceList.DataBean.ArticlesBean> articles;
        /**
         * An int that reads 0 when never set; nothing here gives 0 a special meaning.
         */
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

        /**
         * Declares no fields of its own and only encloses LocalServiceBean, so the items of the
         * articles list carry no data themselves.
         */
        public static class ArticlesBean implements Serializable {

            public static class LocalServiceBean implements Serializable {

                /**
                 * The shop that offers the service, with its owner's phone.
                 */
                public static class ShopInfo implements Serializable {
                    Owner owner;

                    public Owner getOwner() {
                        return owner;
                    }

                    public void setOwner(Owner owner) {
                        this.owner = owner;
                    }

                    /**
                     * Holds only tel. A ShopInfo without an owner returns null from getOwner, so
                     * check it before calling getTel.
                     */
                    public static class Owner implements Serializable {
                        String tel;

                        public String getTel() {
                            return tel;
                        }

                        public void setTel(String tel) {
                            this.tel = tel;
                        }
                    }
                }

                ShopInfo shopInfo;
                String url;
                int status;
                /**
                 * A long, so ids beyond the int range are kept intact; it defaults to 0 when
                 * unset.
                 */
                long serviceId;

                public ShopInfo getShopInfo() {
                    return shopInfo;
                }

                public void setShopInfo(ShopInfo shopInfo) {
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
