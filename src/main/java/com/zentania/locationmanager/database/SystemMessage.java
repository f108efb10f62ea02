/*
 * Holds one system message, starting as read, status 0, empty content.
 */
package com.zentania.locationmanager.database;

public final class SystemMessage {
	public int id;
	public boolean unread;
	public int status;
	public String content;

	public SystemMessage() {
		unread = false;
		status = 0;
		content = "";
	}
}
