/*
 * Maps Android layout resource ids and view tags to the data-binding classes for the app's 25
 * layouts. getDataBinder turns a layout id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching *BindingImpl. getLayoutId goes the other
 * way, from tag string to layout id, through InnerLayoutIdLookup, and convertBrIdToString names
 * variable ids through InnerBrLookup. The constants, the static block, the switch and the tag
 * table must all list the same layouts with the same numbers, or a layout silently resolves to
 * null or 0.
 */
package com.altador.casttv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.databinding.ActivityBrowserHistoryBindingImpl;
import com.altador.casttv.databinding.ActivityFindDevicesBindingImpl;
import com.altador.casttv.databinding.ActivityGuideBindingImpl;
import com.altador.casttv.databinding.ActivityImageCastBindingImpl;
import com.altador.casttv.databinding.ActivityLanguageBindingImpl;
import com.altador.casttv.databinding.ActivityMainBindingImpl;
import com.altador.casttv.databinding.ActivityMediaBindingImpl;
import com.altador.casttv.databinding.ActivityMirroringWebBindingImpl;
import com.altador.casttv.databinding.ActivityPreviewVideoBindingImpl;
import com.altador.casttv.databinding.ActivityScreenMirroringBindingImpl;
import com.altador.casttv.databinding.ActivitySettingsBindingImpl;
import com.altador.casttv.databinding.ActivityVideoCastBindingImpl;
import com.altador.casttv.databinding.ActivityWebBrowserBindingImpl;
import com.altador.casttv.databinding.BottomSheetFolderMediaBindingImpl;
import com.altador.casttv.databinding.DialogBlockerBrowserBindingImpl;
import com.altador.casttv.databinding.DialogConfirmExitBrowserBindingImpl;
import com.altador.casttv.databinding.DialogDeleteFileBindingImpl;
import com.altador.casttv.databinding.DialogFindDeviceBindingImpl;
import com.altador.casttv.databinding.DialogLoadingBindingImpl;
import com.altador.casttv.databinding.FragmentBrowserBindingImpl;
import com.altador.casttv.databinding.FragmentBrowserWebBindingImpl;
import com.altador.casttv.databinding.FragmentOnboardingBindingImpl;
import com.altador.casttv.databinding.FragmentWebviewBindingImpl;
import com.altador.casttv.databinding.OnboardingActivityBindingImpl;
import com.altador.casttv.databinding.SplashActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the app module's binding mapper, and collectDependencies adds the base-adapters
 * mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key,
     * so 0 must stay free to mean "not a layout of this module". Each number here must match one
     * switch case in getDataBinder and one put in the static block below.
     */
    private static final int LAYOUT_ACTIVITYBROWSERHISTORY = 1;
    private static final int LAYOUT_ACTIVITYFINDDEVICES = 2;
    private static final int LAYOUT_ACTIVITYGUIDE = 3;
    private static final int LAYOUT_ACTIVITYIMAGECAST = 4;
    private static final int LAYOUT_ACTIVITYLANGUAGE = 5;
    private static final int LAYOUT_ACTIVITYMAIN = 6;
    private static final int LAYOUT_ACTIVITYMEDIA = 7;
    private static final int LAYOUT_ACTIVITYMIRRORINGWEB = 8;
    private static final int LAYOUT_ACTIVITYPREVIEWVIDEO = 9;
    private static final int LAYOUT_ACTIVITYSCREENMIRRORING = 10;
    private static final int LAYOUT_ACTIVITYSETTINGS = 11;
    private static final int LAYOUT_ACTIVITYVIDEOCAST = 12;
    private static final int LAYOUT_ACTIVITYWEBBROWSER = 13;
    private static final int LAYOUT_BOTTOMSHEETFOLDERMEDIA = 14;
    private static final int LAYOUT_DIALOGBLOCKERBROWSER = 15;
    private static final int LAYOUT_DIALOGCONFIRMEXITBROWSER = 16;
    private static final int LAYOUT_DIALOGDELETEFILE = 17;
    private static final int LAYOUT_DIALOGFINDDEVICE = 18;
    private static final int LAYOUT_DIALOGLOADING = 19;
    private static final int LAYOUT_FRAGMENTBROWSER = 20;
    private static final int LAYOUT_FRAGMENTBROWSERWEB = 21;
    private static final int LAYOUT_FRAGMENTONBOARDING = 22;
    private static final int LAYOUT_FRAGMENTWEBVIEW = 23;
    private static final int LAYOUT_ONBOARDINGACTIVITY = 24;
    private static final int LAYOUT_SPLASHACTIVITY = 25;
    /**
     * Keyed by R.layout id, valued by the internal number from 1 to 25. Filled once in the static
     * block, which runs after this field is created because static initializers run in textual
     * order. The capacity of 25 matches the number of layouts put into it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

    public DataBinderMapperImpl() {
    }

    /**
     * Builds the binding for a single root view: an unknown layoutId gives null, a known one with
     * a missing tag throws RuntimeException, and a known one with a tag for a different layout
     * throws IllegalArgumentException.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_main maps to 6, while a layout not registered here maps
        // to 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive values are layouts this mapper owns; 0 falls through to return null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A tagless root view cannot be told apart from any other layout, so it is rejected
            // before the switch.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case compares the tag with String.equals, so the view's tag must be a
                // String spelled exactly "layout/<name>_0"; any other object or spelling throws.
                switch(localizedLayoutId) {
                    case 1:
                        // equals is called on the literal, so a non-String tag simply fails the
                        // test instead of throwing a ClassCastException.
                        if ("layout/activity_browser_history_0".equals(tag)) {
                            return new ActivityBrowserHistoryBindingImpl(component, view);
                        }

                        // Reaching this throw means the layout id matched but the inflated view
                        // carries another layout's tag or a different suffix.
                        throw new IllegalArgumentException("The tag for activity_browser_history is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_find_devices_0".equals(tag)) {
                            return new ActivityFindDevicesBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_find_devices is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_guide_0".equals(tag)) {
                            return new ActivityGuideBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
                    case 4:
                        if ("layout/activity_image_cast_0".equals(tag)) {
                            return new ActivityImageCastBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_image_cast is invalid. Received: " + tag);
                    case 5:
                        if ("layout/activity_language_0".equals(tag)) {
                            return new ActivityLanguageBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
                    // Trace: layoutId R.layout.activity_main gives 6, the tag
                    // "layout/activity_main_0" matches, and an ActivityMainBindingImpl is built
                    // from component and view.
                    case 6:
                        if ("layout/activity_main_0".equals(tag)) {
                            return new ActivityMainBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    case 7:
                        if ("layout/activity_media_0".equals(tag)) {
                            return new ActivityMediaBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
                    case 8:
                        if ("layout/activity_mirroring_web_0".equals(tag)) {
                            return new ActivityMirroringWebBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_mirroring_web is invalid. Received: " + tag);
                    case 9:
                        if ("layout/activity_preview_video_0".equals(tag)) {
                            return new ActivityPreviewVideoBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_preview_video is invalid. Received: " + tag);
                    case 10:
                        if ("layout/activity_screen_mirroring_0".equals(tag)) {
                            return new ActivityScreenMirroringBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_screen_mirroring is invalid. Received: " + tag);
                    case 11:
                        if ("layout/activity_settings_0".equals(tag)) {
                            return new ActivitySettingsBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                    case 12:
                        if ("layout/activity_video_cast_0".equals(tag)) {
                            return new ActivityVideoCastBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_video_cast is invalid. Received: " + tag);
                    case 13:
                        if ("layout/activity_web_browser_0".equals(tag)) {
                            return new ActivityWebBrowserBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for activity_web_browser is invalid. Received: " + tag);
                    case 14:
                        if ("layout/bottom_sheet_folder_media_0".equals(tag)) {
                            return new BottomSheetFolderMediaBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for bottom_sheet_folder_media is invalid. Received: " + tag);
                    case 15:
                        // The dialog and bottom-sheet layouts are resolved the same way as
                        // activities; only the tag string and the binding class differ.
                        if ("layout/dialog_blocker_browser_0".equals(tag)) {
                            return new DialogBlockerBrowserBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_blocker_browser is invalid. Received: " + tag);
                    case 16:
                        if ("layout/dialog_confirm_exit_browser_0".equals(tag)) {
                            return new DialogConfirmExitBrowserBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_confirm_exit_browser is invalid. Received: " + tag);
                    case 17:
                        if ("layout/dialog_delete_file_0".equals(tag)) {
                            return new DialogDeleteFileBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_delete_file is invalid. Received: " + tag);
                    case 18:
                        if ("layout/dialog_find_device_0".equals(tag)) {
                            return new DialogFindDeviceBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_find_device is invalid. Received: " + tag);
                    case 19:
                        if ("layout/dialog_loading_0".equals(tag)) {
                            return new DialogLoadingBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
                    case 20:
                        if ("layout/fragment_browser_0".equals(tag)) {
                            return new FragmentBrowserBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
                    case 21:
                        if ("layout/fragment_browser_web_0".equals(tag)) {
                            return new FragmentBrowserWebBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_browser_web is invalid. Received: " + tag);
                    case 22:
                        if ("layout/fragment_onboarding_0".equals(tag)) {
                            return new FragmentOnboardingBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
                    case 23:
                        if ("layout/fragment_webview_0".equals(tag)) {
                            return new FragmentWebviewBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
                    case 24:
                        if ("layout/onboarding_activity_0".equals(tag)) {
                            return new OnboardingActivityBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for onboarding_activity is invalid. Received: " + tag);
                    // Case 25 is the highest number that INTERNAL_LAYOUT_ID_LOOKUP can return,
                    // matching LAYOUT_SPLASHACTIVITY.
                    case 25:
                        if ("layout/splash_activity_0".equals(tag)) {
                            return new SplashActivityBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
                    // Reached only if the lookup held a positive number outside 1 to 25, which the
                    // static block never puts in.
                    default:
                        return null;
                }
            }
        } else {
            // Null tells the caller that this mapper does not own the layout, so another mapper
            // can be asked.
            return null;
        }
    }

    /**
     * Variant for a layout whose binding spans several root views. Only views[0] is checked, and
     * only for a missing tag on a known layout. It returns null in every other case, including
     * null or empty arrays, because no layout here is built from a view array.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                // A null entry at index 0 would throw NullPointerException here rather than the
                // RuntimeException below.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }

        // Also reached when views is null or empty, since the length check guards the array
        // access.
        return null;
    }

    /**
     * Reverse lookup from a tag string such as "layout/activity_main_0" to its R.layout id. A null
     * tag or a tag not in the table yields 0, the same "unknown" value the forward lookup uses.
     */
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            // The first access here loads InnerLayoutIdLookup and fills its map, so the table
            // costs nothing until a tag is resolved.
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            // Unboxing is guarded by the null check, since HashMap.get returns null for an absent
            // key.
            return tmpVal != null ? tmpVal : 0;
        }
    }

    /**
     * Returns the variable name for a BR id: 0 gives "_all", and any other id gives null, because
     * SparseArray.get returns null for a missing key.
     */
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns a new one-element list on each call, so callers may keep or change it without
     * affecting later calls.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        // The fully qualified name is needed because this class has the same simple name.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    static {
        // Each put pairs an R.layout id with its LAYOUT_* number. A layout left out here makes
        // getDataBinder return null for it even though its switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser_history, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_devices, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_cast, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mirroring_web, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_video, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_mirroring, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cast, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_browser, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_folder_media, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blocker_browser, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_exit_browser, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_file, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_find_device, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser_web, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_activity, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, 25);
    }

    /**
     * Nested holder class, so the name table is built only when convertBrIdToString first touches
     * sKeys.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray(1);

        private InnerBrLookup() {
        }

        static {
            // Mirrors BR._all; the only variable id this module defines.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Nested holder class, so the tag-to-id map is built only when getLayoutId first runs.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Capacity 25 covers the 25 tags put in below, one per layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap(25);

        private InnerLayoutIdLookup() {
        }

        static {
            // The "_0" suffixed tags must equal the strings that getDataBinder compares, or
            // getLayoutId and getDataBinder will disagree about the same view.
            sKeys.put("layout/activity_browser_history_0", R.layout.activity_browser_history);
            sKeys.put("layout/activity_find_devices_0", R.layout.activity_find_devices);
            sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
            sKeys.put("layout/activity_image_cast_0", R.layout.activity_image_cast);
            sKeys.put("layout/activity_language_0", R.layout.activity_language);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_media_0", R.layout.activity_media);
            sKeys.put("layout/activity_mirroring_web_0", R.layout.activity_mirroring_web);
            sKeys.put("layout/activity_preview_video_0", R.layout.activity_preview_video);
            sKeys.put("layout/activity_screen_mirroring_0", R.layout.activity_screen_mirroring);
            sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
            sKeys.put("layout/activity_video_cast_0", R.layout.activity_video_cast);
            sKeys.put("layout/activity_web_browser_0", R.layout.activity_web_browser);
            sKeys.put("layout/bottom_sheet_folder_media_0", R.layout.bottom_sheet_folder_media);
            sKeys.put("layout/dialog_blocker_browser_0", R.layout.dialog_blocker_browser);
            sKeys.put("layout/dialog_confirm_exit_browser_0", R.layout.dialog_confirm_exit_browser);
            sKeys.put("layout/dialog_delete_file_0", R.layout.dialog_delete_file);
            sKeys.put("layout/dialog_find_device_0", R.layout.dialog_find_device);
            sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
            sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
            sKeys.put("layout/fragment_browser_web_0", R.layout.fragment_browser_web);
            sKeys.put("layout/fragment_onboarding_0", R.layout.fragment_onboarding);
            sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
            sKeys.put("layout/onboarding_activity_0", R.layout.onboarding_activity);
            // The last entry matches case 25 and LAYOUT_SPLASHACTIVITY, which closes the set of 25
            // layouts.
            sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
        }
    }
}
