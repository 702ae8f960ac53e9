/*
 * Doubly linked chain of LinkNode values with a tracked size. buildLink turns lists into node
 * chains, and link joins each one before the head or after the tail. reset() hands the whole chain
 * to the caller and empties this object.
 */
package com.dormevio.zhiyue.android.model.meta.link;

import java.util.ArrayList;
import java.util.List;

public class Link<T> {

	protected LinkNode<T> head;
	protected int size;

	public Link() {
	}

	public int size() {
		return size;
	}

	public LinkNode<T> firstNode() {
		return head;
	}

	public void addBeforeHead(List<T> list) {
		// link(new, old) walks to the new chain's tail and attaches the old head there, so the
		// list keeps its order ahead of the existing nodes.
		head = link(buildLink(list), head);
		size += list.size();
	}

	public void addBeforHead(T t) {
		List<T> list = new ArrayList<T>(1);
		list.add(t);
		addBeforeHead(list);
	}

	public void append(T t) {
		List<T> list = new ArrayList<T>(1);
		list.add(t);
		append(list);
	}

	public void append(List<T> list) {
		// Walks the existing chain to its tail on every call, so appending takes time linear in
		// size.
		head = link(head, buildLink(list));
		size += list.size();
	}

	/**
	 * 底层成员head和size置为null和0
	 * 
	 * @return 底层的链表的head节点
	 */
	public LinkNode<T> reset() {
		LinkNode<T> node = head;
		head = null;
		size = 0;
		return node;
	}

	/**
	 * 
	 * @param list
	 *            可以为null或长度为0
	 * @return LinkNode<T> 返回null或者有效的非null
	 */
	protected static <T> LinkNode<T> buildLink(List<T> list) {
		if (list == null || list.size() == 0)
			return null;

		LinkNode<T> head = new LinkNode<T>(null, list.get(0), null);
		LinkNode<T> node = head;

		// Each node is built pointing back to the prior node and then set as that node's next.
		for (int i = 1; i < list.size(); ++i) {
			LinkNode<T> node2 = new LinkNode<T>(node, list.get(i), null);
			node.setNext(node2);
			node = node2;
		}
		return head;
	}

	/**
	 * 
	 * @param node1
	 *            可以为null，但是不能为非null无效值
	 * @param node2
	 *            可以为null，但是不能为非null无效值
	 * @return 连接后的head，两者都为null时返回null
	 */
	protected static <T> LinkNode<T> link(LinkNode<T> node1, LinkNode<T> node2) {
		if (node1 == null)
			return node2;
		else if (node2 == null)
			return node1;

		LinkNode<T> node = node1;
		while (node.hasNext())
			node = node.getNext();
		node.setNext(node2);
		node2.setPre(node);
		return node1;
	}
}
