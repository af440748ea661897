package cn.com.mm.bean;

import java.io.Serializable;

/** The start ad: image, how long it shows (seconds) and its analytics id and name. */
public class StartAdInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String duration;
	public String imageUrl;
	public String adId;
	public String adName;
}
