/*
 * Holds the settings screen's root, its five option rows, the list of other apps and the service
 * switch, all found by the caller and passed in.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The views of activity_setting that SettingActivity uses.
 */
public final class ActivitySettingBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout deactivate;
    public final ConstraintLayout moreApp;
    public final ConstraintLayout privacy;
    public final ConstraintLayout rate;
    public final ConstraintLayout share;
    public final RecyclerView appsRV;
    /**
     * DeactivateClickListener unchecks this switch after storing false under service_enabled, so
     * the switch matches the stored value.
     */
    public final SwitchMaterial switchButton;

    public ActivitySettingBinding(ConstraintLayout root, ConstraintLayout deactivate, ConstraintLayout moreApp,
            ConstraintLayout privacy, ConstraintLayout rate, ConstraintLayout share, RecyclerView appsRV,
            SwitchMaterial switchButton) {
        this.root = root;
        this.deactivate = deactivate;
        this.moreApp = moreApp;
        this.privacy = privacy;
        this.rate = rate;
        this.share = share;
        this.appsRV = appsRV;
        this.switchButton = switchButton;
    }
}
