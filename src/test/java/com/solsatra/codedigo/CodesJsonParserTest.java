/*
 * Checks that the JSON parser keeps entries only up to the first one that is missing a key.
 */
package com.solsatra.codedigo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodesJsonParserTest {

    @Test
    public void stopsAtAnEntryThatLacksAKey() {
        // The second entry has only a title, so parsing stops there and the complete third entry,
        // C, is dropped too.
        CodesJsonParser parser = new CodesJsonParser("[{\"title\":\"A\",\"description\":\"\",\"language\":\"C\",\"output\":\"\",\"code\":\"\"},"
                + "{\"title\":\"B\"},{\"title\":\"C\",\"description\":\"\",\"language\":\"C\",\"output\":\"\",\"code\":\"\"}]");
        parser.parseJSON();
        assertEquals(1, parser.getCodes().size());
        assertEquals("A", parser.getCodes().get(0).getTitle());
    }
}
