/*
 * One product line of an order, holding string id, image, price, total and name plus int num and
 * status. getImages splits the image string on ";" into several image references. getDoublePrice
 * turns the price string into a number and falls back to 0.0.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;

public class OrderProductCountMeta implements Serializable {

    String id, image, price, total, name;
    int num, status;

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal() {
        return total;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String[] getImages() {
        return StringUtils.split(image, ";");
    }

    /**
     * For example "12.5" gives 12.5; both null and a non-numeric string such as "abc" give 0.0.
     */
    public Double getDoublePrice() {
        try {
            if (price == null) {
                return 0.0;
            }
            return Double.valueOf(price);
        } catch (NumberFormatException e) {
        }
        return 0.0;
    }

}
