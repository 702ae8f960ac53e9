/*
 * Holds titled product blocks for one screen. The outer object carries the list; each DataEntity
 * has a title, a subtitle and its own product list; each product has an id, title and image. Every
 * level implements Serializable, so the whole tree can go through Java serialization. A field
 * added later needs a serializable type too.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The sp call home special, as the server sends it.
 */
public class SpCallHomeSpecial implements java.io.Serializable {
	/**
	 * Stays null until setData is called or a parser fills it, so readers must handle null as well
	 * as an empty list.
	 */
	private List<SpCallHomeSpecial.DataEntity> data;

	public List<SpCallHomeSpecial.DataEntity> getData() {
		return data;
	}

	public void setData(List<SpCallHomeSpecial.DataEntity> data) {
		this.data = data;
	}

	/**
	 * One special offer: a titled block of products.
	 */
	public static class DataEntity implements java.io.Serializable {
		private String title;
		private String subtitle;
		private List<ProductListEntity> productList;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public List<ProductListEntity> getProductList() {
			return productList;
		}

		public void setProductList(List<ProductListEntity> productList) {
			this.productList = productList;
		}

		/**
		 * A product of the block: its id, title and image.
		 */
		public static class ProductListEntity implements java.io.Serializable {
			private String productId;
			private String title;
			private String image;

			public String getProductId() {
				return productId;
			}

			public void setProductId(String productId) {
				this.productId = productId;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getImage() {
				return image;
			}

			public void setImage(String image) {
				this.image = image;
			}
		}
	}
}
