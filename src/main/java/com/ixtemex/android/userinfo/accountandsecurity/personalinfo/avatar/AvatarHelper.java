/*
 * Shows the signed-in user's avatar from a locally saved file and refreshes that file from a
 * remote URL. showAvatar only reads the file at UserSession's avatar path. cacheRemoteAvatar
 * downloads from a new thread and overwrites that same file. The two meet only through that path,
 * so a new download becomes visible only on a later showAvatar call. Signed-out users, a missing
 * file and an undecodable file all fall back to the default drawable.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evrozo.framework.core.util.BitmapUtil;
import com.evrozo.framework.core.util.FileUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.image.ImageLoadListener;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.userinfo.UserInfoManager;

/**
 * 头像加载与缓存的帮助类
 */
public class AvatarHelper {
    /** 加载本地头像 */
    public static void showAvatar(ImageView iv_user_avatar) {
        if (UserSession.isLoggedIn()) {
            // Stays false unless a bitmap was actually decoded, so a file that exists but cannot
            // be decoded still ends in the default image.
            boolean hasUseravatar = false;
            if (FileUtil.exists((UserSession.getAvatarFilePath()))) {
                // 检测是否有新的头像，有的话更新到ImageView
                Bitmap avatar = BitmapUtil.decodeFile(
                        UserSession.getAvatarFilePath());
                if (avatar != null) {
                    hasUseravatar = true;
                    iv_user_avatar.setImageBitmap(avatar);
                }

            }

            if (!hasUseravatar) {
                // 没有使用保存到本地的图片，使用默认头像
                iv_user_avatar
                        .setImageResource(R.drawable.ic_avatar_default);
            }
        } else {
            iv_user_avatar.setImageResource(R.drawable.ic_avatar_default);
        }
    }
    /** 缓存远程头像到本地，之后再显示前要调用上面方法更新头像 */
    public static void cacheRemoteAvatar(final Context ctx, final String url) {
        // 远程头像存在且与已保存的地址不同时才缓存
        if (!TextUtils.isEmpty(url)) {
            // Skips the download when the URL equals the stored one. An empty stored value counts
            // as different, so with a non-empty URL the first fetch always happens.
            if (TextUtils.isEmpty(UserSession
                    .getAvatarUrlValue())
                    || !url.equals(UserSession.getAvatarUrlValue())) {
                // The load starts from a new thread so the caller returns at once.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        ImageManager.loadImage(ctx,
                                url, new ImageLoadListener() {

                                    @Override
                                    public void onImageLoaded(Bitmap bitmap) {
                                        // A null bitmap or a failed load leaves the cached file as
                                        // it was. On success the file is overwritten and
                                        // UserInfoManager's notifyLogout is called.
                                        if (bitmap != null) {
                                            // 更新保存到本地的头像
                                            BitmapUtil.saveBitmap(
                                                    UserSession.getAvatarFilePath(),
                                                    bitmap);
                                            UserInfoManager.getInstance()
                                                    .notifyLogout();
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(Exception ex) {

                                    }
                                 } );
                    };
                };
                t.start();
            }
        }
    }
}
