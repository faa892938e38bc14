/*
 * Each assertion pairs a sample string with a limit it meets or one it misses, so every rule is
 * tested just at its boundary.
 */
package com.ibm.ldap.cfg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The password rules of LibPwdUtils and the seed and salt rules of LibCmdUtils. */
public class PasswordRulesTest {

    @Test
    public void alphaAndOtherCharacters() {
        // "ab1!" has two letters, so a minimum of 2 passes and a minimum of 3 fails.
        assertTrue(LibPwdUtils.verifyMinAlphaChars("ab1!", 2));
        assertFalse(LibPwdUtils.verifyMinAlphaChars("ab1!", 3));
        // "ab1!" has two non-letters ("1" and "!"), but "abc1" has only one, so the same minimum
        // of 2 splits them.
        assertTrue(LibPwdUtils.verifyMinOtherChars("ab1!", 2));
        assertFalse(LibPwdUtils.verifyMinOtherChars("abc1", 2));
    }

    @Test
    public void repeatedCharactersCountWhereverTheyStand() {
        assertTrue(LibPwdUtils.verifyMaxRepeatedChars("abab", 2));
        // No two a's in "abaca" stand next to each other, yet its three a's break a limit of 2, so
        // occurrences are counted over the whole string rather than in runs.
        assertFalse(LibPwdUtils.verifyMaxRepeatedChars("abaca", 2));
    }

    @Test
    public void differentCharactersFromThePreviousPassword() {
        // "secret12" adds "1" and "2", which are not in "secret", giving two new characters.
        assertTrue(LibPwdUtils.verifyMinDiffChars("secret12", "secret", 2));
        // "terces1" is "secret" reversed plus "1", so only one of its characters is new.
        assertFalse(LibPwdUtils.verifyMinDiffChars("terces1", "secret", 2));
        // Passing with 1 means the second "a" of "aab", beyond the single "a" of "ab", counts as a
        // different character.
        assertTrue(LibPwdUtils.verifyMinDiffChars("aab", "ab", 1));
    }

    @Test
    public void encryptionSeedAndSalt() {
        // "seed-of-12ch" is 12 characters long and passes, while the 10-character "short-seed"
        // fails.
        assertTrue(LibCmdUtils.isValidEncryptionSeed("seed-of-12ch"));
        assertFalse(LibCmdUtils.isValidEncryptionSeed("short-seed"));
        assertFalse(LibCmdUtils.isValidEncryptionSeed("seed with spaces"));
        assertTrue(LibCmdUtils.isValidateSaltValue("salt&pepper!"));
        // A non-ASCII letter (e with an acute accent) makes the salt invalid, while "&" and "!"
        // are accepted.
        assertFalse(LibCmdUtils.isValidateSaltValue("salt\u00e9pepper"));
    }
}
