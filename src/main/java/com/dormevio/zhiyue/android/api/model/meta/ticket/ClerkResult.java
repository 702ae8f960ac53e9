/*
 * Serializable class with no fields or methods; its instances carry no data.
 */
package com.dormevio.zhiyue.android.api.model.meta.ticket;

import java.io.Serializable;

public class ClerkResult implements Serializable {


}
