/*
 * Invite share data: icon, note, code, titles, content and share link.
 */
package com.ixtemex.android.common.entity;

public class InviteCode {

	public String iconUrl;

	public String note;

	public String inviteCode;

	public String title;

	public String content;

    public String inviteTitle;

	public String shareUrl;

}
