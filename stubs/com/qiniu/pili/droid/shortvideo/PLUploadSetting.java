/*
 * Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo): upload settings.
 */
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
