/*
 * Shows alert, choice, picker and progress dialogs on the activity held by SharedInstance, and
 * keeps the open ones in static fields so that a later call, or destroyDialog when a screen leaves
 * the front, can close them. Every question dialog goes through builder and show, and show closes
 * the previous one before keeping the new one. Results come back through the caller's listeners,
 * the target view, lastUserInput or a local broadcast.
 */
package com.torrivik.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torrivik.R;
import com.torrivik.division.production.tanker_wizard.LoadTankerStepSealPhotos;
import com.torrivik.lib.form.FormButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs on the current activity. One question or message dialog is open at a time, and the
 * progress dialog lives apart from it in progressDialog.
 */
public class DialogHelper {

    /**
     * Null whenever no progress dialog is up; hideProgressDialog resets it even if the dialog was
     * already closed some other way.
     */
    public static ProgressDialog progressDialog;
    /**
     * The single question or message dialog, replaced by each call to show.
     */
    private static Dialog dialog;
    /**
     * The last number confirmed in the number picker, as text; it keeps its value between pickers
     * and is "" until the first confirmation.
     */
    private static String lastUserInput = "";

    public static void showProgressDialog() {
        // Closes any earlier progress dialog first, so two calls in a row leave one spinner rather
        // than one that could no longer be dismissed.
        hideProgressDialog();
        progressDialog = new ProgressDialog(SharedInstance.getInstance().getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Even geduld...");
        // Not cancelable, so only hideProgressDialog closes it and every path that shows it must
        // end by hiding it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Looks only at the question or message dialog and ignores the progress dialog.
     */
    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Closes the dialogs of a screen that is no longer in front, so they do not leak with it; the
     * dialogs of the screen in front stay.
     */
    public static void destroyDialog() {
        // Each field is checked separately, so a progress dialog from an old screen goes even
        // while the current question dialog stays.
        if (progressDialog != null && !inFront(progressDialog)) hideProgressDialog();
        if (dialog != null && !inFront(dialog)) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static boolean inFront(Dialog d) {
        Context context = d.getContext();
        // A dialog's context is usually a wrapper, such as a themed context around the activity,
        // so wrappers are peeled off until an Activity appears or nothing more can be unwrapped.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Anything other than a resumed AppCompatActivity counts as not in front, so dialogs on a
        // paused, stopped or plain Activity are closed.
        return context instanceof AppCompatActivity
                && ((AppCompatActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public static void showSimpleDialog(String title, String message) {
        showSimpleDialog(title, message, null);
    }

    public static void showSimpleDialog(String title, String message, DialogInterface.OnClickListener onOk) {
        show(builder(title, message).setPositiveButton("OK", onOk));
    }

    public static void showQuestionDialog(String title, String message, DialogInterface.OnClickListener onYes) {
        showQuestionDialog(title, message, null, onYes);
    }

    public static void showQuestionDialog(String title, String message, DialogInterface.OnClickListener onNo, DialogInterface.OnClickListener onYes) {
        show(builder(title, message).setNegativeButton("Nee", onNo).setPositiveButton("Ja", onYes));
    }

    public static void showChoiceDialog(final List<String> items, final TextView target) {
        // which is the tapped row and the rows are in list order, so items.get(which) is the
        // chosen label.
        show(builder(null, null).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                target.setText(items.get(which));
            }
        }));
    }

    public static void showChoiceDialog(final List<String> items, final FormButton target) {
        show(builder(null, null).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                target.setText(items.get(which));
            }
        }));
    }

    /**
     * The chosen number is read afterwards with getLastUserInput.
     */
    public static void showNumberPickerDialog(String title, int max, final DialogInterface.OnClickListener onOk) {
        final NumberPicker picker = new NumberPicker(SharedInstance.getInstance().getContext());
        // The range runs from 0 to max inclusive and starts at max; with max 5 the user sees six
        // values, and OK without scrolling gives "5".
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(max);
        show(builder(title, null).setView(picker)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Stored before onOk runs so the listener can read it through
                        // getLastUserInput; Cancel leaves the earlier value in place.
                        lastUserInput = String.valueOf(picker.getValue());
                        if (onOk != null) onOk.onClick(d, which);
                    }
                }));
    }

    public static String getLastUserInput() {
        return lastUserInput;
    }

    /**
     * The user ticks the items to remove; on "Verwijderen" the ticked ones go out as
     * "mutableListViewClosed" with the list under "data".
     */
    public static void showListManagerDialog(final List<String> items, String title) {
        // Starts all unticked and is shared by the tick listener and the delete button, which
        // reads it only when pressed.
        final boolean[] checked = new boolean[items.size()];
        show(builder(title, null)
                .setMultiChoiceItems(items.toArray(new String[0]), checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton("Verwijderen", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Items keep their list order; with nothing ticked, an empty list is still
                        // broadcast.
                        ArrayList<String> chosen = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) chosen.add(items.get(i));
                        }
                        LocalBroadcastManager.getInstance(SharedInstance.getInstance().getContext()).sendBroadcast(
                                new Intent("mutableListViewClosed").putStringArrayListExtra("data", chosen));
                    }
                }));
    }

    public static void showWarehouseCallDialog(String message) {
        showSimpleDialog("Neem contact op met de loods", message);
    }

    public static void promptSealBatchDialog(final LoadTankerStepSealPhotos activity) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(R.string.production_seal_number);
        show(builder("Zegel toevoegen", null).setView(input)
                .setNegativeButton(R.string.dialog_cancel, null)
                .setPositiveButton("Toevoegen", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The entry is trimmed, and an empty or blank one adds nothing and shows
                        // no message.
                        String zegelNummer = input.getText().toString().trim();
                        if (zegelNummer.length() > 0) activity.newSeal(zegelNummer);
                    }
                }));
    }

    static AlertDialog.Builder builder(String title, String message) {
        // A null title or message leaves that part out, as the choice dialogs use it.
        return new AlertDialog.Builder(SharedInstance.getInstance().getContext()).setTitle(title).setMessage(message);
    }

    static void show(AlertDialog.Builder builder) {
        // Only a dialog that is still showing needs dismissing; the field is overwritten either
        // way.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = builder.show();
    }
}
