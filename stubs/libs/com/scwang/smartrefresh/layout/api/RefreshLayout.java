// Stand-in for SmartRefreshLayout RefreshLayout: the layout handed to refresh / load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
