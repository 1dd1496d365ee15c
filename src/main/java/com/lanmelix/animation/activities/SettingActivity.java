package com.lanmelix.animation.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmelix.live.animation.theme.fingerprintlockscreen.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import base.BaseActivity;

import java.util.ArrayList;

import adapters.LiveWallpaperAdapter;

import databinding.ActivitySettingBinding;

import listeners.ActivityActionListener;
import listeners.DeactivateClickListener;
import listeners.MoreAppsClickListener;
import listeners.RateClickListener;
import listeners.ServiceSwitchListener;
import listeners.ShareClickListener;

import model.LiveWallpaperApp;

import androidx.viewbinding.ViewBindings;

/**
 * Settings screen. It checks that every expected view exists in activity_setting, wires the action
 * rows and the service switch, and fills a list of other apps.
 */
public final class SettingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set only at the end of a successful onCreate, so it stays null if onCreate throws or has not
     * run yet.
     */
    public ActivitySettingBinding binding;
    /**
     * Assigned right after setContentView and before any listener is attached. The listeners and
     * the switch state read below can therefore rely on it being set.
     */
    public SharedPreferences preferences;

    /**
     * On success it returns from inside the innermost check. Every other path ends in the
     * NullPointerException at the bottom, so the activity never shows a partly bound layout.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated with no parent and is not attached. The same view is later cast,
        // bound and passed to setContentView, so binding.root and the shown content are the same
        // object.
        View inflatedView = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // Starts at the first lookup so that a failure there still names a real resource.
        int id = R.id.Deactivate;
        // Each lookup first stores its resource id in id and only goes deeper when the view is
        // found. If a lookup fails, the nesting ends, and the throw after it reports the last id
        // stored, which is the first view that is missing. The order of these checks therefore
        // decides which name appears in that error.
        ConstraintLayout directInflatedView = ViewBindings.findChildViewById(inflatedView, R.id.Deactivate);
        if (directInflatedView != null) {
            id = R.id.Moreapp;
            ConstraintLayout printer = ViewBindings.findChildViewById(inflatedView, R.id.Moreapp);
            if (printer != null) {
                id = R.id.Privacy;
                ConstraintLayout printer2 = ViewBindings.findChildViewById(inflatedView, R.id.Privacy);
                if (printer2 != null) {
                    id = R.id.Rate;
                    ConstraintLayout printer3 = ViewBindings.findChildViewById(inflatedView, R.id.Rate);
                    if (printer3 != null) {
                        id = R.id.Share;
                        ConstraintLayout printer4 = ViewBindings.findChildViewById(inflatedView, R.id.Share);
                        if (printer4 != null) {
                            id = R.id.appsRV;
                            // The apps list must be a RecyclerView; the binding exposes it as
                            // appsRV and gets an adapter below.
                            RecyclerView printer5 = ViewBindings.findChildViewById(inflatedView, R.id.appsRV);
                            if (printer5 != null) {
                                id = R.id.deacti;
                                ImageView printer6 = ViewBindings.findChildViewById(inflatedView, R.id.deacti);
                                if (printer6 != null) {
                                    id = R.id.deactitext;
                                    TextView printer7 = ViewBindings.findChildViewById(inflatedView, R.id.deactitext);
                                    if (printer7 != null) {
                                        id = R.id.guideline10;
                                        // The guidelines are only required to be present; nothing
                                        // below reads them.
                                        Guideline printer8 = ViewBindings.findChildViewById(inflatedView, R.id.guideline10);
                                        if (printer8 != null) {
                                            id = R.id.guideline11;
                                            Guideline printer9 = ViewBindings.findChildViewById(inflatedView, R.id.guideline11);
                                            if (printer9 != null) {
                                                id = R.id.guideline12;
                                                Guideline printer10 = ViewBindings.findChildViewById(inflatedView, R.id.guideline12);
                                                if (printer10 != null) {
                                                    id = R.id.guideline13;
                                                    Guideline printer11 = ViewBindings.findChildViewById(inflatedView, R.id.guideline13);
                                                    if (printer11 != null) {
                                                        id = R.id.guideline14;
                                                        Guideline printer12 = ViewBindings.findChildViewById(inflatedView, R.id.guideline14);
                                                        if (printer12 != null) {
                                                            id = R.id.guideline15;
                                                            Guideline printer13 = ViewBindings.findChildViewById(inflatedView, R.id.guideline15);
                                                            if (printer13 != null) {
                                                                id = R.id.guideline16;
                                                                Guideline printer14 = ViewBindings.findChildViewById(inflatedView, R.id.guideline16);
                                                                if (printer14 != null) {
                                                                    id = R.id.guideline19;
                                                                    Guideline printer15 = ViewBindings.findChildViewById(inflatedView, R.id.guideline19);
                                                                    if (printer15 != null) {
                                                                        id = R.id.guideline20;
                                                                        Guideline printer16 = ViewBindings.findChildViewById(inflatedView, R.id.guideline20);
                                                                        if (printer16 != null) {
                                                                            id = R.id.guideline21;
                                                                            Guideline printer17 = ViewBindings.findChildViewById(inflatedView, R.id.guideline21);
                                                                            if (printer17 != null) {
                                                                                id = R.id.guideline22;
                                                                                Guideline printer18 = ViewBindings.findChildViewById(inflatedView, R.id.guideline22);
                                                                                if (printer18 != null) {
                                                                                    id = R.id.guideline23;
                                                                                    Guideline printer19 = ViewBindings.findChildViewById(inflatedView, R.id.guideline23);
                                                                                    if (printer19 != null) {
                                                                                        id = R.id.guideline24;
                                                                                        Guideline printer20 = ViewBindings.findChildViewById(inflatedView, R.id.guideline24);
                                                                                        if (printer20 != null) {
                                                                                            id = R.id.guideline25;
                                                                                            Guideline printer21 = ViewBindings.findChildViewById(inflatedView, R.id.guideline25);
                                                                                            if (printer21 != null) {
                                                                                                id = R.id.guideline26;
                                                                                                Guideline printer22 = ViewBindings.findChildViewById(inflatedView, R.id.guideline26);
                                                                                                if (printer22 != null) {
                                                                                                id = R.id.guideline6;
                                                                                                Guideline printer23 = ViewBindings.findChildViewById(inflatedView, R.id.guideline6);
                                                                                                if (printer23 != null) {
                                                                                                id = R.id.guideline8;
                                                                                                Guideline printer24 = ViewBindings.findChildViewById(inflatedView, R.id.guideline8);
                                                                                                if (printer24 != null) {
                                                                                                id = R.id.guideline9;
                                                                                                Guideline printer25 = ViewBindings.findChildViewById(inflatedView, R.id.guideline9);
                                                                                                if (printer25 != null) {
                                                                                                id = R.id.imageView4;
                                                                                                ImageView printer26 = ViewBindings.findChildViewById(inflatedView, R.id.imageView4);
                                                                                                if (printer26 != null) {
                                                                                                id = R.id.imageView5;
                                                                                                ImageView printer27 = ViewBindings.findChildViewById(inflatedView, R.id.imageView5);
                                                                                                if (printer27 != null) {
                                                                                                id = R.id.liner_onof;
                                                                                                ConstraintLayout printer28 = ViewBindings.findChildViewById(inflatedView, R.id.liner_onof);
                                                                                                if (printer28 != null) {
                                                                                                id = R.id.otherTxt;
                                                                                                TextView printer29 = ViewBindings.findChildViewById(inflatedView, R.id.otherTxt);
                                                                                                if (printer29 != null) {
                                                                                                id = R.id.ourAppsWrapper;
                                                                                                ConstraintLayout printer30 = ViewBindings.findChildViewById(inflatedView, R.id.ourAppsWrapper);
                                                                                                if (printer30 != null) {
                                                                                                id = R.id.seeAllApps;
                                                                                                AppCompatTextView printer31 = ViewBindings.findChildViewById(inflatedView, R.id.seeAllApps);
                                                                                                if (printer31 != null) {
                                                                                                id = R.id.switchButton;
                                                                                                // The switch is found as a SwitchMaterial and read
                                                                                                // back through the binding as a SwitchCompat. That
                                                                                                // works because SwitchMaterial is a subclass of
                                                                                                // SwitchCompat.
                                                                                                SwitchMaterial printer32 = ViewBindings.findChildViewById(inflatedView, R.id.switchButton);
                                                                                                if (printer32 != null) {
                                                                                                id = R.id.text;
                                                                                                TextView printer33 = ViewBindings.findChildViewById(inflatedView, R.id.text);
                                                                                                if (printer33 != null) {
                                                                                                id = R.id.textView;
                                                                                                TextView printer34 = ViewBindings.findChildViewById(inflatedView, R.id.textView);
                                                                                                if (printer34 != null) {
                                                                                                id = R.id.textView2;
                                                                                                TextView printer35 = ViewBindings.findChildViewById(inflatedView, R.id.textView2);
                                                                                                if (printer35 != null) {
                                                                                                id = R.id.textView3;
                                                                                                TextView printer36 = ViewBindings.findChildViewById(inflatedView, R.id.textView3);
                                                                                                if (printer36 != null) {
                                                                                                id = R.id.textView4;
                                                                                                TextView printer37 = ViewBindings.findChildViewById(inflatedView, R.id.textView4);
                                                                                                if (printer37 != null) {
                                                                                                // The root of activity_setting must be a
                                                                                                // ConstraintLayout. Any other root type fails this
                                                                                                // cast with a ClassCastException instead of the
                                                                                                // missing-view error.
                                                                                                ConstraintLayout root = (ConstraintLayout) inflatedView;
                                                                                                // Only the root and seven of the looked-up views go
                                                                                                // into the binding: Deactivate, Moreapp, Privacy,
                                                                                                // Rate, Share, appsRV and switchButton, in that
                                                                                                // order. The guidelines, images and texts are only
                                                                                                // checked for presence. Removing any of them from
                                                                                                // the layout still makes onCreate throw, even though
                                                                                                // nothing here uses them afterwards.
                                                                                                this.binding = new ActivitySettingBinding(root, directInflatedView, printer, printer2, printer3, printer4, printer5, printer32);
                                                                                                // Content is set only after every lookup has passed
                                                                                                // and the binding exists.
                                                                                                setContentView(inflatedView);
                                                                                                // The switch reads its state from the private
                                                                                                // "fingerAnimationPrefs" file. Code that writes
                                                                                                // "service_enabled" has to use the same file name,
                                                                                                // or the switch will not reflect it.
                                                                                                SharedPreferences sharedPreferences = getSharedPreferences("fingerAnimationPrefs", MODE_PRIVATE);
                                                                                                this.preferences = sharedPreferences;
                                                                                                // Each listener gets this activity, so the rows act
                                                                                                // on this screen for as long as it exists.
                                                                                                binding.deactivate.setOnClickListener(new DeactivateClickListener(this));
                                                                                                binding.share.setOnClickListener(new ShareClickListener(this));
                                                                                                binding.rate.setOnClickListener(new RateClickListener(this));
                                                                                                binding.privacy.setOnClickListener(new ActivityActionListener(this, 1));
                                                                                                binding.moreApp.setOnClickListener(new MoreAppsClickListener(this));
                                                                                                SwitchCompat serviceSwitch = binding.switchButton;
                                                                                                // A missing "service_enabled" key reads as false, so
                                                                                                // the switch starts off on a fresh install or after
                                                                                                // the preferences are cleared.
                                                                                                serviceSwitch.setChecked(preferences.getBoolean("service_enabled", false));
                                                                                                // The saved state is applied before this listener is
                                                                                                // attached, so restoring it does not reach
                                                                                                // ServiceSwitchListener. Attaching the listener
                                                                                                // first would make every screen open act as if the
                                                                                                // user had toggled the switch.
                                                                                                binding.switchButton.setOnCheckedChangeListener(new ServiceSwitchListener(this));
                                                                                                // This list object is handed to the adapter and
                                                                                                // filled afterwards. Replacing it with a new list
                                                                                                // after this point would leave the adapter holding
                                                                                                // the old, empty one.
                                                                                                ArrayList<LiveWallpaperApp> arrayList = new ArrayList<>();
                                                                                                LiveWallpaperAdapter adapter = new LiveWallpaperAdapter(this, arrayList);
                                                                                                RecyclerView appsRecyclerView = binding.appsRV;
                                                                                                appsRecyclerView.setAdapter(adapter);
                                                                                                appsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                                                                                                // Items are added after the adapter is attached; it holds the same list.
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app1", R.drawable.live_fish, "Fish Live Wallpaper"));
                                                                                                // Entries appear in the order they are added; each
                                                                                                // holds a store link, an icon resource and a title.
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app2", R.drawable.ai_wallpaper, "Ai Generated Wallpaper"));
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app3", R.drawable.chargin_anim, "Charging Wallpaper"));
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app4", R.drawable.chargin_anim_live, "Charging Animations"));
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app5", R.drawable.border_light, "Border Light Art"));
                                                                                                // Leaving here skips the throw below, which is
                                                                                                // reached only when a lookup failed.
                                                                                                return;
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
        // A required view was not found in the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(id)));
    }
}
