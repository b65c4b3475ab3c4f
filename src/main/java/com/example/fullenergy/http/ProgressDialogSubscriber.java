/*
 * Subscribes to a request's Observable, shows a ProgressView while the request runs, and turns
 * failures into short Toast messages. onStart shows the view when one is set and showing is
 * enabled. onCompleted and onError both dismiss it, and onError then maps the exception type to an
 * ExceptionReason and, through showErrorToast, to a string resource. Without a ProgressView
 * nothing is shown, and the subscriber unsubscribes on the first item it receives.
 */
package com.example.fullenergy.http;

import android.widget.Toast;

import com.example.fullenergy.R;
import com.example.fullenergy.app.MyApplication;
import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Subscriber;

public class ProgressDialogSubscriber<T> extends Subscriber<T> {

    private ProgressView progressView; // 弹框提示
    /**
     * Only controls showing: onCompleted and onError dismiss whenever a view is set, whether or
     * not it was shown.
     */
    private boolean showProgress; // 是否显示对话框

    /**
     * Shows the progress view by default.
     */
    public ProgressDialogSubscriber(ProgressView progressView) {
        this(progressView, true);

    }

    public ProgressDialogSubscriber(ProgressView progressView, boolean showProgress) {
        this.progressView = progressView;
        this.showProgress = showProgress;
    }

    /**
     * RxJava calls onStart while subscribing, before the request is sent, so the view appears
     * before any network work begins.
     */
    @Override
    public void onStart() {
        if (progressView != null && showProgress) {
            progressView.showProgress();
        }
    }

    @Override
    public void onCompleted() {

        if (null != progressView) {
            progressView.dismissProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (null != progressView) {
            progressView.dismissProgress();

            // Retrofit raises HttpException when the server answers with a non-2xx status. Such a
            // reply therefore maps to BAD_NETWORK rather than to a connection failure.
            if (e instanceof HttpException) { //   HTTP错误
                showErrorToast(ExceptionReason.BAD_NETWORK);
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {   //   连接错误
                showErrorToast(ExceptionReason.CONNECT_ERROR);
            } else if (e instanceof InterruptedIOException) {   //  连接超时
                showErrorToast(ExceptionReason.CONNECT_TIMEOUT);
            } else if ((e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException)) {   //  解析错误
                showErrorToast(ExceptionReason.PARSE_ERROR);
            }else{
                // UNKNOWN_ERROR has no case in showErrorToast, so these errors are only printed
                // and no message appears.
                showErrorToast(ExceptionReason.UNKNOWN_ERROR);
            }
        } else {
            isUnsubscribed();
        }
    }

    @Override
    public void onNext(T t) {
        if (null == progressView) {
            unsubscribe();
        }
    }

    //错误原因的枚举
    public enum ExceptionReason {
        PARSE_ERROR, //数据解析错误
        BAD_NETWORK, //网络不好
        CONNECT_ERROR, //连接错误
        CONNECT_TIMEOUT, //连接超时
        UNKNOWN_ERROR, //未知错误
    }

    /**
     * 根据不同的错误信息弹出Toast
     *
     * @param reason
     */
    public void showErrorToast(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                Toast.makeText(MyApplication.getContext(), R.string.connect_error, Toast.LENGTH_SHORT).show();
                break;

            case CONNECT_TIMEOUT:
                Toast.makeText(MyApplication.getContext(), R.string.connect_timeout, Toast.LENGTH_SHORT).show();
                break;

            case BAD_NETWORK:
                Toast.makeText(MyApplication.getContext(), R.string.bad_network, Toast.LENGTH_SHORT).show();
                break;

            case PARSE_ERROR:
                Toast.makeText(MyApplication.getContext(), R.string.parse_error, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }
}
