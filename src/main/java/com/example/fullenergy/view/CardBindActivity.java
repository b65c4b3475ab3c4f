/*
 * Lets the user bind a physical card by entering its number and an eight-character password.
 * initData attaches a formatting watcher to the number field, plus a watcher that enables the
 * submit button only when the password is exactly eight characters long. A click on submit
 * re-checks both fields, then shows a confirmation dialog whose OK button hands the space-free
 * number and the password to the presenter. The presenter reports back through showToast and
 * openActivity.
 */
package com.example.fullenergy.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contract.CredentialContract;
import com.example.fullenergy.presenter.CardRechargePresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.widget.CardNumberTextWatcher;

public class CardBindActivity extends BaseActivity<CredentialContract.CredentialPresenter> implements CredentialContract.CredentialView{

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.et_bind_card_num)
    EditText etBindCardNum;
    @BindView(R.id.et_bind_card_pwd)
    EditText etBindCardPwd;
    @BindView(R.id.tv_bind_card_submit)
    TextView tvBindCardSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_bind;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before the confirmation dialog's OK button calls submitForm on
        // it.
        presenter = new CardRechargePresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("绑定实体卡");
        CardNumberTextWatcher.attach(etBindCardNum);
        // Submit starts disabled and stays so until the password watcher sees exactly eight
        // characters.
        tvBindCardSubmit.setEnabled(false);
        etBindCardPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly eight, not at least eight: typing a ninth character disables the button
                // again and greys it.
                if (s.toString().length() == 8) {
                    tvBindCardSubmit.setEnabled(true);
                    tvBindCardSubmit.setBackgroundResource(R.drawable.bg_circle_square_green);
                } else {
                    tvBindCardSubmit.setEnabled(false);
                    tvBindCardSubmit.setBackgroundResource(R.drawable.bg_circle_square_greyd);
                }
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> activity) {
        // Navigation requested by the presenter goes through the base class's
        // openActivityAndFinish.
        openActivityAndFinish(activity);
    }

    @OnClick({R.id.iv_return, R.id.tv_bind_card_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_bind_card_submit:
                // Both values are trimmed before checking, so a password padded with spaces can
                // enable the button yet still fail the length check below; sixteen digits plus
                // three separating spaces give the 19 characters the number check requires.
                String cardNum = etBindCardNum.getText().toString().trim();
                String cardPwd = etBindCardPwd.getText().toString().trim();
                // the card number field holds the digits together with separating spaces
                if (cardNum.length() < 19){
                    showShortToast("请输入16位卡号");
                } else if (cardPwd.length() < 8){
                    showShortToast("请输入完整的密码");
                } else {
                    // Spaces are stripped here, so the presenter receives the number without
                    // separators.
                    showBindDialog(cardNum.replaceAll(" ", ""), cardPwd);
                }
                break;
        }
    }

    /**
     * Confirmation step before binding; nothing is sent unless the user taps OK.
     */
    private void showBindDialog(final String cardNumber, final String cardPass) {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "确定绑卡")
                .setText(R.id.tv_alert_msg, "是否确定绑定该实体卡")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button submits; cancel just closes the dialog.
                presenter.submitForm(cardNumber, cardPass);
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
