/*
 * Checks the input rules behind the account forms. validateUsername returns null when a name
 * passes and the matching message otherwise, while the email and password checks return booleans.
 * Tests run under Robolectric, so the expected messages come from the app's string resources
 * through AppStrings.
 */
package com.dalnevik.henrik.boardgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnevik.henrik.chess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the registration and login forms apply to what is typed. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Test
    public void usernameNeedsThreeToFourteenCharacters() {
        // Tests the length bounds: 2 characters fails with the minimum message, 3 and 14
        // characters pass, and 15 fails with the maximum message.
        assertEquals(AppStrings.getString(R.string.username_min_letters), BoardGameUtilsKt.validateUsername("ab"));
        assertNull(BoardGameUtilsKt.validateUsername("abc"));
        assertNull(BoardGameUtilsKt.validateUsername("abcdefghijklmn"));
        assertEquals(AppStrings.getString(R.string.username_max_letters), BoardGameUtilsKt.validateUsername("abcdefghijklmno"));
    }

    @Test
    public void usernameRefusesBannedWordsInAnyCaseAndPlace() {
        // Banned words are found in any case and anywhere inside the name, as in xxPORNxx. Each
        // name is passed as the assertion message so a failure shows which one broke.
        for (String name : new String[] {"HitlerFan", "xxPORNxx", "ihatechess", "Bitchy"}) {
            assertEquals(name, AppStrings.getString(R.string.username_not_allowed), BoardGameUtilsKt.validateUsername(name));
        }
        // The name list is shorter than the chat's: these are masked in chat but may be names.
        assertNull(BoardGameUtilsKt.validateUsername("Dickens"));
        assertNull(BoardGameUtilsKt.validateUsername("Essex"));
    }

    @Test
    public void usernameRefusesTheDatabaseKeyCharacters() {
        for (String c : new String[] {".", "#", "/", "$", "[", "]"}) {
            // Each of . # / $ [ ] is placed between ordinary letters. hasNoForbiddenChars reports
            // false, and validateUsername returns the message with all six characters listed after
            // it.
            assertFalse(c, BoardGameUtilsKt.hasNoForbiddenChars("ab" + c + "cd"));
            assertEquals(c, AppStrings.getString(R.string.name_error_contain) + " / . # [ ] $", BoardGameUtilsKt.validateUsername("ab" + c + "cd"));
        }
        // Underscore, hyphen, digits and a space are all accepted in a name.
        assertNull(BoardGameUtilsKt.validateUsername("Ann_Lee-2 ok"));
    }

    @Test
    public void emailMustBeAnAddress() {
        for (String email : new String[] {"ann@mail.example", "a.b+c@sub.mail.se"}) assertTrue(email, BoardGameUtilsKt.isValidEmail(email));
        // Rejects, in order: empty, no @, empty domain, empty local part, a domain without a dot,
        // and a space in the local part.
        for (String email : new String[] {"", "ann", "ann@", "@mail.example", "ann@mail", "an n@mail.example"}) assertFalse(email, BoardGameUtilsKt.isValidEmail(email));
    }

    @Test
    public void passwordHasSixToNineteenCharacters() {
        // Tests the bounds: 5 characters fails, 6 and 19 pass, and 20 fails.
        assertFalse(BoardGameUtilsKt.isValidPassword("12345"));
        assertTrue(BoardGameUtilsKt.isValidPassword("123456"));
        assertTrue(BoardGameUtilsKt.isValidPassword("1234567890123456789"));
        assertFalse(BoardGameUtilsKt.isValidPassword("12345678901234567890"));
    }
}
