package cn.com.mm.bean;

import java.io.Serializable;

/** One photo of an album: thumbnail path, full image url and caption. */
public class AlbumPhoto implements Serializable {
	private static final long serialVersionUID = 1L;

	private String path;
	private String url;
	private String text;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** The full image url: the same value as getUrl(). */
	public String getImageUrl() {
		return getUrl();
	}
}
