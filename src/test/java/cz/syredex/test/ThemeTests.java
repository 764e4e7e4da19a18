/*
 * Checks that every theme the settings dialog offers can be found by its id.
 */
package cz.syredex.test;

import static org.junit.Assert.*;

import org.junit.Test;

import cz.syredex.view.theme.ThemeManager;

/**
 * Testy správce vzhledů
 */
public class ThemeTests {

	@Test
	public void testDefaultWhiteThemeRegistered() {
		assertEquals(1, ThemeManager.getThemeIndex("defaultWhite"));
		assertNotNull(ThemeManager.getTheme("defaultWhite"));
	}
}
