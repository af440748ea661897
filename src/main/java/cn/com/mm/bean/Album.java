package cn.com.mm.bean;

import java.io.Serializable;

/** An album of photos: its photo-list url, cover and the article it belongs to. */
public class Album implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String url;
	private String image;
	private Article article;

	public Album(String id, String title, String url, String image, Article article) {
		this.id = id;
		this.title = title;
		this.url = url;
		this.image = image;
		this.article = article;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getImage() {
		return image;
	}

	public Article getArticle() {
		return article;
	}

	/** The album's article: the same value as getArticle(). */
	public Article getInfo() {
		return getArticle();
	}
}
