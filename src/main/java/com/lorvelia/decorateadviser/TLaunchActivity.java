/*
 * Launch screen that fades in the logo and can show an index ad. A relaunch that only brings the
 * running task forward finishes at once. Otherwise it requests the ad, hides the action bar and
 * creates the LaunchHandler. It then starts a 2-second fade whose end is handled by
 * AdAnimationListener.
 */
package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.api.TAdAPI;
import com.lorvelia.api.entity.index.TIndexAdEntity;
import com.lorvelia.decorateadviser.util.AppUtils;

public class TLaunchActivity extends TBaseActivity {

    Handler handler;
    ImageView imgLogoAdware;
    boolean isShow;
    TextView txtSkipAd;
    TIndexAdEntity indexAdEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tlaunch);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=
                0) { //应用已在运行时直接关闭
            finish();
        } else {
            TAdAPI adAPI = new TAdAPI();
            // The ad request starts before the views are set up; its result goes to
            // IndexAdCallback.
            adAPI.getIndexAD(1, "全国", AppUtils.getAppName(this), new IndexAdCallback(this));
            actionBar.hide();
            initData();
            initView();
        }
    }

    @Override
    public void initData() {
        handler = new LaunchHandler(this);
    }

    @Override
    public void initView() {
        ImageView imgLog = findView(R.id.img_logo);
        imgLogoAdware = findView(R.id.img_logo_adware);
        txtSkipAd = findView(R.id.txt_skip_ad);
        txtSkipAd.setOnClickListener(new SkipClickListener(this));
        // Fades from 80 to 100 percent opacity over 2000 ms; fillAfter keeps the logo fully opaque
        // after the fade.
        Animation animation = new AlphaAnimation(0.8f, 1.0f);
        animation.setFillAfter(true);
        animation.setDuration(2000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new AdAnimationListener(this));
        imgLog.startAnimation(animation);
    }

    /**
     * indexAdEntity is not assigned in this class and must be set before a click; isClick false
     * does nothing.
     */
    final void showWebView(boolean isClick) {
        if (isClick) {
            TCommWebActivity.start(this, indexAdEntity.getLinkurl(), "");
            TAdAPI adAPI = new TAdAPI();
            adAPI.sendAdClickTime(indexAdEntity.getAdid(), new IntResultCallback(this));
        }
    }
}
