/*
 * Builds the settings screen by inflating its layout, checking that every expected child view ID
 * is present, and throwing an exception that names the first missing one. Once every lookup
 * succeeds, eight of the found views go into an ActivitySettingBinding and the layout becomes the
 * content view. The method then gives each settings row its own click listener and restores the
 * switch state from shared preferences. Last, it fills a horizontal list with five app entries.
 * The public fields binding and preferences are only assigned inside onCreate, so both stay null
 * until it has run that far.
 */
package com.lanmelix.animation.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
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
 * Settings screen whose whole setup happens in onCreate; it declares no other lifecycle methods,
 * so any other behaviour comes from BaseActivity or from the listeners created here.
 */
public final class SettingActivity extends BaseActivity {
    /**
     * Holds the root layout, the five clickable rows, the app list and the switch. It is assigned
     * only after every lookup in onCreate has found its view, so it is null before then and stays
     * null if onCreate throws.
     */
    public ActivitySettingBinding binding;
    /**
     * Handle to the private preferences file read in onCreate. It is public, so any class given
     * this activity can reach it, and it is null until onCreate reaches the getSharedPreferences
     * call.
     */
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle bundle) {
        // The superclass setup must run first, before the layout is inflated or any content view
        // is set.
        super.onCreate(bundle);
        // Inflated with no parent and attachToRoot false, so the view is created but not yet
        // attached; setContentView further down attaches it. Every lookup below searches this
        // unattached tree.
        View inflatedView = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // Before each lookup, id is set to the ID about to be searched for, so the exception after
        // the nested checks can name exactly the one that failed. For example, if Deactivate is
        // found but Moreapp is not, id still holds R.id.Moreapp and the message names that
        // resource.
        int id = R.id.Deactivate;
        // Each lookup returns null when the tree has no view with that ID, and each null check
        // guards the rest of the setup. The first missing view therefore ends the chain, and every
        // later lookup is skipped.
        ConstraintLayout deactivate = ViewBindings.findChildViewById(inflatedView, R.id.Deactivate);
        if (deactivate != null) {
            // The next ID is stored only after the previous view was found, which keeps id in step
            // with the lookup that is actually running.
            id = R.id.Moreapp;
            ConstraintLayout moreApp = ViewBindings.findChildViewById(inflatedView, R.id.Moreapp);
            if (moreApp != null) {
                id = R.id.Privacy;
                ConstraintLayout privacy = ViewBindings.findChildViewById(inflatedView, R.id.Privacy);
                if (privacy != null) {
                    id = R.id.Rate;
                    ConstraintLayout rate = ViewBindings.findChildViewById(inflatedView, R.id.Rate);
                    if (rate != null) {
                        id = R.id.Share;
                        ConstraintLayout share = ViewBindings.findChildViewById(inflatedView, R.id.Share);
                        if (share != null) {
                            // The RecyclerView found here is the one later given the adapter and
                            // the horizontal layout manager, through the binding.
                            id = R.id.appsRV;
                            RecyclerView appsRV = ViewBindings.findChildViewById(inflatedView, R.id.appsRV);
                            if (appsRV != null) {
                                id = R.id.deacti;
                                // From here down, most lookups are presence checks only: the
                                // icons, guidelines, texts and wrappers are not passed to the
                                // binding and are not used after their null check. A layout edit
                                // that removes or renames any of these IDs still makes onCreate
                                // throw.
                                ImageView deactivateIcon = ViewBindings.findChildViewById(inflatedView, R.id.deacti);
                                if (deactivateIcon != null) {
                                    id = R.id.deactitext;
                                    TextView deactivateText = ViewBindings.findChildViewById(inflatedView, R.id.deactitext);
                                    if (deactivateText != null) {
                                        // The guideline checks run in a fixed order: 10 through
                                        // 16, then 19 through 26, then 6, 8 and 9. If several are
                                        // missing, the exception names the first one in that
                                        // order, not the lowest number.
                                        id = R.id.guideline10;
                                        Guideline guideline10 = ViewBindings.findChildViewById(inflatedView, R.id.guideline10);
                                        if (guideline10 != null) {
                                            id = R.id.guideline11;
                                            Guideline guideline11 = ViewBindings.findChildViewById(inflatedView, R.id.guideline11);
                                            if (guideline11 != null) {
                                                id = R.id.guideline12;
                                                Guideline guideline12 = ViewBindings.findChildViewById(inflatedView, R.id.guideline12);
                                                if (guideline12 != null) {
                                                    id = R.id.guideline13;
                                                    Guideline guideline13 = ViewBindings.findChildViewById(inflatedView, R.id.guideline13);
                                                    if (guideline13 != null) {
                                                        id = R.id.guideline14;
                                                        Guideline guideline14 = ViewBindings.findChildViewById(inflatedView, R.id.guideline14);
                                                        if (guideline14 != null) {
                                                            id = R.id.guideline15;
                                                            Guideline guideline15 = ViewBindings.findChildViewById(inflatedView, R.id.guideline15);
                                                            if (guideline15 != null) {
                                                                id = R.id.guideline16;
                                                                Guideline guideline16 = ViewBindings.findChildViewById(inflatedView, R.id.guideline16);
                                                                if (guideline16 != null) {
                                                                    id = R.id.guideline19;
                                                                    Guideline guideline19 = ViewBindings.findChildViewById(inflatedView, R.id.guideline19);
                                                                    if (guideline19 != null) {
                                                                        id = R.id.guideline20;
                                                                        Guideline guideline20 = ViewBindings.findChildViewById(inflatedView, R.id.guideline20);
                                                                        if (guideline20 != null) {
                                                                            id = R.id.guideline21;
                                                                            Guideline guideline21 = ViewBindings.findChildViewById(inflatedView, R.id.guideline21);
                                                                            if (guideline21 != null) {
                                                                                id = R.id.guideline22;
                                                                                Guideline guideline22 = ViewBindings.findChildViewById(inflatedView, R.id.guideline22);
                                                                                if (guideline22 != null) {
                                                                                    id = R.id.guideline23;
                                                                                    Guideline guideline23 = ViewBindings.findChildViewById(inflatedView, R.id.guideline23);
                                                                                    if (guideline23 != null) {
                                                                                        id = R.id.guideline24;
                                                                                        Guideline guideline24 = ViewBindings.findChildViewById(inflatedView, R.id.guideline24);
                                                                                        if (guideline24 != null) {
                                                                                            id = R.id.guideline25;
                                                                                            Guideline guideline25 = ViewBindings.findChildViewById(inflatedView, R.id.guideline25);
                                                                                            if (guideline25 != null) {
                                                                                                id = R.id.guideline26;
                                                                                                Guideline guideline26 = ViewBindings.findChildViewById(inflatedView, R.id.guideline26);
                                                                                                if (guideline26 != null) {
                                                                                                // The indentation stops growing from here, but each
                                                                                                // check is still nested inside the one before it, so
                                                                                                // the same rule holds: the first null stops the
                                                                                                // chain.
                                                                                                id = R.id.guideline6;
                                                                                                Guideline guideline6 = ViewBindings.findChildViewById(inflatedView, R.id.guideline6);
                                                                                                if (guideline6 != null) {
                                                                                                id = R.id.guideline8;
                                                                                                Guideline guideline8 = ViewBindings.findChildViewById(inflatedView, R.id.guideline8);
                                                                                                if (guideline8 != null) {
                                                                                                id = R.id.guideline9;
                                                                                                Guideline guideline9 = ViewBindings.findChildViewById(inflatedView, R.id.guideline9);
                                                                                                if (guideline9 != null) {
                                                                                                id = R.id.imageView4;
                                                                                                ImageView imageView4 = ViewBindings.findChildViewById(inflatedView, R.id.imageView4);
                                                                                                if (imageView4 != null) {
                                                                                                id = R.id.imageView5;
                                                                                                ImageView imageView5 = ViewBindings.findChildViewById(inflatedView, R.id.imageView5);
                                                                                                if (imageView5 != null) {
                                                                                                id = R.id.liner_onof;
                                                                                                // The container row around the switch is checked
                                                                                                // here, but only the switch itself, looked up
                                                                                                // further down, goes into the binding.
                                                                                                ConstraintLayout switchRow = ViewBindings.findChildViewById(inflatedView, R.id.liner_onof);
                                                                                                if (switchRow != null) {
                                                                                                id = R.id.otherTxt;
                                                                                                TextView otherTxt = ViewBindings.findChildViewById(inflatedView, R.id.otherTxt);
                                                                                                if (otherTxt != null) {
                                                                                                id = R.id.ourAppsWrapper;
                                                                                                ConstraintLayout ourAppsWrapper = ViewBindings.findChildViewById(inflatedView, R.id.ourAppsWrapper);
                                                                                                if (ourAppsWrapper != null) {
                                                                                                id = R.id.seeAllApps;
                                                                                                AppCompatTextView seeAllApps = ViewBindings.findChildViewById(inflatedView, R.id.seeAllApps);
                                                                                                if (seeAllApps != null) {
                                                                                                id = R.id.switchButton;
                                                                                                // Must be a SwitchMaterial in the layout, because
                                                                                                // the binding field gets this type and is later
                                                                                                // given a checked state and a change listener.
                                                                                                SwitchMaterial switchButton = ViewBindings.findChildViewById(inflatedView, R.id.switchButton);
                                                                                                if (switchButton != null) {
                                                                                                id = R.id.text;
                                                                                                TextView text = ViewBindings.findChildViewById(inflatedView, R.id.text);
                                                                                                if (text != null) {
                                                                                                id = R.id.textView;
                                                                                                TextView textView = ViewBindings.findChildViewById(inflatedView, R.id.textView);
                                                                                                if (textView != null) {
                                                                                                id = R.id.textView2;
                                                                                                TextView textView2 = ViewBindings.findChildViewById(inflatedView, R.id.textView2);
                                                                                                if (textView2 != null) {
                                                                                                id = R.id.textView3;
                                                                                                TextView textView3 = ViewBindings.findChildViewById(inflatedView, R.id.textView3);
                                                                                                if (textView3 != null) {
                                                                                                id = R.id.textView4;
                                                                                                TextView textView4 = ViewBindings.findChildViewById(inflatedView, R.id.textView4);
                                                                                                if (textView4 != null) {
                                                                                                // This is reached only after every lookup returned
                                                                                                // non-null. The cast needs the layout's root element
                                                                                                // to be a ConstraintLayout, or it throws
                                                                                                // ClassCastException before the binding exists.
                                                                                                ConstraintLayout root = (ConstraintLayout) inflatedView;
                                                                                                // The constructor arguments are positional. Their
                                                                                                // order must match ActivitySettingBinding's
                                                                                                // constructor, or rows get swapped. For example, the
                                                                                                // Share view could end up receiving the rate
                                                                                                // listener.
                                                                                                this.binding = new ActivitySettingBinding(root, deactivate, moreApp, privacy, rate, share, appsRV, switchButton);
                                                                                                // The same inflated tree that was searched above
                                                                                                // becomes the content view, so the views in the
                                                                                                // binding are the ones shown on screen.
                                                                                                setContentView(inflatedView);
                                                                                                // Opens the app's private preferences file by name.
                                                                                                // Every part of the app that reads or writes the
                                                                                                // service flag must use this same file name and mode
                                                                                                // to see the same value.
                                                                                                this.preferences = getSharedPreferences("fingerAnimationPrefs", MODE_PRIVATE);
                                                                                                // Each listener gets the activity itself, giving it
                                                                                                // a Context and, through the public fields, the
                                                                                                // binding and preferences. This works because both
                                                                                                // fields are already set at this point.
                                                                                                binding.deactivate.setOnClickListener(new DeactivateClickListener(this));
                                                                                                binding.share.setOnClickListener(new ShareClickListener(this));
                                                                                                binding.rate.setOnClickListener(new RateClickListener(this));
                                                                                                // The privacy row shares the ActivityActionListener
                                                                                                // type, which takes an int beyond the activity; the
                                                                                                // value 1 is passed as is.
                                                                                                binding.privacy.setOnClickListener(new ActivityActionListener(this, 1));
                                                                                                binding.moreApp.setOnClickListener(new MoreAppsClickListener(this));
                                                                                                // Restores the switch from the stored
                                                                                                // "service_enabled" flag. If the key has never been
                                                                                                // written, the default false shows the switch off.
                                                                                                binding.switchButton.setChecked(preferences.getBoolean("service_enabled", false));
                                                                                                // The change listener is attached only after the
                                                                                                // stored state is set. A change listener present
                                                                                                // during setChecked would fire for that programmatic
                                                                                                // change, so this order keeps the restore step from
                                                                                                // being reported as a user toggle.
                                                                                                binding.switchButton.setOnCheckedChangeListener(new ServiceSwitchListener(this));
                                                                                                // Starts empty and is handed to the adapter below;
                                                                                                // the five entries are added after the RecyclerView
                                                                                                // setup.
                                                                                                ArrayList<LiveWallpaperApp> arrayList = new ArrayList<>();
                                                                                                // The adapter receives the activity as its Context
                                                                                                // together with the list object built above.
                                                                                                LiveWallpaperAdapter adapter = new LiveWallpaperAdapter(this, arrayList);
                                                                                                // Taken from the binding rather than from the local
                                                                                                // appsRV variable; both refer to the same view found
                                                                                                // in the lookup chain.
                                                                                                RecyclerView appsRecyclerView = binding.appsRV;
                                                                                                appsRecyclerView.setAdapter(adapter);
                                                                                                // Horizontal and not reversed, so entries run left
                                                                                                // to right in the order they were added, with the
                                                                                                // fish wallpaper first and border light last.
                                                                                                appsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                                                                                                // Items are added after the adapter is attached; it holds the same list.
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app1", R.drawable.live_fish, "Fish Live Wallpaper"));
                                                                                                // Each entry pairs a store link, a drawable shown
                                                                                                // for it, and a display title, in that constructor
                                                                                                // order. Changing the order of the adds changes the
                                                                                                // order on screen.
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app2", R.drawable.ai_wallpaper, "Ai Generated Wallpaper"));
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app3", R.drawable.chargin_anim, "Charging Wallpaper"));
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app4", R.drawable.chargin_anim_live, "Charging Animations"));
                                                                                                arrayList.add(new LiveWallpaperApp("https://play.google.com/store/apps/details?id=com.example.app5", R.drawable.border_light, "Border Light Art"));
                                                                                                // Returns straight after setup, so the throw below
                                                                                                // runs only on a path where some null check failed
                                                                                                // and skipped everything above.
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
