package com.dormevio.zhiyue.android.view.activity.jiaoyou;

public class JiaoYouLikeListActivity {
}
