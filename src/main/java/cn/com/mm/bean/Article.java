package cn.com.mm.bean;

import java.io.Serializable;
import java.util.List;

/** One article (or ad, type "ad") of a list; travels in intents. */
public class Article implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Analytics id of an ad. */
	public String udid;
	/** "hot", "style", "life", "culture" or empty. */
	public String category;
	public int imageWidth, imageHeight;
	public String pdfUrl;

	private String id;
	private String linkId;
	private String type;
	private String url;
	private String link;
	private String picUrl;
	private String title;
	private String subtitle;
	private String summary;
	private String author;
	private String imageUrl;
	private String firstImageUrl;
	private String date;
	private String dateInfo;
	private String timestamp;
	private String tag;
	private String tags;
	private String key;
	private String updateTime;
	private String forwardCount = "";
	private String commentCount;
	private String discussCount = "";
	private String total;
	private int position;
	private String from;
	private String source;
	private List<ArticleBlock> blocks;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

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

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getFirstImageUrl() {
		return firstImageUrl;
	}

	public void setFirstImageUrl(String firstImageUrl) {
		this.firstImageUrl = firstImageUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDateInfo() {
		return dateInfo;
	}

	public void setDateInfo(String dateInfo) {
		this.dateInfo = dateInfo;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getForwardCount() {
		return forwardCount;
	}

	public void setForwardCount(String forwardCount) {
		this.forwardCount = forwardCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getDiscussCount() {
		return discussCount;
	}

	public void setDiscussCount(String discussCount) {
		this.discussCount = discussCount;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public List<ArticleBlock> getBlocks() {
		return blocks;
	}

	public void setBlocks(List<ArticleBlock> blocks) {
		this.blocks = blocks;
	}
}
