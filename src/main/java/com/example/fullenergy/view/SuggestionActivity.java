/*
 * Feedback screen: it asks the presenter for page 1 of suggestion categories, shows them in a
 * three-column grid, and remembers the category the user last tapped. The text box keeps a live
 * count of the characters left out of 200. The submit button sends the chosen category and the
 * typed text to the presenter, and refuses while no category is chosen. The presenter answers
 * through showSuggestions, which fills the adapter, and onSubmitted, which closes the screen.
 * Tapping the service text opens a confirm dialog that can dial a phone number.
 */
package com.example.fullenergy.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.SuggestionAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.SuggestionBean;
import com.example.fullenergy.contract.SuggestionContract;
import com.example.fullenergy.presenter.SuggestionPresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.PhoneUtils;
import com.example.fullenergy.util.dialog.CustomDialog;

import java.util.List;

public class SuggestionActivity  extends BaseActivity<SuggestionContract.SuggestionPresenter> implements SuggestionContract.SuggestionView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.rc_suggestion)
    RecyclerView rcSuggestion;
    @BindView(R.id.tv_surplus_suggestion)
    TextView tvSurplusSuggestion;
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.tv_call_server)
    TextView tvCallServer;
    @BindView(R.id.tv_submit_suggestion)
    TextView tvSubmitSuggestion;

    private SuggestionAdapter adapter;
    /**
     * Null until a grid item is tapped, and each later tap overwrites it; submit uses this null
     * check to block sending without a category.
     */
    private String suggestionType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    /**
     * The presenter must be set here, because initData calls presenter.loadPage right away.
     */
    @Override
    protected void initViews() {
        presenter = new SuggestionPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("意见反馈");

        presenter.loadPage(1);

        tvSubmitSuggestion.setEnabled(true);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // The grid starts with null data and stays empty until showSuggestions supplies a list.
        adapter = new SuggestionAdapter(this, null, R.layout.item_mine_suggestion);

        rcSuggestion.setLayoutManager(manager);
        rcSuggestion.setAdapter(adapter);

        adapter.setOnSuggestionSelectListener(new SuggestionAdapter.OnSuggestionSelectListener() {
            @Override
            public void onSuggestionSelected(String suggestion) {
                suggestionType = suggestion;
            }
        });

        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole text, so 150 characters shows "50字"; at 201 or more only the
                // toast appears and the counter keeps its last value.
                int length = s.toString().length();
                if (length>200){
                    showShortToast("您输入的字数已超出200字！");
                }else {
                    tvSurplusSuggestion.setText(200-length+"字");
                }
            }
        });

        // Html.fromHtml renders the font tag, so only the closing phrase shows in green (#00BE83)
        // inside otherwise plain text.
        tvCallServer.setText(Html.fromHtml("感谢您对蓝驰提出的宝贵意见，我们会认真对待您的每一条反馈。如您着急解决问题，您可以直接<font color='#00BE83'>拨打客服热线。</font>"));

    }

    @Override
    public void showToast(String info) {
        showShortToast(info);
    }

    @Override
    public void openActivity(Class<?> clazz) {
        openActivityAndFinish(clazz);
    }

    @OnClick({R.id.iv_return, R.id.tv_call_server, R.id.tv_submit_suggestion})
    public void onViewClicked(View view) {
        // Each of the three ids bound by @OnClick has its own case here.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_call_server:
                showServiceDialog("4000000000");
                break;
            case R.id.tv_submit_suggestion:
                if (suggestionType == null) {
                    showShortToast("请选择问题类型");
                } else {
                    // The text is sent as typed, even when empty; the category is the only thing
                    // checked before sending.
                    presenter.submitSuggestion(suggestionType, etSuggestion.getText().toString());
                }
                break;
        }
    }

    private void showServiceDialog(final String phone) {
        // The dialog shows the given number as its message, spans the width, and keeps a 40dp
        // horizontal margin converted to pixels for the screen density.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dials and then dismisses; cancel below only dismisses.
                PhoneUtils.callPhone(activity, phone);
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

    @Override
    public void showSuggestions(List<SuggestionBean> list){
        // A null or empty list counts as a failure: a retry toast appears and the grid keeps
        // whatever it showed before.
        if (list==null||list.size()==0) {
            showShortToast("请稍后再试");
        } else {
            adapter.setData(list);
            // Redraws the whole grid after the data swap.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubmitted(){
        // A submitted suggestion closes the screen.
        finish();
    }

}
