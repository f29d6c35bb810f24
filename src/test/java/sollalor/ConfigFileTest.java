package sollalor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {
	@TempDir
	Path dir;

	@BeforeEach
	void setUp() {
		System.setProperty("user.dir", dir.toString());
	}

	@Test
	void passwordAndPlatformComeBackAfterSaveAndLoad() {
		ConfigFile.password = "secret";
		ConfigFile.platformType = 3;
		ConfigFile.saveConfig();
		new ConfigFile();
		ConfigFile.loadConfig();
		assertEquals("secret", ConfigFile.password);
		assertEquals(3, ConfigFile.platformType);
	}
}
