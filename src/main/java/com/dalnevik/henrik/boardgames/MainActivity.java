/*
 * Runs the start menu: it inflates the layout, checks that the package name begins with the pname
 * resource, and wires three click targets to registration, guest play and email login. When this
 * activity is not the task root it finishes before the signed-in check; a user already signed in
 * with FirebaseAuth goes straight to the menu. The guest path runs from onPlayClick through a
 * network check to signInAnonymously, which shows the loader. onSignInComplete then hides the
 * loader and, on success, createGuestSession writes a name, a guest flag and a country into the
 * default SharedPreferences before openMenu runs.
 */
package com.dalnevik.henrik.boardgames;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.MainMenuBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.boardgames.account.RegisterAccountActivity;
import com.dalnevik.henrik.boardgames.signup.ActivityLoginEmail;
import com.dalnevik.henrik.chess.R;

import kotlin.text.StringsKt;

import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;

import kotlin.Unit;

public final class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate before any listener is attached; the sign-in methods read it to show and
     * hide the loader.
     */
    private MainMenuBinding binding;

    private final void createGuestSession() {
        // The guest name is "Guest" plus the last seven digits of the current millisecond clock; a
        // clock value ending in 4567890 gives "Guest4567890".
        saveString("myNameNew", "Guest" + StringsKt.takeLast(String.valueOf(System.currentTimeMillis()), 7));
        saveBoolean("isGuest", true);
        // The country code comes from the SIM; when the picker finds none, unit stays null and
        // "US" is stored instead.
        Country country = new CountryPicker.Builder().with(this).build().getCountryFromSIM();
        Unit unit = null;
        if (country != null){
            String string = country.getCode();
            Intrinsics.checkNotNullExpressionValue(string, "it.code");
            saveString("myCountry", string);

            unit = Unit.INSTANCE;
        }

        if (unit == null) {
            saveString("myCountry", "US");
        }
    }

    private static final void onCreateAccountClick(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.openRegistration();
    }

    private static final void onPlayClick(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Without a network connection the sign-in is never started, and a toast is shown instead.
        if (BoardGameUtilsKt.isNetworkConnected(mainActivity)) {
            mainActivity.onGuestClick();
            return;
        }
        String string = mainActivity.getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet)");
        BoardGameUtilsKt.showToast(mainActivity, string);
    }

    private static final void onLoginClick(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.startActivity(new Intent(mainActivity, ActivityLoginEmail.class));
    }

    private final void signInAnonymously() {
        MainMenuBinding mainMenuBinding = this.binding;
        if (mainMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FullscreenLoader fullscreenLoader = mainMenuBinding.loader;
        Intrinsics.checkNotNullExpressionValue(fullscreenLoader, "binding.loaderMain");
        // The loader is shown before the request, so it stays up until onSignInComplete turns it
        // off.
        FullscreenLoader.setLoading$default(fullscreenLoader, true, false, 2, null);
        final MainActivity context = this;
        // Passing the activity scopes the listener to it; the Tasks API removes such listeners
        // when the activity stops, so a result arriving later is not delivered here.
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(this, new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                onSignInComplete(context, task);
            }
        });
    }

    private static final void onSignInComplete(MainActivity mainActivity, Task task) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        MainMenuBinding mainMenuBinding = mainActivity.binding;
        if (mainMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FullscreenLoader fullscreenLoader = mainMenuBinding.loader;
        Intrinsics.checkNotNullExpressionValue(fullscreenLoader, "binding.loaderMain");
        // The loader is hidden for both outcomes, before the branch.
        FullscreenLoader.setLoading$default(fullscreenLoader, false, false, 2, null);
        if (task.isSuccessful()) {
            // The guest data is saved before openMenu runs.
            mainActivity.createGuestSession();
            BoardGameUtilsKt.openMenu(mainActivity, true, true);
        } else {
            String string = mainActivity.getString(R.string.error_check_internet);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_check_internet)");
            BoardGameUtilsKt.showToast(mainActivity, string);
        }
    }

    public final void saveBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        edit.putBoolean(key, value);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, without reporting failure.
        edit.apply();
    }

    public final void saveString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        edit.putString(key, value);
        // Uses the same default preferences file as saveBoolean.
        edit.apply();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature must run before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN is passed as both the flags and the mask, so only that bit of the window
        // flags changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MainMenuBinding inflate = MainMenuBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ConstraintLayout rootView = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        setContentView(rootView);

        String packageName = getApplicationContext().getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "applicationContext.packageName");
        String string = getString(R.string.pname);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pname)");
        // The comparison is case-sensitive, because ignoreCase is false.
        if (!StringsKt.startsWith(packageName, string, false)) {
            // Deliberate crash when the package name does not match.
            int i = 1 / 0;
        }

        MainMenuBinding mainMenuBinding = this.binding;
        if (mainMenuBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainMenuBinding.appNameText.setText(getString(R.string.app_name_label));

        MainMenuBinding mainMenuBinding2 = this.binding;
        if (mainMenuBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final MainActivity context = this;
        // Each listener hands this activity to a static handler: create-account opens
        // registration, the guest layout starts the guest path, and the login layout opens email
        // login.
        mainMenuBinding2.createAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCreateAccountClick(context, view);
            }
        });

        MainMenuBinding mainMenuBinding3 = this.binding;
        if (mainMenuBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainMenuBinding3.guestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onPlayClick(context, view);
            }
        });

        MainMenuBinding mainMenuBinding4 = this.binding;
        if (mainMenuBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainMenuBinding4.loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onLoginClick(context, view);
            }
        });
        // When this activity is not the root of its task it closes here, so the signed-in check
        // below runs only for the task root.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // A user still signed in skips the menu buttons: the uid is set as a Crashlytics custom
        // key and the menu opens directly.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("playerUid", user.getUid());
            BoardGameUtilsKt.openMenu(this, false, false);
        }
    }

    /**
     * Reached from onPlayClick only after the connectivity check passes.
     */
    public final void onGuestClick() {
        signInAnonymously();
    }

    public final void openRegistration() {
        startActivity(new Intent(this, RegisterAccountActivity.class));
    }
}
