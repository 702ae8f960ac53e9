/*
 * Wraps a nested Data holding one city; getData() returns null until setData runs, so check it
 * first.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AppDistrict implements Serializable {

    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The district the app serves: its city.
     */
    public static class Data implements java.io.Serializable {
        /**
         * Private, unlike data, so only its accessors reach it.
         */
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
