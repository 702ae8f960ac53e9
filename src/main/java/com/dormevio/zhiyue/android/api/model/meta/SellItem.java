/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class SellItem implements Serializable {


}
