/*
 * Turns a server resource bvo into the client AppResource. The splash, navigation title image, ad
 * and head column values are copied across unchanged. The headline feed items are converted one by
 * one into HeadLine objects through the application's shared CardMetaBuilder.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.util.ArrayList;
import java.util.List;

public class AppResBuilder {

	final ArticleAbstractTransform articleAbstractTransform;
	final HtmlParserImpl htmlParserImpl;
	final int maxArticleImageWidthPixels;

	public AppResBuilder(ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int maxArticleImageWidthPixels) {
		this.articleAbstractTransform = articleAbstractTransform;
		this.htmlParserImpl = htmlParserImpl;
		this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
	}

	/**
	 * Fetches the CardMetaBuilder from the application singleton on every call, so the application
	 * model must already be set up before build runs.
	 */
	public AppResource build(AppResourceBvo appResourceBvo) {
		AppResource appResource = new AppResource();
		CardMetaBuilder cardMetaBuilder = ZhiyueApplication.getInstance().getModel().getCardMetaBuilder();
		appResource.setNaviTitleImg(appResourceBvo.getNaviTitleImg());
		appResource.setSplash(appResourceBvo.getSplash());
		appResource.setSplashTime(appResourceBvo.getSplashTime());
		appResource.setSplashLink(appResourceBvo.getSplashLink());
		appResource.setAd(appResourceBvo.getAd());
		appResource.setHeadColumns(appResourceBvo.getHeadColumns());
		List<MixFeedItemBvo> bvoHeadlines = appResourceBvo.getHl();
		// A null headline list leaves the headlines unset rather than empty. Items the builder
		// maps to null are dropped, so two feed items with one unconvertible yield a one-element
		// list.
		if(bvoHeadlines != null){
			ArrayList<HeadLine> headLines = new ArrayList<>();
			for (MixFeedItemBvo mixFeedItemBvo : bvoHeadlines) {
				HeadLine headLine = cardMetaBuilder.buildHeadLine(mixFeedItemBvo);
				if(headLine != null){
					headLines.add(headLine);
				}
			}
			appResource.setHeadLines(headLines);
		}

		return appResource;
	}

}
