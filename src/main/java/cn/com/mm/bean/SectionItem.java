package cn.com.mm.bean;

import java.io.Serializable;

/** A section of a magazine issue: text and image. */
public class SectionItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String text;
	private String imageUrl;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
