package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;

import com.ralvarex.photoeditor.PhotoEditorActivity;

import java.util.ArrayList;

import model.EffectItem;

// Small pieces of app code that the build had moved out of their callers.
public class AppHelpers {

    // A copy of the window's attributes, to be changed and set back by the caller.
    public static WindowManager.LayoutParams copyWindowAttributes(Window window) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(window.getAttributes());
        return params;
    }

    /**
     * Adds the resolved colour int, not the resource id. The list is raw, so nothing checks what
     * type ends up in it.
     */
    public static void addColor(Context context, int colorRes, ArrayList list) {
        list.add(context.getColor(colorRes));
    }

    // Stores the previous thumbnail under its number and makes the next one from the plain thumbnail.
    public static Bitmap addThumbnailAndApplyNext(int id, Bitmap previous, ArrayList list, Bitmap thumbnail, int next) {
        // The item is stored before the next picture is made, so each number keeps the picture
        // made for it.
        list.add(new EffectItem(id, previous));
        // Each filter works on the plain thumbnail, not on the previous result, so the effects do
        // not stack.
        return PhotoEditorActivity.applyFilter(next, thumbnail);
    }
}
