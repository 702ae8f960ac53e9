package com.dormevio.zhiyue.android.model.meta.link;

/**
 * One node of a Link: its data and the nodes before and after it.
 */
public class LinkNode<T> implements java.io.Serializable {
	private LinkNode<T> pre;
	private T data;
	private LinkNode<T> next;

	public LinkNode(LinkNode<T> pre, T data, LinkNode<T> next) {
		this.pre = pre;
		this.data = data;
		this.next = next;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public LinkNode<T> getPre() {
		return pre;
	}

	public void setPre(LinkNode<T> pre) {
		this.pre = pre;
	}

	public LinkNode<T> getNext() {
		return next;
	}

	public void setNext(LinkNode<T> next) {
		this.next = next;
	}

	public boolean hasNext() {
		return next != null;
	}
}
