/*
 * Shows status images from the device in a two-column grid with pull-to-refresh and an empty-state
 * text. Loading splits by API level: on Android 11 (API 30) and later it needs a persisted read
 * grant for StatusFiles.uri and reloads through refreshStatuses(), otherwise it asks for the
 * storage permissions and StatusPermissionHandler scans a fixed folder via startScan(). Both paths
 * run work on a single-thread executor held in the executor field, which each new load replaces
 * and onDestroy stops. Background tasks post runnables such as StatusListUpdater back to the UI
 * thread, and those read the views and the files list through the getters below.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nabinbhandari.android.permissions.Permissions;
import com.dorraro.staw.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.billing.StatusFiles;
import app.listeners.ImageDeleteOrFolderPickListener;
import kotlin.jvm.internal.Intrinsics;

    public final class StatusImagesFragment extends Fragment {
        public static final int REQUEST_CODE = 0;
        /**
         * Runtime permissions requested through the Permissions library below API 30.
         */
        public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        public SwipeRefreshLayout refreshLayout;

        public TextView emptyText;
        public RecyclerView recyclerView;

        public ExecutorService executor;

        /**
         * Filled by StatusFileScanner on the executor thread and read by StatusListUpdater;
         * initViews and every scan replace it with a new list.
         */
        public ArrayList<File> files;

        /**
         * Registered while the fragment is constructed, as registerForActivityResult requires
         * before the fragment is created; picker results land in ImageFolderResultCallback.
         */
        public ActivityResultLauncher<Intent> folderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageFolderResultCallback(this));

        @Override
        public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            return inflater.inflate(R.layout.fragment_status_images, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            // initViews must come first, because the load and the refresh listener reach the views
            // through getters that throw until the fields are set. An exception in either step is
            // logged and skips the later ones, leaving no refresh listener attached.
            try {
                initViews();
                checkPermissionAndLoad();
                getRefreshLayout().setOnRefreshListener(new StatusRefreshListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDestroy() {
            try {
                // getExecutor() throws when no load was ever started. The catch swallows that, so
                // super.onDestroy() still runs.
                getExecutor().shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onDestroy();
        }

        public final void initViews() {
            // Starts with an empty list so getFiles() does not throw before the first scan
            // finishes.
            files = new ArrayList<>();
            View findViewById = requireView().findViewById(R.id.txtStatusNotFound);
            Intrinsics.checkNotNullExpressionValue(findViewById, "requireView().findViewById(R.id.txtStatusNotFound)");
            emptyText = (TextView) findViewById;
            View refreshView = requireView().findViewById(R.id.referesh);
            Intrinsics.checkNotNullExpressionValue(refreshView, "requireView().findViewById(R.id.referesh)");
            refreshLayout = (SwipeRefreshLayout) refreshView;
            View statusGridView = requireView().findViewById(R.id.recycleViewStatusImage);
            Intrinsics.checkNotNullExpressionValue(statusGridView, "requireView().findViewBy\u2026d.recycleViewStatusImage)");
            recyclerView = (RecyclerView) statusGridView;
            getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        }

        /**
         * A grant counts only when its Uri string equals StatusFiles.uri exactly and
         * includes read access.
         */
        public final void checkPermissionAndLoad() {
            // API 30 and later use the persisted tree grant; older versions fall through to the
            // runtime permission check at the end.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                String uri = StatusFiles.uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri, "Utils.WHATSAPP_STATUS_URI.toString()");
                if (hasPersistedPermission(uri)) {
                    refreshStatuses();
                    return;
                }
                // Without a grant no load is started; the Allow button hands off to
                // ImageDeleteOrFolderPickListener, and Cancel, having no listener, only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                AlertDialog.Builder dialogBuilder = builder;
                dialogBuilder.setTitle("Allow Access");
                dialogBuilder.setMessage("Please allow access to Whatsapp.");
                ImageDeleteOrFolderPickListener listener = new ImageDeleteOrFolderPickListener(this, 1);
                dialogBuilder.setPositiveButton("Allow", listener);
                dialogBuilder.setNegativeButton("Cancel", null);
                dialogBuilder.setIcon(R.drawable.app_logo);
                builder.show();
                return;
            }
            // Null rationale and options; on grant StatusPermissionHandler.onGranted starts a file
            // scan, and a denial gets the library's default handling.
            Permissions.check(getContext(), permissions, null, null, new StatusPermissionHandler(this));
        }

        /**
         * Walks the persisted grants in order and stops at the first whose Uri string equals
         * expectedUri and allows reading. Both conditions are needed: a matching write-only grant,
         * or a grant on a parent or child folder whose string differs, returns false, as does an
         * empty list.
         */
        public final boolean hasPersistedPermission(String expectedUri) {
            List<UriPermission> list = requireActivity().getContentResolver().getPersistedUriPermissions();
            Intrinsics.checkNotNullExpressionValue(list, "requireActivity().conten\u2026r.persistedUriPermissions");
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String uri = list.get(i).getUri().toString();
                Intrinsics.checkNotNullExpressionValue(uri, "list[i].uri.toString()");
                Log.d("permissionFolder", uri);
                Log.d("permissionFolder", expectedUri);
                Log.d("permissionFolder", String.valueOf(Intrinsics.areEqual(uri, expectedUri)));
                Log.d("permissionFolder", "readPermission:" + list.get(i).isReadPermission());
                if (Intrinsics.areEqual(uri, expectedUri) && list.get(i).isReadPermission()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Throws UninitializedPropertyAccessException until startScan or refreshStatuses has set
         * the executor.
         */
        public final ExecutorService getExecutor() {
            ExecutorService executorService = this.executor;
            if (executorService != null) {
                return executorService;
            }
            Intrinsics.throwUninitializedPropertyAccessException("executors");
            throw null;
        }

        /**
         * Each call shuts the previous executor down and replaces it, so onDestroy stops the only
         * one left. The spinner stays on until StatusListUpdater or the scanner turns it off.
         */
        public static final void startScan(StatusImagesFragment fragment, File file) {
            // Static so StatusPermissionHandler can call it with the folder it built.
            fragment.getRefreshLayout().setRefreshing(true);
            // shutdown() refuses new tasks on the old executor but lets a task already running
            // there finish.
            if (fragment.executor != null) {
                fragment.executor.shutdown();
            }
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
            fragment.executor = newSingleThreadExecutor;
            ExecutorService executor = fragment.getExecutor();
            executor.execute(new StatusFileScanner(fragment, file));
        }

        /**
         * Follows the same replacement rule as startScan: each call shuts the previous executor
         * down and installs a new single-thread one.
         */
        public final void refreshStatuses() {
            // Used on API 30 and later and after a folder pick, to queue an ImageQueryTask on a
            // fresh executor.
            getRefreshLayout().setRefreshing(true);
            if (executor != null) {
                executor.shutdown();
            }
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            Intrinsics.checkNotNullExpressionValue(newSingleThreadExecutor, "newSingleThreadExecutor()");
            executor = newSingleThreadExecutor;
            getExecutor().execute(new ImageQueryTask(this));
        }

        /**
         * This getter and the view getters below throw UninitializedPropertyAccessException while
         * their field is still null, which for the views means before initViews has run.
         */
        public final ArrayList<File> getFiles() {
            ArrayList<File> files = this.files;
            if (files != null) {
                return files;
            }
            Intrinsics.throwUninitializedPropertyAccessException("inFiles");
            throw null;
        }

        public final RecyclerView getRecyclerView() {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                return recyclerView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recycleViewStatusImage");
            throw null;
        }

        public final SwipeRefreshLayout getRefreshLayout() {
            SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
            if (swipeRefreshLayout != null) {
                return swipeRefreshLayout;
            }
            Intrinsics.throwUninitializedPropertyAccessException("referesh");
            throw null;
        }

        public final TextView getEmptyText() {
            TextView emptyText = this.emptyText;
            if (emptyText != null) {
                return emptyText;
            }
            Intrinsics.throwUninitializedPropertyAccessException("txtStatusNotFound");
            throw null;
        }
    }
