/*
 * Lists status video files in a two-column grid after making sure the app can read the status
 * folder. onViewCreated binds the views, then checkPermissionAndLoad picks a path by API level.
 * From API 30, a persisted read grant on StatusFiles.uri, requested through a dialog when missing,
 * leads to refreshStatuses and VideoQueryTask. On older versions the runtime storage permissions
 * lead through VideoPermissionHandler. Each load switches the refresh spinner on and replaces the
 * single stored executor, which onDestroy stops, and state is shared with the helper classes
 * through public fields.
 */
package app.status;

import android.content.Intent;
import android.content.UriPermission;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;

import app.billing.StatusFiles;

public final class StatusVideoFragment extends Fragment {
    public static final int NO_VALUE;
    /**
     * Holds only the executor of the latest load, because refreshStatuses and loadStatusFiles both
     * replace it.
     */
    public ExecutorService executors;
    /**
     * initViews resets this to a new empty list; getStatusFiles throws before that.
     */
    public ArrayList<File> statusFiles;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyTextView;
    /**
     * Requested only below API 30, through the permissions library in checkPermissionAndLoad.
     */
    public String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment reaches the created state. VideoFolderResultCallback receives the picker's result.
     */
    public ActivityResultLauncher<Intent> folderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoFolderResultCallback(this));

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        try {
            // initViews must run first, because checkPermissionAndLoad and the refresh listener use the
            // views it assigns. Any failure here is printed and swallowed, which can leave the
            // screen without a listener.
            this.initViews();
            this.checkPermissionAndLoad();
            // The refresh listener is set only if both calls above finished without throwing.
            this.getRefreshLayout().setOnRefreshListener(new VideoRefreshListener(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(com.dorraro.staw.R.layout.fragment_status_videos, container, false);
    }

    /**
     * Throws the uninitialized-property exception until some load has created an executor.
     */
    public final ExecutorService getExecutors() {
        ExecutorService executorService = this.executors;
        if (executorService != null) {
            return executorService;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("executors");
            throw null;
        }
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recycleViewStatusImage");
            throw null;
        }
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            return swipeRefreshLayout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("referesh");
            throw null;
        }
    }

    public final TextView getEmptyTextView() {
        TextView emptyTextView = this.emptyTextView;
        if (emptyTextView != null) {
            return emptyTextView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("txtStatusNotFound");
            throw null;
        }
    }

    public final ArrayList<File> getStatusFiles() {
        ArrayList<File> files = this.statusFiles;
        if (files != null) {
            return files;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("inFiles");
            throw null;
        }
    }

    /**
     * requireView throws unless onCreateView has returned a view, so this must run from
     * onViewCreated onward.
     */
    public final void initViews() {
        this.statusFiles = new ArrayList<>();
        View view = this.requireView().findViewById(com.dorraro.staw.R.id.txtStatusNotFound);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewById(R.id.txtStatusNotFound)");
        this.emptyTextView = (TextView) view;
        view = this.requireView().findViewById(com.dorraro.staw.R.id.referesh);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewById(R.id.referesh)");
        this.refreshLayout = (SwipeRefreshLayout) view;
        view = this.requireView().findViewById(com.dorraro.staw.R.id.recycleViewStatusImage);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewBy\u2026d.recycleViewStatusImage)");
        RecyclerView recyclerView = (RecyclerView) view;
        this.recyclerView = recyclerView;
        // Two columns per row; no adapter is set here.
        this.getRecyclerView().setLayoutManager(new GridLayoutManager(this.getContext(), 2));
    }

    public final void checkPermissionAndLoad() {
        // The same API 30 boundary is written as "> Build.VERSION_CODES.Q" in VideoPermissionHandler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The grant is matched by the exact string form of this URI, so it must equal the URI
            // the grant was taken for.
            String statusUri = StatusFiles.uri.toString();
            Intrinsics.checkNotNullExpressionValue(statusUri, "Utils.WHATSAPP_STATUS_URI.toString()");
            if (this.hasPersistedUriPermission(statusUri)) {
                this.refreshStatuses();
            } else {
                // Ask the user to grant access to the status folder through the system picker.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
                AlertDialog.Builder dialogBuilder = builder;
                dialogBuilder.setTitle("Allow Access");
                dialogBuilder.setMessage("Please allow access to Whatsapp.");
                FolderPickDialogClickListener listener = new FolderPickDialogClickListener(this);
                dialogBuilder.setPositiveButton("Allow", listener);
                // A null listener on Cancel only closes the dialog, so no load starts and the
                // spinner stays off.
                dialogBuilder.setNegativeButton("Cancel", null);
                dialogBuilder.setIcon(com.dorraro.staw.R.drawable.app_logo);
                builder.show();
            }
        } else {
            // VideoPermissionHandler loads the files once both storage permissions are granted.
            com.nabinbhandari.android.permissions.Permissions.check(this.getContext(), this.permissions, null, null, new VideoPermissionHandler(this));
        }

    }

    /**
     * Each call shuts the stored executor down and replaces it with a new one, so the teardown
     * shutdown reaches the only one left.
     */
    public final void refreshStatuses() {
        this.getRefreshLayout().setRefreshing(true);
        if (this.executors != null) {
            // shutdown refuses new work but lets a running task finish, so an older load can still
            // complete after the new one begins.
            this.executors.shutdown();
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor()");
        this.executors = executor;
        // refreshStatuses is the loader called once the persisted-grant check has passed.
        this.getExecutors().execute(new VideoQueryTask(this));
    }

    /**
     * Scans the app's persisted URI grants for one whose URI string equals uri exactly and that
     * allows reading; a write-only grant for the same URI does not count. An empty list gives
     * false at once, because lastIndex is -1 and the loop is skipped. With three grants, lastIndex
     * is 2 and indices 0, 1 and 2 are checked, stopping at the first match.
     */
    public final boolean hasPersistedUriPermission(String uri) {
        List permissionList = this.requireActivity().getContentResolver().getPersistedUriPermissions();
        Intrinsics.checkNotNullExpressionValue(permissionList, "requireActivity().conten…r.persistedUriPermissions");
        int lastIndex = permissionList.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;

            while (true) {
                String grantedUri = ((UriPermission) permissionList.get(index)).getUri().toString();
                Intrinsics.checkNotNullExpressionValue(grantedUri, "list[i].uri.toString()");
                // Each grant is logged under the permissionFolder tag with both URIs, whether they
                // match and its read flag.
                Log.d("permissionFolder", grantedUri);
                Log.d("permissionFolder", uri);
                Log.d("permissionFolder", String.valueOf(Intrinsics.areEqual(grantedUri, uri)));
                Log.d("permissionFolder", "readPermission:" + ((UriPermission) permissionList.get(index)).isReadPermission());
                if (Intrinsics.areEqual(grantedUri, uri) && ((UriPermission) permissionList.get(index)).isReadPermission()) {
                    return true;
                }

                if (index == lastIndex) {
                    break;
                }

                ++index;
            }
        }

        return false;
    }

    @Override
    public void onDestroy() {
        try {
            // getExecutors throws when no load ever started, for example after the access dialog
            // was cancelled. The catch prints that, and super.onDestroy still runs.
            this.getExecutors().shutdownNow();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Static so the permission listener can call it. Like refreshStatuses, it replaces the
     * stored executor, but it runs VideoFileScanTask on the given folder.
     */
    public static final void loadStatusFiles(StatusVideoFragment fragment, File folder) {
        fragment.getRefreshLayout().setRefreshing(true);
        if (fragment.executors != null) {
            fragment.executors.shutdown();
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "newSingleThreadExecutor()");
        fragment.executors = executor;
        // The folder goes to VideoFileScanTask unchecked, so a null or missing folder reaches the
        // task as it is.
        fragment.getExecutors().execute(new VideoFileScanTask(fragment, folder));
    }

    static {
        NO_VALUE = 0;
    }
}
