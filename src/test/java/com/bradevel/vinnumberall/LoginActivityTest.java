/*
 * Runs LoginActivity's two tab pages, login at index 0 and register at index 1. Each form checks
 * its fields on the page, shows the account service's answer in a toast, and on success opens
 * MainActivity and finishes itself. Every helper starts a fresh LoginActivity and keeps it in
 * login, so each assertion looks at the most recent attempt. The password-recovery sheet, opened
 * from the login page, is covered the same way.
 */
package com.bradevel.vinnumberall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class LoginActivityTest extends AppTest {
    private LoginActivity login;

    /**
     * Fills the register page and submits it, then returns the page so that a test can read the
     * field errors.
     */
    private View register(String name, String email, String password) {
        login = start(LoginActivity.class);
        View form = page(login, 1).getView();
        ((EditText) form.findViewById(R.id.edtNameRegister)).setText(name);
        ((EditText) form.findViewById(R.id.edtEmailRegister)).setText(email);
        ((EditText) form.findViewById(R.id.edtPasswordRegister)).setText(password);
        // Both pages have a button with id btnInclude, so the search runs inside this page's view
        // to press its own button.
        form.findViewById(R.id.btnInclude).performClick();
        idle();
        return form;
    }

    /**
     * Fills the login page at index 0 and submits it, then returns the page for error checks.
     */
    private View signIn(String email, String password) {
        login = start(LoginActivity.class);
        View form = page(login, 0).getView();
        ((EditText) form.findViewById(R.id.edtEmailLogin)).setText(email);
        ((EditText) form.findViewById(R.id.edtPasswordLogin)).setText(password);
        form.findViewById(R.id.btnInclude).performClick();
        idle();
        return form;
    }

    /**
     * Returns null when the field has no error set, which is why the tests can assert null for a
     * field that passed.
     */
    private static CharSequence error(View form, int id) {
        return ((EditText) form.findViewById(id)).getError();
    }

    @Test
    public void registeringCreatesTheAccountAndItsUserNode() {
        register("Ana", "ana@mail.example", "secreto1");

        // The user node is keyed by the uid of the account that this registration just created.
        String uid = FirebaseAuth.getInstance().getUid();
        Map<?, ?> user = (Map<?, ?>) stored("Users/" + uid);
        assertEquals("Ana", user.get("name"));
        assertEquals("ana@mail.example", user.get("email"));
        assertEquals("Registro exitoso\nana@mail.example", ShadowToast.getTextOfLatestToast());
        assertEquals("MainActivity", nextName(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksEachFieldInTurn() {
        // "ana@" has no domain, so the email check fails before any request is made.
        View form = register("Ana", "ana@", "secreto1");
        assertEquals("Correo no válido", error(form, R.id.edtEmailRegister));

        form = register("", "ana@mail.example", "secreto1");
        // A valid email leaves its field with no error while the empty name is flagged, so both
        // fields are checked on the same submit.
        assertNull(error(form, R.id.edtEmailRegister));
        assertEquals("Campo vacío", error(form, R.id.edtNameRegister));

        // Five characters is one short of the six-character minimum.
        form = register("Ana", "ana@mail.example", "12345");
        assertEquals("La contraseña debe tener al menos 6 caracteres", error(form, R.id.edtPasswordRegister));
        // None of the three submits created an account or opened MainActivity.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(nextName(login));
    }

    @Test
    public void anEmailAlreadyUsedCannotRegisterAgain() {
        // The account is created beforehand, so the register form hits a duplicate, and the
        // service's message reaches the toast word for word.
        signUp("ana@mail.example", "secreto1");

        register("Otra", "ana@mail.example", "secreto2");

        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        assertNull(nextName(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theRightPasswordOpensMain() {
        signUp("ana@mail.example", "secreto1");

        signIn("ana@mail.example", "secreto1");

        assertEquals("MainActivity", nextName(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInChecksTheFieldsAndThePassword() {
        signUp("ana@mail.example", "secreto1");

        // A bad email and then a too-short password each stop at the form, so no toast appears for
        // either.
        View form = signIn("ana", "secreto1");
        assertEquals("Correo no válido", error(form, R.id.edtEmailLogin));
        form = signIn("ana@mail.example", "123");
        assertEquals("La contraseña debe tener al menos 6 caracteres", error(form, R.id.edtPasswordLogin));
        assertNull(ShadowToast.getTextOfLatestToast());

        // This password is long enough to pass the form but is wrong, so the failure comes back
        // from the service as a toast and MainActivity is not opened.
        signIn("ana@mail.example", "secreto2");
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());
        assertNull(nextName(login));
    }

    /**
     * Taps the recovery link on the login page, types into the dialog that opens, and submits it;
     * the latest dialog is taken to be that sheet.
     */
    private Dialog recover(String email) {
        login = start(LoginActivity.class);
        page(login, 0).getView().findViewById(R.id.tvRecuperarPasswordLogin).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edtEmailRecoveryPassword)).setText(email);
        sheet.findViewById(R.id.btnInclude).performClick();
        idle();
        return sheet;
    }

    @Test
    public void aKnownEmailGetsTheRecoveryMail() {
        signUp("ana@mail.example", "secreto1");

        Dialog sheet = recover("ana@mail.example");

        assertEquals("Te hemos enviado un correo para recuperar la contraseña", ShadowToast.getTextOfLatestToast());
        // A successful request closes the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void recoveryRefusesABadOrUnknownEmail() {
        Dialog sheet = recover("ana");
        assertEquals("Correo no válido", ShadowToast.getTextOfLatestToast());
        // A bad address gives a toast rather than a field error, and the sheet stays open for
        // another try.
        assertTrue(sheet.isShowing());

        sheet = recover("nadie@mail.example");
        assertEquals("There is no user record corresponding to this identifier.", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }
}
