/*
 * Holds one page of order products, with a next-page cursor and a total kept as strings, and edits
 * that list in place. Removal, replacement, pinning and taking off always act on the first item
 * whose getId matches. Pinned and taken-off items are moved to the front of the list, and new
 * items are inserted after the pinned ones. The no-arg constructor leaves items null until
 * setItems is called, so size and get need a list to be set first.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderProductMetas {

	List<OrderProductMeta> items;

	String next;
	String total;
	public OrderProductMetas() {}

	/**
	 * A null list becomes an empty one, so size and get work right away on this path.
	 */
	public OrderProductMetas(List<OrderProductMeta> list) {
		if (list == null) {
			list = new ArrayList<OrderProductMeta>(0);
		}
		items = list;
	}

	public int size() {
		return items.size();
	}

	public OrderProductMeta get(int index) {
		return items.get(index);
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getNext() {
		return next;
	}

	/**
	 * Long.valueOf throws NumberFormatException for null as well as for text that is not a number,
	 * so both give -1; for example "20" gives 20.
	 */
	public long getLongNext() {
		long p = -1;
		try{
			p = Long.valueOf(next);
		}
		catch(NumberFormatException e){
		}
		return p;
	}
	
	public void setNext(String next) {
		this.next = next;
	}

	public List<OrderProductMeta> getItems() {
		return items;
	}

	public void setItems(List<OrderProductMeta> items) {
		this.items = items;
	}
	
	//删除
	public void removeItem(String productId){
		if(items == null || items.size() <=0){
			return ;
		}
		// Breaking right after the removal stops the for-each iterator from moving on over a list
		// that was just changed.
		for(OrderProductMeta item : items){
			if(StringUtils.equals(productId,item.getId())){
				items.remove(item);
				break;
			}
		}
	}
	
	public void updateItem(OrderProductMeta n){
		if(items == null || items.size() <=0){
			return;
		}
		for(OrderProductMeta item : items){
			if(StringUtils.equals(n.getId(), item.getId())){
				// The replacement keeps the old item's position in the list.
				int i = items.indexOf((item));
				items.set(i, n);
				break;
			}
		}
	}
	
	public void addItem(final OrderProductMeta item){
		if(items == null){
			return;
		}
		// Index 0 puts the item at the very top, ahead of any pinned items.
		items.add(0,item);
	}
	
	public void addNewItem(final OrderProductMeta item){
		if(items == null){
			return;
		}
		int index = 0;
		// This counts every pinned item anywhere in the list: with [pinned, pinned, unpinned] the
		// index is 2, so the new item goes right after the two pinned ones.
		for(OrderProductMeta p : items){
			if(p.isProductPin()){
				index ++;
			}
		}
		items.add(index,item);
	}
	
	public void pinItem(String productId){
		if(items == null || items.size() <=0){
			return ;
		}
		for(OrderProductMeta item : items){
			if(StringUtils.equals(productId,item.getId())){
				item.setPin("1");
				items.remove(item);
				// This re-adds the item at index 0, so the newly pinned item leads the list.
				addItem(item);
				break;
			}
		}
	}
	
	public void offItem(String productId){
		if(items == null || items.size() <=0){
			return ;
		}
		for(OrderProductMeta item : items){
			if(StringUtils.equals(productId,item.getId())){
				// The status is reparsed through NumberUtils.parseInt with 1 as its second
				// argument, and then the item moves to the front like a pinned one.
				item.setStatus(NumberUtils.parseInt(item.getStatus(), 1));
				items.remove(item);
				addItem(item);
				break;
			}
		}
	}
	
}
