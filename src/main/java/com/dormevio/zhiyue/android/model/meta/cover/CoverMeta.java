/*
 * A cover entry with id, name and image on top of ClipMeta; meger copies only the non-empty fields
 * from a newer entry.
 */
package com.dormevio.zhiyue.android.model.meta.cover;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class CoverMeta extends ClipMeta {

	public CoverMeta(String cid, String name, String image) {
		super(cid, name, image);
	}
	
	/**
	 * Empty name or image values in newMeta never overwrite the existing ones.
	 */
	public void meger(CoverMeta newMeta){
		if(StringUtils.isNotEmpty(newMeta.getName())){
			this.setName(newMeta.getName());
		}
		if(StringUtils.isNotEmpty(newMeta.getImage())){
			this.setImage(newMeta.getImage());
		}
	}

	public CoverMeta() {
		super();
	}
}
