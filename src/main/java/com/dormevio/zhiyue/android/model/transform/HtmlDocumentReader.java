package com.dormevio.zhiyue.android.model.transform;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.Reader;

/**
 * A parsed article: its DOM document, the list of its top div nodes, and the reader it was read
 * from, to close when done.
 */
public class HtmlDocumentReader {
	private final Document document;
	private final Reader reader;
	private final NodeList nodeList;

	public HtmlDocumentReader(Document document, Reader reader, NodeList nodeList) {
		this.document = document;
		this.reader = reader;
		this.nodeList = nodeList;
	}

	public Document getDocument() {
		return document;
	}

	public NodeList getNodeList() {
		return nodeList;
	}

	public void close() {
		try {
			if (reader != null)
				reader.close();
		} catch (java.io.IOException e) {
			// nothing more to release
		}
	}
}
