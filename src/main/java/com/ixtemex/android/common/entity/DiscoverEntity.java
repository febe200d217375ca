/*
 * Serializable holder for one discussion circle entry: identifiers, title and description texts,
 * image and link paths, author name and avatar, and like and comment counts, all kept as strings.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;

public class DiscoverEntity implements Serializable {

    /**
     * Java serialization rejects a stored stream whose version id differs from this value.
     */
    private static final long serialVersionUID = 2382764080661653050L;
    /***圈子Id**/
    public String discoverId;
    /***圈子名称**/
    public String listName;
    public String adderId;
    /****圈子描述****/
    public String discoverSubTitle;
    /***圈子图片路径***/
    public String discoverImg;
    public String disCatId;
    /**
     * 链接
     */
    public String discoverUrl;
    /**
     * 讨论内容
     */
    public String discoverTitle;
    /**
     * 用户名字
     */
    public String userName;
    /***     用户头像  可能为空     ***/
    public String userAvatar;

    /**
     * 点赞  属于HOT字段
     */
    public String likeCount;
    /**
     * 评论 属于HOT字段
     */
    public String commentCount;

}
