/*
 * Extends Banner for the splash screen with an image URL, a display window and daily and
 * cumulative show counts. getBannerImageUrl reads the 720x1280 image, getBannerImageSavePath maps
 * it to a file under StoragePaths.splashImageDir, and the two legality checks bound the counters.
 */
package com.ixtemex.android.common.entity;

import android.text.TextUtils;

import com.ixtemex.android.common.constants.StoragePaths;

/**
 * 开场画面的Banner信息
 */
public class SplashBanner extends Banner {

    private static final long serialVersionUID = -5953994210606779218L;

    public AdImg adImgs;

    /**
     * 一天最大展示次数
     */
    private final static int Max_ShowTimes = 5;
    /**
     * 最大累积展示次数
     */
    private final static int Max_ShowNums = 10;
    /**
     * 展示开始时间，时间戳
     */
    public long startTime;
    /**
     * 展示结束时间，时间戳
     */
    public long endTime;

    /**
     * 同一广告一天展示次数,1-5
     */
    public int showTimes;
    /**
     * 累积次数,1-10
     */
    public int showNums;

    /**
     * 访问下载的Banner图片的存放路径
     * @return Banner图片的存放路径
     */
    public String getBannerImageSavePath(){
        try {
            if(!TextUtils.isEmpty(getBannerImageUrl())){
                // Keeps the text after the last slash: "x/y/pic.png" gives "pic.png"; with no
                // slash, lastIndexOf gives -1, so the whole URL becomes the file name.
                String fileName = getBannerImageUrl().substring(getBannerImageUrl().lastIndexOf("/") + 1, getBannerImageUrl().length());
                return StoragePaths.splashImageDir + fileName;
            }
        } catch (Exception e) {
        }
        // Reached for an empty URL or when building the path throws; callers get an empty string,
        // never null.
        return "";
    }


    public String getBannerImageUrl(){
        // A missing adImgs or a missing URL both yield an empty string.
        return adImgs != null && adImgs.size7201280 != null ? adImgs.size7201280 : "";
    }

    /***
     * 显示时间内，同一广告的累积次数
     * @return  true 正常  false 超过Max_ShowNums次展示
     */
    public boolean isShowNumsLegal(){
        // Inclusive range: 1 and 10 pass, 0 and 11 fail; isShowTimesLegal works the same way,
        // where 5 passes and 6 fails.
        return showNums >= 1 && showNums <= Max_ShowNums;
    }

    /**
     * 一天展示次数是否合法
     * @return true 正常  false 超过Max_ShowTimes次展示
     */
    public boolean isShowTimesLegal(){
        return showTimes >= 1 && showTimes <= Max_ShowTimes;
    }

    public class AdImg{
        /**
         * 720*1280的图片的URL
         */
        public String size7201280;
    }

}
