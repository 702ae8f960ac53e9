package com.chuanglan.shanyan_sdk.task;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * How the one-click sign-in screen looks (ShanYanUIConfig): colours, sizes, texts, drawables,
 * the agreement lines and the app's own views, gathered by the builder a_2 under its setter names.
 */
public class b_2 {
    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    b_2(a_2 builder) {
        this.values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** The value set through the builder's setter of this name, or null. */
    public Object get(String setter) {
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
        public final h listener;

        CustomView(View view, boolean finishOnClick, boolean inNavBar, h listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavBar = inNavBar;
            this.listener = listener;
        }
    }

    public static class a_2 {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        public a_2 dB(int value) {
            values.put("dB", value);
            return this;
        }

        public a_2 dC(int value) {
            values.put("dC", value);
            return this;
        }

        public a_2 dD(int value) {
            values.put("dD", value);
            return this;
        }

        public a_2 dE(int value) {
            values.put("dE", value);
            return this;
        }

        public a_2 dF(int value) {
            values.put("dF", value);
            return this;
        }

        public a_2 dG(int value) {
            values.put("dG", value);
            return this;
        }

        public a_2 dH(int value) {
            values.put("dH", value);
            return this;
        }

        public a_2 dI(int value) {
            values.put("dI", value);
            return this;
        }

        public a_2 dJ(int value) {
            values.put("dJ", value);
            return this;
        }

        public a_2 dK(int value) {
            values.put("dK", value);
            return this;
        }

        public a_2 dL(int value) {
            values.put("dL", value);
            return this;
        }

        public a_2 dM(int value) {
            values.put("dM", value);
            return this;
        }

        public a_2 dN(int value) {
            values.put("dN", value);
            return this;
        }

        public a_2 dO(int value) {
            values.put("dO", value);
            return this;
        }

        public a_2 dP(int value) {
            values.put("dP", value);
            return this;
        }

        public a_2 dQ(int value) {
            values.put("dQ", value);
            return this;
        }

        public a_2 dR(int value) {
            values.put("dR", value);
            return this;
        }

        public a_2 dS(int value) {
            values.put("dS", value);
            return this;
        }

        public a_2 dT(int value) {
            values.put("dT", value);
            return this;
        }

        public a_2 aA(boolean value) {
            values.put("aA", value);
            return this;
        }

        public a_2 aB(boolean value) {
            values.put("aB", value);
            return this;
        }

        public a_2 aC(boolean value) {
            values.put("aC", value);
            return this;
        }

        public a_2 aD(boolean value) {
            values.put("aD", value);
            return this;
        }

        public a_2 aE(boolean value) {
            values.put("aE", value);
            return this;
        }

        public a_2 aw(boolean value) {
            values.put("aw", value);
            return this;
        }

        public a_2 ax(boolean value) {
            values.put("ax", value);
            return this;
        }

        public a_2 ay(boolean value) {
            values.put("ay", value);
            return this;
        }

        public a_2 az(boolean value) {
            values.put("az", value);
            return this;
        }

        public a_2 aO(String value) {
            values.put("aO", value);
            return this;
        }

        public a_2 aP(String value) {
            values.put("aP", value);
            return this;
        }

        public a_2 q(Drawable value) {
            values.put("q", value);
            return this;
        }

        public a_2 r(Drawable value) {
            values.put("r", value);
            return this;
        }

        public a_2 s(Drawable value) {
            values.put("s", value);
            return this;
        }

        public a_2 t(String first, String second) {
            values.put("t", new String[]{first, second});
            return this;
        }

        public a_2 u(String first, String second) {
            values.put("u", new String[]{first, second});
            return this;
        }

        public a_2 x(String first, String second) {
            values.put("x", new String[]{first, second});
            return this;
        }

        public a_2 E(float value) {
            values.put("E", value);
            return this;
        }

        public a_2 aR(int baseColor, int linkColor) {
            values.put("aR", new int[]{baseColor, linkColor});
            return this;
        }

        public a_2 aS(View view) {
            values.put("aS", view);
            return this;
        }

        public a_2 d(String text1, String text2, String text3, String text4, String text5) {
            values.put("d", new String[]{text1, text2, text3, text4, text5});
            return this;
        }

        public a_2 a(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            values.put("dialogTheme", new Object[]{dialog, width, height, offsetX, offsetY, bottom});
            return this;
        }

        public a_2 a(View view, boolean finishOnClick, boolean inNavBar, h listener) {
            customViews.add(new CustomView(view, finishOnClick, inNavBar, listener));
            return this;
        }

        /** Builds the configuration. */
        public b_2 xf() {
            return new b_2(this);
        }
    }
}
