/*
 * Fragment base that links subclasses to shared services and a tip overlay. onCreate fetches the
 * analytics tracker. onViewCreated wraps the root view in a TipViewHelper whose retry button runs
 * FragmentRetryListener, and it obtains the image service for the host activity. The show and hide
 * methods delegate to that helper, so they work only after onViewCreated has run.
 */
package com.lorvelia.decorateadviser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvelia.decorateadviser.service.image.ImageService;
import com.lorvelia.decorateadviser.service.AnalyticsTracker;
import com.lorvelia.decorateadviser.service.ServiceLocator;
import com.lorvelia.decorateadviser.custom.TipViewHelper;
import com.lorvelia.decorateadviser.util.UiHelper;

public abstract class BaseFragment extends Fragment {

    //网络异常处理事件
    private View.OnClickListener retryClickListener = new FragmentRetryListener(this);


    private TipViewHelper tipViewHelper;
    private AnalyticsTracker statisticser;

    public ImageService imageLoader;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statisticser = ServiceLocator.getInstance().getTracker();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipViewHelper = new TipViewHelper(view);
        tipViewHelper.setRetryClickListener(retryClickListener);
        // imageLoader is assigned here, so subclasses can read it from onActivityCreated onward,
        // as FindFragment does.
        imageLoader = ServiceLocator.getInstance().getImageService(getActivity());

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


    public void hideNetErrorView() {
        tipViewHelper.hideNetError();
    }

    /**
     * Empty hook run by the retry listener after the error view is hidden and loading is shown;
     * subclasses refetch here.
     */
    protected void onReload() {

    }

    public void showDialogView(String msg) {
        // Despite the name, this shows a toast, not a dialog.
        UiHelper.showToast(msg);
    }

}
