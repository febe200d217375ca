/*
 * Drives the avatar change flow through a host fragment. A chooser dialog starts either a gallery
 * pick or a camera capture, and the fragment passes each activity result to handlePickerResult.
 * That method sends picked or captured images to the system crop activity, and the crop result
 * leads to an upload request. The fragment must forward its results here unchanged so the request
 * codes match. Two UserSession paths carry the image between steps: the camera writes to the temp
 * path, and the crop writes its square result to the avatar path that AvatarHelper displays.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo.avatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.UserIntegralChangeResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.UriUtil;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.UserInfoManager;
import com.ixtemex.android.userinfo.request.AvatarUploadRequest;

import java.io.File;
import java.util.HashMap;

/**
 * 头像选择、裁剪和上传的帮助类
 */
public class AvatarUploadHelper {
    private static final String TAG = "UserAvatartUploadHelper";

    /** 头像上传 */
    private static final int REQUEST_GALLERY = 0;

    private static final int REQUEST_CAMERA = 1;

    private static final int REQUEST_CROP = 2;

    /** 显示图片选择对话框 */
    public static void showAvatarPickerDialog(final IxtemexFragment fragment) {
        View view = LayoutInflater.from(fragment.getContext())
                .inflate(
                        R.layout.user_info_upload_avatar_dialog,
                        null);
        // The layout is inflated with no parent and given to the builder. The option views are
        // looked up on the dialog after show(), which has already attached the layout.
        final Dialog dialog = new AlertDialog.Builder(fragment.getContext())
                .setView(view).show();

        View tv_photo = dialog.findViewById(R.id.tv_photo);
        View tv_camera = dialog.findViewById(R.id.tv_camera);

        tv_photo.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onThrottledClick(View v) {
                Intent intentFromGallery = new Intent();
                intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
                // KitKat and later use the document picker and older releases use GET_CONTENT.
                // Both are limited to openable image content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intentFromGallery.setAction(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                }
                intentFromGallery.setType("image/*");
                fragment.startActivityForResult(
                        intentFromGallery,
                        REQUEST_GALLERY);
                dialog.dismiss();
            }

        });
        tv_camera.setOnClickListener(new ThrottledClickListener() {

            @Override
            public void onThrottledClick(View v) {
                Intent intentFromCapture = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera saves its image to the temp path instead of returning it. That is why
                // the camera branch of handlePickerResult reads that path rather than the result
                // intent.
                intentFromCapture.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(UserSession.getAvatarTempPath())));
                fragment.startActivityForResult(
                        intentFromCapture,
                        REQUEST_CAMERA);
                dialog.dismiss();
            }
        });
    }

    public static void handlePickerResult(IxtemexFragment fragment,
            int requestCode, int resultCode, Intent data) {
        // Every result code except canceled is processed. The gallery URI comes from the intent,
        // while the camera URI is rebuilt from the temp path the camera wrote to.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
            case REQUEST_GALLERY:
                if (data != null) {
                    startCrop(fragment, data.getData());
                }
                break;
            case REQUEST_CAMERA:
                startCrop(fragment, Uri.fromFile(new File(UserSession
                        .getAvatarTempPath())));
                break;
            case REQUEST_CROP:
                if (data != null) {
                    uploadCroppedAvatar(fragment, data);
                }
                break;
            }
        }
    }

    public static void startCrop(IxtemexFragment fragment, Uri uri) {
        // The crop is given a file URI, so the picked URI is first resolved to a filesystem path.
        // If UriUtil returns null, only a debug line is logged and no crop starts.
        String filePath = UriUtil.getPath(fragment.getContext(), uri);
        if (filePath == null) {
            IxtemexLogger.debug(TAG, "uri is error");
        } else {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "image/*");
            intent.putExtra("crop", "true");
            // Equal aspect values force a square selection, scaled to 400 by 400 pixels. With
            // return-data false, the crop writes its image to the avatar file instead of putting
            // it in the result intent.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);
            intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(UserSession.getAvatarFilePath())));
            intent.putExtra("return-data", false);
            fragment.startActivityForResult(intent, REQUEST_CROP);
        }
    }

    private static void uploadCroppedAvatar(final IxtemexFragment fragment,
            Intent data) {
        // Goes on only when the crop result carries extras. The image itself sits in the avatar
        // file the crop was told to write.
        Bundle extras = data.getExtras();
        if (extras != null) {
            UserInfoManager.getInstance().notifyLogout();
            // 头像上传
            AvatarUploadRequest protocol = new AvatarUploadRequest();
            // 请求参数集合
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put(
                    "token",
                    UserSession.getUserToken());
            requestParams.put(
                    "userId",
                    UserSession.getUserId());
            protocol.execute(IxtemexApplication.getInstance(),
                    requestParams,
                    new SuccessListener<UserIntegralChangeResponse>() {

                        @Override
                        public void onSuccess(
                                UserIntegralChangeResponse response) {
                            // Only a successful response with non-null data shows the points text
                            // and broadcasts action_Request_MyInfo_Data through the fragment.
                            if (response != null && response.isSuccess()) {
                                if (response.data != null) {
                                    ToastUtils
                                            .showMessage(((UserIntegralChangeResponse.UserIntegralChangeData) response.data).getPointsTxt);
                                    fragment.sendBroadcast("action_Request_MyInfo_Data");
                                }
                            }
                        }
                    },
                    null);
        }
    }
}
