/*
 * Packs the manifest and resources with aapt, then checks the dump output, so both tests rerun
 * packaging first. One test matches the badging line for label, icon and banner. The other checks
 * that every field in R's listed nested classes appears in the resource table with the same id.
 */
package com.jaldatec.car.taxi.simulator.uber.careem.sim;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class ResourcesTest {
    static String dump(String what) throws Exception {
        Process p = new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I /usr/share/"
                + "android-framework-res/framework-res.apk -F target/app.ap_ && aapt dump " + what + " target/app.ap_")
                .redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a full pipe cannot stall the process.
        String out = new String(p.getInputStream().readAllBytes());
        // The combined output becomes the failure message.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void manifestShowsLabelIconAndBanner() throws Exception {
        assertTrue(dump("badging").contains("label='Program' icon='res/drawable/app_icon.png' banner='res/drawable/app_banner.png'"));
    }

    @Test
    public void idsMatchPackedTable() throws Exception {
        // Replacing dots with underscores makes a name like Theme.Main match the field Theme_Main.
        String table = dump("resources").replace(R.class.getPackageName() + ":", "").replace('.', '_');
        for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class})
            for (Field f : type.getFields())
                assertTrue(f.getName(), table.contains(String.format("0x%08x %s/%s:", f.getInt(null), type.getSimpleName(), f.getName())));
    }
}
