/*
 * Holds a version-check reply as six Strings, each set on its own. It is Serializable so it can
 * travel in an Intent or Bundle. No field is parsed or checked here, so the meaning of the force
 * flag is left to the code that reads it.
 */
package model;

import java.io.Serializable;

/**
 * Serializable version reply: number, date, force flag, description and the download addresses.
 */
public class VersionBean implements Serializable {
	
	/**
	 * Kept at 1 so serialized instances stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String versionNo;
	
	private String versionDate;
	
	private String versionForce;
	
	private String description;
	
	private String androidUrl;
	
	private String iosUrl;
	
	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	public void setVersionDate(String versionDate) {
		this.versionDate = versionDate;
	}

	public void setVersionForce(String versionForce) {
		this.versionForce = versionForce;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public String getVersionForce() {
		return versionForce;
	}

	public String getDescription() {
		return description;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}

}
