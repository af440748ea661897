/*
 * Checks CurtainParser.parseCurtains. Entries of the "curtains" array come back in order, and a
 * field missing from an entry stays null. Null input, text that is not JSON, or JSON without that
 * array all give null rather than an empty list.
 */
package cn.com.mm.ui.pad.parse;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.mm.bean.Curtain;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CurtainParserTest {
	@Test
	public void curtainsInOrderNullOnBadText() {
		List list = CurtainParser.parseCurtains("{\"curtains\":[{\"title\":\"a\",\"hideFlag\":\"1\"},{\"url\":\"u\"}]}");
		assertEquals("1", ((Curtain) list.get(0)).hideFlag);
		assertNull(((Curtain) list.get(1)).hideFlag);
		assertEquals("u", ((Curtain) list.get(1)).url);
		assertNull(CurtainParser.parseCurtains(null));
		assertNull(CurtainParser.parseCurtains("not found"));
		assertNull(CurtainParser.parseCurtains("{\"other\":[]}"));
	}
}
