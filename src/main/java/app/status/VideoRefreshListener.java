package app.status;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

    /**
     * A swipe re-runs checkPermissionAndLoad() rather than reloading directly, so the permission flow
     * repeats on every refresh.
     */
    public final class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        public final StatusVideoFragment fragment;

        public VideoRefreshListener(StatusVideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onRefresh() {
            StatusVideoFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.checkPermissionAndLoad();
        }
    }
