package com.lorvelia.decorateadviser.custom;

/**
 * TRefreshView's refresh listener: a released pull calls loadData.
 */
public interface NumberAnimator {
    void loadData();
}
