/*
 * Home tab showing an animated monthly count, plus two links into an in-app web page. The count is
 * read from PrefsHelper under "num_month" and animated up from three quarters of its value. A
 * request through TIndexAPI with IndexNumCallback replaces the count on success and saves it for
 * the next animation. The fragment is also the refresh view's listener, and a reload repeats the
 * request and the animation.
 */
package com.lorvelia.decorateadviser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.api.TIndexAPI;
import com.lorvelia.decorateadviser.custom.NumberAnimator;
import com.lorvelia.decorateadviser.custom.TNumberTextView;
import com.lorvelia.decorateadviser.custom.TRefreshView;
import com.lorvelia.decorateadviser.util.PrefsHelper;

public class HomeFragment extends BaseFragment implements View.OnClickListener, NumberAnimator {

    // 动画总人数
    int numMonth;

    // 动画刷新器
    TRefreshView refreshView;

    //动画数字
    TNumberTextView numMonthView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before the request starts, because IndexNumCallback.onPrepare
        // calls refreshView.updateEmptyState().
        initViews();
        TIndexAPI.getIndexNum(new IndexNumCallback(this, this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 54321 is passed as the second argument when reading the saved count. With numMonth =
        // 54321, integer division gives 54321 * 3 / 4 = 40740, so the number animates from 40740
        // to 54321.
        numMonth = PrefsHelper.getInt("num_month", 54321);
        // The animation runs on every resume, not just the first. It starts from the last saved
        // value, which may predate the in-flight request.
        numMonthView.animateTo(numMonth * 3 / 4, numMonth);
    }

    private void initViews() {
        refreshView = (TRefreshView) getView().findViewById(R.id.home_refresh_view);
        numMonthView = (TNumberTextView) getView().findViewById(R.id.txt_num_month);
        getView().findViewById(R.id.img_doubt).setOnClickListener(this);
        getView().findViewById(R.id.txt_yuyue).setOnClickListener(this);
        // The fragment registers itself as the refresh listener, so pulling to refresh ends up in
        // onReload.
        refreshView.setOnRefreshLister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_yuyue:
                // Each link opens TCommWebActivity with a fixed URL and a title for the page. The
                // "?" info link passes an empty title.
                String url = "http://m.decorate.example/apply/zxxt/fabiao?ptag=3013210_1_1_269&" +
                        "ref_from=32&fromapp=app&pro_s_sourceid=3&device_src=3&from=app&" +
                        "type=inner";
                TCommWebActivity.start(getActivity(), url, "预约申请");
                break;
            case R.id.img_doubt:
                String infoUrl = "http://m.decorate.example/tuiguang/company/zhuantivalue.html?ptag=3013210_1_12_271";
                TCommWebActivity.start(getActivity(), infoUrl, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onReload() {
        // The count is fetched again and the animation replays from the saved value straight away.
        // The network result arrives later through IndexNumCallback.
        TIndexAPI.getIndexNum(new IndexNumCallback(this, this));
        numMonth = PrefsHelper.getInt("num_month", 54321);
        numMonthView.animateTo(numMonth * 3 / 4, numMonth);
        refreshView.updateEmptyState();
    }

    @Override
    public void loadData() {
        // loadData has no logic of its own and delegates fully to onReload.
        onReload();
    }
}
