package com.google.android.gms.internal.play_billing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;

import com.ralvarex.photoeditor.PhotoEditorActivity;

import java.util.ArrayList;

import model.EffectItem;

// Small pieces of app code that the build had moved out of their callers.
public class h2_2 {

    // A copy of the window's attributes, to be changed and set back by the caller.
    public static WindowManager.LayoutParams h(int kind, Window window, Dialog dialog) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        return params;
    }

    public static void w(Context context, int colorRes, ArrayList list) {
        list.add(context.getColor(colorRes));
    }

    // Stores the previous thumbnail under its number and makes the next one from the plain thumbnail.
    public static Bitmap g(int id, Bitmap previous, ArrayList list, Bitmap thumbnail, int next) {
        list.add(new EffectItem(id, previous));
        return PhotoEditorActivity.applyFilter(next, thumbnail);
    }

    public static String l(String text, int value) {
        return text + value;
    }

    public static String n(String a, String b, String c) {
        return a + b + c;
    }

    public static String p(StringBuilder builder, String text, int value) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    public static String r(StringBuilder builder, String a, int b, String c, int d) {
        y(builder, a, b, c, d);
        return builder.toString();
    }

    public static void y(StringBuilder builder, String a, int b, String c, int d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
}
