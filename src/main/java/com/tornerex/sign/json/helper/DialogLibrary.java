/*
 * Builds and shows a non-cancelable dialog that collects an email, a license and a template file,
 * and enables its register button only once all three are present. The text watchers and the
 * template button all lead into checkValidateInput, which recolours the inputs and toggles the
 * button from the current fields and the template1 field. The register button passes the inputs to
 * registerTemplate. On success, registerTemplate records the flag in SessionManager and restarts
 * the host activity. The context must be an Activity, because closing, restarting and file picking
 * all cast it to one.
 */
package com.tornerex.sign.json.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.tornerex.sign.json.R;
import com.tornerex.sign.json.player.managements.SessionManager;
import com.tornerex.sign.json.player.helper.FunctionLibrary;
import com.tornerex.sign.json.model.services_model.RegisterTemplateRequest;
import com.tornerex.sign.json.model.services_model.RegisterTemplateResponse;
import com.tornerex.sign.json.service.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DialogLibrary {
    /**
     * Request code that showFileChooser passes to startActivityForResult; the host activity's
     * onActivityResult receives the picked file under this code.
     */
    public static final int FILE_SELECT_CODE = 0;
    private final String TAG = "DialogLibrary";
    /**
     * The listeners read this field at each event rather than capturing it once, so validation and
     * the request use whatever value it holds when the user acts; an empty or null value counts as
     * no template selected.
     */
    private String template1;
    private FunctionLibrary functionLibrary;
    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Created once per helper and used by the success callback to mark the template as registered.
     */
    private SessionManager sessionManager;

    public DialogLibrary(Context context, LayoutInflater layoutInflater) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        sessionManager = new SessionManager(context);
    }

    /**
     * Inflates the layout, wires the listeners and shows the dialog; the register button starts
     * disabled and grey until checkValidateInput enables it.
     */
    public void dialogRegisterTemplate() {
        View promptsView = layoutInflater.inflate(R.layout.dialog_register_template, null);
        LinearLayout mainContainer = promptsView.findViewById(R.id.main_register_template);
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the inner container of the inflated view becomes the content, so every later lookup
        // goes through dialog.findViewById.
        dialog.setContentView(mainContainer);
        ImageView img_back = dialog.findViewById(R.id.img_back);
        TextView txt_title_dialog = dialog.findViewById(R.id.txt_title_dialog);
        TextInputEditText txt_email = dialog.findViewById(R.id.txt_email);
        TextInputEditText txt_license = dialog.findViewById(R.id.txt_license);
        Button btn_template = dialog.findViewById(R.id.btn_template);
        Button btn_register = dialog.findViewById(R.id.btn_register);

        // Starting disabled matches what checkValidateInput would set with all inputs empty, so
        // the first paint follows the validation rules.
        btn_register.setEnabled(false);
        btn_register.setBackgroundColor(ContextCompat.getColor(context, R.color.tornerex_grey));
        btn_template.setBackgroundColor(ContextCompat.getColor(context, R.color.tornerex_orange));
        txt_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke in either field re-runs the full check, so the button state
                // always reflects both fields together, not just the one being edited.
                checkValidateInput(txt_email, txt_license, btn_template, template1, btn_register);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        txt_license.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkValidateInput(txt_email, txt_license, btn_template, template1, btn_register);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker returns its result to the host activity asynchronously; the check
                // that follows uses template1 as it stands at click time.
                showFileChooser();
                checkValidateInput(txt_email, txt_license, btn_template, template1, btn_register);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back dismisses the dialog and also closes the host activity, because the dialog
                // cannot be cancelled and offers no other way out.
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireNonNull throws NullPointerException if a field's Editable is null; the
                // text is passed exactly as typed, without trimming.
                String txtEmail = Objects.requireNonNull(txt_email.getText()).toString();
                String txtLicense = Objects.requireNonNull(txt_license.getText()).toString();

                registerTemplate(txtEmail, txtLicense, template1, dialog);
            }
        });
        dialog.show();
    }

    private void checkValidateInput(TextInputEditText txt_email, TextInputEditText txt_license, Button btn_template,
                                    String template1, Button btn_register) {
        List<String> stringList = new ArrayList<>();
        stringList.add("email");
        stringList.add("license");
        stringList.add("template");
        String txt_email_s = Objects.requireNonNull(txt_email.getText()).toString();
        String txt_license_s = Objects.requireNonNull(txt_license.getText()).toString();
        if (TextUtils.isEmpty(txt_email_s) && txt_email_s.equals("")) {
            txt_email.setBackground(ContextCompat.getDrawable(context, R.drawable.background_content_error));
        } else {
            stringList.remove("email");
            txt_email.setBackground(ContextCompat.getDrawable(context, R.drawable.background_content));
        }

        if (TextUtils.isEmpty(txt_license_s) && txt_license_s.equals("")) {
            txt_license.setBackground(ContextCompat.getDrawable(context, R.drawable.background_content_error));
        } else {
            stringList.remove("license");
            txt_license.setBackground(ContextCompat.getDrawable(context, R.drawable.background_content));
        }

        if (TextUtils.isEmpty(template1)) {
            btn_template.setBackgroundColor(ContextCompat.getColor(context, R.color.tornerex_orange));
        } else {
            stringList.remove("template");
            btn_template.setBackgroundColor(ContextCompat.getColor(context, R.color.tornerex_green_danger_transparent));
        }
        // Logs the remaining list as JSON, for example ["template"] when only the file is missing.
        Log.d(TAG, "checkValidateInput: errorList = " + new Gson().toJson(stringList));

        if (stringList.size() > 0) {
            btn_register.setEnabled(false);
            btn_register.setBackgroundColor(ContextCompat.getColor(context, R.color.tornerex_grey));
        } else {
            btn_register.setEnabled(true);
            btn_register.setBackgroundColor(ContextCompat.getColor(context, R.color.tornerex_orange));
        }
    }

    private void registerTemplate(String txtEmail, String txtLicense, String template1
            , final Dialog dialog) {
        ServiceController serviceController = new ServiceController(context);
        String email = "email=" + txtEmail;
        String licenseKey = "license=" + txtLicense;
        String hardwareKey = "hardwarekey=" + txtLicense + "-" + Build.BRAND;
        RegisterTemplateRequest request = new RegisterTemplateRequest(email, licenseKey, hardwareKey);
        serviceController.registerTemplate(request, new ServiceController.RegisterTemplateCallback() {
            @Override
            public void onSuccess(RegisterTemplateResponse message) {
                // The flag is stored before the activity restarts, so the relaunched screen can
                // read it.
                sessionManager.setIsRegisterTemplate(true);
                dialog.dismiss();
                ((Activity) context).finish();
                // Finishing and then starting the same intent relaunches the host activity with
                // its original extras.
                context.startActivity(((Activity) context).getIntent());
            }

            @Override
            public void onFailed(String message) {
                // onFailed and onFailure both only show the message; the dialog stays open so the
                // user can try again.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens a system chooser for any openable file type; if no app can handle ACTION_GET_CONTENT,
     * it shows a toast instead of crashing.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            ((Activity) context).startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }
}
