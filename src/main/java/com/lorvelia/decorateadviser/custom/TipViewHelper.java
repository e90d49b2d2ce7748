/*
 * Lays tips over a screen by adding them as children of its root, centred when the root is a
 * FrameLayout. A tip is kept once made, so later shows only toggle its visibility. A hide call
 * before the first show does nothing.
 */
package com.lorvelia.decorateadviser.custom;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvelia.decorateadviser.R;

/**
 * Loading, network-error and empty tips laid over a screen's root view, which must be a
 * ViewGroup. Each tip is built the first time it is shown.
 */
public class TipViewHelper {
    private final ViewGroup root;
    private View loadingView;
    private View netErrorView;
    private View emptyView;
    /**
     * Must be set before the first showNetError, because the listener is attached only when the
     * error text is created; setting it later leaves an existing text unchanged.
     */
    private View.OnClickListener retryClickListener;

    public TipViewHelper(View root) {
        this.root = (ViewGroup) root;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryClickListener = listener;
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = addTip(new ProgressBar(root.getContext()));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        hide(loadingView);
    }

    public void showNetError() {
        if (netErrorView == null) {
            TextView text = new TextView(root.getContext());
            text.setText(R.string.net_error_prompt);
            text.setOnClickListener(retryClickListener);
            netErrorView = addTip(text);
        }
        netErrorView.setVisibility(View.VISIBLE);
    }

    public void hideNetError() {
        hide(netErrorView);
    }

    public View showEmpty(int imgId, String msg) {
        if (emptyView == null) {
            // Inflated with attachToRoot false so that addTip adds it once with centred params.
            // The image and text below are set again on every call, even when the view already
            // exists.
            emptyView = addTip(LayoutInflater.from(root.getContext()).inflate(R.layout.empty_view, root, false));
        }
        ((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(imgId);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(msg);
        emptyView.setVisibility(View.VISIBLE);
        return emptyView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    private View addTip(View tip) {
        // The tip is sized to wrap its content, centred by Gravity.CENTER and added last, so it
        // draws above the root's earlier children.
        root.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return tip;
    }

    /**
     * Accepts null, so hiding a tip that was never shown is a no-op.
     */
    private static void hide(View tip) {
        if (tip != null) {
            tip.setVisibility(View.GONE);
        }
    }
}
