/*
 * Shows the password renewal screen and, on a submit click, sends the new password to the API only
 * when both fields match and the text passes the strength pattern. Otherwise it shows one of two
 * error messages at the top.
 */
package com.torrivik;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.SnackbarHelper;
import com.torrivik.lib.view.WMEditText;

import java.util.regex.Pattern;

public class PasswordRenewal extends ApplicationActivity {

    @BindView(R.id.password)
    WMEditText password;
    @BindView(R.id.repeat_password)
    WMEditText repeatPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_renewal);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // that was just set.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.submitBtn)
    public void submit() {
        // Equality is checked first, so a mismatch reports that error even when the password would
        // also fail the pattern. Any character outside letters, digits and @$!%*?& rejects the
        // whole input: Abcdefgh1!xy passes, while Abcdefgh1#xy fails.
        if (password.getText().toString().equals(repeatPassword.getText().toString())) {
//            1 lowercase, 1 uppercase, 1 digit, 1 special character, with minimum length of 12
            if (Pattern.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@$!%*?&])[A-Za-z\\d@$!%*?&]{12,}$", password.getText().toString()))
                SharedInstance.getInstance().getAPI().updatePassword(password.getText().toString());
            else
                SnackbarHelper.showErrorMessage("Wachtwoord voldoet niet aan de eisen!", SnackbarHelper.POSITION_TOP);
        } else
            SnackbarHelper.showErrorMessage("Wachtwoorden komen niet overeen!", SnackbarHelper.POSITION_TOP);
    }

}
