package cn.com.mm.bean;

import java.io.Serializable;
import java.util.List;

/** A category or magazine section: name, English name, list url and its articles. */
public class Category implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String englishName;
	private String url;
	private List<Article> items;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<Article> getItems() {
		return items;
	}

	public void setItems(List<Article> items) {
		this.items = items;
	}

	public String getTitle() {
		return getName();
	}

	public String getEnglishTitle() {
		return getEnglishName();
	}
}
