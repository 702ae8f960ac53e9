package com.dormevio.zhiyue.android.model.transform;

public class HtmlDocumentReader {
	private Document document;
	private NodeList nodeList;

	public Document getDocument() {
		return document;
	}

	public NodeList getNodeList() {
		return nodeList;
	}
}
