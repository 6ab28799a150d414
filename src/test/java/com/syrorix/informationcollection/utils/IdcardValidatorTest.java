/*
 * Checks IdcardValidator.isValidatedAllIdcard on 18- and 15-character numbers. The accepted
 * 18-character number passes with either case of x. Each rejected one differs from an accepted
 * number in one part: the last character, the date, the first two digits, or the length.
 */
package com.syrorix.informationcollection.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ID number rules the registration screens rest on. */
public class IdcardValidatorTest {

    @Test
    public void checksLengthAreaBirthDateAndCheckDigit() {
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002X"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002x"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("110105491231002"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194912310021"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194902300020"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105490230002"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("990105194912310023"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("1101051949123100"));
    }
}
