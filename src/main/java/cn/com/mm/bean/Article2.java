package cn.com.mm.bean;

/** An article of a pad magazine issue: adds the thumbnail, its article list and category. */
public class Article2 extends Article {
	private static final long serialVersionUID = 1L;

	private String thumbUrl;
	private String articleList;
	private String categoryId;

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getArticleList() {
		return articleList;
	}

	public void setArticleList(String articleList) {
		this.articleList = articleList;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
