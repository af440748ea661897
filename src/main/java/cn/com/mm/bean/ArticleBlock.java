package cn.com.mm.bean;

import java.io.Serializable;

/** One image block of an article's grid: image and place in grid units. */
public class ArticleBlock implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;
	private int x;
	private int y;
	private int width;
	private int height;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/** The image url: the same value as getUrl(). */
	public String getImageUrl() {
		return getUrl();
	}
}
