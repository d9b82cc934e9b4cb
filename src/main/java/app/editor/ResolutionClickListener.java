/*
 * Copies a resolution dialog's choices into ImageEditorActivity when its confirm view is clicked.
 * The checked radio button sets targetResolution, and if the checkbox is ticked that value is
 * stored under pref_resolution through ActivityUtils.saveIntPref. The dialog is then closed.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.ralvarex.photoeditor.ImageEditorActivity;

import app.image.ActivityUtils;

public final class ResolutionClickListener implements View.OnClickListener {
    public final ImageEditorActivity activity;
    public final AppCompatCheckBox keepRatioBox;
    public final AppCompatRadioButton radio1024;
    public final AppCompatRadioButton radio1280;
    public final AppCompatRadioButton radio1920;
    public final AppCompatRadioButton radio2560;
    public final AppCompatRadioButton radio3840;
    public final Dialog dialog;

    public ResolutionClickListener(ImageEditorActivity imageEditorActivity, AppCompatCheckBox appCompatCheckBox, AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, AppCompatRadioButton appCompatRadioButton3, AppCompatRadioButton appCompatRadioButton4, AppCompatRadioButton appCompatRadioButton5, Dialog dialog) {
        this.activity = imageEditorActivity;
        this.keepRatioBox = appCompatCheckBox;
        this.radio1024 = appCompatRadioButton;
        this.radio1280 = appCompatRadioButton2;
        this.radio1920 = appCompatRadioButton3;
        this.radio2560 = appCompatRadioButton4;
        this.radio3840 = appCompatRadioButton5;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ImageEditorActivity imageEditorActivity = this.activity;
        imageEditorActivity.getClass();
        // Read before the radio buttons, but only used once targetResolution has been set.
        boolean isChecked = this.keepRatioBox.isChecked();
        // Buttons are tested from 1024 upward and the first checked one wins. With none checked,
        // targetResolution keeps its previous value, and that previous value is what gets saved.
        if (this.radio1024.isChecked()) {
            imageEditorActivity.targetResolution = 1024;
        } else if (this.radio1280.isChecked()) {
            imageEditorActivity.targetResolution = 1280;
        } else if (this.radio1920.isChecked()) {
            imageEditorActivity.targetResolution = 1920;
        } else if (this.radio2560.isChecked()) {
            imageEditorActivity.targetResolution = 2560;
        } else if (this.radio3840.isChecked()) {
            imageEditorActivity.targetResolution = 3840;
        }
        if (isChecked) {
            ActivityUtils.saveIntPref(imageEditorActivity.targetResolution, imageEditorActivity, "pref_resolution");
        }
        // Dismissed whether or not a radio was checked or anything was saved.
        this.dialog.dismiss();
    }
}
