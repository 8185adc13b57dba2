// Stand-in for the IM SDK's helper library: names an image to load by its uri.
package com.sea_monster.resource;

import android.net.Uri;

public class Resource {

	private final Uri uri;

	public Resource(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}
}
