/*
 * A serializable class with no fields or methods, so an instance carries no data.
 */
package com.dormevio.zhiyue.android.api.model.meta.zhipin;

import java.io.Serializable;

public class FormJobBvo implements Serializable {


}
