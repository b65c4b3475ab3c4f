/*
 * Collects photos of both sides of an identity card, the holder's name and the 18-character card
 * number, and passes them to the presenter for upload. Each photo tile opens a bottom dialog that
 * starts the camera or an image picker, with a request code for each side. onActivityResult turns
 * the result into a file, compresses it above a size threshold, shows it and, for the front side,
 * runs OCR to fill the name and number fields. The chosen files stay in frontFile and backFile
 * until submit checks every input.
 */
package com.example.fullenergy.view;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.UploadContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.IdentityVerifyPresenter;
import com.example.fullenergy.util.DateUtils;
import com.example.fullenergy.util.ImageUtils;
import com.example.fullenergy.util.PermissionUtils;
import com.example.fullenergy.util.ProgressHelper;
import com.example.fullenergy.util.dialog.CustomDialog;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * 提交自己的身份证照片信息
 */
public class SubIDActivity extends BaseActivity<UploadContract.UploadPresenter> implements UploadContract.UploadView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.iv_photo_front)
    ImageView ivPhotoFront;
    @BindView(R.id.iv_photo_back)
    ImageView ivPhotoBack;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Front and back images for upload, null until a pick succeeds. A capture takes the file that
     * openCamera chose only once the camera returns it, and loadFrontBitmap or loadBackBitmap may
     * replace them with a compressed copy.
     */
    private File frontFile, backFile, cameraFile;
    /**
     * Created on the first recognition and then reused; onDestroy dismisses it only if it exists.
     */
    private ProgressHelper progressHelper;

    /**初始化*/
    @Override
    protected void initViews() {
        // submit calls uploadFiles on this presenter, so it must be set before the submit button
        // can work.
        presenter = new IdentityVerifyPresenter();
        // Permission is requested up front, but openCamera and openGallery check it again on each
        // use and stop if it is missing.
        PermissionUtils.requestStoragePermissions(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭进度条
        if (progressHelper != null) {
            // Keeps the progress indicator from recognizeIdCard from staying open once the
            // activity goes away.
            progressHelper.dismissProgress();
        }
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("身份认证");

        etCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact length counts: 18 characters turn the button green, while 17 or
                // 19 leave it grey. The colour is only a hint, because submit does its own length
                // check.
                if ((s.toString().length() == 18)){
                    tvSubmit.setBackgroundResource(R.drawable.bg_circle_square_green);
                }else{
                    tvSubmit.setBackgroundResource(R.drawable.bg_circle_square_greyd);
                }
            }
        });

        // Both callbacks leave the screen unchanged, so a token failure shows nothing here;
        // recognizeIdCard reports its own errors.
        OCR.getInstance(activity).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // 调用成功，返回AccessToken对象
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
            }
        }, getApplicationContext());
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> cls) {
        // The presenter calls this to move on; it delegates to BaseActivity's
        // openActivityAndFinish.
        openActivityAndFinish(cls);
    }

    @OnClick({R.id.iv_return, R.id.iv_photo_front, R.id.iv_photo_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Dispatches by view id. The photo tiles pass side 1 for the front or 2 for the back, and
        // openCamera and openGallery turn that into a request code for that side.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_photo_front:
                // Avoids attaching a dialog to an activity whose window is going away.
                if (!activity.isFinishing()){
                    showPhotoDialog(1);
                }
                break;
            case R.id.iv_photo_back:
                if (!activity.isFinishing()){
                    showPhotoDialog(2);
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    //显示拍照dialog
    private void showPhotoDialog(final int type) {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_photo)
                .setWidthMatchParent()
                .setFromBottom(true)
                .show();

        dialog.setOnClickListener(R.id.tv_photo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The side passes through unchanged, so the result comes back under that side's
                // request code.
                SubIDActivity.this.openCamera(type);
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_album, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubIDActivity.this.openGallery(type);
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //提交身份认证
    private void submit() {
        // The checks run in screen order and stop at the first failure with one toast. For
        // example, a one-character name stops the submit even when the card number is complete.
        if (frontFile == null) {
            showShortToast("请选择照片");
            return;
        }

        if (backFile == null) {
            showShortToast("请选择照片");
            return;
        }

        String cardName = etCardName.getText().toString().trim();
        if (cardName.length() < 2) {
            showShortToast("输入姓名");
            return;
        }

        String cardId = etCardId.getText().toString().trim();
        // This is only a lower bound: 17 characters fail, 18 pass, and a longer value is sent as
        // well.
        if (cardId.length() < 18) {
            showShortToast("完整的身份证号码");
            return;
        }
        // The files passed here may be the compressed copies that loadFrontBitmap or
        // loadBackBitmap put into the fields.
        presenter.uploadFiles(frontFile, backFile, cardName, cardId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick leaves frontFile and backFile as they were.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath;
            // Each case sets its side's file, loads a bitmap through the matching load method and
            // stops with a toast if either step fails.
            SoftReference<Bitmap> softReference = null;
            Bitmap bitmap = null;
            switch (requestCode) {
                case 12289://相册选择正面
                    //获取地址
                    imagePath = getImagePath(intent);
                    if (TextUtils.isEmpty(imagePath)) {
                        showShortToast("获取失败,请重新选择");
                        return;
                    }
                    // The field is assigned before loading because loadFrontBitmap may replace it
                    // with a compressed copy, and the OCR call below reads whichever file the
                    // field holds after that.
                    frontFile = new File(imagePath);
                    softReference = new SoftReference<>(loadFrontBitmap(frontFile));
                    if (softReference != null && softReference.get() != null) {
                        bitmap = softReference.get();
                    }
                    if (bitmap == null) {
                        showShortToast("获取失败,请重新选择");
                        return;
                    }

                    // Portrait bitmaps are turned so the tile shows the card in landscape. A
                    // 1000x1500 decode is taller than wide and is rotated by 270 degrees, while a
                    // 1500x1000 one is shown as is.
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        ivPhotoFront.setImageBitmap(ImageUtils.rotateBitmap(bitmap, 270));
                    } else {
                        ivPhotoFront.setImageBitmap(bitmap);
                    }

                    // Only the front image goes to OCR, which fills the name and number fields.
                    recognizeIdCard("front", frontFile.getAbsolutePath());
                    break;
                case 12290://相册选择反面
                    //获取地址
                    imagePath = getImagePath(intent);
                    if (TextUtils.isEmpty(imagePath)) {
                        showShortToast("获取失败");
                        return;
                    }
                    // Same steps as the front pick but without OCR, so the back image never
                    // changes the text fields.
                    backFile = new File(imagePath);
                    softReference = new SoftReference<>(loadBackBitmap(backFile));
                    if (softReference != null && softReference.get() != null) {
                        bitmap = softReference.get();
                    }
                    if (bitmap == null) {
                        showShortToast("获取失败,请重新选择");
                        return;
                    }
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        ivPhotoBack.setImageBitmap(ImageUtils.rotateBitmap(bitmap, 270));
                    } else {
                        ivPhotoBack.setImageBitmap(bitmap);
                    }
                    break;
                case 16385://打开相机
                    // The camera wrote into the file openCamera chose, through EXTRA_OUTPUT.
                    frontFile = cameraFile;
                    // cameraFile is null here only if no capture file was ever chosen, because
                    // openCamera sets it only while external storage is mounted.
                    if (frontFile == null || TextUtils.isEmpty(frontFile.getAbsolutePath())) {
                        showShortToast("获取失败,请重新选择");
                        return;
                    }
                    softReference = new SoftReference<>(loadFrontBitmap(frontFile));
                    if (softReference != null && softReference.get() != null) {
                        bitmap = softReference.get();
                    }
                    if (bitmap == null) {
                        showShortToast("获取失败,请重新选择");
                        return;
                    }
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        ivPhotoFront.setImageBitmap(ImageUtils.rotateBitmap(bitmap, 270));
                    } else {
                        ivPhotoFront.setImageBitmap(bitmap);
                    }

                    recognizeIdCard("front", frontFile.getAbsolutePath());
                    break;
                case 16386://打开相机
                    // Back-side capture: same steps as the front capture, without OCR.
                    backFile = cameraFile;
                    if (backFile == null || TextUtils.isEmpty(backFile.getAbsolutePath())) {
                        showShortToast("获取失败,请重新选择");
                        return;
                    }
                    softReference = new SoftReference<>(loadBackBitmap(backFile));
                    if (softReference != null && softReference.get() != null) {
                        bitmap = softReference.get();
                    }
                    if (bitmap == null) {
                        showShortToast("获取失败,请重新选择");
                        return;
                    }
                    if (bitmap.getHeight() > bitmap.getWidth()) {
                        ivPhotoBack.setImageBitmap(ImageUtils.rotateBitmap(bitmap, 270));
                    } else {
                        ivPhotoBack.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
    }

    //加载正面图片
    private Bitmap loadFrontBitmap(File frontFile) {
        //图片转换保存过程
        Bitmap bitmap = null;
        // The saved copy's name depends only on this time string and the side suffix, so two
        // compressions that get the same string write to the same path.
        String time = DateUtils.formatYearMonth(System.currentTimeMillis());
        //存储压缩后的图片
        if (frontFile.length() > 864000L) {
            bitmap = ImageUtils.compressImage(frontFile.getAbsolutePath());
            this.frontFile = ImageUtils.saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), time + "_front.jpg"));
        } else {
            // decodeFile returns null for a file it cannot decode, and the caller turns that into
            // a toast.
            bitmap = BitmapFactory.decodeFile(frontFile.getAbsolutePath());
        }
        return bitmap;
    }

    //加载反面图片
    private Bitmap loadBackBitmap(File backFile) {
        //图片转换保存过程
        Bitmap bitmap = null;
        String time = DateUtils.formatYearMonth(System.currentTimeMillis());
        //存储压缩后的图片
        if (backFile.length() > 864000L) {
            bitmap = ImageUtils.compressImage(backFile.getAbsolutePath());
            this.backFile = ImageUtils.saveBitmap(bitmap, new File(Environment.getExternalStorageDirectory(), time + "_back.jpg"));
        } else {
            bitmap = BitmapFactory.decodeFile(backFile.getAbsolutePath());
        }
        return bitmap;
    }

    /**
     * 打开相机
     */
    private void openCamera(int type) {
        //如果没有授权  则引导授权
        if (!PermissionUtils.checkStoragePermission(this) || !PermissionUtils.checkCameraPermission(this)) {
            showShortToast("请先打开相机和存储权限");
            return;
        }
        //7.0及以上通过ContentResolver插入记录获取uri
        int sdkVersion = Build.VERSION.SDK_INT;
        // Both sides build the same capture intent and differ only in the request code, 16385 for
        // the front and 16386 for the back, which onActivityResult uses to choose the field.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (type == 1) {
            //判断是否挂载了SD卡
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String time = DateUtils.formatFileTimestamp(System.currentTimeMillis());
                // A timestamped name gives each capture its own file, and the field keeps it for
                // the result handler.
                cameraFile = new File(Environment.getExternalStorageDirectory(), time + ".jpg");
                //从文件中创建uri
                if (sdkVersion < Build.VERSION_CODES.N) {
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }
            // The intent starts even when storage is not mounted; it then carries no EXTRA_OUTPUT
            // and cameraFile keeps its earlier value.
            startActivityForResult(openCameraIntent, 16385);
        } else if (type == 2) {
            //判断是否挂载了SD卡
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String time = DateUtils.formatFileTimestamp(System.currentTimeMillis());
                cameraFile = new File(Environment.getExternalStorageDirectory(), time + ".jpg");
                //从文件中创建uri
                if (sdkVersion < Build.VERSION_CODES.N) {
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    Uri uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
            }
            // Same as the front branch apart from the request code.
            startActivityForResult(openCameraIntent, 16386);
        }
    }

    /**
     * 打开相册
     */
    private void openGallery(int type) {
        //没有存储权限则不处理
        if (!PermissionUtils.checkStoragePermission(this)) {
            // Unlike openCamera, a missing permission here ends the tap silently with no toast.
            return;
        }
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Limits the picker to images; getImagePath later resolves the returned Uri to a file
        // path.
        openAlbumIntent.setType("image/*");
        if (type == 1) {
            startActivityForResult(openAlbumIntent, 12289);
        } else if (type == 2)
            startActivityForResult(openAlbumIntent, 12290);
    }

    // 获取图片路径
    private String getImagePath(Intent intent) {
        Uri uri = intent.getData();
        String imagePath = null;

        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri
                    .getAuthority())) {
                // A media document id has the form type:number; for example, image:42 gives the
                // selection _id=42 against the external images table.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection);
            } else if ("com.android.providers.downloads.documents".equals(uri
                    .getAuthority())) {
                // A downloads document id is parsed as a number and appended to the public
                // downloads Uri; a non-numeric id makes Long.valueOf throw NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                imagePath = queryImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = queryImagePath(uri, null);
        }
        return imagePath;
    }

    /**
     * Returns the DATA column of the first row, or null when there is no cursor, no row or no such
     * column. A cursor that was obtained is always closed.
     */
    private String queryImagePath(Uri uri, String selection) {
        String imagePath = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null,
                null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
                imagePath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return imagePath;
    }

    /**
     * 身份证识别
     *
     * @param side     身份证面
     * @param filePath 图片本地路径
     */
    private void recognizeIdCard(String side, String filePath) {
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(activity);
        }
        // Whichever OCR callback runs dismisses this progress indicator.
        progressHelper.showProgress("验证身份证", "正在验证身份证，请稍等...");

        IDCardParams idCardParams = new IDCardParams();
        idCardParams.setImageFile(new File(filePath));
        idCardParams.setIdCardSide(side);
        // Direction detection is requested because the file is sent as stored; the 270-degree turn
        // in onActivityResult changes only the displayed bitmap.
        idCardParams.setDetectDirection(true);// 检测图像朝向
        idCardParams.setImageQuality(20);// 设置身份证拍摄的图像质量
        OCR.getInstance(SubIDActivity.this).recognizeIDCard(idCardParams, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The fields are overwritten only when both name and number are non-empty. Writing
                // the number fires the text watcher, so an 18-character result turns the submit
                // button green.
                if (result != null) {
                    String name = result.getName().toString();
                    String idNumber = result.getIdNumber().toString();
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber)) {
                        showShortToast("请选择清晰的身份证人像面照片");
                    } else {
                        etCardName.setText(name);
                        etCardId.setText(idNumber);
                    }
                } else {
                    showShortToast("请选择清晰的身份证人像面照片");
                }
                if (progressHelper != null) {
                    progressHelper.dismissProgress();
                }
            }

            @Override
            public void onError(OCRError error) {
                // The SDK error message is shown as is.
                showShortToast(error.getMessage());
                if (progressHelper != null) {
                    progressHelper.dismissProgress();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_id;
    }
}
