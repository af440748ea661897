/*
 * Checks the screen-size state the app sets at startup. The default device must get the 320-pixel
 * normal layouts, and a 360dp xhdpi device the large, high-resolution ones.
 */
package cn.com.mm;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.com.mm.config.DisplayConfig;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
	@Test
	public void phoneScreenTakesTheNormalLayouts() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
		assertEquals(320, MyApp.screenWidth);
		assertEquals(320, DisplayConfig.screenWidth);
		assertFalse(MyApp.isLargeScreen());
		assertFalse(MyApp.isHighResolution());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void screen720PixelsWideTakesThe1280x720Layouts() {
		assertEquals(720, MyApp.screenWidth);
		assertEquals(2.0f, DisplayConfig.density, 0f);
		assertTrue(MyApp.isLargeScreen());
		assertTrue(MyApp.isHighResolution());
	}

}
