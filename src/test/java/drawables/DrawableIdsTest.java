/*
 * Checks the drawable ID classes of two libraries through reflection: chosen names map to fixed
 * values, every declared field is a public static final int whose upper 16 bits are 0x7F07, IDs
 * rise strictly when fields are sorted by name, and across both classes a name keeps one ID while
 * no two names share an ID. The tests share no mutable state, so they can run in any order.
 */
package drawables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/**
 * Reads the IDs through reflection: javac copies a compile-time constant into the class that
 * names it, so naming a field here would not see a changed value until this test is recompiled.
 */
public class DrawableIdsTest {
    /**
     * Each test that walks every field uses this list, so a class added here falls under all the
     * range, order and uniqueness rules.
     */
    private static final List<Class<?>> CLASSES = List.of(
            com.google.android.material.R$drawable.class, androidx.mediarouter.R$drawable.class);

    /**
     * getField finds only public fields, and the null receiver works because the field is static;
     * an unknown name throws NoSuchFieldException and errors the test.
     */
    private static int id(Class<?> drawables, String name) throws ReflectiveOperationException {
        return drawables.getField(name).getInt(null);
    }

    @Test
    public void materialIdsByName() throws ReflectiveOperationException {
        Class<?> material = com.google.android.material.R$drawable.class;
        assertEquals(0x7F070006, id(material, "abc_ab_share_pack_mtrl_alpha"));
        assertEquals(2131165255, id(material, "abc_switch_thumb_material"));
        assertEquals(2131165592, id(material, "ic_mtrl_chip_checked_black"));
        assertEquals(2131165755, id(material, "tooltip_frame_light"));
    }

    @Test
    public void mediaRouterIdsByName() throws ReflectiveOperationException {
        Class<?> mediaRouter = androidx.mediarouter.R$drawable.class;
        assertEquals(2131165610, id(mediaRouter, "ic_vol_mute"));
        assertEquals(2131165649, id(mediaRouter, "mr_button_dark"));
        assertEquals(2131165672, id(mediaRouter, "mr_vol_type_audiotrack_light"));
        assertEquals(2131165754, id(mediaRouter, "tooltip_frame_dark"));
    }

    @Test
    public void everyFieldIsAPublicStaticFinalIntInTheDrawableRange() throws IllegalAccessException {
        // The modifiers must match this set exactly, so any extra modifier fails the check.
        int expected = Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL;
        for (Class<?> drawables : CLASSES) {
            for (Field field : drawables.getDeclaredFields()) {
                String where = drawables.getName() + "." + field.getName();
                assertEquals(where, expected, field.getModifiers());
                assertEquals(where, int.class, field.getType());
                // The unsigned shift keeps the high bits unsigned, e.g. 2131165255 is 0x7F070047
                // and gives 0x7F07.
                assertEquals(where, 0x7F07, field.getInt(null) >>> 16);
            }
        }
    }

    @Test
    public void idsRiseStrictlyWithTheNames() throws IllegalAccessException {
        for (Class<?> drawables : CLASSES) {
            Field[] fields = drawables.getDeclaredFields();
            // getDeclaredFields promises no order, so fields are sorted by name with String's
            // natural comparison.
            Arrays.sort(fields, Comparator.comparing(Field::getName));
            for (int i = 1; i < fields.length; i++) {
                assertTrue(drawables.getName() + "." + fields[i].getName(),
                        fields[i].getInt(null) > fields[i - 1].getInt(null));
            }
        }
    }

    @Test
    public void oneIdPerNameAndOneNamePerIdAcrossBothClasses() throws IllegalAccessException {
        Map<String, Integer> idByName = new HashMap<>();
        Map<Integer, String> nameById = new HashMap<>();
        for (Class<?> drawables : CLASSES) {
            for (Field field : drawables.getDeclaredFields()) {
                String name = field.getName();
                int id = field.getInt(null);
                // putIfAbsent returns null the first time a name is seen, else the ID stored for
                // it from an earlier class.
                Integer known = idByName.putIfAbsent(name, id);
                if (known == null) {
                    // put returns the earlier name that held this ID, which must not exist.
                    assertNull(name + " shares its ID", nameById.put(id, name));
                } else {
                    // Unboxing makes this a numeric comparison rather than an object one.
                    assertEquals(name, (int) known, id);
                }
            }
        }
    }
}
