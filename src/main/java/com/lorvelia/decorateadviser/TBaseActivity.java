/*
 * Activity base that sets up shared services and UI for every screen. onCreate stores the context
 * and fetches the image service and tracker. It styles the support action bar and puts a
 * TipViewHelper over the content frame. Last it passes saved state or intent extras to initParam.
 * The subclasses shown call setContentView, initData and initView after super.onCreate returns.
 * The tracker is told of each pause and resume.
 */
package com.lorvelia.decorateadviser;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvelia.decorateadviser.service.image.ImageService;
import com.lorvelia.decorateadviser.service.AnalyticsTracker;
import com.lorvelia.decorateadviser.service.ServiceLocator;
import com.lorvelia.decorateadviser.custom.TipViewHelper;
import com.lorvelia.decorateadviser.util.UiHelper;

public abstract class TBaseActivity extends AppCompatActivity {

    public Context context;
    public ActionBar actionBar;
    //网络异常处理事件
    private View.OnClickListener onNetErrorClick = new ActivityRetryListener(this);
    private TipViewHelper tipViewHelper;

    private AnalyticsTracker statisticser;
    public ImageService imageLoader;

    public abstract void initView();

    public abstract void initData();

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException where the result is
     * assigned.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = TBaseActivity.this;
        imageLoader = ServiceLocator.getInstance().getImageService(getApplication());
        actionBar = getSupportActionBar();
        // The support action bar exists only when the theme provides one, hence the null check.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.white));
            actionBar.setElevation(0);
        }

        statisticser = ServiceLocator.getInstance().getTracker();
        // Tips go over the content frame, which setContentView fills but keeps.
        tipViewHelper = new TipViewHelper(findViewById(android.R.id.content));
        tipViewHelper.setRetryClickListener(onNetErrorClick);

        // Saved state wins over the launch intent. initParam runs before a subclass's onCreate
        // continues, so its fields are ready for initData.
        if (savedInstanceState != null) {
            initParam(savedInstanceState);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            initParam(getIntent().getExtras());
        }
    }

    /**
     * Empty hook; TBaseWebActivity overrides it to read title and url.
     */
    protected void initParam(@NonNull Bundle bundle) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        statisticser.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        statisticser.onResume(this);
    }


    /**
     * Up in the action bar just finishes this activity instead of navigating to a parent.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void finish() {
        // The keyboard is hidden before finishing, while the focused view still has a window
        // token.
        hideSoftInput();
        super.finish();
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }


    public void onStatisticserEventValue(String value) {
        statisticser.onEvent(value, this);
    }


    public void showLoadView() {
        tipViewHelper.showLoading();
    }

    public void hideLoadView() {
        tipViewHelper.hideLoading();
    }

    public void showNetErrorView() {
        tipViewHelper.showNetError();
    }

    public View showEmptyView(@DrawableRes int imgId, String msg) {
        return tipViewHelper.showEmpty(imgId, msg);
    }

    public View getEmptyView() {
        return tipViewHelper.getEmptyView();
    }

    public void hideNetErrorView() {
        tipViewHelper.hideNetError();
    }

    public void showDialogView(String msg) {
        // Unlike BaseFragment's toast, this shows a progress dialog with the message;
        // hideDialogView dismisses it.
        UiHelper.showProgress(context, msg);
    }

    public void hideDialogView() {
        UiHelper.dismissProgress();
    }

    /**
     * Empty hook run by ActivityRetryListener after the error tip is hidden and loading is shown.
     */
    protected void onReload() {

    }

}
