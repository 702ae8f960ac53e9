/*
 * Holds one page of topics and its paging data. Each DataEntity is a topic with text and an image,
 * a target given as linkType plus link, and three lists of categories, providers and products,
 * each a small nested type. The outer class has only getters, so data and page can only be filled
 * by a reflective parser or by Java deserialization. Every nested type implements Serializable, so
 * the tree can be passed as one serialized object.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The sp call home topic, as the server sends it.
 */
public class SpCallHomeTopic implements java.io.Serializable {
	/**
	 * Null when the source had no data field. getData hands out this same list, so a change made
	 * through it is seen by every holder of the object.
	 */
	private List<DataEntity> data;
	/**
	 * There is no setter, so only reflection or deserialization fills it; otherwise it stays null.
	 */
	private Page page;

	public List<DataEntity> getData() {
		return data;
	}

	public Page getPage() {
		return page;
	}

	/**
	 * One topic: title, subtitle, image, where it leads (link type and link data), and its categories, providers and products.
	 */
	public static class DataEntity implements java.io.Serializable {
		private String title;
		private String subtitle;
		private String image;
		/**
		 * This class defines no constants for it. It defaults to 0 when unset, and how a value
		 * chooses the use of link is decided outside this class.
		 */
		private int linkType;
		private String link;
		private List<CategoryListEntity> categoryList;
		private List<ProviderListEntity> providerList;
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

		public String getImage() {
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public int getLinkType() {
			return linkType;
		}

		public void setLinkType(int linkType) {
			this.linkType = linkType;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public List<CategoryListEntity> getCategoryList() {
			return categoryList;
		}

		public void setCategoryList(List<CategoryListEntity> categoryList) {
			this.categoryList = categoryList;
		}

		public List<ProviderListEntity> getProviderList() {
			return providerList;
		}

		public void setProviderList(List<ProviderListEntity> providerList) {
			this.providerList = providerList;
		}

		public List<ProductListEntity> getProductList() {
			return productList;
		}

		public void setProductList(List<ProductListEntity> productList) {
			this.productList = productList;
		}

		/**
		 * A category the topic links to: its id and name.
		 */
		public static class CategoryListEntity implements java.io.Serializable {
			private String categoryId;
			private String name;

			public String getCategoryId() {
				return categoryId;
			}

			public void setCategoryId(String categoryId) {
				this.categoryId = categoryId;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}

		/**
		 * A provider shown with the topic: its customer id and avatar.
		 */
		public static class ProviderListEntity implements java.io.Serializable {
			private String appCustomerId;
			private String avatarImageUrl;

			public String getAppCustomerId() {
				return appCustomerId;
			}

			public void setAppCustomerId(String appCustomerId) {
				this.appCustomerId = appCustomerId;
			}

			public String getAvatarImageUrl() {
				return avatarImageUrl;
			}

			public void setAvatarImageUrl(String avatarImageUrl) {
				this.avatarImageUrl = avatarImageUrl;
			}
		}

		/**
		 * A product shown with the topic: its id, title, image and price.
		 */
		public static class ProductListEntity implements java.io.Serializable {
			/**
			 * Differs from SpCallHomeSpecial's ProductListEntity by its price field. The two are
			 * separate types and are not interchangeable.
			 */
			private String title;
			private String image;
			/**
			 * Kept as the String that was sent, so no rounding or number parsing happens here.
			 * Code that computes with it must parse it first.
			 */
			private String price;
			private String productId;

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

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}
		}
	}

	/**
	 * The paging of the topic list: the current page and the total count.
	 */
	public static class Page implements java.io.Serializable {
		/**
		 * Both default to 0 when the source omits them, so 0 can mean either absent or truly zero.
		 */
		private int curPage;
		private int totalCount;

		public int getCurPage() {
			return curPage;
		}

		public void setCurPage(int curPage) {
			this.curPage = curPage;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}
	}
}
