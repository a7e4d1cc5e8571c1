/*
 * Turns a pull-to-refresh on the status image grid into a new checkPermissionAndLoad() call, so
 * each swipe repeats the grant or permission check before any reload.
 */
package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

    public final class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public final StatusImagesFragment fragment;

        public StatusRefreshListener(StatusImagesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onRefresh() {
            StatusImagesFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.checkPermissionAndLoad();
        }
    }
