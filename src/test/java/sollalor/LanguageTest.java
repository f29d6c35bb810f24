/*
 * Writes lang_00.ini, the file for language 0, into a temporary folder and loads sections of it by
 * their header. A line with no key is skipped, a missing string keeps its "Text n" default, and an
 * index outside the table gives "????".
 */
package sollalor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanguageTest {
	@TempDir
	Path dir;

	@BeforeEach
	void setUp() throws IOException {
		System.setProperty("user.dir", dir.toString());
		IniSettings.language = 0;
		Files.writeString(dir.resolve("lang_00.ini"), "English\r\n[UPSetup]\r\n"
				+ "String000=\"Save\"\r\nno key here\r\nString001=\"Exit\"\r\n"
				+ "String003=\"Late\"\r\n[UPSView]\r\nString000=\"View\"\r\n");
	}

	@Test
	void stringsAreReadInOrder() throws IOException {
		assertEquals(0, Language.loadLanguage("[UPSetup]"));
		assertEquals("Save", Language.getString(0));
		assertEquals("Exit", Language.getString(1));
		// String003 stands where String002 is due: it is used up and both keep the default text
		assertEquals("Text 2", Language.getString(2));
		assertEquals("Text 3", Language.getString(3));
		// An index past the table returns "????" instead of throwing.
		assertEquals("????", Language.getString(1100));
	}

	@Test
	void missingSectionAndMissingFile() throws IOException {
		// The file has no [Wizsetup] section, so the load returns 2.
		assertEquals(2, Language.loadLanguage("[Wizsetup]"));
		IniSettings.language = 7;
		// The folder has no file for language 7, so the load returns 1.
		assertEquals(1, Language.loadLanguage("[UPSetup]"));
	}
}
