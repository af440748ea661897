package cn.com.mm.bean;

import java.io.Serializable;

/** One page of a pad magazine tab; hideFlag "1" hides it. */
public class Curtain implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String subtitle;
	public String intro;
	public String imageUrl;
	public String thumbUrl;
	public String picUrl;
	public String url;
	public String hideFlag;
}
