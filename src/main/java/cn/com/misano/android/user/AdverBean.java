/*
 * Serializable holder for an advertisement's image URL and link URL, with plain getters and
 * setters, so it can travel in a Bundle or Intent.
 */
package cn.com.misano.android.user;

import java.io.Serializable;

public class AdverBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String imgurl;
	
	private String adurl;

	public String getAdurl() {
		return adurl;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

}
