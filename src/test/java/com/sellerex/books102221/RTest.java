/*
 * Reads every static field of each nested class of R as an Android resource id. Each id must have
 * package byte 0x7f and be unique, and each type byte must belong to one nested class. Two known
 * ids and the totals are also pinned.
 */
package com.sellerex.books102221;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsAreUniqueAppIdsOfOneTypePerClass() throws Exception {
        assertEquals(2131427356, R.layout.activity_main);
        assertEquals(2131689500, R.string.app_name);

        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // A null receiver works only for static fields.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift keeps the top byte in 0..255.
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", ids.add(id));
                // Bits 16 to 23 hold the type byte, and putIfAbsent returns its earlier owner, or
                // null the first time.
                String owner = typeOwners.putIfAbsent((id >> 16) & 0xff, type.getSimpleName());
                assertTrue(name + " has the type of " + owner, owner == null || owner.equals(type.getSimpleName()));
            }
        }
        // Eight distinct type bytes and twenty distinct ids are expected.
        assertEquals(8, typeOwners.size());
        assertEquals(20, ids.size());
    }
}
