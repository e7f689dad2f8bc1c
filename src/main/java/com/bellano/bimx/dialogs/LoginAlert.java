/*
 * Builds a one-button alert about a model. The factory packs the type, model id and name into the
 * fragment arguments, which Android keeps when it recreates the fragment. onCreateDialog then
 * formats the stored name into the leave-project message.
 */
package com.bellano.bimx.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.bellano.bimx.R;

/**
 * A teamwork alert about a model. LeaveProject tells that leaving the named project failed.
 */
public class LoginAlert extends DialogFragment {
    public enum Type { LeaveProject }

    private static final String KEY_TYPE = "type";
    private static final String KEY_MODEL_ID = "modelId";
    private static final String KEY_MODEL_NAME = "modelName";

    /**
     * Use this instead of the constructor, so the values reach onCreateDialog through
     * getArguments.
     */
    public static LoginAlert createWithModelIDAndName(Type type, int modelId, String modelName) {
        LoginAlert alert = new LoginAlert();
        Bundle args = new Bundle();
        args.putSerializable(KEY_TYPE, type);
        args.putInt(KEY_MODEL_ID, modelId);
        args.putString(KEY_MODEL_NAME, modelName);
        alert.setArguments(args);
        return alert;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on OK means the tap only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.login_alert_leave_project_failed, getArguments().getString(KEY_MODEL_NAME)))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
