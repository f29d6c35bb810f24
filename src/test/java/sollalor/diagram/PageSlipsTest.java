/*
 * Checks three display rules of the diagram package one at a time. The first is how ListHelper
 * fills a status list for device type 14 from one fault bit. The second is how RuntimeGauge
 * formats a runtime, and the third is how SensorPanel labels its digital input and output. Private
 * fields are read through get by reflection.
 */
package sollalor.diagram;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sollalor.UpsStatus;

/** The page rules that used to go wrong (monitor-window gap map, section 8). */
class PageSlipsTest {
    @BeforeAll
    static void font() throws Exception {
        // LcdDisplay reads lcd.ttf from the process's directory, here the project's root
        if (LcdDisplay.lcdFont == null)
            LcdDisplay.lcdFont = Font.createFont(Font.TRUETYPE_FONT, new File("data/lcd.ttf")).deriveFont(Font.PLAIN, 30);
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field inherited from a
     * superclass would throw NoSuchFieldException.
     */
    private static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    void typeFourteenMapsFaultBitNinetyToTheLastAlarm() {
        UpsStatus.status = 14;
        UpsStatus.upsInfo.rawValue = 3012;          // status-word digit 2
        // Byte 11 with value 4 is bit 2 of that byte, and 11 * 8 + 2 = 90.
        UpsStatus.upsInfo.faultBits[11] = 4;        // bit 90
        DefaultListModel list = new DefaultListModel();
        ListHelper.refreshStatusList(list);
        assertEquals(1, list.size());
        // Clearing the bit empties the list again and restores the shared static for other tests.
        UpsStatus.upsInfo.faultBits[11] = 0;
        ListHelper.refreshStatusList(list);
        assertEquals(0, list.size());
    }

    @Test
    void aRuntimeOverTheScaleShowsAsSuch() throws Exception {
        RuntimeGauge gauge = new RuntimeGauge();
        // The test expects 65534 to exceed the scale: 65534 / 60 is 1092 with a remainder, shown
        // with a leading >. For 3725, which is 1 h 2 min 5 s, it expects 01:02.
        gauge.update(65534, 50);
        assertEquals(">1092", get(gauge, "timeText"));
        gauge.update(3725, 50);
        assertEquals("01:02", get(gauge, "timeText"));
    }

    @Test
    void aSensorsDigitalInputShowsItsBit() throws Exception {
        SensorPanel sensor = new SensorPanel();
        // With 1 as the fourth argument the test expects the input Closed and the output Open;
        // with 2, the reverse.
        sensor.updateSensor(2, 0, false, 1, 20f);
        assertEquals("Closed", ((JLabel) get(get(sensor, "inputIndicator"), "label")).getText());
        assertEquals("Open", ((JLabel) get(get(sensor, "outputIndicator"), "label")).getText());
        sensor.updateSensor(2, 0, false, 2, 20f);
        assertEquals("Open", ((JLabel) get(get(sensor, "inputIndicator"), "label")).getText());
        assertEquals("Closed", ((JLabel) get(get(sensor, "outputIndicator"), "label")).getText());
    }
}
