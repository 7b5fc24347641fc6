/*
 * One callback, onLoadMore, with no arguments and no result.
 */
package com.tech.groups.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
