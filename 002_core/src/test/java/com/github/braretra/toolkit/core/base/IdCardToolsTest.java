/*
 * Checks mainland 18- and 15-digit card validation, conversion and field extraction, plus the
 * Taiwan and Hong Kong card checks. A valid 18-digit card is built with a local check-digit
 * routine, so the expected check digit is not hard-coded.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.Period;

import org.junit.jupiter.api.Test;

class IdCardToolsTest {

    /**
     * One weight for each of the 17 leading digits.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Multiplies each digit by its weight and indexes the check string by the sum mod 11. For
     * "11010519900307123" the sum is 190 and 190 % 11 = 3; index 3 is '9', giving
     * "110105199003071239".
     */
    private static String withCheckDigit(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }

    @Test
    void checksAndParsesMainlandCards() {
        String card = withCheckDigit("11010519900307123");
        assertTrue(IdCardTools.isValidCard(card));
        assertTrue(IdCardTools.isvalidCard18(card));
        // Swaps in a different final digit, so only the checksum differs from the valid card.
        char wrongDigit = card.charAt(17) == '0' ? '1' : '0';
        assertFalse(IdCardTools.isValidCard(card.substring(0, 17) + wrongDigit));

        // The 15-digit form has no century and no check digit. Converting it must give back the
        // very same 18-digit card.
        assertEquals(card, IdCardTools.convert15To18("110105900307123"));
        assertTrue(IdCardTools.isvalidCard15("110105900307123"));
        assertEquals("19900307", IdCardTools.getBirth(card));
        assertEquals(LocalDate.of(1990, 3, 7), IdCardTools.getBirthDate(card));
        // The expected age is computed against today's date, so the test expects a null reference
        // date to mean today.
        assertEquals(Period.between(LocalDate.of(1990, 3, 7), LocalDate.now()).getYears(),
                IdCardTools.getAgeByIdCard(card, null));
        assertEquals(1, IdCardTools.getGenderByIdCard(card));
        assertEquals("北京", IdCardTools.getProvinceByIdCard(card));
        // Positions 6 to 13, the eight birth-date digits, become '*', while the region code and
        // the last four characters stay visible.
        assertEquals("110105********1239", IdCardTools.hide(card, 6, 14));
    }

    @Test
    void checksTaiwanAndHongKongCards() {
        assertTrue(IdCardTools.isValidTWCard("A123456789"));
        // Changing only the last character breaks the check.
        assertFalse(IdCardTools.isValidTWCard("A123456788"));
        assertTrue(IdCardTools.isValidHKCard("A123456(3)"));
        assertFalse(IdCardTools.isValidHKCard("A123456(4)"));
        assertEquals("台湾", IdCardTools.isValidCard10("A123456789")[0]);
    }
}
