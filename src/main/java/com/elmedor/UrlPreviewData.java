/*
 * Mutable holder for the outcome of reading a web page: a success flag, the page HTML, title,
 * description, requested and final URLs, site name, an images string and a map of meta tags. It is
 * filled through setters and read back through getters, or printed whole by toString.
 */
package com.elmedor;

import java.util.Arrays;
import java.util.HashMap;

public class UrlPreviewData {
	private boolean success;
	private String htmlCode;
	private String raw;
	private String title;
	private String description;
	private String url;
	private String finalUrl;
	private String siteName;
	private String images;
	private HashMap metaTags;
	private String[] urlData;
	private String canonicalUrl;

	/**
	 * Starts as not successful, with an empty images string, an empty meta-tag map and a two-slot
	 * urlData array of nulls, so toString prints {} and [null, null] for those before anything is
	 * set.
	 */
	public UrlPreviewData(){
		this.success = false;
		this.images = "";
		this.metaTags = new HashMap();
		this.urlData = new String[2];
	}

	public void setCanonicalUrl(String canonicalUrl) {
		this.canonicalUrl = canonicalUrl;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getHtmlCode() {
		return htmlCode;
	}

	public void setHtmlCode(String htmlCode) {
		this.htmlCode = htmlCode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFinalUrl() {
		return finalUrl;
	}

	public void setFinalUrl(String finalUrl) {
		this.finalUrl = finalUrl;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	/**
	 * Keeps the caller's map object itself, so later changes to it show through here; passing null
	 * makes toString print metaTags=null.
	 */
	public void setMetaTags(HashMap metaTags) {
		this.metaTags = metaTags;
	}

	/**
	 * Each string field is wrapped in single quotes, so an unset field prints as 'null'.
	 */
	@Override
	public String toString() {
		return "SourceContent{" +
				"success=" + success +
				", htmlCode='" + htmlCode + '\'' +
				", raw='" + raw + '\'' +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", url='" + url + '\'' +
				", finalUrl='" + finalUrl + '\'' +
				", canonicalUrl='" + canonicalUrl + '\'' +
				", siteName='" + siteName + '\'' +
				", images='" + images + '\'' +
				", metaTags=" + metaTags +
				", urlData=" + Arrays.toString(urlData) +
				'}';
	}
}
