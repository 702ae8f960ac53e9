/*
 * The Builder stores each setting in a map under its setter's own name and appends custom views to
 * a list. dialogTheme is the one key that differs from its method, setDialogTheme. build copies
 * both into unmodifiable containers, so later builder calls never reach a built config. Readers
 * look a setting up by that name with get and must cast it to the type the setter stored: Integer,
 * Boolean, String, Float, Drawable, View, String[], int[] or Object[]. Setting a name twice keeps
 * only the last value, while custom views accumulate.
 */
package com.chuanglan.shanyan_sdk.task;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ViewCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How the one-click sign-in screen looks: colours, sizes, texts, drawables,
 * the agreement lines and the app's own views, gathered by the Builder under its setter names.
 */
public class ShanYanUIConfig {
    /**
     * Unset names are absent, so get returns null for them.
     */
    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    ShanYanUIConfig(Builder builder) {
        // Only the map is copied: the arrays, drawables and views inside are the same objects the
        // builder holds.
        this.values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        // Keeps insertion order, so the views come out in the order addCustomView was called.
        this.customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** The value set through the builder's setter of this name, or null. */
    public Object get(String setter) {
        // No type check is made. For example, setNumberSize reads back as an Integer,
        // setFirstAgreement as a two-element String[], and dialogTheme as a six-element Object[].
        return values.get(setter);
    }

    /** The app's own views, in the order they were added. */
    public List<CustomView> getCustomViews() {
        return customViews;
    }

    /** A view of the app on the sign-in screen. */
    public static final class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean inNavBar;
        public final ViewCallback listener;

        /**
         * The fields are final and there are no setters, so a view's options are fixed once it is
         * added.
         */
        CustomView(View view, boolean finishOnClick, boolean inNavBar, ViewCallback listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavBar = inNavBar;
            this.listener = listener;
        }
    }

    /**
     * Its HashMap and ArrayList are unsynchronised, so a builder should be filled from one thread.
     */
    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        /**
         * Each setter overwrites any earlier value under the same key and returns this, so calls
         * can be chained.
         */
        public Builder dB(int value) {
            values.put("dB", value);
            return this;
        }

        public Builder setExitButtonWidth(int value) {
            values.put("setExitButtonWidth", value);
            return this;
        }

        public Builder setExitButtonHeight(int value) {
            values.put("setExitButtonHeight", value);
            return this;
        }

        public Builder dE(int value) {
            values.put("dE", value);
            return this;
        }

        public Builder dF(int value) {
            values.put("dF", value);
            return this;
        }

        /**
         * The int is boxed and stored as an Integer, so a reader must cast the result of get to
         * Integer.
         */
        public Builder setNumberColor(int value) {
            values.put("setNumberColor", value);
            return this;
        }

        public Builder setNumberOffsetY(int value) {
            values.put("setNumberOffsetY", value);
            return this;
        }

        public Builder setNumberSize(int value) {
            values.put("setNumberSize", value);
            return this;
        }

        public Builder setLoginButtonTextSize(int value) {
            values.put("setLoginButtonTextSize", value);
            return this;
        }

        public Builder setLoginButtonOffsetY(int value) {
            values.put("setLoginButtonOffsetY", value);
            return this;
        }

        public Builder setLoginButtonTextColor(int value) {
            values.put("setLoginButtonTextColor", value);
            return this;
        }

        public Builder setLoginButtonWidth(int value) {
            values.put("setLoginButtonWidth", value);
            return this;
        }

        public Builder setLoginButtonHeight(int value) {
            values.put("setLoginButtonHeight", value);
            return this;
        }

        public Builder setAgreementTextSize(int value) {
            values.put("setAgreementTextSize", value);
            return this;
        }

        public Builder setAgreementOffsetBottomY(int value) {
            values.put("setAgreementOffsetBottomY", value);
            return this;
        }

        public Builder setAgreementOffsetX(int value) {
            values.put("setAgreementOffsetX", value);
            return this;
        }

        public Builder dR(int value) {
            values.put("dR", value);
            return this;
        }

        public Builder dS(int value) {
            values.put("dS", value);
            return this;
        }

        public Builder dT(int value) {
            values.put("dT", value);
            return this;
        }

        /**
         * Boolean setters store a boxed Boolean, so an unset flag reads back as null, not false.
         */
        public Builder aA(boolean value) {
            values.put("aA", value);
            return this;
        }

        public Builder aB(boolean value) {
            values.put("aB", value);
            return this;
        }

        public Builder aC(boolean value) {
            values.put("aC", value);
            return this;
        }

        public Builder aD(boolean value) {
            values.put("aD", value);
            return this;
        }

        public Builder aE(boolean value) {
            values.put("aE", value);
            return this;
        }

        public Builder aw(boolean value) {
            values.put("aw", value);
            return this;
        }

        public Builder ax(boolean value) {
            values.put("ax", value);
            return this;
        }

        public Builder ay(boolean value) {
            values.put("ay", value);
            return this;
        }

        public Builder az(boolean value) {
            values.put("az", value);
            return this;
        }

        /**
         * A null text is stored as the value; get then returns null, just as for an unset name.
         */
        public Builder setNavText(String value) {
            values.put("setNavText", value);
            return this;
        }

        public Builder setLoginButtonText(String value) {
            values.put("setLoginButtonText", value);
            return this;
        }

        /**
         * The drawable is kept by reference, not copied.
         */
        public Builder setExitButtonBackground(Drawable value) {
            values.put("setExitButtonBackground", value);
            return this;
        }

        public Builder setNavBackground(Drawable value) {
            values.put("setNavBackground", value);
            return this;
        }

        public Builder setLoginButtonBackground(Drawable value) {
            values.put("setLoginButtonBackground", value);
            return this;
        }

        /**
         * The pair is kept in argument order in a new two-element array; either string may be
         * null.
         */
        public Builder setFirstAgreement(String first, String second) {
            values.put("setFirstAgreement", new String[]{first, second});
            return this;
        }

        public Builder setSecondAgreement(String first, String second) {
            values.put("setSecondAgreement", new String[]{first, second});
            return this;
        }

        public Builder setActivityAnim(String first, String second) {
            values.put("setActivityAnim", new String[]{first, second});
            return this;
        }

        /**
         * Stored as a Float under key "E"; it is the only float setting.
         */
        public Builder E(float value) {
            values.put("E", value);
            return this;
        }

        /**
         * Index 0 holds baseColor and index 1 holds linkColor.
         */
        public Builder setAgreementColors(int baseColor, int linkColor) {
            values.put("setAgreementColors", new int[]{baseColor, linkColor});
            return this;
        }

        public Builder setLoadingView(View view) {
            values.put("setLoadingView", view);
            return this;
        }

        /**
         * The five texts are kept in argument order, nulls included.
         */
        public Builder setAgreementTexts(String text1, String text2, String text3, String text4, String text5) {
            values.put("setAgreementTexts", new String[]{text1, text2, text3, text4, text5});
            return this;
        }

        /**
         * Stored under "dialogTheme", not the method's name. The array holds a Boolean, four
         * Integers and a Boolean in argument order, so a reader unpacks it by index 0 to 5.
         */
        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            values.put("dialogTheme", new Object[]{dialog, width, height, offsetX, offsetY, bottom});
            return this;
        }

        /**
         * Views are appended, not keyed, so adding the same view twice puts it in the list twice.
         */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, ViewCallback listener) {
            customViews.add(new CustomView(view, finishOnClick, inNavBar, listener));
            return this;
        }

        /** Builds the configuration. */
        public ShanYanUIConfig build() {
            // Each call makes a new snapshot; the builder stays usable, and its later changes do
            // not reach configs already built.
            return new ShanYanUIConfig(this);
        }
    }
}
