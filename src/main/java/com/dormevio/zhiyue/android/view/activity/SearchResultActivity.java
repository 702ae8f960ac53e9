package com.dormevio.zhiyue.android.view.activity;

/**
 * A screen of search results (the square search's results, SquareSearchResultActivity). Message
 * popups (PopManager) may show over any of them.
 */
public class SearchResultActivity extends ZhiyueActivity {
}
