/*
 * Shows a bottom sheet that hosts a native ad and a button that closes the app. onCreateView
 * inflates the sheet layout and looks up each required view by id. It wraps them in a
 * ContentBinding with a nested FrameBinding for the included ad area, and throws a
 * NullPointerException naming the first id it cannot find. onViewCreated then reads that binding,
 * starts loading a native ad into the ad frame with a shimmer container, and makes the action
 * button end the app's task. findCachedViewById caches lookups against the current root view, and
 * onDestroyView empties that cache when the view goes away.
 */
package app.common;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.FragmentActivity;

import app.purchase.sheet.ui.ContentBinding;
import app.purchase.sheet.ui.FrameBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BottomExitDialogFragment extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView; onViewCreated throws if it is still null.
     */
    public ContentBinding binding;
    /**
     * Maps a view id to the view found for it. findCachedViewById creates it on first use, and
     * onDestroyView empties it.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // The cached views belong to the destroyed hierarchy, so clearing them makes the next
            // view's lookups search the new root.
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Replaces the VM policy for the whole process with one built with no checks enabled, not
        // just for this fragment.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated with no parent and is not attached; the fragment manager attaches
        // the returned root.
        View root = inflater
                .inflate(com.albedor.volume.booster.loud.music.R.layout.fragment_bottom_sheet, null, false);
        // Id of the first required view that is missing, reported in the exception below
        int missingId = com.albedor.volume.booster.loud.music.R.id.constraintLayout3;
        ConstraintLayout constraintLayout = (ConstraintLayout) root.findViewById(com.albedor.volume.booster.loud.music.R.id.constraintLayout3);
        // Before each lookup, missingId is set to that view's id, so the throw below names the
        // view that failed; if the exit button is absent, missingId is still R.id.exit when
        // control reaches it.
        bind: {
            if (constraintLayout != null) {
                missingId = com.albedor.volume.booster.loud.music.R.id.exit;
                Button exitButton = (Button) root.findViewById(com.albedor.volume.booster.loud.music.R.id.exit);
                if (exitButton != null) {
                    missingId = com.albedor.volume.booster.loud.music.R.id.include4;
                    View include = root.findViewById(com.albedor.volume.booster.loud.music.R.id.include4);
                    if (include != null) {
                        // Views inside the include are checked against their own id. The id starts
                        // as adFrame and switches to the shimmer container when only that one is
                        // missing.
                        int missingIncludeId = com.albedor.volume.booster.loud.music.R.id.adFrame;
                        FrameLayout adFrame = (FrameLayout) include.findViewById(com.albedor.volume.booster.loud.music.R.id.adFrame);
                        if (adFrame != null) {
                            // The include's root is the ConstraintLayout itself and is passed to
                            // FrameBinding twice.
                            ConstraintLayout includeRoot = (ConstraintLayout) include;
                            ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) include.findViewById(com.albedor.volume.booster.loud.music.R.id.shimmerContainerSetting);
                            if (shimmerContainer != null) {
                                FrameBinding frameBinding = new FrameBinding(includeRoot, adFrame, includeRoot, shimmerContainer);
                                missingId = com.albedor.volume.booster.loud.music.R.id.textView25;
                                TextView textView = (TextView) root.findViewById(com.albedor.volume.booster.loud.music.R.id.textView25);
                                if (textView != null) {
                                    ContentBinding contentBinding = new ContentBinding((ConstraintLayout) root,
                                            constraintLayout, exitButton, frameBinding, textView);
                                    Intrinsics.checkNotNullExpressionValue(contentBinding, "FragmentBottomSheetBinding.inflate(layoutInflater)");
                                    this.binding = contentBinding;
                                    if (contentBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ConstraintLayout rootLayout = contentBinding.rootLayout;
                                    Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                                    return rootLayout;
                                }
                                // Reached only when textView25 is missing, so the throw after the
                                // block reports that id.
                                break bind;
                            }
                            missingIncludeId = com.albedor.volume.booster.loud.music.R.id.shimmerContainerSetting;
                        }
                        // Reached when adFrame or the shimmer container is missing inside the
                        // include.
                        String resourceName = include.getResources().getResourceName(missingIncludeId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        // Reached when constraintLayout3, exit, include4 or textView25 is missing from the root.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ContentBinding bottomSheetBinding = this.binding;
        if (bottomSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // By now getView() returns the root from onCreateView, and findViewById searches into the
        // include, so both ad views are found there.
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedViewById(com.albedor.volume.booster.loud.music.R.id.shimmerContainerSetting);
        FrameLayout adFrame = (FrameLayout) findCachedViewById(com.albedor.volume.booster.loud.music.R.id.adFrame);
        String adUnitId = requireContext().getResources().getString(com.albedor.volume.booster.loud.music.R.string.admob_native_ad_id);
        Intrinsics.checkNotNullExpressionValue(adUnitId, "resources.getString(R.string.admob_native_ad_id)");
        AdHelper.loadNativeAd(activity, shimmerFrameLayout, com.albedor.volume.booster.loud.music.R.layout.native_ad_new_for_index,
                adFrame, adUnitId);
        bottomSheetBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                // finishAffinity() finishes this activity and every activity below it in the
                // current task that shares its affinity.
                BottomExitDialogFragment.this.requireActivity().finishAffinity();
            }
        });
    }

    // Looks up a view of the fragment's root by id and caches the result, missing views included
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null entry stored for a missing id reads the same as no entry, so such ids are
        // searched again on each call.
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is gone, this returns null and caches nothing.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
