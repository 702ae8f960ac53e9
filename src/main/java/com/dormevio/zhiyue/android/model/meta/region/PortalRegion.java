package com.dormevio.zhiyue.android.model.meta.region;

public class PortalRegion {
}
