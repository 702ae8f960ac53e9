/*
 * Serializable class with no fields or methods; its instances carry no data.
 */
package com.dormevio.zhiyue.android.api.model.meta.localservice;

import java.io.Serializable;

public class ServiceInfoResultMeta implements Serializable {


}
