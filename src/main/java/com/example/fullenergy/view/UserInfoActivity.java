/*
 * Shows and edits the signed-in user's profile: avatar, masked phone number, real name, sex and
 * membership level. initData fills the screen from the UserInfoBean passed in the launching
 * intent, and onResume asks the presenter to reload, which comes back through showUserInfo, so
 * edits made on other screens appear on return. Tapping the avatar opens the gallery; the pick
 * flows through onActivityResult, uploadAvatar and presenter.updateAvatar, and the avatar is
 * redrawn by showAvatar. Sex changes go from a dialog to presenter.updateSex and back through
 * showSex, while phone and name edits open other screens.
 */
package com.example.fullenergy.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.UserProfileContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.presenter.UserProfilePresenter;
import com.example.fullenergy.util.ImageUtils;
import com.example.fullenergy.util.PermissionUtils;

public class UserInfoActivity extends BaseActivity<UserProfileContract.UserProfilePresenter> implements UserProfileContract.UserProfileView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.iv_center_img)
    ImageView ivCenterImg;
    @BindView(R.id.tv_center_phone)
    TextView tvCenterPhone;
    @BindView(R.id.iv_center_vip)
    ImageView ivCenterVip;
    @BindView(R.id.tv_center_vip)
    TextView tvCenterVip;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sex)
    TextView tvUserSex;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_user_sex)
    LinearLayout llUserSex;
    /**
     * Last profile shown; the name click handler reads it. Each showUserInfo call replaces it.
     */
    private UserInfoBean userInfo;
    private String photoPath;//照片路径

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;

    }

    @Override
    protected void initViews() {
        // The presenter is created here, and onResume and the click handlers call it, so this must
        // have run before them.
        presenter = new UserProfilePresenter();
    }

    @Override
    protected void initData() {
        //加载个人信息
        userInfo = (UserInfoBean) getIntent().getExtras().getSerializable("UserInfo");
        tvBarTitle.setText("个人资料");
        showUserInfo(userInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, the first one included, so the intent copy drawn by initData is
        // replaced by the presenter's result through showUserInfo.
        presenter.loadUserInfo();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clazz) {
        launchActivity(clazz);
    }

    @Override
    public void showUserInfo(UserInfoBean info) {
        // Stored first so that later clicks, such as the name editor, see the newest data.
        userInfo = info;
        //加载头像
        if (!TextUtils.isEmpty(userInfo.getPhoto())) {
            // The default icon shows while loading and if loading fails, and circleCrop makes the
            // avatar round. An empty photo URL skips Glide and sets the icon directly.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_main_mine)
                    .error(R.drawable.ic_main_mine)
                    .circleCrop();
            Glide.with(this).load(userInfo.getPhoto()).apply(options).into(ivCenterImg);
        } else {
            ivCenterImg.setImageResource(R.drawable.ic_main_mine);
        }
        //加载手机号
        char[] chars = userInfo.getMobile().toCharArray();
        // Replaces positions 3 to 6 with asterisks, so 13800001234 becomes 138****1234. A number
        // of 3 characters or fewer passes unchanged, and getMobile must not return null.
        for (int i = 0; i < chars.length; i++) {
            if (i > 2 && i < 7) {
                chars[i] = '*';
            }
        }
        String phone = String.valueOf(chars);
        tvCenterPhone.setText(phone);
        tvUserPhone.setText(phone);
        //加载姓名
        if (!TextUtils.isEmpty(userInfo.getRealname())) {
            tvUserName.setText(userInfo.getRealname());
            tvUserName.setTextColor(activity.getResources().getColor(R.color.color_text_remind9));
        } else {
            tvUserName.setText("未填写");
            tvUserName.setTextColor(activity.getResources().getColor(R.color.color_text_hind));
        }
        //加载性别
        if (!TextUtils.isEmpty(userInfo.getSex())) {
            tvUserSex.setText(userInfo.getSex());
            tvUserSex.setTextColor(activity.getResources().getColor(R.color.color_text_remind9));
        } else {
            tvUserSex.setText("未填写");
            tvUserSex.setTextColor(activity.getResources().getColor(R.color.color_text_hind));
        }
        //加载会员信息
        if (userInfo.getBuy_flag() == 1) {//买车会员
            tvCenterVip.setText("买车会员");
            ivCenterVip.setImageResource(R.drawable.ic_center_vip_buy);
        } else {
            if (userInfo.getRent_flag() == 1) {//租车会员
                tvCenterVip.setText("租车会员");
                ivCenterVip.setImageResource(R.drawable.ic_center_vip_buy);
            } else {
                tvCenterVip.setText("普通会员");
                ivCenterVip.setImageResource(R.drawable.ic_center_vip);
            }
        }
    }

    @OnClick({R.id.ll_user_phone, R.id.iv_return, R.id.ll_user_name, R.id.ll_user_sex, R.id.iv_center_img})
    public void onViewClicked(View view) {
        // Only the name case puts anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_center_img://上传照片
                //选择本地图片
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//系统常量， 启动手机相册
                // The picker starts only when the permission check returns true; otherwise this
                // tap does nothing more. The request code here has to equal the one tested in
                // onActivityResult.
                if (PermissionUtils.checkStoragePermission(this)) {
                    startActivityForResult(intent, 12291); //打开相册的请求码
                }
                break;

            case R.id.iv_return:
                finish();
                break;

            case R.id.ll_user_phone:
                presenter.openPage(ResetPhoneActivity.class);
                break;

            case R.id.ll_user_name:
                // A null name is sent as an empty string, so the next screen always receives a
                // String under User_Name.
                String realname = userInfo.getRealname() == null ? "" : userInfo.getRealname();
                bundle.putString("User_Name", realname);
                openActivity(ChangeInfoActivity.class, bundle);
                break;

            case R.id.ll_user_sex:
                showSexDialog();
                break;
        }
    }

    private void showSexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择性别");
        final String[] items = new String[]{"男", "女"};
        // Preselects the current value by comparing the label text: 男 gives 0 and 女 gives 1.
        // Anything else, such as the placeholder 未填写, gives -1, so no item is checked.
        int checkedItem = tvUserSex.getText().toString().equals("男") ? 0
                : tvUserSex.getText().toString().equals("女") ? 1 : -1;
        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen label goes straight to the presenter and the dialog closes. The
                // on-screen label is not changed here; showSex updates it later.
                presenter.updateSex(items[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 12291) {
            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the content resolver for the file path column of the picked image's uri.
            Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                showShortToast("获取失败，请重新获取");
                return;
            }
            cursor.moveToFirst();
            // Kept in a field because showAvatar later loads the avatar from this path.
            photoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
            // A null path skips the upload without any message.
            if (photoPath != null) {
                //按指定宽度和高度缩放图片
                Bitmap scaleBitmap = ImageUtils.getScaledBitmap(photoPath, 800, 400);//拿到压缩后的图片
                //上传头像
                uploadAvatar(scaleBitmap);//上传方法
            }

        }
    }

    //调用网络接口，上传头像
    private void uploadAvatar(Bitmap scaleBitmap) {
        // This encoded string is the value passed to updateAvatar.
        String encodeString = ImageUtils.encodeBitmap(scaleBitmap);
        //上传头像
        presenter.updateAvatar(encodeString);
    }

    @Override
    public void showAvatar(String field) {
        //使用Glide加载图片
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_main_mine)
                .placeholder(R.drawable.ic_main_mine)
                .override(400, 400)
                .circleCrop();
        // The image comes from photoPath, set in onActivityResult, rather than from the argument.
        // So the avatar shows the local file that was just uploaded, cropped round at 400 by 400.
        Glide.with(this).load(photoPath).apply(options).into(ivCenterImg);
    }

    @Override
    public void showSex(String msg) {
        // Only the text changes here, so the colour set earlier by showUserInfo stays; a field
        // that first showed the placeholder keeps the hint colour.
        tvUserSex.setText(msg);
    }
}
