package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/**
 * The sp call home header, as the server sends it: the headline images and the category grid.
 */
public class SpCallHomeHeader implements java.io.Serializable {
	private DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	/**
	 * One entry of the header.
	 */
	public static class DataEntity implements java.io.Serializable {
		private List<ImageListEntity> imageList;
		private List<CategoryListEntity> categoryList;

		public List<ImageListEntity> getImageList() {
			return imageList;
		}

		public void setImageList(List<ImageListEntity> imageList) {
			this.imageList = imageList;
		}

		public List<CategoryListEntity> getCategoryList() {
			return categoryList;
		}

		public void setCategoryList(List<CategoryListEntity> categoryList) {
			this.categoryList = categoryList;
		}

		/**
		 * A headline: its image and where it leads (link type and link data).
		 */
		public static class ImageListEntity implements java.io.Serializable {
			private String image;
			private int linkType;
			private String link;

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
		}

		/**
		 * A category of the grid: its id, name and image.
		 */
		public static class CategoryListEntity implements java.io.Serializable {
			private String categoryId;
			private String name;
			private String image;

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

			public String getImage() {
				return image;
			}

			public void setImage(String image) {
				this.image = image;
			}
		}
	}
}
