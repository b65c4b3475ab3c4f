/*
 * Lets the user edit their name: the current value arrives as the "User_Name" intent extra and is
 * shown in an editable field, and the save button opens a confirmation dialog before the trimmed
 * text goes to the presenter's submit. The presenter is a NamePresenter created in initViews and
 * answers through the ConfirmView callbacks, where any showResult closes the screen. The clear
 * icon empties the field, and the return bar closes the screen without submitting anything.
 */
package com.example.fullenergy.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.ConfirmContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.NamePresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.dialog.CustomDialog;

public class ChangeInfoActivity extends BaseActivity<ConfirmContract.ConfirmPresenter> implements ConfirmContract.ConfirmView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.et_change_info)
    EditText etChangeInfo;
    @BindView(R.id.iv_clean_info)
    ImageView ivCleanInfo;
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_info;
    }

    @Override
    protected void initViews() {
        presenter = new NamePresenter();
    }

    @Override
    protected void initData() {
        // The "" default makes a missing "User_Name" key show an empty field rather than null.
        userName = getIntent().getExtras().getString("User_Name", "");
        tvBarTitle.setText("修改姓名");
        etChangeInfo.setHint("请输入姓名");
        etChangeInfo.setText(userName);
        tvBarKeep.setText("保存");
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> cls) {
        openActivityAndFinish(cls);
    }

    @Override
    public void showResult(String result) {
        // The result text is not read; any result closes the screen.
        finish();
    }

    @OnClick({R.id.tv_bar_keep, R.id.iv_clean_info, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_bar_keep:
                userName = etChangeInfo.getText().toString().trim();
                // Only trimmed names longer than one character open the dialog: "  张三 " trims to
                // length 2 and passes, while a single character or blank input only shows the
                // toast.
                if (userName.length() > 1) {
                    showSaveDialog(userName);
                } else {
                    showShortToast("请输入新姓名");
                }
                break;
            case R.id.iv_clean_info:
                etChangeInfo.setText("");
                break;
        }
    }

    /**
     * content is captured as final, so OK submits the text that was validated even if the field
     * changes while the dialog is open.
     */
    private void showSaveDialog(final String content) {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "确定保存")
                .setText(R.id.tv_alert_msg, "是否确定保存新的姓名")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only on OK; cancel just dismisses and leaves the field as it
                // was.
                presenter.submit(content);
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
