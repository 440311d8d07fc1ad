/*
 * Drives the registration form. onCreate wires up the country picker, the text watchers and the
 * two buttons. A submit is ignored while a temporary ban runs. Otherwise the username, email and
 * password are checked in that order, the username's node is read once, and only a free name goes
 * on to create or link the email login. onLinkComplete then either stores name, country and guest
 * status and writes the record, or counts a failure and flags the email field. The failure count
 * lives only in this activity instance, while the ban expiry is stored in prefs, so it outlasts
 * the screen.
 */
package com.dalnevik.henrik.boardgames.account;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.chess.R;

import app.ui.binding.RegisterAccountBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.google.firebase.auth.ktx.AuthKt;

import com.google.firebase.ktx.Firebase;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

/**
 * Registration: a new user, or the signed-in guest, who keeps its uid. The username, email and
 * password are checked here, then the login is made, the user's record and username are written
 * and the menu opens.
 */
public final class RegisterAccountActivity extends ActivityBaseNew {
    /**
     * Starts false, matching the hidden-password icon that onCreate sets; togglePasswordVisibility
     * flips it after swapping the icon and the transformation.
     */
    private boolean passwordVisible;
    /**
     * Failed creates or links since the last ban; it is reset to 0 when a ban is stored.
     */
    private int failedAttempts;
    private FirebaseAuth firebaseAuth;
    private RegisterAccountBinding binding;
    private CountryPicker countryPicker;
    /**
     * Set only by showCountry, so it always matches the country shown; onLinkComplete saves it to
     * prefs.
     */
    private String countryIso;

    private final void registerFailedAttempt() {
        // After too many failures, store a five-minute ban expiry time
        if (failedAttempts == 6) {
            String string = getString(com.dalnevik.henrik.chess.R.string.tried_too_many_times);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tried_too_many_times)");
            BoardGameUtilsKt.showToast(this, string);
            // 300000 ms is five minutes; the expiry is stored as epoch milliseconds in a string,
            // which isTempBanned parses.
            long expiry = System.currentTimeMillis() + 300000;
            Companion.getPrefs().putString2("complete_tempban", String.valueOf(expiry));
            failedAttempts = 0;
        } else {
            failedAttempts++;
        }
    }

    /**
     * Attaches the email login to the signed-in user so its uid stays. register calls this only
     * for an anonymous current user, so the non-null check holds on that path.
     */
    private final void linkCredential(String email, String password) {
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);
        Intrinsics.checkNotNullExpressionValue(credential, "getCredential(email, password)");
        FirebaseAuth auth = firebaseAuth;
        if (auth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("auth");
            auth = null;
        }
        FirebaseUser user = auth.getCurrentUser();
        Intrinsics.checkNotNull(user);
        RegisterAccountActivity registration = this;
        // Both the link and the create route their result to onLinkComplete; with the Activity
        // overload, the listener is dropped when the activity stops.
        user.linkWithCredential(credential).addOnCompleteListener(this, task -> onLinkComplete(registration, task));
    }

    /** A guest (anonymous user) keeps its uid and progress; anyone else gets a new user. */
    private final void register(String email, String password) {
        // The loader stays on from checkUsernameFree through here until onLinkComplete hides it.
        FullscreenLoader.setLoading$default(binding.loaderCreateAccount, true, false, 2, null);
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null && user.isAnonymous()) {
            linkCredential(email, password);
        } else {
            RegisterAccountActivity registration = this;
            firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, task -> onLinkComplete(registration, task));
        }
    }

    /**
     * Every failed task, whatever its cause, counts toward the ban and shows the email-in-use
     * error.
     */
    private static final void onLinkComplete(RegisterAccountActivity registration, Task task) {
        Intrinsics.checkNotNullParameter(registration, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        FullscreenLoader.setLoading$default(registration.binding.loaderCreateAccount, false, false, 2, null);
        if (task.isSuccessful()) {
            // The preferences go first: the record and the username are written from them.
            Companion.getPrefs().setMyName(BoardGameUtilsKt.getTextValue(registration.binding.tietUsername));
            Companion.getPrefs().setMyCountry(registration.countryIso);
            // The guest flag is read before it is cleared, so openMenu gets the earlier status.
            boolean wasGuest = Companion.getPrefs().isGuest();
            Companion.getPrefs().setGuest(false);
            Companion.getDbm().initUserEntry();
            BoardGameUtilsKt.openMenu(registration, !wasGuest, true);
        } else {
            registration.registerFailedAttempt();
            registration.binding.tilEmail.setError(registration.getString(com.dalnevik.henrik.chess.R.string.email_in_use));
        }
    }

    /**
     * An empty stored value means no ban. Otherwise, with an expiry of T, a submit at any time
     * before T is ignored and one at T or later goes through.
     */
    private final boolean isTempBanned() {
        long currentTimeMillis = System.currentTimeMillis();
        String storedTime = Companion.getPrefs().getString("complete_tempban");
        return !Intrinsics.areEqual(storedTime, "") && currentTimeMillis < Long.parseLong(storedTime);
    }

    private static final void onPasswordToggleClick(RegisterAccountActivity registration, View view) {
        Intrinsics.checkNotNullParameter(registration, "this$0");
        registration.togglePasswordVisibility();
    }

    private static final void onSubmitClick(RegisterAccountActivity registration, View view) {
        Intrinsics.checkNotNullParameter(registration, "this$0");
        // While a ban runs, a tap does nothing and shows no message.
        if (!registration.isTempBanned()) {
            registration.submitCredentials(BoardGameUtilsKt.getTextValue(registration.binding.tietUsername), BoardGameUtilsKt.getTextValue(registration.binding.tietEmail), BoardGameUtilsKt.getTextValue(registration.binding.tietPassword));
        }
    }

    /**
     * Clears all three errors at once; the text watchers call it so an error goes away as the user
     * edits.
     */
    private final void resetHeaders() {
        binding.tilUsername.setError(null);
        binding.tilEmail.setError(null);
        binding.tilPassword.setError(null);
    }

    private final void togglePasswordVisibility() {
        if (passwordVisible) {
            binding.tilPassword.setEndIconDrawable(com.dalnevik.henrik.chess.R.drawable.ic_not_visible);
            binding.tietPassword.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            binding.tilPassword.setEndIconDrawable(com.dalnevik.henrik.chess.R.drawable.ic_visible);
            binding.tietPassword.setTransformationMethod(null);
        }
        // Swapping the transformation can move the caret, so it is put back at the end of the
        // text.
        binding.tietPassword.setSelection(binding.tietPassword.getText().length());
        passwordVisible = !passwordVisible;
    }

    private final void submitCredentials(String username, String email, String password) {
        // The username is checked first, then the email, so at most one header shows an error at
        // a time.
        String usernameError = BoardGameUtilsKt.validateUsername(username);
        if (usernameError != null) {
            binding.tilUsername.setError(usernameError);
        } else if (BoardGameUtilsKt.isValidEmail(email)) {
            if (BoardGameUtilsKt.isValidPassword(password)) {
                checkUsernameFree(username, email, password);
            } else {
                binding.tilPassword.setError(getString(com.dalnevik.henrik.chess.R.string.password_char));
            }
        } else {
            binding.tilEmail.setError(getString(com.dalnevik.henrik.chess.R.string.email_invalid));
        }
    }

    /** A username is held by the uid under usernames/<lowercase name>; only a free one is registered. */
    private final void checkUsernameFree(String username, String email, String password) {
        // Shown before the read. Each branch below either hides it or hands over to register,
        // which keeps it on.
        FullscreenLoader.setLoading$default(binding.loaderCreateAccount, true, false, 2, null);
        Companion.getDbm().getUsernamesRef().child(username.toLowerCase(Locale.ROOT)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Null when no node exists under the lowercase name, which means the name is free.
                UsernameNode holder = dataSnapshot.getValue(UsernameNode.class);
                FirebaseUser user = firebaseAuth.getCurrentUser();
                // A name already held by the signed-in user's own uid also counts as free, so that
                // user can register under it.
                if (holder == null || (user != null && Intrinsics.areEqual(holder.getUid(), user.getUid()))) {
                    register(email, password);
                } else {
                    FullscreenLoader.setLoading$default(binding.loaderCreateAccount, false, false, 2, null);
                    binding.tilUsername.setError(getString(R.string.username_taken));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                FullscreenLoader.setLoading$default(binding.loaderCreateAccount, false, false, 2, null);
                BoardGameUtilsKt.showToast(RegisterAccountActivity.this, getString(R.string.error_check_internet));
            }
        });
    }

    private final void showCountry(Country country) {
        // countryIso takes the picker's code, which onLinkComplete saves as the user's country.
        countryIso = country.getCode();
        binding.tietCountry.setText(country.getName());
        binding.imgCountry.setImageResource(country.getFlag());
    }

    /** The country starts as the guest's, else the SIM's, else US; tapping the field picks another. */
    private final void setupCountry() {
        countryPicker = new CountryPicker.Builder().with(this).build();
        Country country = countryPicker.getCountryByISO(Companion.getPrefs().getMyCountry());
        // Each fallback runs only when the one before it found no country.
        if (country == null) country = countryPicker.getCountryFromSIM();
        if (country == null) country = countryPicker.getCountryByISO("US");
        showCountry(country);
        binding.viewCountryClick.setOnClickListener(view -> {
            List<Country> countries = new ArrayList<>();
            // The dialog lists a country for every ISO code the JVM knows, sorted by name.
            for (String code : Locale.getISOCountries()) countries.add(countryPicker.getCountryByISO(code));
            countries.sort((a, b) -> a.getName().compareTo(b.getName()));
            String[] names = new String[countries.size()];
            for (int i = 0; i < names.length; i++) names[i] = countries.get(i).getName();
            // which indexes the same sorted list the names came from, so the tapped name and the
            // chosen country always match.
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> showCountry(countries.get(which))).show();
        });
    }

    /**
     * Edits to the username or password clear all errors. Edits to the email clear them only while
     * the field is not empty.
     */
    public final void setupTextWatchers() {
        BoardGameUtilsKt.addAfterTextChangedListener(binding.tietUsername, new Function0() {
            @Override
            public Object invoke() {
                RegisterAccountActivity.this.resetHeaders();
                return Unit.INSTANCE;
            }
        });
        BoardGameUtilsKt.addAfterTextChangedListener(binding.tietPassword, new Function0() {
            @Override
            public Object invoke() {
                onPasswordChanged();
                return Unit.INSTANCE;
            }

            public final void onPasswordChanged() {
                RegisterAccountActivity.this.resetHeaders();
            }
        });
        BoardGameUtilsKt.addAfterTextChangedListener(binding.tietEmail, new Function0() {
            @Override
            public Object invoke() {
                onEmailChanged();
                return Unit.INSTANCE;
            }

            public final void onEmailChanged() {
                // Emptying the email field leaves any errors showing.
                if (!Intrinsics.areEqual(BoardGameUtilsKt.getTextValue(binding.tietEmail), "")) {
                    RegisterAccountActivity.this.resetHeaders();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = RegisterAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupCountry();
        setupTextWatchers();
        // Assigned before any click listener is set, so submit, register and the username check
        // always find it.
        firebaseAuth = AuthKt.getAuth(Firebase.INSTANCE);
        RegisterAccountActivity registration = this;
        // The custom end icon takes the place of the default toggle; the password starts hidden,
        // matching passwordVisible.
        binding.tilPassword.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        binding.tilPassword.setEndIconDrawable(com.dalnevik.henrik.chess.R.drawable.ic_not_visible);
        binding.tilPassword.setEndIconOnClickListener(view -> onPasswordToggleClick(registration, view));
        binding.btnRegisterAccount.setOnClickListener(view -> onSubmitClick(registration, view));
    }
}
