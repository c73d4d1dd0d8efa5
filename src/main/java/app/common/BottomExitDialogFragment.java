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

import app.common.databinding.FragmentBottomSheetBinding;
import app.purchase.sheet.ui.FrameBinding;

import c.m.b.p;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;

public final class BottomExitDialogFragment extends d.h.b.c.f.c_2 {
    public FragmentBottomSheetBinding binding;
    public HashMap viewCache;

    @Override
    public void N() {
        super.N();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        f.l.b.d_2.d(layoutInflater, "inflater");
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        LayoutInflater inflater = X;
        View root = (inflater == null ? e0(null) : inflater)
                .inflate(com.albedor.volume.booster.loud.music.R.layout.fragment_bottom_sheet, null, false);
        // Id of the first required view that is missing, reported in the exception below
        int missingId = com.albedor.volume.booster.loud.music.R.id.constraintLayout3;
        ConstraintLayout constraintLayout = (ConstraintLayout) root.findViewById(com.albedor.volume.booster.loud.music.R.id.constraintLayout3);
        bind: {
            if (constraintLayout != null) {
                missingId = com.albedor.volume.booster.loud.music.R.id.exit;
                Button exitButton = (Button) root.findViewById(com.albedor.volume.booster.loud.music.R.id.exit);
                if (exitButton != null) {
                    missingId = com.albedor.volume.booster.loud.music.R.id.include4;
                    View include = root.findViewById(com.albedor.volume.booster.loud.music.R.id.include4);
                    if (include != null) {
                        int missingIncludeId = com.albedor.volume.booster.loud.music.R.id.adFrame;
                        FrameLayout adFrame = (FrameLayout) include.findViewById(com.albedor.volume.booster.loud.music.R.id.adFrame);
                        if (adFrame != null) {
                            ConstraintLayout includeRoot = (ConstraintLayout) include;
                            ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) include.findViewById(com.albedor.volume.booster.loud.music.R.id.shimmerContainerSetting);
                            if (shimmerContainer != null) {
                                FrameBinding frameBinding = new FrameBinding(includeRoot, adFrame, includeRoot, shimmerContainer);
                                missingId = com.albedor.volume.booster.loud.music.R.id.textView25;
                                TextView textView = (TextView) root.findViewById(com.albedor.volume.booster.loud.music.R.id.textView25);
                                if (textView != null) {
                                    FragmentBottomSheetBinding a = new FragmentBottomSheetBinding((ConstraintLayout) root,
                                            constraintLayout, exitButton, frameBinding, textView);
                                    f.l.b.d_2.c(a, "FragmentBottomSheetBinding.inflate(layoutInflater)");
                                    this.binding = a;
                                    if (a == null) {
                                        f.l.b.d_2.f("binding");
                                        throw null;
                                    }
                                    ConstraintLayout rootLayout = a.rootLayout;
                                    f.l.b.d_2.c(rootLayout, "binding.root");
                                    return rootLayout;
                                }
                                break bind;
                            }
                            missingIncludeId = com.albedor.volume.booster.loud.music.R.id.shimmerContainerSetting;
                        }
                        String resourceName = include.getResources().getResourceName(missingIncludeId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void a0(View view, Bundle bundle) {
        f.l.b.d_2.d(view, "view");
        FragmentBottomSheetBinding bottomSheetBinding = this.binding;
        if (bottomSheetBinding == null) {
            f.l.b.d_2.f("binding");
            throw null;
        }
        p activity = h0();
        f.l.b.d_2.c(activity, "requireActivity()");
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) findCachedViewById(com.albedor.volume.booster.loud.music.R.id.shimmerContainerSetting);
        FrameLayout frameLayout = (FrameLayout) findCachedViewById(com.albedor.volume.booster.loud.music.R.id.adFrame);
        String string = i0().getResources().getString(com.albedor.volume.booster.loud.music.R.string.admob_native_ad_id);
        f.l.b.d_2.c(string, "resources.getString(R.string.admob_native_ad_id)");
        AdHelper.loadNativeAd(activity, shimmerFrameLayout, com.albedor.volume.booster.loud.music.R.layout.native_ad_new_for_index,
                frameLayout, string);
        bottomSheetBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                BottomExitDialogFragment.this.h0().finishAffinity();
            }
        });
    }

    // Looks up a view of the fragment's root by id and caches the result, missing views included
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.R;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
