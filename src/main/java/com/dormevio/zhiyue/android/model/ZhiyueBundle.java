package com.dormevio.zhiyue.android.model;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands large objects (image lists, comments, carts ...) from one screen to the next inside the
 * process: put keeps the object and returns a long key that goes into the Intent; peek reads the
 * object back by that key (-1 or an unknown key gives null) and leaves it for a later read.
 */
public class ZhiyueBundle {
	private static final ZhiyueBundle INSTANCE = new ZhiyueBundle();

	private final ConcurrentHashMap<Long, Object> objects = new ConcurrentHashMap<Long, Object>();
	private final AtomicLong nextKey = new AtomicLong(1);

	public static ZhiyueBundle getInstance() {
		return INSTANCE;
	}

	public long put(Object object) {
		long key = nextKey.getAndIncrement();
		if (object != null) {
			objects.put(key, object);
		}
		return key;
	}

	public Object peek(long key) {
		return objects.get(key);
	}
}
