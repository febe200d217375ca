/*
 * Same invite fields as InviteCode except the separate invite title.
 */
package com.ixtemex.android.common.entity;

public class InviteCodeTips {

	public String iconUrl;

	public String note;

	public String inviteCode;

	public String title;

	public String content;

	public String shareUrl;

}
