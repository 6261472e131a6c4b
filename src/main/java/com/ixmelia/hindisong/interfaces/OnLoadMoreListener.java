/*
 * A single-method callback that AllFragment registers on its adapter to load the next page.
 */
package com.ixmelia.hindisong.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
