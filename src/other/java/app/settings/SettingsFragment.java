/*
 * Builds the settings screen from its layout, checks that each expected child view exists, and
 * wires four rows to click handlers. onCreateView inflates the layout, verifies the children in a
 * fixed order and stores a binding holding the root and the four row layouts. onViewCreated then
 * reads that binding to attach the listeners, so it relies on onCreateView having run first. Each
 * listener is handed this fragment and uses it to start activities or show toasts.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;

import databinding.FragmentSettingBinding;

import kotlin.jvm.internal.Intrinsics;

import views.ViewFinder;

public final class SettingsFragment extends Fragment {
    /**
     * Set only by onCreateView and unset before that; every read in onViewCreated throws if it is
     * still unset.
     */
    public FragmentSettingBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_setting, container, false);
        // Each required child view is checked in turn; the id of the first missing one is reported.
        int i = R.id.constraint;
        if ((ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.constraint) != null) {
            // Before each lookup, i is switched to the id about to be checked, so a null result
            // lets the throw below name exactly that view. For example, if ic_rate_ap is absent, i
            // holds R.id.ic_rate_ap when control falls through.
            i = R.id.ic_privacy;
            if ((ImageView) ViewFinder.findChildViewById(inflate, R.id.ic_privacy) != null) {
                i = R.id.ic_rate_ap;
                if ((ImageView) ViewFinder.findChildViewById(inflate, R.id.ic_rate_ap) != null) {
                    i = R.id.ic_share_ap;
                    if ((ImageView) ViewFinder.findChildViewById(inflate, R.id.ic_share_ap) != null) {
                        i = R.id.liner_home;
                        if ((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.liner_home) != null) {
                            i = R.id.liner_moreapp;
                            // Only the four row layouts are kept for the binding; the other
                            // lookups serve purely as presence checks, and their results are
                            // dropped.
                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.liner_moreapp);
                            if (linearLayout2 != null) {
                                i = R.id.liner_privacy;
                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.liner_privacy);
                                if (linearLayout3 != null) {
                                    i = R.id.liner_rate;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.liner_rate);
                                    if (linearLayout4 != null) {
                                        i = R.id.liner_share;
                                        LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.liner_share);
                                        if (linearLayout5 != null) {
                                            i = R.id.moreapps;
                                            if ((ImageView) ViewFinder.findChildViewById(inflate, R.id.moreapps) != null) {
                                                i = R.id.moretext;
                                                if ((TextView) ViewFinder.findChildViewById(inflate, R.id.moretext) != null) {
                                                    i = R.id.privacytext;
                                                    if ((TextView) ViewFinder.findChildViewById(inflate, R.id.privacytext) != null) {
                                                        i = R.id.ratetext;
                                                        if ((TextView) ViewFinder.findChildViewById(inflate, R.id.ratetext) != null) {
                                                            i = R.id.sharetext;
                                                            if ((TextView) ViewFinder.findChildViewById(inflate, R.id.sharetext) != null) {
                                                                // The cast assumes the layout's root element is a
                                                                // ConstraintLayout.
                                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                this.binding = new FragmentSettingBinding(constraintLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5);
                                                                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                                                                return constraintLayout;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any level of the nesting once a lookup fails; getResourceName turns the
        // stored id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has returned normally, which is what guarantees that binding is
        // set here.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each listener assignment re-reads the field and repeats the same unset check.
        FragmentSettingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.linerShare.setOnClickListener(new ShareClickListener(this));
        FragmentSettingBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Type 0 makes ActionClickListener take its store-page branch, with this fragment as its
        // target.
        binding1.linerRate.setOnClickListener(new ActionClickListener(0, this));
        FragmentSettingBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.linerPrivacy.setOnClickListener(new com.amplifyframework.devmenu.a_2(2, this));
        FragmentSettingBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener keeps this fragment for starting the activity and for its fallback toast.
        binding3.linerMoreapp.setOnClickListener(new DeveloperClickListener(this));
    }
}
